/*
 * Attaches a debounced click handler to txt_finish that calls finishActivity. No view field is
 * assigned on the activity. The clicked view is kept so unbind can remove its listener. A second
 * unbind call throws because target is already null.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class WithDrawExamineActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private WithDrawExamineActivity target;

  private View txtFinishView;

  @UiThread
  public WithDrawExamineActivity_ViewBinding(WithDrawExamineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawExamineActivity_ViewBinding(final WithDrawExamineActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Only the method is bound to this id; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.txt_finish, "method 'finishActivity'");
    txtFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first call, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    txtFinishView.setOnClickListener(null);
    txtFinishView = null;

    super.unbind();
  }
}
