package com.lti.inspect.sortImage.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lti.inspect.R;
import com.lti.inspect.sortImage.model.Image;

import java.util.List;

/**
 * Grid of a report's pictures. Each screen passes its own item layout; every one of them has the
 * picture in iv_selected_image and may have the name in edit_pathname and a delete icon in
 * img_delete. The "add" tile (folder name "addlti") shows the add icon without name or delete.
 * Taps go to the screen's Handler with the tapped index in arg1: what 1 for the add tile and for
 * the delete icon, what 2 for a picture, which the screens open in the preview.
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.ViewHolder> {
    private final Context mContext;
    private final List<Image> mImages;
    private final int mLayoutId;
    private final Handler mHandler;
    private String operateStatus;

    /**
     * The list is kept, not copied: the screens reorder and remove items in it directly and then
     * notify this adapter.
     */
    public SelectedImageAdapter(Context context, List<Image> images, int layoutId, Handler handler) {
        this.mContext = context;
        this.mImages = images;
        this.mLayoutId = layoutId;
        this.mHandler = handler;
    }

    /**
     * A report whose status is "1", "2" or "3", or that has no status, is read-only: its pictures
     * show no delete icon. Set before the items are bound.
     */
    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Image image = mImages.get(position);
        final boolean isAddTile = "addlti".equals(image.getFolderName());
        RequestOptions options = new RequestOptions().centerCrop();
        if (isAddTile) {
            Glide.with(mContext).load(R.mipmap.icon_add_image).apply(options).into(holder.iv);
        } else {
            Glide.with(mContext).load(image.getPath()).apply(options).into(holder.iv);
        }
        if (holder.name != null) {
            holder.name.setVisibility(isAddTile ? View.GONE : View.VISIBLE);
            holder.name.setText(isAddTile ? "" : image.getFolderName());
            if (holder.name instanceof EditText) {
                // Names are shown here, not edited.
                holder.name.setEnabled(false);
            }
        }
        if (holder.delete != null) {
            holder.delete.setVisibility(!isAddTile && isEditable() ? View.VISIBLE : View.GONE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send(1, holder.getAdapterPosition());
                }
            });
        }
        // The index is read when tapped, since drags move items without binding them again.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(isAddTile ? 1 : 2, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    private boolean isEditable() {
        return operateStatus != null && !operateStatus.equals("1") && !operateStatus.equals("2") && !operateStatus.equals("3");
    }

    private void send(int what, int position) {
        Message message = new Message();
        message.what = what;
        message.arg1 = position;
        mHandler.sendMessage(message);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView name;
        private ImageView delete;

        public ViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv_selected_image);
            name = (TextView) view.findViewById(R.id.edit_pathname);
            delete = (ImageView) view.findViewById(R.id.img_delete);
        }
    }
}
