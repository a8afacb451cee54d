/*
 * Lets the user pick gallery pictures. onCreate seeds the selection from the intent, initview
 * builds a four-column grid, and loadImages fills mImages from MediaStore off the main thread.
 * mImages is what the grid shows and mSelectedImages is what gets returned. Preselected pictures
 * are separate objects from the gallery ones, so whether a cell is ticked is decided by comparing
 * paths. Tapping a cell toggles it and keeps the order of choice, and done() returns the list only
 * when it is not empty.
 */
package com.lti.inspect.sortImage.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lti.inspect.R;
import com.lti.inspect.sortImage.model.Image;
import com.lti.inspect.sortImage.utils.TDevice;
import com.lti.inspect.sortImage.widget.recyclerview.SpaceGridItemDecoration;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 从手机相册中选择图片。
 * 传入 "selected_images"（已选图片，可为空列表）和可选的 "postion"；
 * 点击完成后以 RESULT_OK 返回 "EXTRA_RESULT"（所选图片）并原样带回 "postion"。
 */
public class SelectImageActivity extends JBaseHeaderActivity {

    public static final String EXTRA_SELECTED_IMAGES = "selected_images";
    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    public static final String EXTRA_POSTION = "postion";

    /**
     * Number of grid columns; it also divides the screen width to size each square cell.
     */
    private static final int SPAN_COUNT = 4;

    @BindView(R.id.txt_select_done)
    TextView txt_select_done;
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    //相册中的全部图片
    private List<Image> mImages = new ArrayList<>();
    //已选图片，按选择顺序排列
    private ArrayList<Image> mSelectedImages = new ArrayList<>();
    private ImageGridAdapter mAdapter;

    @Override
    protected int requestLayout() {
        return R.layout.activity_select_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.select_image_title));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Preselected pictures arrive as new parcelled objects, so they never equal the gallery
        // ones by reference; matching by path in indexOfSelected is what makes them show as
        // ticked.
        ArrayList<Image> selected = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_IMAGES);
        if (selected != null) {
            mSelectedImages.addAll(selected);
        }
        initview();
    }

    private void initview() {
        rv_image.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        // Sets 1 dp of spacing between cells, converted to pixels for the current density.
        rv_image.addItemDecoration(new SpaceGridItemDecoration((int) TDevice.dipToPx(getResources(), 1)));
        mAdapter = new ImageGridAdapter();
        rv_image.setAdapter(mAdapter);
        updateDoneText();
        loadImages();
    }

    /**
     * 在后台线程读取 MediaStore 中的图片，按添加时间倒序
     */
    private void loadImages() {
        // The query runs on an io thread and the result is applied on the main thread.
        // bindToLifecycle ties the subscription to this activity, so a result that arrives after
        // it closes is dropped instead of touching released views.
        Observable.fromCallable(new Callable<List<Image>>() {
            @Override
            public List<Image> call() throws Exception {
                return queryImages();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<Image>>bindToLifecycle())
                .subscribe(new Action1<List<Image>>() {
                    @Override
                    public void call(List<Image> images) {
                        mImages = images;
                        mAdapter.notifyDataSetChanged();
                        showErrorView(images.size() <= 0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure ends here, including a missing column from
                        // getColumnIndexOrThrow, and it shows the same empty view as an empty
                        // gallery.
                        showErrorView(true);
                        JLogUtils.i("相册读取错误", "错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    private List<Image> queryImages() {
        List<Image> images = new ArrayList<>();
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Only non-empty JPEG and PNG files are matched; the two placeholders are bound to
        // selectionArgs in order.
        String selection = MediaStore.Images.Media.SIZE + ">0 AND ("
                + MediaStore.Images.Media.MIME_TYPE + "=? OR "
                + MediaStore.Images.Media.MIME_TYPE + "=?)";
        String[] selectionArgs = new String[]{"image/jpeg", "image/png"};
        // Results come newest first by DATE_ADDED. query can return null, and then an empty list
        // comes back, which shows as an empty grid.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return images;
        }
        try {
            int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int folderIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathIndex);
                // Rows without a file path are skipped, so every gallery Image has a non-null path
                // for indexOfSelected and Glide.
                if (path == null || path.equals("")) {
                    continue;
                }
                Image image = new Image();
                image.setPath(path);
                String folderName = cursor.getString(folderIndex);
                // A missing bucket name becomes "", so folderName is never null for gallery
                // pictures.
                image.setFolderName(folderName == null ? "" : folderName);
                images.add(image);
            }
        } finally {
            // The cursor is closed in finally so that an exception while reading rows does not
            // leak it.
            cursor.close();
        }
        return images;
    }

    /**
     * 完成选择
     */
    @OnClick(R.id.txt_select_done)
    void done() {
        // An empty selection keeps the screen open with a toast, so the caller only receives
        // RESULT_OK with a non-empty list.
        if (mSelectedImages.size() <= 0) {
            JToastUtils.show(getString(R.string.select_image_empty));
            return;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT, mSelectedImages);
        // The position is read as a string extra and echoed unchanged; it is null when the caller
        // sent none as a string.
        data.putExtra(EXTRA_POSTION, getIntent().getStringExtra(EXTRA_POSTION));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Does a linear scan by path and returns the index in selection order, or -1 when the picture
     * is not selected. path must not be null, which queryImages guarantees for grid items.
     */
    private int indexOfSelected(String path) {
        for (int i = 0; i < mSelectedImages.size(); i++) {
            if (path.equals(mSelectedImages.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void updateDoneText() {
        txt_select_done.setText(getString(R.string.select_image_done, mSelectedImages.size()));
    }

    private void showErrorView(boolean isEmpty) {
        if (isEmpty) {
            rv_image.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            rv_image.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 相册图片网格，点击切换选中状态
     */
    class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageHolder> {

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_select_image, parent, false);
            //正方形格子
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The height is a quarter of the screen width so cells are roughly square; a 1080 px
            // wide screen gives 270 px, ignoring the 1 dp spacing.
            params.height = getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
            view.setLayoutParams(params);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(final ImageHolder holder, int position) {
            final Image image = mImages.get(position);
            Glide.with(SelectImageActivity.this)
                    .load(image.getPath())
                    .apply(new RequestOptions().centerCrop().placeholder(R.color.color_f6))
                    .into(holder.iv_image);
            // The tick is worked out from the path lookup on every bind, because holders are
            // recycled and would otherwise keep an old cell's state.
            holder.iv_check.setImageResource(indexOfSelected(image.getPath()) >= 0
                    ? R.drawable.bg_checkbox_checked : R.drawable.bg_checkbox_uncheck);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = indexOfSelected(image.getPath());
                    // Removing keeps the remaining pictures in their order of choice, and adding
                    // appends, so the returned list follows the order of taps. There is no upper
                    // limit on how many pictures can be chosen.
                    if (index >= 0) {
                        mSelectedImages.remove(index);
                    } else {
                        mSelectedImages.add(image);
                    }
                    // getAdapterPosition is read at click time, since the bound position can be
                    // stale after changes; only this cell is redrawn.
                    notifyItemChanged(holder.getAdapterPosition());
                    updateDoneText();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mImages.size();
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            private ImageView iv_image, iv_check;

            ImageHolder(View view) {
                super(view);
                iv_image = (ImageView) view.findViewById(R.id.iv_image);
                iv_check = (ImageView) view.findViewById(R.id.iv_check);
            }
        }
    }
}
