/*
 * Displays a plain, read-only list of first-level field entries, binding each entry's
 * getFieldCnName value to one TextView. No click handling is set up, and the context and handler
 * passed in are only stored.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.TechnicalAbilityBean;

import java.util.List;

public class FieldListAdapter extends RecyclerView.Adapter<FieldListAdapter.MyViewHolder> {

    private List<TechnicalAbilityBean.DataBean.FirstFieldBean> arrayList;
    private Context mcontext;
    private Handler handler;

    public FieldListAdapter(Context mcontext, List<TechnicalAbilityBean.DataBean.FirstFieldBean> arrayList, Handler handler) {
        this.arrayList = arrayList;
        this.mcontext = mcontext;
        this.handler = handler;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_territory_view, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the name text is bound. The other holder fields take no part in binding.
        holder.txt_fieldname.setText(arrayList.get(position).getFieldCnName() );
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_fieldname;
        private TextView tv_number;
        private ImageView img_cancle;


        /**
         * Only txt_fieldname is looked up here. tv_number and img_cancle stay null, so any code
         * that uses them must assign them first.
         */
        public MyViewHolder(View view) {
            super(view);
            txt_fieldname = (TextView) view.findViewById(R.id.txt_fieldname);

        }
    }
}
