/*
 * Fills WalletListFragment's four view fields from the inflated layout and clears them again on
 * unbind. The constructor looks each view up by id and expected class, and findRequiredViewAsType
 * fails if a view is missing or has another type. unbind may run only once: it sets target to null
 * first, so a second call throws IllegalStateException.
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

public class WalletListFragment_ViewBinding implements Unbinder {
  private WalletListFragment target;

  @UiThread
  public WalletListFragment_ViewBinding(WalletListFragment target, View source) {
    this.target = target;

    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected by the null
    // check above.
    this.target = null;

    target.recyclervieworder = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
  }
}
