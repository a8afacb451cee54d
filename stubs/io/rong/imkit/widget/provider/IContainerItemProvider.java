// Stand-in for the Rong IM kit (io.rong.imkit.widget.provider): makes and fills the view of one item
// in a conversation. MessageProvider unwraps the message content for its subclass, as
// im/OrderPrivateConversationProvider extends it.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    void bindView(View v, int position, T data);

    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider<UIMessage> {

        @Override
        @SuppressWarnings("unchecked")
        public final void bindView(View v, int position, UIMessage message) {
            bindView(v, position, (T) message.getContent(), message);
        }

        public abstract void bindView(View v, int position, T content, UIMessage message);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        /**
         * Text shown for this message in the conversation list; null for none.
         */
        public abstract Spannable getContentSummary(T data);
    }
}
