// Stand-in for the Rong IM kit (io.rong.imkit.fragment): the conversation view that a chat screen's
// layout holds. It reads the conversation from the activity's intent URI (as RongIM.startConversation
// builds it: the type is the last path segment, the query carries targetId) and lists the messages
// sent in it, each drawn by the provider registered for its content type; a message with no provider
// is not shown. No typing box and no replies: there is no IM service here.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        List<Message> messages = RongIM.getMessages(Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US)),
                uri.getQueryParameter("targetId"));
        for (int i = 0; i < messages.size(); i++) {
            IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(messages.get(i).getContent().getClass());
            if (provider != null) {
                View item = provider.newView(getContext(), list);
                provider.bindView(item, i, UIMessage.obtain(messages.get(i)));
                list.addView(item);
            }
        }
        return list;
    }
}
