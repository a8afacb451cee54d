/*
 * Connects OriginalRecordActivity to its layout. Each bound field is looked up by id and cast to
 * its declared type, and the four clickable views get debouncing listeners that call save,
 * startActivity, linDown and cocDown. The listener views are kept so that unbind can detach them
 * and null every field, which returns the activity to its unbound state.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.view.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OriginalRecordActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    private OriginalRecordActivity target;

    private View viewTxtRevise;
    private View viewLayAdd;
    private View viewTxtLinDownload;
    private View viewTxtCocDownload;

    @UiThread
    public OriginalRecordActivity_ViewBinding(OriginalRecordActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OriginalRecordActivity_ViewBinding(final OriginalRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mSelectedImageRv = Utils.findRequiredViewAsType(source, R.id.rv_selected_image, "field 'mSelectedImageRv'", RecyclerView.class);
        // One lookup serves both the field and the click method; the description names both, so a
        // missing view reports which bindings needed it.
        view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'save'");
        target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
        // Kept only so unbind can remove the listener later.
        viewTxtRevise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_add, "field 'lay_add' and method 'startActivity'");
        target.lay_add = Utils.castView(view, R.id.lay_add, "field 'lay_add'", LinearLayout.class);
        viewLayAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_lin_download, "field 'txt_linDownload' and method 'linDown'");
        target.txt_linDownload = Utils.castView(view, R.id.txt_lin_download, "field 'txt_linDownload'", TextView.class);
        viewTxtLinDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linDown();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_coc_download, "field 'txt_cocDownload' and method 'cocDown'");
        target.txt_cocDownload = Utils.castView(view, R.id.txt_coc_download, "field 'txt_cocDownload'", TextView.class);
        viewTxtCocDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cocDown();
            }
        });
    }

    @Override
    public void unbind() {
        OriginalRecordActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mRefreshLayout = null;
        target.mSelectedImageRv = null;
        target.txt_revise = null;
        target.lay_add = null;
        target.txt_linDownload = null;
        target.txt_cocDownload = null;

        // Detaching the listeners stops taps after unbind from calling into the released activity.
        viewTxtRevise.setOnClickListener(null);
        viewTxtRevise = null;
        viewLayAdd.setOnClickListener(null);
        viewLayAdd = null;
        viewTxtLinDownload.setOnClickListener(null);
        viewTxtLinDownload = null;
        viewTxtCocDownload.setOnClickListener(null);
        viewTxtCocDownload = null;

        // The base binding clears its own fields last.
        super.unbind();
    }
}
