/*
 * Binds the product inspection report screen's views to the activity's fields and sends clicks on
 * three of them to activity methods. The constructor finds each view by id under a root view and
 * casts it to the field's type. For the limit, rejected and save views it also installs a listener
 * that calls limit(), rejicted() or save(). unbind() reverses this by nulling every field and
 * detaching the three listeners, and it may run only once after construction. The base class binds
 * its shared header views before this class's work and clears them after.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductInspectReportActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Held only until unbind(); a null value marks the bindings as already cleared.
   */
  private ProductInspectReportActivity target;

  /**
   * This view and the two below are kept apart from the typed fields, so unbind() can still reach
   * them to detach their listeners after the activity's fields are nulled.
   */
  private View editLimitView;

  private View editRejectedView;

  private View btnSaveView;

  /**
   * Uses the window's decor view as the root, so each id is searched for across the whole activity
   * content.
   */
  @UiThread
  public ProductInspectReportActivity_ViewBinding(ProductInspectReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductInspectReportActivity_ViewBinding(final ProductInspectReportActivity target,
      View source) {
    // The base class binds its header views first, so this constructor handles only the views
    // declared for this screen.
    super(target, source);

    this.target = target;

    View view;
    target.txt_hs_code = Utils.findRequiredViewAsType(source, R.id.txt_hs_code, "field 'txt_hs_code'", TextView.class);
    target.txt_product_count = Utils.findRequiredViewAsType(source, R.id.txt_product_count, "field 'txt_product_count'", TextView.class);
    target.txt_product_name = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txt_product_name'", TextView.class);
    target.txt_product_model = Utils.findRequiredViewAsType(source, R.id.txt_product_model, "field 'txt_product_model'", TextView.class);
    target.txt_product_brand = Utils.findRequiredViewAsType(source, R.id.txt_product_brand, "field 'txt_product_brand'", TextView.class);
    target.txt_product_manufacturer = Utils.findRequiredViewAsType(source, R.id.txt_product_manufacturer, "field 'txt_product_manufacturer'", TextView.class);
    target.lay_standard = Utils.findRequiredViewAsType(source, R.id.lay_standard, "field 'lay_standard'", LinearLayout.class);
    target.lay_item = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'lay_item'", LinearLayout.class);
    target.edit_reference = Utils.findRequiredViewAsType(source, R.id.edit_reference, "field 'edit_reference'", EditText.class);
    target.edit_quantity = Utils.findRequiredViewAsType(source, R.id.edit_quantity, "field 'edit_quantity'", EditText.class);
    target.edit_sample_number = Utils.findRequiredViewAsType(source, R.id.edit_sample_number, "field 'edit_sample_number'", EditText.class);
    // The view is looked up as a plain View first, so one reference serves both the typed field
    // and the click listener. A missing id makes the lookup throw, with the quoted description in
    // the message.
    view = Utils.findRequiredView(source, R.id.edit_limit, "field 'edit_limit' and method 'limit'");
    target.edit_limit = Utils.castView(view, R.id.edit_limit, "field 'edit_limit'", TextView.class);
    editLimitView = view;
    // The debouncing listener ignores repeated taps in quick succession, so a burst of clicks does
    // not call limit() several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limit();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_rejected, "field 'edit_rejected' and method 'rejicted'");
    target.edit_rejected = Utils.castView(view, R.id.edit_rejected, "field 'edit_rejected'", TextView.class);
    editRejectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rejicted();
      }
    });
    target.edit_result = Utils.findRequiredViewAsType(source, R.id.edit_result, "field 'edit_result'", EditText.class);
    target.cb_critical = Utils.findRequiredViewAsType(source, R.id.cb_critical, "field 'cb_critical'", CheckBox.class);
    target.cb_major = Utils.findRequiredViewAsType(source, R.id.cb_major, "field 'cb_major'", CheckBox.class);
    target.cb_minor = Utils.findRequiredViewAsType(source, R.id.cb_minor, "field 'cb_minor'", CheckBox.class);
    target.cbre_critical = Utils.findRequiredViewAsType(source, R.id.cbre_critical, "field 'cbre_critical'", CheckBox.class);
    target.cbre_major = Utils.findRequiredViewAsType(source, R.id.cbre_major, "field 'cbre_major'", CheckBox.class);
    target.cbre_minor = Utils.findRequiredViewAsType(source, R.id.cbre_minor, "field 'cbre_minor'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // The layout id and the field name differ here, which is why the description names
    // 'mRefreshLayout' rather than the id.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProductInspectReportActivity target = this.target;
    // A second unbind() fails at once here instead of reaching already-cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_hs_code = null;
    target.txt_product_count = null;
    target.txt_product_name = null;
    target.txt_product_model = null;
    target.txt_product_brand = null;
    target.txt_product_manufacturer = null;
    target.lay_standard = null;
    target.lay_item = null;
    target.edit_reference = null;
    target.edit_quantity = null;
    target.edit_sample_number = null;
    target.edit_limit = null;
    target.edit_rejected = null;
    target.edit_result = null;
    target.cb_critical = null;
    target.cb_major = null;
    target.cb_minor = null;
    target.cbre_critical = null;
    target.cbre_major = null;
    target.cbre_minor = null;
    target.btn_save = null;
    target.mRefreshLayout = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    editLimitView.setOnClickListener(null);
    editLimitView = null;
    editRejectedView.setOnClickListener(null);
    editRejectedView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    // Called last, so the base header bindings are cleared after this screen's own.
    super.unbind();
  }
}
