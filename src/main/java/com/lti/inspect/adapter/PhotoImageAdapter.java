/*
 * Shows one category's pictures as grid items, each with an image, an editable name and a delete
 * button, plus a placeholder item whose folder name is "addlti" that shows an add icon instead.
 * Taps, deletions and name edits are passed to three listener callbacks, each given the outer row
 * index supplied at construction and the item's own position. While collapsed, at most three items
 * are shown until setmOpen(true) is called. An operateStatus of null, "1", "2" or "3" hides delete
 * buttons and disables name editing. Tapping a real image opens PreviewImageActivity with every
 * item except the placeholder.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lti.inspect.R;
import com.lti.inspect.sortImage.model.Image;
import com.lti.inspect.sortImage.ui.PreviewImageActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoImageAdapter extends RecyclerView.Adapter<PhotoImageAdapter.MyViewHolder> {
    private List<Image> arrayList = new ArrayList<>();
    private Context mContext;
    private Handler handler;
    /**
     * Index of the enclosing row in the parent list, passed unchanged as the first argument of
     * every listener callback so the parent knows which category an item belongs to.
     */
    private int postions;
    private DeleteClickListener deleteClickListener;
    private TextChClickListener textChClickListener;
    private AddClickListener addClickListener;
    /**
     * Returned by getItemViewType; onCreateViewHolder inflates the same layout for every view
     * type.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_SEE_MORE = 1;
    private static final int TYPE_HIDE = 2;
    /**
     * Expanded state read by getItemCount and getItemViewType; starts false, so a new adapter
     * shows at most three items.
     */
    private boolean mOpen = false;
    /**
     * Read on every bind; until it is set, the null value keeps items read-only.
     */
    private String operateStatus;

    public PhotoImageAdapter(Context mContext, Handler handler, AddClickListener addClickListener, DeleteClickListener deleteClickListener, TextChClickListener textChClickListener, int postions) {
        this.mContext = mContext;
        this.handler = handler;
        this.postions = postions;
        this.deleteClickListener = deleteClickListener;
        this.textChClickListener = textChClickListener;
        this.addClickListener = addClickListener;
    }

    /**
     * The list is kept by reference, so later changes to the caller's list appear on the next
     * bind; clear() empties the previously held list before the reference is replaced.
     */
    public void setDatas(List<Image> arrayList) {
        this.arrayList.clear();
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.selected_image_item, parent, false);

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Captures this bind's position; empty text is not reported, so clearing a field leaves
        // the stored name as it was.
        TextWatcher textwatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    textChClickListener.textchclickListener(postions, position, s.toString());
                }
            }
        };
        // The previous watcher is kept in the tag so a recycled holder doesn't report edits for an old position
        if (holder.edit_pathname.getTag() instanceof TextWatcher) {
            holder.edit_pathname.removeTextChangedListener((TextWatcher) holder.edit_pathname.getTag());
        }
        holder.edit_pathname.addTextChangedListener(textwatcher);
        // Stored so the next bind of this holder can remove it.
        holder.edit_pathname.setTag(textwatcher);
        // The watcher is already attached, so this setText is reported back through
        // textchclickListener; flag 1 appends the 1-based position (folder "A" at position 0 shows
        // "A1"), flag 2 shows the name unchanged, and other flags leave the text alone.
        if (arrayList.get(position).getFlag() == 1) {
            holder.edit_pathname.setText(arrayList.get(position).getFolderName() + String.valueOf(position + 1));
        } else if (arrayList.get(position).getFlag() == 2) {
            holder.edit_pathname.setText(arrayList.get(position).getFolderName());
        }

        // Reset on every bind because holders are recycled; the read-only check and the
        // placeholder branch below may hide them again.
        holder.edit_pathname.setVisibility(View.VISIBLE);
        holder.img_delete.setVisibility(View.VISIBLE);
        if (operateStatus == null || operateStatus.equals("1") || operateStatus.equals("2") || operateStatus.equals("3")) {
            holder.img_delete.setVisibility(View.GONE);
            holder.edit_pathname.setEnabled(false);
        }
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "addlti" marks the placeholder item that opens the add-image action
                if (arrayList.get(position).getFolderName() != null && arrayList.get(position).getFolderName().equals("addlti")) {
                    addClickListener.clickListener(postions);
                } else {

                    // Before previewing, the "addlti" placeholder is removed from a copy, so the
                    // grid keeps its add tile.
                    Intent intent = new Intent(mContext, PreviewImageActivity.class);
                    ArrayList<Image> imageArrayList = new ArrayList<>(arrayList);
                    for (int i = 0; i < imageArrayList.size(); i++) {
                        if (imageArrayList.get(i).getFolderName() != null && imageArrayList.get(i).getFolderName().equals("addlti")) {
                            imageArrayList.remove(i);
                        }
                    }
                    intent.putParcelableArrayListExtra("preview_images", (ArrayList<? extends Parcelable>) imageArrayList);
                    // With the placeholder as the last item, this position is also the image's
                    // index in the copy.
                    intent.putExtra("num", position);
                    mContext.startActivity(intent);
                }
            }
        });
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reports the two indices; removing the item and refreshing is up to the
                // listener.
                deleteClickListener.deleteclickListener(postions, position);
            }
        });
        RequestOptions options = new RequestOptions().centerCrop();
        // Checked first so the placeholder, whose flag is 0, gets the add icon and has its name
        // and delete button hidden whatever operateStatus is.
        if (arrayList.get(position).getFolderName() != null && arrayList.get(position).getFolderName().equals("addlti")) {
            Glide.with(mContext).load(R.mipmap.icon_add_image).apply(options).into(holder.iv);
            holder.edit_pathname.setVisibility(View.GONE);
            holder.img_delete.setVisibility(View.GONE);
        } else if (arrayList.get(position).getFlag() == 1) {
            Glide.with(mContext).load(arrayList.get(position).getPath()).apply(options).into(holder.iv);
        } else if (arrayList.get(position).getFlag() == 2) {
            Glide.with(mContext).load(arrayList.get(position).getPath()).apply(options).into(holder.iv);

        }
    }

    /**
     * A null or empty list gives 0; with more than three items, 3 is returned while collapsed and
     * the full size when open, e.g. 5 items give 3 and then 5 after setmOpen(true).
     */
    @Override
    public int getItemCount() {
        if (arrayList == null || arrayList.size() == 0) {
            return 0;
        } else {
            // Only the first three items are shown while collapsed
            if (arrayList.size() > 3) {
                if (mOpen) {
                    return arrayList.size();
                } else {
                    return 3;
                }
            } else {
                return arrayList.size();
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private ImageView img_delete;
        private EditText edit_pathname;


        public MyViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv_selected_image);
            edit_pathname = (EditText) view.findViewById(R.id.edit_pathname);
            img_delete = (ImageView) view.findViewById(R.id.img_delete);
        }

    }


    /**
     * First argument is the outer row index, second the item position in this adapter.
     */
    public interface DeleteClickListener {
        void deleteclickListener(int postion, int positions);
    }

    public interface AddClickListener {
        void clickListener(int position);
    }

    /**
     * The third argument carries the new text, not a list.
     */
    public interface TextChClickListener {
        void textchclickListener(int postion, int positions, String arrayList);
    }

    /**
     * Up to four items always give TYPE_NORMAL; with more, a collapsed list gives TYPE_SEE_MORE at
     * position 3, and an open list gives TYPE_HIDE when the position equals the list size.
     */
    @Override
    public int getItemViewType(int position) {
        if (arrayList.size() <= 4) {
            return TYPE_NORMAL;
        } else {
            if (mOpen) {
                if (position == arrayList.size()) {
                    return TYPE_HIDE;
                }
                return TYPE_NORMAL;
            } else {
                if (position == 3) {
                    return TYPE_SEE_MORE;
                }
                return TYPE_NORMAL;
            }
        }
    }

    /**
     * A full refresh is needed so getItemCount is read again and items are added or dropped.
     */
    public void setmOpen(boolean mopen) {
        mOpen = mopen;
        notifyDataSetChanged();
    }

    public boolean getOpen() {
        return mOpen;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }
}
