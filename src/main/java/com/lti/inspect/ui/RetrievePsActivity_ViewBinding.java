/*
 * Wires RetrievePsActivity's views and clicks. The constructor looks up edit_tel and txt_next in
 * the source view, stores them in the activity's fields, and routes debounced clicks on txt_next
 * and lay_login to next() and login(). unbind reverses this by clearing the fields and listeners,
 * and it may run only once.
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

public class RetrievePsActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private RetrievePsActivity target;

  private View viewNext;

  private View viewLogin;

  @UiThread
  public RetrievePsActivity_ViewBinding(RetrievePsActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePsActivity_ViewBinding(final RetrievePsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edit_tel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'edit_tel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txt_next' and method 'next'");
    target.txt_next = Utils.castView(view, R.id.txt_next, "field 'txt_next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_login, "method 'login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePsActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_tel = null;
    target.txt_next = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;

    // The superclass is unbound last, after this class has released its own views.
    super.unbind();
  }
}
