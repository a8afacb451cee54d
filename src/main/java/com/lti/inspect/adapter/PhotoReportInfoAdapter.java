/*
 * Lists the picture categories of an inspection report, turning each category's pictures into
 * Image items with flag 2, plus a trailing "addlti" placeholder, and shows them through a nested
 * PhotoImageAdapter in a three-column grid. This adapter serves as all three of the nested
 * adapter's listeners: add taps and txt_size taps become Messages to mHandler carrying the row
 * index in arg1, deletions remove the picture from the bean list and rebind the row with the
 * NOTIFY payload, and name edits are written into the bean. Full binds start the nested list
 * collapsed; payload binds open it when flag is 0. operateStatus is read at bind time, so it
 * affects rows bound after setOperateStatus.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.NewInspectReportBean;
import com.lti.inspect.sortImage.model.Image;

import java.util.ArrayList;
import java.util.List;

public class PhotoReportInfoAdapter extends RecyclerView.Adapter<PhotoReportInfoAdapter.MyViewHolder> implements PhotoImageAdapter.AddClickListener, PhotoImageAdapter.DeleteClickListener, PhotoImageAdapter.TextChClickListener {
    private List<NewInspectReportBean.DataBean.PictureClassifyArrayBean> arrayList = new ArrayList<>();
    private Context mcontext;
    private String orderId;
    private String operateStatus;
    /**
     * Read only during payload binds: 0 opens the rebuilt nested list and any other value leaves
     * it collapsed; changed through setFlage.
     */
    public int flag=0;
    private Handler mHandler;
    /**
     * Payload sent by deleteclickListener; any non-empty payload list takes the partial-rebind
     * path.
     */
    public static final int NOTIFY=10087;
    public PhotoReportInfoAdapter(Context mContext, Handler mHandler) {
        this.mcontext = mContext;
        this.orderId = orderId;
        this.mHandler = mHandler;

    }

    /**
     * The elements are copied into this adapter's own list, but the beans are shared, so deletions
     * and renames made in the callbacks change the caller's beans.
     */
    public void setDatas(List<NewInspectReportBean.DataBean.PictureClassifyArrayBean> arrayList) {
        this.arrayList.clear();
        this.arrayList.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_report_imageview, parent, false);
        return new MyViewHolder(view);

    }

    /**
     * Left empty because the payload overload does the work; its super call forwards here.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        List<Image> imageArrayList = new ArrayList<>();
        // Read-only states hide the button that sends the what-2 message.
        if (operateStatus == null || operateStatus.equals("1") || operateStatus.equals("2") || operateStatus.equals("3")) {
            holder.txt_size.setVisibility(View.GONE);
        }
        // An empty payload list means a full bind.
        if(payloads.isEmpty()){
            holder.txt_title.setText(arrayList.get(position).getClassifyName().toString());
            // Flag 2 makes PhotoImageAdapter show each stored picture name unchanged.
            if (arrayList.get(position).getReportPictureArray().size() > 0) {
                for (int i = 0; i < arrayList.get(position).getReportPictureArray().size(); i++) {
                    Image image = new Image();
                    image.setFolderName(arrayList.get(position).getReportPictureArray().get(i).getPictureName());
                    image.setPath(arrayList.get(position).getReportPictureArray().get(i).getPicturePath());
                    image.setFlag(2);
                    imageArrayList.add(image);
                }
            }
            // Trailing placeholder item used as the "add image" button
            Image image = new Image();
            image.setFolderName("addlti");
            image.setFlag(0);
            imageArrayList.add(image);
            // Passes this adapter as all three listeners and the row position as the outer index
            // used in every callback.
            final PhotoImageAdapter mAdapter = new PhotoImageAdapter(mcontext, mHandler, this, this, this, position);
            holder.recyclerViewalbum.setAdapter(mAdapter);
            mAdapter.setDatas(imageArrayList);
            mAdapter.setOperateStatus(operateStatus);
            // The count includes the placeholder: 2 pictures plus the placeholder give 3, so the
            // toggle is hidden; 3 pictures give 4, so "more" shows because only three items fit
            // while collapsed.
            if (imageArrayList.size() <= 3) {
                holder.txt_show.setVisibility(View.GONE);
            } else {
                holder.txt_show.setVisibility(View.VISIBLE);
                holder.txt_show.setText(mcontext.getString(R.string.more));
                holder.txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontext.getResources().getDrawable(R.mipmap.icon_down), null);
            }
            // Flips the nested adapter's state and sets the label and arrow icon to match.
            holder.txt_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAdapter.getOpen()) {
                        mAdapter.setmOpen(false);
                        holder.txt_show.setText(mcontext.getString(R.string.more));
                        holder.txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontext.getResources().getDrawable(R.mipmap.icon_down), null);
                    } else {
                        mAdapter.setmOpen(true);
                        holder.txt_show.setText(mcontext.getString(R.string.pack_up));
                        holder.txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontext.getResources().getDrawable(R.mipmap.icon_top), null);
                    }
                }
            });
        }else{
            // Partial rebind after a deletion: the title is kept, the expanded state is restored when flag is 0
            if (arrayList.get(position).getReportPictureArray().size() > 0) {
                for (int i = 0; i < arrayList.get(position).getReportPictureArray().size(); i++) {
                    Image image = new Image();
                    image.setFolderName(arrayList.get(position).getReportPictureArray().get(i).getPictureName());
                    image.setPath(arrayList.get(position).getReportPictureArray().get(i).getPicturePath());
                    image.setFlag(2);
                    imageArrayList.add(image);
                }
            }
            Image image = new Image();
            image.setFolderName("addlti");
            image.setFlag(0);
            imageArrayList.add(image);
            final PhotoImageAdapter mAdapter = new PhotoImageAdapter(mcontext, mHandler, this, this, this, position);
            holder.recyclerViewalbum.setAdapter(mAdapter);
            mAdapter.setDatas(imageArrayList);
            mAdapter.setOperateStatus(operateStatus);
            // Keeps the grid open after a deletion; otherwise the new nested adapter starts
            // collapsed.
            if (flag==0){
                mAdapter.setmOpen(true);
            }
            if (imageArrayList.size() <= 3) {
                holder.txt_show.setVisibility(View.GONE);
            } else{
                // The label follows the nested adapter's state so the toggle text matches what is
                // shown.
                if (mAdapter.getOpen()){
                    holder.txt_show.setVisibility(View.VISIBLE);
                    holder.txt_show.setText(mcontext.getString(R.string.pack_up));
                    holder.txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontext.getResources().getDrawable(R.mipmap.icon_top), null);
                }else{
                    holder.txt_show.setVisibility(View.VISIBLE);
                    holder.txt_show.setText(mcontext.getString(R.string.more));

                    holder.txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontext.getResources().getDrawable(R.mipmap.icon_down), null);
                }

            }
            holder.txt_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAdapter.getOpen()) {
                        mAdapter.setmOpen(false);
                        holder.txt_show.setText(mcontext.getString(R.string.more));
                        holder.txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontext.getResources().getDrawable(R.mipmap.icon_down), null);
                    } else {
                        mAdapter.setmOpen(true);
                        holder.txt_show.setText(mcontext.getString(R.string.pack_up));
                        holder.txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, mcontext.getResources().getDrawable(R.mipmap.icon_top), null);
                    }
                }
            });
        }
        // Sends message type 2 with the bean's own picture list as obj, so the receiver works on
        // the live list.
        holder.txt_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message=new Message();
                message.arg1=position;
                message.obj=arrayList.get(position).getReportPictureArray();
                message.what=2;
                mHandler.sendMessage(message);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Message type 1 with the row index in arg1 asks the handler's owner to add pictures to that
     * row.
     */
    @Override
    public void clickListener(int position) {
        Message message = new Message();
        message.arg1 = position;
        message.what = 1;
        mHandler.sendMessage(message);
    }

    /**
     * positions matches the index in the bean's picture list because pictures keep their order and
     * the placeholder comes last; the payload rebind then rebuilds the nested adapter from the
     * shorter list.
     */
    @Override
    public void deleteclickListener(int position, int positions) {
        arrayList.get(position).getReportPictureArray().remove(positions);
        notifyItemChanged(position, NOTIFY);
    }

    /**
     * Stores the edited text as the picture's name; the placeholder's name field is hidden, so
     * edits come only from real pictures.
     */
    @Override
    public void textchclickListener(int position, int positions, String arrayList) {
        this.arrayList.get(position).getReportPictureArray().get(positions).setPictureName(arrayList);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_title;
        private TextView txt_size;
        private TextView txt_show;
        private RecyclerView recyclerViewalbum;

        public MyViewHolder(View view) {
            super(view);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_size = (TextView) view.findViewById(R.id.txt_size);
            txt_show = (TextView) view.findViewById(R.id.txt_show);
            recyclerViewalbum = (RecyclerView) view.findViewById(R.id.recyclerViewalbum);
            // Three columns, matching the three items shown while a nested list is collapsed.
            RecyclerView.LayoutManager layoutManager1 = new GridLayoutManager(view.getContext(), 3);
            layoutManager1.setAutoMeasureEnabled(true);
            recyclerViewalbum.setLayoutManager(layoutManager1);
        }
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public void setFlage(int flagchange) {
        flag = flagchange;
    }

}
