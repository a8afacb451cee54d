/*
 * Binds the edit field, the save view and the message view onto an EditNicknameActivity, makes the
 * save view call save() through a debounced click listener, and reverses all of it in unbind.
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
import com.lti.inspect.view.MarqueeTextView;

public class EditNicknameActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private EditNicknameActivity target;

  /**
   * Keeps the save view so unbind can detach its listener and then clear it.
   */
  private View view7f0800b2;

  @UiThread
  public EditNicknameActivity_ViewBinding(EditNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The base binding runs first. Each required lookup throws if its id is absent or the view is of
   * another type.
   */
  @UiThread
  public EditNicknameActivity_ViewBinding(final EditNicknameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edit_nickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'edit_nickname'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'save'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.txt_maeeage = Utils.findRequiredViewAsType(source, R.id.txt_maeeage, "field 'txt_maeeage'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws. Fields and the listener are cleared before the
    // base bindings.
    EditNicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_nickname = null;
    target.txt_revise = null;
    target.txt_maeeage = null;

    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;

    super.unbind();
  }
}
