/*
 * Binds the two views of ReportPhotoActivity after the parent binding has handled the header
 * views, and clears them again on unbind. The one-argument constructor searches the window's decor
 * view, and findRequiredViewAsType throws if either id is missing or has the wrong type.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportPhotoActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private ReportPhotoActivity target;

  @UiThread
  public ReportPhotoActivity_ViewBinding(ReportPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportPhotoActivity_ViewBinding(ReportPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportPhotoActivity target = this.target;
    // A second unbind fails, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerview = null;

    super.unbind();
  }
}
