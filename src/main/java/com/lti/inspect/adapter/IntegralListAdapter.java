/*
 * Displays a read-only history of points entries. Each row shows the amount with a plus sign, the
 * entry description and its creation time. No handler or click listener is involved; the adapter
 * only maps each DataBean to three text views.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.IntegralDetailBean;

import java.util.List;

public class IntegralListAdapter extends RecyclerView.Adapter<IntegralListAdapter.MyViewHolder> {

    private List<IntegralDetailBean.DataBean> arrayList;
    private Context mcontext;

    public IntegralListAdapter(Context mcontext, List<IntegralDetailBean.DataBean> arrayList) {
        this.arrayList = arrayList;
        this.mcontext = mcontext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_integral_detail, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A "+" is always prepended to the value. Example: an integral number of 10 is shown as
        // "+10".
        holder.txt_wallet_amount.setText("+"+arrayList.get(position).getIntegralNum());
        holder.txt_wallet_title.setText(arrayList.get(position).getIntegralDesc());
        // The creation time is shown exactly as it comes from the bean, with no date formatting.
        holder.txt_wallet_date.setText(arrayList.get(position).getCreateTime());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_type;
        private TextView txt_wallet_title, txt_wallet_amount, txt_wallet_date;
        private TextView tv_number;


        /**
         * image_type is looked up but never set during binding, so it shows whatever the row
         * layout defines. tv_number stays null.
         */
        public MyViewHolder(View view) {
            super(view);
            image_type = (ImageView) view.findViewById(R.id.image_type);
            txt_wallet_title = (TextView) view.findViewById(R.id.txt_wallet_title);
            txt_wallet_amount = (TextView) view.findViewById(R.id.txt_wallet_amount);
            txt_wallet_date = (TextView) view.findViewById(R.id.txt_wallet_date);
        }
    }
}
