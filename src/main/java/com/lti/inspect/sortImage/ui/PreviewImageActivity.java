/*
 * Shows a list of Image objects one per page and hands the same list back when the screen closes.
 * onCreate reads the list and the start index, and initview wires up the pager and, when the
 * caller asks for it, a name editor. updateTitle keeps mShown, the editor text and the "n/total"
 * title in step with the page on screen. The editor and the title both depend on mShown, which is
 * why the index is set before the editor text changes.
 */
package com.lti.inspect.sortImage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lti.inspect.R;
import com.lti.inspect.sortImage.model.Image;
import com.lti.inspect.ui.base.JBaseHeaderActivity;

import java.util.ArrayList;

/**
 * 图片预览。
 * 传入 "preview_images"（本地路径或网络地址的图片）和 "num"（先显示的下标），左右滑动翻页；
 * 关闭时以 RESULT_OK 返回 "mSelectedImages"（传入的图片列表）。
 */
public class PreviewImageActivity extends JBaseHeaderActivity {

    public static final String EXTRA_PREVIEW_IMAGES = "preview_images";
    public static final String EXTRA_NUM = "num";
    public static final String EXTRA_RESULT_IMAGES = "mSelectedImages";

    @BindView(R.id.vp_preview)
    ViewPager vp_preview;

    private ArrayList<Image> mImages;
    //"flag" 为 1 时（CocProductReportActivity）可在此为当前图片命名，名称随列表返回
    private EditText edit_pathname;
    private int mShown;

    @Override
    protected int requestLayout() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(1.0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mImages = getIntent().getParcelableArrayListExtra(EXTRA_PREVIEW_IMAGES);
        // A missing extra becomes an empty list, so the adapter, the title and finish() never see
        // null.
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        initview(getIntent().getIntExtra(EXTRA_NUM, 0));
    }

    private void initview(int num) {
        edit_pathname = (EditText) findViewById(R.id.edit_pathname);
        // The size check matters because the watcher indexes mImages by mShown; with no images it
        // would fail on the first keystroke.
        if (getIntent().getIntExtra("flag", 0) == 1 && mImages.size() > 0) {
            edit_pathname.setVisibility(View.VISIBLE);
            edit_pathname.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This also runs when updateTitle sets the text in code, and then it writes
                    // the same name back; a null name therefore comes back as an empty string.
                    mImages.get(mShown).setFolderName(s.toString());
                }
            });
        }
        vp_preview.setAdapter(new PreviewAdapter());
        vp_preview.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        });
        // The jump is made without animation, and ViewPager clamps num into the page range, so
        // updateTitle reads the clamped index back. The explicit call covers a start where no page
        // change is reported, such as num 0, which would otherwise leave the title unset.
        vp_preview.setCurrentItem(num, false);
        updateTitle(vp_preview.getCurrentItem());
    }

    private void updateTitle(int position) {
        if (mImages.size() > 0) {
            // This is set before the editor text changes; otherwise the watcher would write the
            // new page's name into the previous image.
            mShown = position;
            if (edit_pathname.getVisibility() == View.VISIBLE) {
                edit_pathname.setText(mImages.get(position).getFolderName());
            }
            // Pages are 1-based in the title: with 3 images and position 1 it reads "2/3".
            setTitle((position + 1) + "/" + mImages.size());
        } else {
            setTitle(getString(R.string.preview));
        }
    }

    /**
     * 调用方在打开预览前从列表中移除了"添加"占位项，关闭时把列表交还给调用方
     */
    @Override
    public void finish() {
        // Every close that goes through finish(), the back arrow included, reports RESULT_OK with
        // the list and any names typed in.
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT_IMAGES, mImages);
        setResult(RESULT_OK, data);
        super.finish();
    }

    class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so the identity test
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide accepts both a local path and a URL string, so server pictures and local ones
            // load the same way.
            Glide.with(PreviewImageActivity.this)
                    .load(mImages.get(position).getPath())
                    .apply(new RequestOptions().fitCenter())
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
