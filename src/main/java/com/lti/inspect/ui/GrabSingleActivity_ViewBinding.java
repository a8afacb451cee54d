/*
 * Connects GrabSingleActivity's annotated fields and its grab click handler to views in its
 * layout, and undoes this on unbind. The constructor looks up each view by id and fails if one is
 * missing or of the wrong type. It keeps the grab button so that the button's listener can be
 * removed later. unbind clears every field and that listener before handing over to the parent
 * binding.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GrabSingleActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Set in the constructor and nulled on the first unbind. A null value afterwards marks the
   * binding as cleared.
   */
  private GrabSingleActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View txtGrabSingleView;

  @UiThread
  public GrabSingleActivity_ViewBinding(GrabSingleActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabSingleActivity_ViewBinding(final GrabSingleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txt_inspecttime = Utils.findRequiredViewAsType(source, R.id.txt_inspecttime, "field 'txt_inspecttime'", TextView.class);
    target.txt_inspectadress = Utils.findRequiredViewAsType(source, R.id.txt_inspectadress, "field 'txt_inspectadress'", TextView.class);
    target.txt_report_language = Utils.findRequiredViewAsType(source, R.id.txt_report_language, "field 'txt_report_language'", TextView.class);
    target.txt_inspection_standard = Utils.findRequiredViewAsType(source, R.id.txt_inspection_standard, "field 'txt_inspection_standard'", TextView.class);
    target.txt_sampling_level = Utils.findRequiredViewAsType(source, R.id.txt_sampling_level, "field 'txt_sampling_level'", TextView.class);
    target.txt_cost = Utils.findRequiredViewAsType(source, R.id.txt_cost, "field 'txt_cost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_grab_single, "field 'txt_grab_single' and method 'grab'");
    target.txt_grab_single = Utils.castView(view, R.id.txt_grab_single, "field 'txt_grab_single'", TextView.class);
    txtGrabSingleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling grab. This comes on top
    // of the checks grab makes itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.grab();
      }
    });
    target.txt_filid = Utils.findRequiredViewAsType(source, R.id.txt_filid, "field 'txt_filid'", TextView.class);
    target.lay_product = Utils.findRequiredViewAsType(source, R.id.lay_product, "field 'lay_product'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GrabSingleActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_inspecttime = null;
    target.txt_inspectadress = null;
    target.txt_report_language = null;
    target.txt_inspection_standard = null;
    target.txt_sampling_level = null;
    target.txt_cost = null;
    target.txt_grab_single = null;
    target.txt_filid = null;
    target.lay_product = null;
    target.mRefreshLayout = null;

    txtGrabSingleView.setOnClickListener(null);
    txtGrabSingleView = null;

    // The parent's fields are cleared last, after this class's own.
    super.unbind();
  }
}
