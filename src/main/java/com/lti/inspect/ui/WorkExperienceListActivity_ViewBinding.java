/*
 * Binds WorkExperienceListActivity's annotated fields to views found under a root view and wires
 * the btn_new click to newEdu, then undoes all of it in unbind. The superclass binds the
 * JBaseHeaderActivity views first. unbind clears this class's references before handing back to
 * the superclass.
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

public class WorkExperienceListActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private WorkExperienceListActivity target;

  private View btnNewView;

  @UiThread
  public WorkExperienceListActivity_ViewBinding(WorkExperienceListActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkExperienceListActivity_ViewBinding(final WorkExperienceListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout without these ids fails at bind time.
    target.recyclerviewwork = Utils.findRequiredViewAsType(source, R.id.recyclerviewwork, "field 'recyclerviewwork'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_new, "field 'btn_new' and method 'newEdu'");
    target.btn_new = Utils.castView(view, R.id.btn_new, "field 'btn_new'", Button.class);
    btnNewView = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, so a
    // quick double tap does not start the new-entry screen twice.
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
    WorkExperienceListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewwork = null;
    target.btn_new = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;

    // Removing the listener stops the button from holding a reference back to the activity.
    btnNewView.setOnClickListener(null);
    btnNewView = null;

    super.unbind();
  }
}
