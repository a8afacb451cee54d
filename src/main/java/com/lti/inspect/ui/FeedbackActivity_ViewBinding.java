/*
 * Binds FeedbackActivity's edit_info, txt_max and recyclerView fields from the source view and
 * routes debounced clicks on btn_add to add(). The one-argument constructor binds against the
 * window's decor view. unbind nulls the fields, detaches the listener and then releases the base
 * bindings, throwing if called twice.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private FeedbackActivity target;

  /**
   * Holds the btn_add view only so unbind can remove its listener; the activity has no field for
   * this button.
   */
  private View view2131296357;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edit_info = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'edit_info'", EditText.class);
    target.txt_max = Utils.findRequiredViewAsType(source, R.id.txt_max, "field 'txt_max'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws if btn_add is missing, so a missing button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'add'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_info = null;
    target.txt_max = null;
    target.recyclerView = null;

    view2131296357.setOnClickListener(null);
    view2131296357 = null;

    super.unbind();
  }
}
