/*
 * Shows uploaded files as a list of images that Glide loads from each item's OSS URL, with a
 * delete icon on each row. The operate status given at construction decides, for every row alike,
 * whether deleting is offered. Deleting asks for confirmation through the shared RadioDialog, then
 * removes the item from the held list. It then reports the removed index to the caller's Handler
 * with what 1.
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
import com.bumptech.glide.request.RequestOptions;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.UploadFileBean;

import java.util.ArrayList;
import java.util.List;

public class RecordImageAdpater extends RecyclerView.Adapter<RecordImageAdpater.MyViewHolder> {
    private Context mcontext;
    private List<UploadFileBean.DataBean.FileArrayBean> arrayList = new ArrayList<>();
    public static final int renovate = 10089;
    private Handler mHandler;
    private String operateStatus;

    public RecordImageAdpater(Context context, String operatStatus, Handler handler) {
        mcontext = context;
        operateStatus = operatStatus;
        mHandler = handler;
    }

    /**
     * Adopts the caller's list itself instead of copying it. When a different list arrives, the
     * old one is emptied first, so anyone else holding that old list sees it cleared. Later
     * addData calls and deletions change the caller's list.
     */
    public void setDatas(List<UploadFileBean.DataBean.FileArrayBean> Datas) {
        if (arrayList != Datas) {
            arrayList.clear();
        }
        arrayList = Datas;
        notifyDataSetChanged();
    }

    /**
     * Appends in order to whatever list is currently held, which after setDatas is the caller's
     * own list. An empty input only triggers a refresh.
     */
    public void addData(List<UploadFileBean.DataBean.FileArrayBean> data) {
        for (int i = 0; i < data.size(); i++) {
            arrayList.add(data.get(i));
        }
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_photo_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // centerCrop fills the image view and trims the overflow, so the picture is not
        // letterboxed.
        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(mcontext)
                .load(arrayList.get(position).getOssUrl())
                .apply(options)
                .into(holder.urlImage);
        // The status is fixed for the adapter, so every row gets the same result. Null, "1", "2"
        // or "3" hides the delete icon, and any other value leaves it as the layout inflated it.
        if (operateStatus == null || operateStatus.equals("1") ||
                operateStatus.equals("2") || operateStatus.equals("3")) {
            holder.img_delete.setVisibility(View.GONE);
        }
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioDialog.getInstance().showErrorDialog(mcontext,
                        mcontext.getString(R.string.delete_image));
                // The listener is set on the single shared dialog instance, so the most recent
                // delete tap decides which item a confirmation removes.
                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                    @Override
                    public void onConfim() {
                        // Example: confirming on index 2 of four items leaves three, and the
                        // message carries arg1 = 2 so the caller can drop its own record at that
                        // index.
                        arrayList.remove(position);
                        notifyDataSetChanged();
                        Message message=new Message();
                        message.what = 1;
                        message.arg1 = position;
                        mHandler.sendMessage(message);

                    }
                });
            }
        });
        // The path label is hidden on every bind, so this list never shows it.
        holder.txt_pathname.setVisibility(View.GONE);

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_pathname;
        private ImageView img_delete;
        private ImageView urlImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_delete = (ImageView) itemView.findViewById(R.id.img_delete);
            urlImage = (ImageView) itemView.findViewById(R.id.iv_selected_image);
            txt_pathname = (TextView) itemView.findViewById(R.id.txt_pathname);
        }
    }
}
