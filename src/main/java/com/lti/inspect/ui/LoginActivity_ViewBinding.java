/*
 * Connects LoginActivity's annotated fields and handlers to its layout. The constructor finds each
 * view by id and stores the typed view in the activity field. It attaches listeners that forward
 * taps to switchclick, switchEC, register and forget, and a long press to onChangeHost. Views that
 * received listeners are kept here so unbind can detach them; unbind may run only once and ends by
 * calling the parent binding's unbind.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.view.ClearEditText;

public class LoginActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    private LoginActivity target;

    private View loginView;
    private View switchoverView;
    private View registerView;
    private View forgetView;
    private View copyrightView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity loginActivity) {
        // The decor view makes the whole window the search root for every id below.
        this(loginActivity, loginActivity.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);
        this.target = target;
        // A view that is both a field and a click target is looked up once, and castView then
        // checks its type; a missing id fails with the quoted description.
        View view = Utils.findRequiredView(source, R.id.btn_fetch_account_info, "field 'btnLogin' and method 'switchclick'");
        target.btnLogin = Utils.castView(view, R.id.btn_fetch_account_info, "field 'btnLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchclick();
            }
        });

        target.mEditUsr = Utils.findRequiredViewAsType(source, R.id.loginname, "field 'mEditUsr'", ClearEditText.class);
        target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.loginnpassword, "field 'mEditPwd'", ClearEditText.class);
        View viewSwitchover = Utils.findRequiredView(source, R.id.txt_switchover, "field 'txt_switchover' and method 'switchEC'");
        target.txt_switchover = Utils.castView(viewSwitchover, R.id.txt_switchover, "field 'txt_switchover'", TextView.class);
        switchoverView = viewSwitchover;
        viewSwitchover.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchEC();
            }
        });

        // The register and forget-password views have no activity field, only a handler, so this
        // binding holds the only reference used to clear them.
        View viewRegister = Utils.findRequiredView(source, R.id.txt_register, "method 'register'");
        registerView = viewRegister;
        viewRegister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });

        View viewForget = Utils.findRequiredView(source, R.id.forget_password, "method 'forget'");
        forgetView = viewForget;
        viewForget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forget();
            }
        });

        View viewCopyright = Utils.findRequiredView(source, R.id.copyright_tv, "method 'onChangeHost'");
        copyrightView = viewCopyright;
        // The long press uses a plain OnLongClickListener rather than a debounced one, and its
        // return value comes straight from onChangeHost.
        viewCopyright.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return target.onChangeHost();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity loginActivity = this.target;
        // A null target means the bindings were already cleared; the exception stops a second
        // unbind.
        if (loginActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        loginActivity.btnLogin = null;
        loginActivity.mEditUsr = null;
        loginActivity.mEditPwd = null;
        loginActivity.txt_switchover = null;

        loginView.setOnClickListener(null);
        loginView = null;

        switchoverView.setOnClickListener(null);
        switchoverView = null;

        registerView.setOnClickListener(null);
        registerView = null;

        forgetView.setOnClickListener(null);
        forgetView = null;

        copyrightView.setOnLongClickListener(null);
        copyrightView = null;

        super.unbind();
    }
}
