/*
 * Shows TabBean titles as a single-choice list in which a visible check mark marks the flagged
 * row. Tapping a row always selects it, clears every other flag in the shared list and posts the
 * list plus the tapped index to the caller's Handler. Tapping the selected row again does not
 * deselect it.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.TabBean;

import java.util.List;

/**
 * 类型单选列表
 */

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.MyViewHolder> {
    private Context mcontext;
    private Handler handler;
    private List<TabBean> arrayList;

    public TypeAdapter(Context context, List<TabBean> arrayList, Handler handler) {
        this.arrayList = arrayList;
        this.mcontext = context;
        this.handler = handler;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_type_view, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txt_type.setText(arrayList.get(position).getTitle());
        // Visibility is set in both branches so a recycled row never keeps another item's check
        // mark.
        if (arrayList.get(position).isFlag()) {
            holder.check_view.setVisibility(View.VISIBLE);
        } else {
            holder.check_view.setVisibility(View.GONE);
        }

        holder.lay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList.get(position).setFlag(true);
                List<TabBean> bean = arrayList;
                for (int i = 0; i < bean.size(); i++) {
                    // For position 2 among four items, indexes 0, 1 and 3 are cleared, and index
                    // 2, just set true, is left alone. Tapping the already selected row still
                    // repeats the message.
                    if (i != position || !bean.get(i).isFlag()) {
                        bean.get(i).setFlag(false);
                    }
                }
                // obj is the adapter's own list, so the receiver sees the updated flags, and arg1
                // lets it pick the chosen TabBean without scanning.
                Message message = new Message();
                message.obj = bean;
                message.what = 1;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_type;
        private TextView check_view;
        private LinearLayout lay_type;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_type = (TextView) itemView.findViewById(R.id.txt_type);
            check_view = (TextView) itemView.findViewById(R.id.check_view);
            lay_type=(LinearLayout)itemView.findViewById(R.id.lay_type);

        }
    }
}
