/*
 * Lists referred customers. Each row shows a circular avatar loaded with Glide and the customer's
 * name. The head image value is passed to Glide as it is, with no host prefix, unlike
 * ImageListAdapter. There is no click handling and no handler; the adapter only reads the list
 * passed to the constructor.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lti.inspect.R;
import com.lti.inspect.module.bean.BeReferraLisBean;

import java.util.List;

public class InvitationListAdapter extends RecyclerView.Adapter<InvitationListAdapter.MyViewHolder> {

    private List<BeReferraLisBean.DataBean> arrayList;
    private Context mcontext;

    public InvitationListAdapter(Context mcontext, List<BeReferraLisBean.DataBean> arrayList) {
        this.arrayList = arrayList;
        this.mcontext = mcontext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_invitation_view, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Circle crop is built first; the disk cache setting is then applied and the returned
        // options kept.
        RequestOptions options = RequestOptions.circleCropTransform();
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // The avatar is loaded into the row's image view with the circle-crop options. No
        // placeholder is set.
        Glide.with(mcontext).load(arrayList.get(position).getHeadImg() ).apply(options).into(holder.headimage);
        // The name comes straight from getCustomerName with no formatting.
        holder.txt_name.setText(arrayList.get(position).getCustomerName());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView headimage;
        private TextView tv_number,txt_name;


        /**
         * Only the avatar view and the name view are bound. tv_number stays null.
         */
        public MyViewHolder(View view) {
            super(view);
            headimage = (ImageView) view.findViewById(R.id.headimage);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
        }
    }
}
