/*
 * Finds EducationExActivity's annotated views by id, assigns them to its fields, and connects
 * btn_new to newEdu through a debouncing click listener. unbind reverses this: it nulls the fields
 * and removes the listener.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EducationExActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private EducationExActivity target;

  private View viewBtnNew;

  @UiThread
  public EducationExActivity_ViewBinding(EducationExActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationExActivity_ViewBinding(final EducationExActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerviewedu = Utils.findRequiredViewAsType(source, R.id.recyclerviewedu, "field 'recyclerviewedu'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_new, "field 'btn_new' and method 'newEdu'");
    target.btn_new = Utils.castView(view, R.id.btn_new, "field 'btn_new'", Button.class);
    // Kept so that unbind can detach the click listener from this exact view.
    viewBtnNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newEdu();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EducationExActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewedu = null;
    target.btn_new = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;

    viewBtnNew.setOnClickListener(null);
    viewBtnNew = null;

    // The subclass clears its own bindings before the base class clears its own.
    super.unbind();
  }
}
