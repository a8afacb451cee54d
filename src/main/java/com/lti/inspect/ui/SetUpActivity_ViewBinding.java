/*
 * Wires SetUpActivity's settings rows to its fields and click handlers, and undoes that wiring on
 * unbind. The constructor first lets the header base class bind its own views. It then looks up
 * each required view in source, stores it on the target, and keeps a private reference to every
 * clickable view so unbind can detach its listener. unbind may run only once, after construction.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class SetUpActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    /**
     * Cleared by unbind; a null here afterwards marks the bindings as already released.
     */
    private SetUpActivity target;

    private View languageView;
    private View clearCacheView;
    private View signOutView;
    private View changePasswordView;

    @UiThread
    public SetUpActivity_ViewBinding(SetUpActivity target) {
        // Uses the window's decor view as the root, so every id below must already exist in the
        // activity's inflated layout when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView throws if the id is absent; the description string is used only to name
        // the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.lay_language, "field 'lay_language' and method 'onLanguageClick'");
        target.lay_language = Utils.castView(view, R.id.lay_language, "field 'lay_language'", LinearLayout.class);
        languageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLanguageClick();
            }
        });
        target.txt_language = Utils.findRequiredViewAsType(source, R.id.txt_language, "field 'txt_language'", TextView.class);

        view = Utils.findRequiredView(source, R.id.lay_clear_cache, "field 'lay_clear_cache' and method 'onClearCacheClick'");
        target.lay_clear_cache = Utils.castView(view, R.id.lay_clear_cache, "field 'lay_clear_cache'", LinearLayout.class);
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearCacheClick();
            }
        });
        target.txt_cache_size = Utils.findRequiredViewAsType(source, R.id.txt_cache_size, "field 'txt_cache_size'", TextView.class);
        // The change-password row is looked up only for its click and has no field on the target,
        // which is why unbind clears no field for it.
        view = Utils.findRequiredView(source, R.id.lay_change_password, "method 'onChangePasswordClick'");
        changePasswordView = view;
        // Each listener captures the final target parameter rather than the field, so it keeps
        // calling the activity until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangePasswordClick();
            }
        });
        target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'btn_sign_out' and method 'onSignOutClick'");
        target.btn_sign_out = Utils.castView(view, R.id.btn_sign_out, "field 'btn_sign_out'", Button.class);
        signOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignOutClick();
            }
        });
    }

    @Override
    public void unbind() {
        SetUpActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lay_language = null;
        target.txt_language = null;
        target.lay_clear_cache = null;
        target.txt_cache_size = null;
        target.txt_version = null;
        target.btn_sign_out = null;

        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the activity.
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
        languageView.setOnClickListener(null);
        languageView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        signOutView.setOnClickListener(null);
        signOutView = null;

        // The base class is released last, the reverse of the constructor, where it bound first.
        super.unbind();
    }
}
