/*
 * Connects ChangePasswordActivity's annotated fields and click methods to its layout views with
 * ButterKnife helpers. The three password fields are only looked up and stored, since the activity
 * attaches their listeners itself. The three checkboxes and the finish text view get
 * DebouncingOnClickListeners that call setCbPs, cbnews, cbConfirm and submit respectively. unbind
 * clears the fields and detaches those listeners through saved view references, then lets the
 * parent binding clean up.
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

public class ChangePasswordActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private ChangePasswordActivity target;

  private View cbOldView;
  private View cbNewPsView;
  private View cbConfirmPsView;
  private View txtFinishView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Without an explicit source, the decor view of the activity's window is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view is
    // not an EditText.
    target.old_password = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'old_password'", EditText.class);
    target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
    target.confirm_password = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirm_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_old, "field 'cb_old' and method 'setCbPs'");
    target.cb_old = Utils.castView(view, R.id.cb_old, "field 'cb_old'", CheckBox.class);
    cbOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCbPs();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_new_ps, "field 'cb_new_ps' and method 'cbnews'");
    target.cb_new_ps = Utils.castView(view, R.id.cb_new_ps, "field 'cb_new_ps'", CheckBox.class);
    cbNewPsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbnews();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_confirm_ps, "field 'cb_confirm_ps' and method 'cbConfirm'");
    target.cb_confirm_ps = Utils.castView(view, R.id.cb_confirm_ps, "field 'cb_confirm_ps'", CheckBox.class);
    cbConfirmPsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_finish, "field 'txt_finish' and method 'submit'");
    target.txt_finish = Utils.castView(view, R.id.txt_finish, "field 'txt_finish'", TextView.class);
    txtFinishView = view;
    // The debouncing listener drops taps that follow too quickly on an earlier one, which helps
    // keep a double tap from running submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Calling unbind a second time throws rather than clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_password = null;
    target.new_password = null;
    target.confirm_password = null;
    target.cb_old = null;
    target.cb_new_ps = null;
    target.cb_confirm_ps = null;
    target.txt_finish = null;

    cbOldView.setOnClickListener(null);
    cbOldView = null;
    cbNewPsView.setOnClickListener(null);
    cbNewPsView = null;
    cbConfirmPsView.setOnClickListener(null);
    cbConfirmPsView = null;
    txtFinishView.setOnClickListener(null);
    txtFinishView = null;

    // The parent cleanup runs last, after this screen's own references and listeners are gone.
    super.unbind();
  }
}
