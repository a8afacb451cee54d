/*
 * Lists report pictures, each showing its name and an image loaded with Glide using a center-crop
 * option. setDatas replaces the list and also creates the shared RequestOptions. Because the
 * initial list is empty, no row binds before setDatas has created those options.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lti.inspect.R;
import com.lti.inspect.module.bean.NewInspectReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 验货报告相册适配器
 **/
public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoAlbumAdapter.MyViewHolder> {

    private List<NewInspectReportBean.DataBean.PictureClassifyArrayBean.ReportPictureArrayBean> arrayList = new ArrayList<>();
    private Handler handler;
    private Context mcontext;
    private String orderId;
    private RequestOptions myOptions;
    private String operateStatus;

    public PhotoAlbumAdapter(Context mcontext,String operateStatus,String orderId) {
        this.mcontext = mcontext;
        this.orderId = orderId;
        this.operateStatus = operateStatus;
    }

    public void setDatas(List<NewInspectReportBean.DataBean.PictureClassifyArrayBean.ReportPictureArrayBean> arrayList) {
        this.arrayList.clear();
        this.arrayList = arrayList;
        // Built again on every setDatas; centerCrop scales the image to fill the view and crops
        // the overflow.
        myOptions = new RequestOptions().centerCrop();
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_report_photo, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Sets the name for every row, whether or not it has a path.
        holder.txt_pathname.setText(arrayList.get(position).getPictureName());

        holder.lay_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Only a non-null, non-empty path is loaded; otherwise any pending load for the image view
        // is cancelled and the image is cleared.
        if (arrayList.get(position).getPicturePath() != null && !arrayList.get(position).getPicturePath().equals("")) {
            // Tied to the context's lifecycle; the shared center-crop options are applied to each
            // load into the recycled image view.
            Glide.with(mcontext)
                    .load(arrayList.get(position).getPicturePath())
                    .apply(myOptions)
                    .into(holder.album_image);
        } else {
            Glide.with(mcontext).clear(holder.album_image);
            holder.album_image.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_pathname, txt_size;
        private ImageView album_image;
        private LinearLayout lay_photo;

        public MyViewHolder(View view) {
            super(view);
            txt_pathname = (TextView) view.findViewById(R.id.txt_pathname);
            txt_size = (TextView) view.findViewById(R.id.txt_size);
            album_image = (ImageView) view.findViewById(R.id.album_image);
            lay_photo = (LinearLayout) view.findViewById(R.id.lay_photo);
        }
    }
}
