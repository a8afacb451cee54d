/*
 * Displays the Chinese name of each second-level field entry in a plain text list. Binding only
 * sets the name text, and rows have no click handling. The caller's list is held by reference, so
 * changes the caller makes to it appear once the adapter is notified.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.TechnicalAbilityBean;

import java.util.List;

/**
 * 子分类的领域
 */

public class SecondFieldAdapter extends RecyclerView.Adapter<SecondFieldAdapter.MyViewHolder> {
    private Context mcontext;
    private Handler handler;
    private List<TechnicalAbilityBean.DataBean.SecondFieldBean> arrayList;

    public SecondFieldAdapter(Context context, List<TechnicalAbilityBean.DataBean.SecondFieldBean>  datas, Handler handler) {
        this.arrayList = datas;
        mcontext = context;
        this.handler = handler;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_territory_view, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position indexes straight into the held list, so the list must not shrink between
        // the count query and binding.
        holder.txt_fieldname.setText(arrayList.get(position).getFieldCnName());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_fieldname;
        private TextView tv_number;

        public MyViewHolder(View itemView) {
            super(itemView);
           txt_fieldname = (TextView) itemView.findViewById(R.id.txt_fieldname);

        }
    }
}
