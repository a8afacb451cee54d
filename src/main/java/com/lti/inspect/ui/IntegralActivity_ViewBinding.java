/*
 * Connects IntegralActivity's txt_revise and txt_amount fields to views found under a source view,
 * and routes taps on txt_revise to detail(). unbind undoes each link and may run only once.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.view.MarqueeTextView;

public class IntegralActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private IntegralActivity target;

  private View reviseView;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // With only the activity given, the window's decor view is the root that the ids are searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is absent. The description string names both the field and
    // the method for that failure message.
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'detail'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    reviseView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so detail() will not
    // start the detail screen twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail();
      }
    });
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_revise = null;
    target.txt_amount = null;

    // Removing the listener stops the kept view from holding the anonymous listener, which
    // references the activity.
    reviseView.setOnClickListener(null);
    reviseView = null;

    super.unbind();
  }
}
