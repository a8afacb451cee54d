/*
 * Lists handled tasks. Each row shows type, description, order number and creation time, and each
 * value is prefixed by a localized label from string resources. Tapping a row opens
 * OrderDetailActivity for that row's order, passing the order id as the "orderId" extra. The
 * caller's list is held by reference, and the adapter offers no methods to replace or extend it.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.HandleTaskInfoBean;
import com.lti.inspect.ui.OrderDetailActivity;

import java.util.List;

public class TaskInfoAdapter extends RecyclerView.Adapter<TaskInfoAdapter.MyViewHolder> {
    private Context mcontext;
    private List<HandleTaskInfoBean.DataBean> arrayList;

    public TaskInfoAdapter(Context context, List<HandleTaskInfoBean.DataBean> arrayList) {
        this.arrayList = arrayList;
        this.mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_task_info, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Label and value are joined by plain concatenation with no separator added here. A null
        // value from the bean appears as the text "null" rather than failing.
        holder.txt_desc.setText(mcontext.getString(R.string.order_type) + arrayList.get(position).getTaskTypeValue());
        holder.txt_title.setText(mcontext.getString(R.string.order_desc) + arrayList.get(position).getTaskDesc());
        holder.txt_id.setText(mcontext.getString(R.string.order_number) + arrayList.get(position).getOrderNo());
        holder.txt_time.setText(mcontext.getString(R.string.creation_time)+arrayList.get(position).getCreateTimeStr());
        // The listener captures the bound position, so the order id is read from the list at tap
        // time.
        holder.lay_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No new-task flag is added, so the context given to the constructor needs to be
                // an Activity for this launch to work.
                Intent intent=new Intent(mcontext, OrderDetailActivity.class);
                intent.putExtra("orderId",arrayList.get(position).getOrderId());
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_title;
        private TextView txt_desc;
        private TextView txt_id;
        private TextView txt_time;
        private LinearLayout lay_task;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            txt_desc = (TextView) itemView.findViewById(R.id.txt_desc);
            txt_id = (TextView) itemView.findViewById(R.id.txt_id);
            txt_time=(TextView)itemView.findViewById(R.id.txt_time);
            lay_task=(LinearLayout)itemView.findViewById(R.id.lay_task);
        }
    }
}
