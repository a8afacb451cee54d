/*
 * Binds SplashActivity's permission note and agree button after the header base class binds its
 * views, and sends agree clicks to agree(). unbind reverses this once and throws if it is called
 * again.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class SplashActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    private SplashActivity target;

    private View agreeView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        super(target, source);
        this.target = target;

        // The note has no click handler and is bound only as a field.
        target.txt_permission_note = Utils.findRequiredViewAsType(source, R.id.txt_permission_note, "field 'txt_permission_note'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btn_agree' and method 'agree'");
        target.btn_agree = Utils.castView(view, R.id.btn_agree, "field 'btn_agree'", Button.class);
        // Kept only so that unbind can detach the listener set next.
        agreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.agree();
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_permission_note = null;
        target.btn_agree = null;

        // Removing the listener drops the view's hold on the anonymous class and, through it, on
        // the activity.
        agreeView.setOnClickListener(null);
        agreeView = null;

        super.unbind();
    }
}
