/*
 * Connects JBaseHeaderActivity's toolbar and title views to its fields and routes title clicks to
 * onTitleClicked; unbind undoes all of this.
 */
package com.lti.inspect.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;

public class JBaseHeaderActivity_ViewBinding implements Unbinder {
    private JBaseHeaderActivity target;

    private View txtTitleView;

    @UiThread
    public JBaseHeaderActivity_ViewBinding(JBaseHeaderActivity target) {
        // Looks the views up under the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JBaseHeaderActivity_ViewBinding(final JBaseHeaderActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // A single lookup serves both the txtTitle field and the click handler.
        View view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'onTitleClicked'");
        target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        txtTitleView = view;
        // The debouncing listener suppresses rapid repeat clicks before calling onTitleClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        JBaseHeaderActivity target = this.target;
        // Because the target is cleared on the first unbind, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.txtTitle = null;

        // Detaches the listener so the view no longer calls back into the cleared activity.
        txtTitleView.setOnClickListener(null);
        txtTitleView = null;
    }
}
