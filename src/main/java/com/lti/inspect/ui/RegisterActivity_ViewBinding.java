/*
 * Binds RegisterActivity's phone field, next button and policy text to its fields. It sends clicks
 * on the next button, login row and policy row to next(), login() and lay_policy(). The login and
 * policy rows get listeners but no field. unbind() nulls the three fields, detaches the three
 * listeners and throws if called again, then lets the base class clear the header bindings.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private RegisterActivity target;

  /**
   * Kept so unbind() can detach listeners; the login and policy rows have no activity field, so
   * these are the only references to them.
   */
  private View txtNextView;

  private View layLoginView;

  private View layPolicyView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edit_tel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'edit_tel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txt_next' and method 'next'");
    target.txt_next = Utils.castView(view, R.id.txt_next, "field 'txt_next'", TextView.class);
    txtNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.txt_policy = Utils.findRequiredViewAsType(source, R.id.txt_policy, "field 'txt_policy'", TextView.class);
    // The row is required even though only its click is bound; a layout without this id fails here
    // with the quoted description.
    view = Utils.findRequiredView(source, R.id.lay_login, "method 'login'");
    layLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_policy, "method 'lay_policy'");
    layPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lay_policy();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_tel = null;
    target.txt_next = null;
    target.txt_policy = null;

    txtNextView.setOnClickListener(null);
    txtNextView = null;
    layLoginView.setOnClickListener(null);
    layLoginView = null;
    layPolicyView.setOnClickListener(null);
    layPolicyView = null;

    super.unbind();
  }
}
