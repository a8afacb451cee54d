/*
 * Binds APKDownloadActivity's version text, progress bar, progress text and action button from the
 * source view. Debounced taps on the button go to onActionClick(). unbind() nulls those four
 * fields, removes the listener and then unbinds the parent; calling it a second time throws.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class APKDownloadActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    /**
     * Becomes null after unbind(), which is how a repeated unbind() is detected.
     */
    private APKDownloadActivity target;

    /**
     * Kept so that unbind() can remove the listener after target.btn_download_action has been
     * cleared.
     */
    private View actionView;

    @UiThread
    public APKDownloadActivity_ViewBinding(APKDownloadActivity target) {
        // Binds against the decor view of the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public APKDownloadActivity_ViewBinding(final APKDownloadActivity target, View source) {
        super(target, source);
        this.target = target;

        target.txt_download_version = Utils.findRequiredViewAsType(source, R.id.txt_download_version, "field 'txt_download_version'", TextView.class);
        target.progress_download = Utils.findRequiredViewAsType(source, R.id.progress_download, "field 'progress_download'", ProgressBar.class);
        target.txt_download_progress = Utils.findRequiredViewAsType(source, R.id.txt_download_progress, "field 'txt_download_progress'", TextView.class);
        // The description names both the field and the click method, so a missing id reports both
        // in the thrown error.
        View view = Utils.findRequiredView(source, R.id.btn_download_action, "field 'btn_download_action' and method 'onActionClick'");
        target.btn_download_action = Utils.castView(view, R.id.btn_download_action, "field 'btn_download_action'", Button.class);
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionClick();
            }
        });
    }

    @Override
    public void unbind() {
        APKDownloadActivity target = this.target;
        // Throws before any field is touched if bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_download_version = null;
        target.progress_download = null;
        target.txt_download_progress = null;
        target.btn_download_action = null;

        actionView.setOnClickListener(null);
        actionView = null;

        super.unbind();
    }
}
