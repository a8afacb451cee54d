/*
 * Binds the product-report screen's views onto a CocProductReportActivity and connects six
 * clickable views to its handlers. One of these, the add view, gets only a listener and no field.
 * Construction finds each view by id in a source hierarchy and assigns it to the matching field.
 * Views with handlers are also kept privately so unbind can detach their debounced listeners.
 * unbind clears every field and listener and then the base bindings, and a second call throws.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.view.MarqueeTextView;
import com.lti.inspect.view.tagsView.LabelsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CocProductReportActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Activity being filled; null after unbind, which is how a repeated unbind is detected.
   */
  private CocProductReportActivity target;

  /**
   * These view fields keep the clickable views only for listener removal in unbind.
   */
  private View view2131297522;

  private View view2131297516;

  private View view2131297446;

  private View view2131297514;

  private View view2131296385;

  private View view2131297361;

  /**
   * Searches the whole window hierarchy by using the decor view as the source.
   */
  @UiThread
  public CocProductReportActivity_ViewBinding(CocProductReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * UI thread only. The base binding runs first. A missing id or a view of another type throws,
   * and the quoted text names the field or method in the message.
   */
  @UiThread
  public CocProductReportActivity_ViewBinding(final CocProductReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The refresh layout is bound first here; it has no click handler.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.txt_hs_code = Utils.findRequiredViewAsType(source, R.id.txt_hs_code, "field 'txt_hs_code'", TextView.class);
    target.txt_product_count = Utils.findRequiredViewAsType(source, R.id.txt_product_count, "field 'txt_product_count'", TextView.class);
    target.txt_product_name = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txt_product_name'", TextView.class);
    target.txt_unit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txt_unit'", TextView.class);
    target.txt_model = Utils.findRequiredViewAsType(source, R.id.txt_model, "field 'txt_model'", TextView.class);
    target.txt_brand = Utils.findRequiredViewAsType(source, R.id.txt_brand, "field 'txt_brand'", TextView.class);
    target.txt_manufacturer = Utils.findRequiredViewAsType(source, R.id.txt_manufacturer, "field 'txt_manufacturer'", TextView.class);
    target.txt_certificate = Utils.findRequiredViewAsType(source, R.id.txt_certificate, "field 'txt_certificate'", TextView.class);
    target.txt_reference = Utils.findRequiredViewAsType(source, R.id.txt_reference, "field 'txt_reference'", TextView.class);
    target.txt_pack = Utils.findRequiredViewAsType(source, R.id.txt_pack, "field 'txt_pack'", TextView.class);
    target.txt_volume = Utils.findRequiredViewAsType(source, R.id.txt_volume, "field 'txt_volume'", TextView.class);
    target.txt_suttle = Utils.findRequiredViewAsType(source, R.id.txt_suttle, "field 'txt_suttle'", TextView.class);
    target.txt_gross = Utils.findRequiredViewAsType(source, R.id.txt_gross, "field 'txt_gross'", TextView.class);
    // This text view is both a field and the tap target that calls show().
    view = Utils.findRequiredView(source, R.id.txt_show, "field 'txt_show' and method 'show'");
    target.txt_show = Utils.castView(view, R.id.txt_show, "field 'txt_show'", TextView.class);
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show();
      }
    });
    target.lay_show = Utils.findRequiredViewAsType(source, R.id.lay_show, "field 'lay_show'", LinearLayout.class);
    // The view that triggers save() is a MarqueeTextView; castView rejects any other class at this
    // id.
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'save'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // No adapter is attached to this RecyclerView here, so it shows no items until the activity
    // supplies one.
    target.mSelectedImageRv = Utils.findRequiredViewAsType(source, R.id.rv_selected_image, "field 'mSelectedImageRv'", RecyclerView.class);
    target.lay_rule = Utils.findRequiredViewAsType(source, R.id.lay_rule, "field 'lay_rule'", LinearLayout.class);
    target.lay_ruleinfo = Utils.findRequiredViewAsType(source, R.id.lay_ruleinfo, "field 'lay_ruleinfo'", LinearLayout.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    // A tap runs checkItme on the activity, through the same debouncing as the other handlers.
    view = Utils.findRequiredView(source, R.id.txt_inpsect_item, "field 'txt_inpsect_item' and method 'checkItme'");
    target.txt_inpsect_item = Utils.castView(view, R.id.txt_inpsect_item, "field 'txt_inpsect_item'", TextView.class);
    view2131297446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkItme();
      }
    });
    // These three inputs are EditTexts despite their txt_ prefix, and binding checks that declared
    // type.
    target.txt_inpsect_count = Utils.findRequiredViewAsType(source, R.id.txt_inpsect_count, "field 'txt_inpsect_count'", EditText.class);
    target.txt_inpsect_ctns = Utils.findRequiredViewAsType(source, R.id.txt_inpsect_ctns, "field 'txt_inpsect_ctns'", EditText.class);
    target.txt_fail = Utils.findRequiredViewAsType(source, R.id.txt_fail, "field 'txt_fail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_result, "field 'txt_result' and method 'result'");
    target.txt_result = Utils.castView(view, R.id.txt_result, "field 'txt_result'", TextView.class);
    view2131297514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.result();
      }
    });
    // On a CheckBox the platform toggles the checked state before click listeners run, so check()
    // sees the state after the tap.
    view = Utils.findRequiredView(source, R.id.cb_check, "field 'cb_check' and method 'check'");
    target.cb_check = Utils.castView(view, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    target.edit_sample = Utils.findRequiredViewAsType(source, R.id.edit_sample, "field 'edit_sample'", EditText.class);
    // Only a listener is attached to txt_add: the description names just the method, there is no
    // field to assign, and the view is kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.txt_add, "method 'addRule'");
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRule();
      }
    });
  }

  @Override
  public void unbind() {
    // Taken into a local so the fields can still be cleared after the binding is marked cleared; a
    // second unbind throws.
    CocProductReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled; handlers or other code that reads them after this point gets
    // null.
    target.mRefreshLayout = null;
    target.txt_hs_code = null;
    target.txt_product_count = null;
    target.txt_product_name = null;
    target.txt_unit = null;
    target.txt_model = null;
    target.txt_brand = null;
    target.txt_manufacturer = null;
    target.txt_certificate = null;
    target.txt_reference = null;
    target.txt_pack = null;
    target.txt_volume = null;
    target.txt_suttle = null;
    target.txt_gross = null;
    target.txt_show = null;
    target.lay_show = null;
    target.txt_revise = null;
    target.mSelectedImageRv = null;
    target.lay_rule = null;
    target.lay_ruleinfo = null;
    target.labels = null;
    target.txt_inpsect_item = null;
    target.txt_inpsect_count = null;
    target.txt_inpsect_ctns = null;
    target.txt_fail = null;
    target.txt_result = null;
    target.cb_check = null;
    target.edit_sample = null;

    // All six listeners are removed, including the one on txt_add, which has no field on the
    // activity.
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131297514.setOnClickListener(null);
    view2131297514 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;

    // The base class releases its bindings after this class's own.
    super.unbind();
  }
}
