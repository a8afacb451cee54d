/*
 * Connects UpdateDiaActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each required view, assigns the three fields, and routes clicks on confirm,
 * cancel and go-web to target.onClick. unbind reverses all of this and may run only once.
 */
package com.lti.inspect.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;

public class UpdateDiaActivity_ViewBinding implements Unbinder {
  private UpdateDiaActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewUpdateConfirm;

  private View viewUpdateCancel;

  private View viewUpdateGoWeb;

  @UiThread
  public UpdateDiaActivity_ViewBinding(UpdateDiaActivity target) {
    // Searches from the window's decor view, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDiaActivity_ViewBinding(final UpdateDiaActivity target, View source) {
    this.target = target;

    View view;
    target.updateDescription = Utils.findRequiredViewAsType(source, R.id.updata_description, "field 'updateDescription'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The confirm view is both a field and a click source, so it is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.updata_confirm, "field 'updateConfirm' and method 'onClick'");
    target.updateConfirm = Utils.castView(view, R.id.updata_confirm, "field 'updateConfirm'", TextView.class);
    viewUpdateConfirm = view;
    // Each listener forwards to the single target.onClick, which tells the three views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.updata_cancle, "method 'onClick'");
    viewUpdateCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_go_web, "method 'onClick'");
    viewUpdateGoWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDiaActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateDescription = null;
    target.ll = null;
    target.updateConfirm = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewUpdateConfirm.setOnClickListener(null);
    viewUpdateConfirm = null;
    viewUpdateCancel.setOnClickListener(null);
    viewUpdateCancel = null;
    viewUpdateGoWeb.setOnClickListener(null);
    viewUpdateGoWeb = null;
  }
}
