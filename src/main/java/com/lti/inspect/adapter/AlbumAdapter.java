package com.lti.inspect.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.lti.inspect.module.bean.PhotoReportBean;
import com.lti.inspect.ui.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of photo categories; each cell shows a category name, its picture count and a cover image,
 * and opens the category's photos on tap.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.MyViewHolder> {
    private Context mcontext;
    private List<PhotoReportBean.DataBean.SecondClassifyArrayBean> arrayList = new ArrayList<PhotoReportBean.DataBean.SecondClassifyArrayBean>();
    private Handler handler;
    private RequestOptions myOptions;
    private String orderId;
    private String operateStatus;


    public AlbumAdapter(Context mcontext,String operateStatus,String orderId) {
        this.mcontext = mcontext;
        this.orderId = orderId;
        this.operateStatus = operateStatus;

    }

    /**
     * Replaces the backing list by reference, so later changes the caller makes to the passed list
     * show here after the next notify. When a different list is passed, the clear() empties the old
     * list object, which may be the caller's previous list. The crop options are only built here,
     * so setDatas must run before any item binds.
     */
    public void setDatas(List<PhotoReportBean.DataBean.SecondClassifyArrayBean> arrayList) {
        if (this.arrayList != arrayList) {
            this.arrayList.clear();
        }
        this.arrayList = arrayList;
        myOptions = new RequestOptions().centerCrop();
        notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup What, int arg1) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_report_photo, What, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // Clicks read arrayList.get(position) when tapped, not at bind time, so a list swapped
        // without rebinding can open a different category or go out of range.
        holder.txt_pathname.setText(arrayList.get(position).getClassifyName());
        // If getPictureNum returns an int, setText treats it as a string resource id rather than
        // the number itself.
        holder.txt_size.setText(arrayList.get(position).getPictureNum());//照片数量

        holder.lay_photo.setOnClickListener(new View.OnClickListener() {//点击查看详细照片
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, PhotoViewActivity.class);
                intent.putExtra("classifyId", arrayList.get(position).getClassifyId());
                intent.putExtra("classifyName", arrayList.get(position).getClassifyName());
                intent.putExtra("orderId", orderId);
                intent.putExtra("operateStatus", operateStatus);
                mcontext.startActivity(intent);
            }
        });

        // Null or empty paths load nothing and clear whatever image the recycled holder showed
        // before.
        if (arrayList.get(position).getPicturePath() != null && !arrayList.get(position).getPicturePath().equals("")) {

            // Loading into the view itself cancels any earlier load still pending for this holder.
            Glide.with(mcontext).load(arrayList.get(position).getPicturePath()).apply(myOptions).into(holder.album_image);  //如果加载成功则显示此图片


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
        private TextView txt_pathname;   //分类名称
        private TextView txt_size;   //照片数量
        private ImageView album_image;   //显示图片
        private LinearLayout lay_photo;   //item整个布局


        public MyViewHolder(View itemview) {
            super(itemview);
            txt_pathname = (TextView) itemview.findViewById(R.id.txt_pathname);
            txt_size = (TextView) itemview.findViewById(R.id.txt_size);
            album_image = (ImageView) itemview.findViewById(R.id.album_image);
            lay_photo = (LinearLayout) itemview.findViewById(R.id.lay_photo);

        }
    }

}
