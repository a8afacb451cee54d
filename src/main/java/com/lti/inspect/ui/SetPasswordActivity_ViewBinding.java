/*
 * Binds SetPasswordActivity's inva_code, set_password and confirm_password fields, the txt_finish
 * text and two check boxes from the source view. Debounced clicks on txt_finish, cb_ps and
 * cb_confirm_ps go to submit(), setCbPs() and cbConfirm(). unbind() clears the six fields and the
 * three listeners, then unbinds the parent, and throws if called again.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class SetPasswordActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    /**
     * Null once unbind() has run.
     */
    private SetPasswordActivity target;

    /**
     * Each of the three clickable views is kept in its own field, so its listener can still be
     * removed after the target's fields are nulled.
     */
    private View finishView;
    private View cbPsView;
    private View cbConfirmPsView;

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        super(target, source);
        this.target = target;

        target.inva_code = Utils.findRequiredViewAsType(source, R.id.inva_code, "field 'inva_code'", EditText.class);
        // The local view is reused for each clickable view. Each one is stored in its own field
        // before the local is reassigned.
        View view = Utils.findRequiredView(source, R.id.txt_finish, "field 'txt_finish' and method 'submit'");
        target.txt_finish = Utils.castView(view, R.id.txt_finish, "field 'txt_finish'", TextView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.set_password = Utils.findRequiredViewAsType(source, R.id.set_password, "field 'set_password'", EditText.class);

        view = Utils.findRequiredView(source, R.id.cb_ps, "field 'cb_ps' and method 'setCbPs'");
        target.cb_ps = Utils.castView(view, R.id.cb_ps, "field 'cb_ps'", CheckBox.class);
        cbPsView = view;
        // A CheckBox toggles itself before it calls its click listener, so setCbPs() sees the new
        // checked state; cbConfirm() behaves the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setCbPs();
            }
        });
        target.confirm_password = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirm_password'", EditText.class);

        view = Utils.findRequiredView(source, R.id.cb_confirm_ps, "field 'cb_confirm_ps' and method 'cbConfirm'");
        target.cb_confirm_ps = Utils.castView(view, R.id.cb_confirm_ps, "field 'cb_confirm_ps'", CheckBox.class);
        cbConfirmPsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cbConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        SetPasswordActivity target = this.target;
        // A second unbind() throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inva_code = null;
        target.txt_finish = null;
        target.set_password = null;
        target.cb_ps = null;
        target.confirm_password = null;
        target.cb_confirm_ps = null;

        // The listeners are removed through the kept views, because the target's fields are
        // already null at this point.
        finishView.setOnClickListener(null);
        finishView = null;
        cbPsView.setOnClickListener(null);
        cbPsView = null;
        cbConfirmPsView.setOnClickListener(null);
        cbConfirmPsView = null;

        super.unbind();
    }
}
