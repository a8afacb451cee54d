/*
 * Wires NewInspectionReportActivity's fields to views found under a given root and routes four
 * clicks to the activity. The two signer images call inpsetorsigner() and sitesigner(), and the
 * save and submit texts call saveClick() and submit(). Lookup runs in the constructor after the
 * base constructor returns. unbind reverses it once: it sets each field to null, detaches each
 * listener, then calls the base unbind.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewInspectionReportActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Null after unbind; a second unbind throws.
   */
  private NewInspectionReportActivity target;

  /**
   * These four views are held here so their listeners can be cleared in unbind after the activity
   * fields are set to null.
   */
  private View txtInspetorSignerView;

  private View txtSiteSignerView;

  private View btnSaveView;

  private View btnSubmitView;

  @UiThread
  public NewInspectionReportActivity_ViewBinding(NewInspectionReportActivity target) {
    // Binds against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInspectionReportActivity_ViewBinding(final NewInspectionReportActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every lookup is required. A missing id or a view of another class throws at bind time, and
    // the message names the field.
    target.txt_adress = Utils.findRequiredViewAsType(source, R.id.txt_adress, "field 'txt_adress'", TextView.class);
    target.txt_inspect_time = Utils.findRequiredViewAsType(source, R.id.txt_inspect_time, "field 'txt_inspect_time'", TextView.class);
    target.txt_report_language = Utils.findRequiredViewAsType(source, R.id.txt_report_language, "field 'txt_report_language'", TextView.class);
    target.recyclerviewphoto = Utils.findRequiredViewAsType(source, R.id.recyclerviewphoto, "field 'recyclerviewphoto'", RecyclerView.class);
    target.edit_items = Utils.findRequiredViewAsType(source, R.id.edit_items, "field 'edit_items'", EditText.class);
    // radio_result is bound as the group, while radio_pass, radio_nopass and radio_undetermined
    // are bound as separate RadioButton fields.
    target.radio_result = Utils.findRequiredViewAsType(source, R.id.radio_result, "field 'radio_result'", RadioGroup.class);
    target.radio_pass = Utils.findRequiredViewAsType(source, R.id.radio_pass, "field 'radio_pass'", RadioButton.class);
    target.radio_nopass = Utils.findRequiredViewAsType(source, R.id.radio_nopass, "field 'radio_nopass'", RadioButton.class);
    target.radio_undetermined = Utils.findRequiredViewAsType(source, R.id.radio_undetermined, "field 'radio_undetermined'", RadioButton.class);
    target.recyclerviewproduct = Utils.findRequiredViewAsType(source, R.id.recyclerviewproduct, "field 'recyclerviewproduct'", RecyclerView.class);
    target.lay_product = Utils.findRequiredViewAsType(source, R.id.lay_product, "field 'lay_product'", LinearLayout.class);
    // Despite their txt prefix, both signer views are cast to ImageView; they also get the click
    // listeners below.
    view = Utils.findRequiredView(source, R.id.txt__inpsetor_signer, "field 'txt__inpsetor_signer' and method 'inpsetorsigner'");
    target.txt__inpsetor_signer = Utils.castView(view, R.id.txt__inpsetor_signer, "field 'txt__inpsetor_signer'", ImageView.class);
    txtInspetorSignerView = view;
    // Each click listener is debounced, so repeated taps in one frame reach the activity method
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inpsetorsigner();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_site_signer, "field 'txt_site_signer' and method 'sitesigner'");
    target.txt_site_signer = Utils.castView(view, R.id.txt_site_signer, "field 'txt_site_signer'", ImageView.class);
    txtSiteSignerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sitesigner();
      }
    });
    // The refresh layout is only bound; no listener is set on it here.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // btn_save and btn_submit are TextView fields that also get click handlers.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'saveClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", TextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    NewInspectionReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_adress = null;
    target.txt_inspect_time = null;
    target.txt_report_language = null;
    target.recyclerviewphoto = null;
    target.edit_items = null;
    target.radio_result = null;
    target.radio_pass = null;
    target.radio_nopass = null;
    target.radio_undetermined = null;
    target.recyclerviewproduct = null;
    target.lay_product = null;
    target.txt__inpsetor_signer = null;
    target.txt_site_signer = null;
    target.mRefreshLayout = null;
    target.btn_save = null;
    target.btn_submit = null;

    // Listeners are removed from the retained views so they no longer call into the released
    // activity.
    txtInspetorSignerView.setOnClickListener(null);
    txtInspetorSignerView = null;
    txtSiteSignerView.setOnClickListener(null);
    txtSiteSignerView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // Base bindings are released last, after this class's own.
    super.unbind();
  }
}
