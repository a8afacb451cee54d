/*
 * Butter Knife binding for HomePageFragment. The constructor fills twelve view fields from the
 * root view it is given and wires btn_refresh to refresh() and btn_locale to locale(). unbind()
 * nulls the same twelve fields and detaches both click listeners. Unlike the activity bindings, it
 * has no base binding and no constructor that finds its own root view, so the caller must pass the
 * inflated view.
 */
package com.lti.inspect.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lti.inspect.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Kept only so that unbind() can remove the click listeners.
   */
  private View viewBtnRefresh;
  private View viewBtnLocale;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Reused for both clickable views, and each one is also saved in its own field above.
    View view;
    // Each lookup throws if the id is absent or the view has another class, and the string names
    // the field in that message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.txt_adress = Utils.findRequiredViewAsType(source, R.id.txt_adress, "field 'txt_adress'", TextView.class);
    target.txt_inspectfee = Utils.findRequiredViewAsType(source, R.id.txt_inspectfee, "field 'txt_inspectfee'", TextView.class);
    target.txt_orderdesc = Utils.findRequiredViewAsType(source, R.id.txt_orderdesc, "field 'txt_orderdesc'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.rl_orderinfo = Utils.findRequiredViewAsType(source, R.id.rl_orderinfo, "field 'rl_orderinfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btn_refresh' and method 'refresh'");
    target.btn_refresh = Utils.castView(view, R.id.btn_refresh, "field 'btn_refresh'", ImageView.class);
    viewBtnRefresh = view;
    // Debounced, so a second tap before the first is handled does not call refresh() again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_locale, "field 'btn_locale' and method 'locale'");
    target.btn_locale = Utils.castView(view, R.id.btn_locale, "field 'btn_locale'", ImageView.class);
    viewBtnLocale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locale();
      }
    });
    // Field names differ from ids here (allDataErrorView for empty_view_layout, adLayout for
    // adArea), so search by id when tracing a view in the layout.
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adArea, "field 'adLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.txt_adress = null;
    target.txt_inspectfee = null;
    target.txt_orderdesc = null;
    target.txt_time = null;
    target.rl_orderinfo = null;
    target.btn_refresh = null;
    target.btn_locale = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.recyclervieworder = null;
    target.adLayout = null;

    // The anonymous listeners hold target, so detaching them stops the buttons keeping the
    // fragment alive.
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewBtnLocale.setOnClickListener(null);
    viewBtnLocale = null;
  }
}
