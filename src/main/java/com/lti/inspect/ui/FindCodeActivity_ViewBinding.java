/*
 * Wires FindCodeActivity's views and click handlers by resource id after the inherited header
 * bindings. The four fields are looked up in a root view and assigned directly, and txt_next and
 * txt_count_down get listeners that call next() and count(). unbind reverses all of this and may
 * run only once per binding.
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

public class FindCodeActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private FindCodeActivity target;

  private View viewTxtNext;

  private View viewTxtCountDown;

  @UiThread
  public FindCodeActivity_ViewBinding(FindCodeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindCodeActivity_ViewBinding(final FindCodeActivity target, View source) {
    // Base bindings run first, so inherited header views are set before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or has the wrong type; the description
    // string names the field in that error.
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txt_next' and method 'next'");
    target.txt_next = Utils.castView(view, R.id.txt_next, "field 'txt_next'", TextView.class);
    // Kept so unbind can detach the listener after the target field is cleared.
    viewTxtNext = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. This runs before the activity's
    // own isClickAllowed and isFastDoubleClick checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_count_down, "field 'txt_count_down' and method 'count'");
    target.txt_count_down = Utils.castView(view, R.id.txt_count_down, "field 'txt_count_down'", TextView.class);
    viewTxtCountDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.count();
      }
    });
  }

  @Override
  public void unbind() {
    FindCodeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_phone = null;
    target.edit_code = null;
    target.txt_next = null;
    target.txt_count_down = null;

    viewTxtNext.setOnClickListener(null);
    viewTxtNext = null;
    viewTxtCountDown.setOnClickListener(null);
    viewTxtCountDown = null;

    super.unbind();
  }
}
