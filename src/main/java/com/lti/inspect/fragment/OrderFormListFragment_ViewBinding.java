/*
 * Connects OrderFormListFragment to its inflated layout by filling its four view fields, and
 * clears them again in unbind. No click handlers are attached.
 */
package com.lti.inspect.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFormListFragment_ViewBinding implements Unbinder {
  private OrderFormListFragment target;

  @UiThread
  public OrderFormListFragment_ViewBinding(OrderFormListFragment target, View source) {
    this.target = target;

    // Each id must exist in the source view with the stated type, or binding fails here instead of
    // later in the fragment.
    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFormListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws at the check above.
    this.target = null;

    target.recyclervieworder = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
  }
}
