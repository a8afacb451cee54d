/*
 * Shows uploaded files as centre-cropped thumbnails loaded with Glide. Each address is built by
 * appending the item's relative URL to JRetrofitHelper.HOST. Each thumbnail has a remove icon that
 * posts a what=1 message to the Handler, carrying the file id in obj and the row position in arg1.
 * The icon appears only for items that have a URL.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.lti.inspect.module.bean.UploadFileBean;
import com.lti.inspect.module.http.JRetrofitHelper;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.MyViewHolder> {

    private List<UploadFileBean.DataBean.FileArrayBean> arrayList;
    private Context mcontext;
    private  Handler handler;

    public ImageListAdapter(Context mcontext, List<UploadFileBean.DataBean.FileArrayBean> arrayList,Handler handler) {
        this.arrayList = arrayList;
        this.mcontext = mcontext;
        this.handler = handler;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_img_view, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The options are rebuilt on every bind. A colour resource is the placeholder while
        // loading, and DiskCacheStrategy.ALL caches both the source and the transformed image on
        // disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // An item with no URL loads nothing and hides the remove button; any recycled picture is
        // cleared from the image view.
        if(arrayList.get(position).getUrl()!=null && !arrayList.get(position).getUrl().equals("")){
            // The item's URL is a path relative to the server host. Example: a URL of
            // "/upload/a.jpg" is loaded from HOST followed by "/upload/a.jpg".
            String uri= JRetrofitHelper.HOST+arrayList.get(position).getUrl();
            Glide.with(mcontext).load(uri).apply(options).into(holder.img_certificate);
            holder.img_cancle.setVisibility(View.VISIBLE);
        }else {
            Glide.with(mcontext).clear(holder.img_certificate);
            holder.img_cancle.setVisibility(View.GONE);
        }
        // The listener is attached on every bind. It can only be reached through a visible icon,
        // because the icon is GONE for items without a URL.
        holder.img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message carries both the file id and the row position, so the handler has
                // both without reading the list.
                Message message = new Message();
                message.what =1;
                message.obj = arrayList.get(position).getFileId();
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
        private ImageView img_certificate,img_cancle;
        private TextView tv_number;


        /**
         * tv_number is not looked up and stays null. Only the thumbnail and the remove icon are
         * bound.
         */
        public MyViewHolder(View view) {
            super(view);
            img_certificate = (ImageView) view.findViewById(R.id.img_certificate);
            img_cancle = (ImageView) view.findViewById(R.id.img_cancle);
        }
    }
}
