/*
 * Shows report categories as a list of titles, each with a nested two-column grid of
 * sub-categories drawn by AlbumAdapter. The orderId and operateStatus given to the constructor are
 * passed into every nested AlbumAdapter. Data comes only through setDatas, which keeps the
 * caller's list by reference.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.PhotoReportBean;

import java.util.ArrayList;
import java.util.List;

public class PhotoReportAdapter extends RecyclerView.Adapter<PhotoReportAdapter.MyViewHolder>{
    private List<PhotoReportBean.DataBean> arrayList = new ArrayList<>();
    private Context mcontext;
    private Handler handler;
    private String orderId;
    private String operateStatus;

    public PhotoReportAdapter(Context mContext,String operateStatus,String orderId){
        this.mcontext = mContext;
        this.orderId=orderId;
        this.operateStatus = operateStatus;

    }



    /**
     * The identity check matters: clearing when the same list is passed in again would empty the
     * new data as well.
     */
    public void setDatas(List<PhotoReportBean.DataBean> arrayList) {
        if (this.arrayList != arrayList) {
            this.arrayList.clear();
        }
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public PhotoReportAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_report_imageview, parent, false);

        return new PhotoReportAdapter.MyViewHolder(view);

    }


    @Override
    public void onBindViewHolder(PhotoReportAdapter.MyViewHolder holder,  int position) {
        // A null classify name throws a NullPointerException at toString().
        holder.txt_title.setText(arrayList.get(position).getClassifyName().toString());
        // A fresh nested adapter is made on every bind, so a recycled row never shows another
        // category's sub-items, and nested state is not kept across rebinds.
        AlbumAdapter mAdapter = new AlbumAdapter(mcontext,operateStatus,orderId);
        holder.recyclerViewalbum.setAdapter(mAdapter);
        mAdapter.setDatas(arrayList.get(position).getSecondClassifyArray());

    }

    @Override
    public int getItemCount(){
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_title;
        private TextView txt_size;
        private RecyclerView recyclerViewalbum;
        public MyViewHolder(View view) {
            super(view);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_size = (TextView) view.findViewById(R.id.txt_size);
            recyclerViewalbum = (RecyclerView) view.findViewById(R.id.recyclerViewalbum);
            // Set once per holder: two columns, with auto-measure so the nested grid sizes to its
            // content inside the scrolling parent.
            RecyclerView.LayoutManager layoutManager1 = new GridLayoutManager(view.getContext(),2);
            layoutManager1.setAutoMeasureEnabled(true);
            recyclerViewalbum.setLayoutManager(layoutManager1);
        }
    }
}
