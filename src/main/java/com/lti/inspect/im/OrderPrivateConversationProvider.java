/*
 * Renders OrderInfo messages in the Rong IM conversation list as a centred item without a
 * portrait, showing the order number and description. The kit calls newView to inflate
 * order_im_info and store a ViewHolder as the view's tag. It then calls bindView for each message,
 * which reads that tag back, so bindView depends on views created by newView.
 */
package com.lti.inspect.im;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.im.model.OrderInfo;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
     * desc:   im 会话聊天框架的 订单界面
     */
    @ProviderTag(messageContent = OrderInfo.class, showPortrait = false, centerInHorizontal = true)
   public class OrderPrivateConversationProvider extends IContainerItemProvider.MessageProvider <OrderInfo>{
        class ViewHolder {
            ImageView notificationBlockImage;
            TextView txt_ordernumber;
            TextView txt_orderdesc;
            TextView atMe;
        }
    
    
    
        @Override
        public void bindView(View v, int position, OrderInfo content, UIMessage message) {
            ViewHolder holder = (ViewHolder) v.getTag();
            
            // A null content clears both texts, so a recycled view does not keep showing the
            // previous order.
            if (content == null) {
                holder.txt_ordernumber.setText(null);
                holder.txt_orderdesc.setText(null);
            } else {
                holder.txt_ordernumber.setText(content.getOrderNum());
                holder.txt_orderdesc.setText(content.getOrderDesc());
            }
        }
    
        @Override
        public View newView(Context context, ViewGroup group) {
            // Inflated with no parent, so the group's layout parameters are not applied to the
            // root view.
            View view = LayoutInflater.from(context).inflate(R.layout.order_im_info, null);
    
            ViewHolder holder = new ViewHolder();
            holder.txt_ordernumber = (TextView) view.findViewById(R.id.txt_ordernumber);
            holder.txt_orderdesc = (TextView) view.findViewById(R.id.txt_orderdesc);
            // The tag is the only link between the two methods; bindView casts it back to
            // ViewHolder.
            view.setTag(holder);
            return view;
        }
    
        @Override
        public void onItemClick(View view, int position, OrderInfo content, UIMessage message) {

        }
    
        @Override
        public Spannable getContentSummary(OrderInfo data) {
            return null;
        }
}
