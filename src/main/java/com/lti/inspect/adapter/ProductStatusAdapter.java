/*
 * Shows LabelBean items as a single-choice checkbox list. Each row's checkbox mirrors its bean's
 * flag. Checking one row sets that flag, clears every other flag in the list and posts the whole
 * list to the caller's Handler with what 1. Unchecking only clears that row's flag and posts
 * nothing. The list passed in is held and changed in place, not copied.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.base.LabelBean;

import java.util.List;

/**
 * 产品状态单选列表
 */

public class ProductStatusAdapter extends RecyclerView.Adapter<ProductStatusAdapter.MyViewHolder> {
    private Context mcontext;
    private List<LabelBean> arrayList;
    private Handler handler;

    public ProductStatusAdapter(Context context, List<LabelBean>  datas, Handler handler) {
        this.arrayList = datas;
        this.handler = handler;
        mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_product_status, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txt_title.setText(arrayList.get(position).getLbael());
       holder.cb_item.setChecked(arrayList.get(position).isFlag());
        holder.cb_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // reports the new state the user just chose.
                if (holder.cb_item.isChecked()) {
                    holder.cb_item.setChecked(true);
                    arrayList.get(position).setFlag(true);
                    for (int i = 0; i < arrayList.size(); i++) {
                        // Keeps only the tapped row set. With three items and position 1, indexes
                        // 0 and 2 are cleared, and index 1, already true, is skipped.
                        if (i != position || !arrayList.get(i).isFlag()) {
                            arrayList.get(i).setFlag(false);
                        }

                    }
                    // The receiver gets the adapter's own list object, so it reads the updated
                    // flags directly.
                    Message message = new Message();
                      message.obj = arrayList;
                    message.what=1;
                    handler.sendMessage(message);
                } else {
                    holder.cb_item.setChecked(false);
                    arrayList.get(position).setFlag(false);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cb_item;
        private TextView txt_title;
        private TextView tv_number;

        public MyViewHolder(View itemView) {
            super(itemView);
            cb_item = (CheckBox) itemView.findViewById(R.id.cb_item);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);

        }
    }
}
