/*
 * Lists LabelBean options in a RecyclerView as a single-choice group of check boxes. Checking a
 * row sets its flag, clears every other flag and sends the whole list to the handler as what 1;
 * unchecking only clears that row's flag and sends nothing.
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

public class CocProductInfoAdapter extends RecyclerView.Adapter<CocProductInfoAdapter.MyViewHolder> {
    private Context mcontext;
    private List<LabelBean> arrayList;
    private Handler handler;


    public CocProductInfoAdapter(Context mcontext, List<LabelBean> arrayList, Handler handler) {
        this.arrayList = arrayList;
        this.handler = handler;
        this.mcontext = mcontext;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_product_status, null));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txt_title.setText(arrayList.get(position).getLbael());
        // Re-applied on every bind because holders are recycled and may carry another row's check
        // mark.
        holder.cb_item.setChecked(arrayList.get(position).isFlag());
        holder.cb_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onClick runs after the CheckBox has toggled, so isChecked() is the new state.
                if(holder.cb_item.isChecked()){
                    holder.cb_item.setChecked(true);
                    arrayList.get(position).setFlag(true);
                    // Every index other than position passes the first test and is cleared;
                    // position itself passes neither test since its flag was just set, so it stays
                    // true. Example with three rows: tapping row 1 leaves flags false, true,
                    // false.
                    for (int i = 0; i < arrayList.size(); i++) {
                        if ( i!= position || !arrayList.get(i).isFlag()) {
                            arrayList.get(i).setFlag(false);
                        }
                    }
                    // The list goes out by reference, so the receiver sees the same objects the
                    // adapter binds from; no notify call is made here, so other visible rows keep
                    // their old check marks until they are rebound.
                    Message message=new Message() ;
                    message.obj=arrayList;
                    message.what=1;
                    handler.sendMessage(message);
                }else{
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
        private TextView txt_title; //列表标题
        private TextView tv_number;
        private CheckBox cb_item; //选择按钮


        public MyViewHolder(View itemview) {
            super(itemview);
            cb_item = (CheckBox) itemview.findViewById(R.id.cb_item);
            txt_title = (TextView) itemview.findViewById(R.id.txt_title);


        }
    }
}
