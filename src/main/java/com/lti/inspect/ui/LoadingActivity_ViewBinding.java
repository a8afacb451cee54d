/*
 * Binds the loading screen's views to a LoadingActivity. The constructor looks up each view by id
 * in the source hierarchy and stores it in the matching activity field. For the five clickable
 * rows and the save button it also attaches a debounced click listener that calls the activity
 * method of the same name. Those six clickable views are kept in this object's own fields so
 * unbind can detach their listeners. unbind may run only once after construction: it clears the
 * activity fields, removes the listeners, then lets the parent binding release its own views.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class LoadingActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private LoadingActivity target;

    /**
     * Clickable views kept only so unbind can remove the listeners set on them; the activity's own
     * view fields are cleared separately.
     */
    private View llSizeView;
    private View llAppearanceView;
    private View llInteriorView;
    private View llGoodsView;
    private View llCauseNoLoadingView;
    private View btnSaveView;

    @UiThread
    public LoadingActivity_ViewBinding(LoadingActivity loadingActivity) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's whole window hierarchy.
        this(loadingActivity, loadingActivity.getWindow().getDecorView());
    }

    @UiThread
    public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
        // The parent binding runs first, so the header views it binds are in place before this
        // class binds the form.
        super(target, source);
        this.target = target;

        target.containerNumber = Utils.findRequiredViewAsType(source, R.id.edit_container_number, "field 'containerNumber'", EditText.class);
        target.sealNumber = Utils.findRequiredViewAsType(source, R.id.edit_seal_number, "field 'sealNumber'", EditText.class);
        // Fetched untyped first because the same view is both stored as a LinearLayout field and
        // given a click listener; castView then checks the type, and a missing id or wrong type
        // fails with the quoted description in the error.
        View viewSize = Utils.findRequiredView(source, R.id.ll_size, "field 'llSize' and method 'llSize'");
        target.llSize = Utils.castView(viewSize, R.id.ll_size, "field 'llSize'", LinearLayout.class);
        llSizeView = viewSize;
        // DebouncingOnClickListener drops taps that arrive before the first one has been handled,
        // so a quick double tap on the row calls llSize once.
        viewSize.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llSize();
            }
        });

        target.tvSize = Utils.findRequiredViewAsType(source, R.id.txt_size, "field 'tvSize'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_condition_appearance, "field 'llConditionAppearance' and method 'llAppearance'");
        target.llConditionAppearance = Utils.castView(view, R.id.ll_condition_appearance, "field 'llConditionAppearance'", LinearLayout.class);
        llAppearanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llAppearance();
            }
        });

        target.tvConditionAppearance = Utils.findRequiredViewAsType(source, R.id.txt_condition_appearance, "field 'tvConditionAppearance'", TextView.class);
        View viewInterior = Utils.findRequiredView(source, R.id.ll_condition_interior, "field 'llConditionInterior' and method 'llInterior'");
        target.llConditionInterior = Utils.castView(viewInterior, R.id.ll_condition_interior, "field 'llConditionInterior'", LinearLayout.class);
        llInteriorView = viewInterior;
        viewInterior.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llInterior();
            }
        });

        target.tvConditionInterior = Utils.findRequiredViewAsType(source, R.id.txt_condition_interior, "field 'tvConditionInterior'", TextView.class);
        View viewGoods = Utils.findRequiredView(source, R.id.ll_goods, "field 'llGoods' and method 'llGoods'");
        target.llGoods = Utils.castView(viewGoods, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
        llGoodsView = viewGoods;
        viewGoods.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llGoods();
            }
        });

        target.tvGoods = Utils.findRequiredViewAsType(source, R.id.txt_goods, "field 'tvGoods'", TextView.class);
        View viewCauseNoLoading = Utils.findRequiredView(source, R.id.ll_cause_no_loading, "field 'llCauseNoLoading' and method 'llCauseNoLoading'");
        target.llCauseNoLoading = Utils.castView(viewCauseNoLoading, R.id.ll_cause_no_loading, "field 'llCauseNoLoading'", LinearLayout.class);
        llCauseNoLoadingView = viewCauseNoLoading;
        viewCauseNoLoading.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llCauseNoLoading();
            }
        });

        target.tvCauseNoLoading = Utils.findRequiredViewAsType(source, R.id.txt_cause_no_loading, "field 'tvCauseNoLoading'", TextView.class);
        // The save button follows the same find-then-cast pattern, with castView checking that the
        // view is a Button.
        View view1 = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'btnSave'");
        target.btnSave = Utils.castView(view1, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSave();
            }
        });
    }

    @Override
    public void unbind() {
        LoadingActivity loadingActivity = this.target;
        // A null target means unbind already ran; throwing here stops a second call from touching
        // views released the first time.
        if (loadingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields lets the destroyed view hierarchy be collected even
        // if the activity object outlives it.
        loadingActivity.containerNumber = null;
        loadingActivity.sealNumber = null;
        loadingActivity.llSize = null;
        loadingActivity.tvSize = null;
        loadingActivity.llConditionAppearance = null;
        loadingActivity.tvConditionAppearance = null;
        loadingActivity.llConditionInterior = null;
        loadingActivity.tvConditionInterior = null;
        loadingActivity.llGoods = null;
        loadingActivity.tvGoods = null;
        loadingActivity.llCauseNoLoading = null;
        loadingActivity.tvCauseNoLoading = null;
        loadingActivity.btnSave = null;

        // Each anonymous listener holds the activity through the captured target, so the listener
        // is removed before the stored view reference is dropped.
        llSizeView.setOnClickListener(null);
        llSizeView = null;

        llAppearanceView.setOnClickListener(null);
        llAppearanceView = null;

        llInteriorView.setOnClickListener(null);
        llInteriorView = null;

        llGoodsView.setOnClickListener(null);
        llGoodsView = null;

        llCauseNoLoadingView.setOnClickListener(null);
        llCauseNoLoadingView = null;

        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        // The parent's unbind runs last, mirroring the constructor where the parent binding ran
        // first.
        super.unbind();
    }
}
