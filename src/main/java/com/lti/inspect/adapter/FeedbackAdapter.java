/*
 * Shows a list of TabBean titles, each with a checkbox, and makes the checkboxes behave as a
 * single choice. Clicking a box flags that item and clears the flag on every other item. It then
 * posts a message to the supplied Handler with what=1, arg1=position and obj=the list. The flags
 * are edited directly in the list passed to the constructor, so the caller and the handler see the
 * same updated objects.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.TabBean;

import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.MyViewHolder> {

    private List<TabBean> arrayList;
    private Context mcontext;
    private Handler handler;

    public FeedbackAdapter(Context mcontext, List<TabBean> arrayList, Handler handler) {
        this.arrayList = arrayList;
        this.mcontext = mcontext;
        this.handler = handler;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_feeback_type, null);
        FeedbackAdapter.MyViewHolder holder = new FeedbackAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txt_label.setText(arrayList.get(position).getTitle());
        if (arrayList.get(position).isFlag()) {
            holder.cb_check.setChecked(true);
        } else {
            holder.cb_check.setChecked(false);
        }
        holder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked item is flagged before the loop, so the loop's continue test keeps
                // it and clears every other index. Example: with three items and a click at
                // position 1, the flags end as false, true, false.
                arrayList.get(position).setFlag(true);
                holder.cb_check.setChecked(true);
                // This is the same list object as arrayList, not a copy, so the loop edits the
                // adapter's data.
                List<TabBean> list = arrayList;
                for (int i = 0; i < list.size(); i++) {
                    if (i == position && list.get(i).isFlag()) {
                        continue;
                    } else {
                        list.get(i).setFlag(false);
                    }
                }
                // The handler receives the list with its new flags in obj and the chosen index in
                // arg1.
                Message message = new Message();
                message.obj = list;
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
        private CheckBox cb_check;
        private TextView txt_label;
        private LinearLayout lay_check;


        public MyViewHolder(View view) {
            super(view);
            cb_check = view.findViewById(R.id.cb_check);
            txt_label = view.findViewById(R.id.txt_label);
            lay_check = view.findViewById(R.id.lay_check);

        }


    }


}
