/*
 * Lists orders that are open for grabbing, showing each one's inspection date, description, field,
 * place, report language and fee. A tap on the grab button hands the whole order bean to the
 * Handler as a what=1 message. A tap on the row body opens GrabSingleActivity with the order's id
 * under the "orderId" extra. The grab action therefore goes through the caller's handler, while
 * the detail view is started directly from the adapter.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.GrabOrderListBean;
import com.lti.inspect.ui.GrabSingleActivity;

import java.util.List;

public class GrabOrderAdapter extends RecyclerView.Adapter<GrabOrderAdapter.MyViewHolder> {

    private List<GrabOrderListBean.DataBean.ToRecpOrderListBan> arrayList;
    private Context mcontext;
    private Handler handler;

    public GrabOrderAdapter(Context mcontext, List<GrabOrderListBean.DataBean.ToRecpOrderListBan> arrayList,Handler handler) {
        this.arrayList = arrayList;
        this.mcontext = mcontext;
        this.handler = handler;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_grab_order_view, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each text is taken straight from the bean's getter for this position. No formatting or
        // null check is done here.
        holder.txt_inspect_time.setText(arrayList.get(position).getInspectDate());
        holder.txt_decs.setText(arrayList.get(position).getOrderDesc());
        holder.txt_filid.setText(arrayList.get(position).getBelongField());
        holder.txt_inpsect_adress.setText(arrayList.get(position).getInspectPlace());
        holder.txt_language.setText(arrayList.get(position).getInspectReportLanguage());
        holder.txt_cost.setText(arrayList.get(position).getInspecteFee());
        //抢单处理
        holder.txt_grab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // obj carries the bean itself rather than the index. The handler gets the order
                // directly, even if the list changes before the message is handled.
                Message message = new Message();
                message.what =1;
                message.obj = arrayList.get(position);
                handler.sendMessage(message);
            }
        });
        //抢单详情
        holder.lay_grab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is started from the stored context and receives only the order
                // id. Everything else must be loaded by GrabSingleActivity.
                Intent intent = new Intent(mcontext, GrabSingleActivity.class);
                intent.putExtra( "orderId",arrayList.get(position).getOrderId());
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_inspect_time, txt_decs, txt_filid, txt_inpsect_adress, txt_language, txt_cost, txt_grab;
        private LinearLayout lay_grab;
        private TextView tv_number;


        /**
         * tv_number is never looked up and stays null. All seven text views and lay_grab are bound
         * from the layout.
         */
        public MyViewHolder(View view) {
            super(view);
            txt_inspect_time = (TextView) view.findViewById(R.id.txt_inspect_time);
            txt_decs = (TextView) view.findViewById(R.id.txt_decs);
            txt_filid = (TextView) view.findViewById(R.id.txt_filid);
            txt_inpsect_adress = (TextView) view.findViewById(R.id.txt_inpsect_adress);
            txt_language = (TextView) view.findViewById(R.id.txt_language);
            txt_cost = (TextView) view.findViewById(R.id.txt_cost);
            txt_grab = (TextView) view.findViewById(R.id.txt_grab);
            lay_grab = (LinearLayout) view.findViewById(R.id.lay_grab);

        }
    }
}
