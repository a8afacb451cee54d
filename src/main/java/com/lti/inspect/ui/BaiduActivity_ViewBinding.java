/*
 * Butter Knife view binding for BaiduActivity: the constructors fill its mMapView from the
 * R.id.map view, throwing if that view is missing, and unbind clears the field once, throwing on a
 * second call.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class BaiduActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private BaiduActivity target;

  @UiThread
  public BaiduActivity_ViewBinding(BaiduActivity target) {
    // Binding against the activity alone searches its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiduActivity_ViewBinding(BaiduActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    BaiduActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    super.unbind();
  }
}
