/*
 * Wires the inspection-report screen's views into the fields of a CocInspectReportActivity and
 * connects six clickable views to its handler methods, then undoes all of it in unbind. The
 * constructor finds each view by id in the source view, casts it to the field's declared type and
 * stores it on the target. For each clickable view it also keeps the view in a private field, so
 * unbind can detach the listener later. The binding holds the target until unbind, which clears
 * every field, removes each listener and then lets the base class release its own bindings; unbind
 * may run only once.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CocInspectReportActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Activity whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private CocInspectReportActivity target;

  /**
   * Each view field of this kind holds one clickable view so unbind can remove its listener; all
   * are set in the constructor and are null after unbind.
   */
  private View view2131296771;

  private View view2131296773;

  private View view2131297389;

  private View view2131297447;

  private View view2131297525;

  private View view2131296371;

  /**
   * Uses the window's decor view as the source, so every id is searched across the whole view
   * hierarchy of the activity window.
   */
  @UiThread
  public CocInspectReportActivity_ViewBinding(CocInspectReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. The base constructor runs first, so its bindings are in place
   * before this class's fields. Any required id missing from source, or a view of the wrong type,
   * makes the lookup throw, and the quoted description names the field in that error.
   */
  @UiThread
  public CocInspectReportActivity_ViewBinding(final CocInspectReportActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused holder for each view that needs both a field and a click listener.
    View view;
    target.txt_adress = Utils.findRequiredViewAsType(source, R.id.txt_adress, "field 'txt_adress'", TextView.class);
    target.txt_reportnum = Utils.findRequiredViewAsType(source, R.id.txt_report_number, "field 'txt_reportnum'", TextView.class);
    target.txt_inspect_time = Utils.findRequiredViewAsType(source, R.id.txt_inspect_time, "field 'txt_inspect_time'", TextView.class);
    target.export_merchant = Utils.findRequiredViewAsType(source, R.id.export_merchant, "field 'export_merchant'", TextView.class);
    target.txt_export_site = Utils.findRequiredViewAsType(source, R.id.txt_export_site, "field 'txt_export_site'", TextView.class);
    target.export_contacts_and_methods = Utils.findRequiredViewAsType(source, R.id.export_contacts_and_methods, "field 'export_contacts_and_methods'", TextView.class);
    target.txt_importer = Utils.findRequiredViewAsType(source, R.id.txt_importer, "field 'txt_importer'", TextView.class);
    target.txt_importer_site = Utils.findRequiredViewAsType(source, R.id.txt_importer_site, "field 'txt_importer_site'", TextView.class);
    target.importer_contacts_and_methods = Utils.findRequiredViewAsType(source, R.id.importer_contacts_and_methods, "field 'importer_contacts_and_methods'", TextView.class);
    target.txt_idf_no = Utils.findRequiredViewAsType(source, R.id.txt_idf_no, "field 'txt_idf_no'", TextView.class);
    target.txt_invoice_date = Utils.findRequiredViewAsType(source, R.id.txt_invoice_date, "field 'txt_invoice_date'", TextView.class);
    target.txt_export_port = Utils.findRequiredViewAsType(source, R.id.txt_export_port, "field 'txt_export_port'", TextView.class);
    target.txt_destination_port = Utils.findRequiredViewAsType(source, R.id.txt_destination_port, "field 'txt_destination_port'", TextView.class);
    target.txt_destination_country = Utils.findRequiredViewAsType(source, R.id.txt_destination_country, "field 'txt_destination_country'", TextView.class);
    target.txt_country_of_origin = Utils.findRequiredViewAsType(source, R.id.txt_country_of_origin, "field 'txt_country_of_origin'", TextView.class);
    target.txt_transportation = Utils.findRequiredViewAsType(source, R.id.txt_transportation, "field 'txt_transportation'", TextView.class);
    target.lay_product = Utils.findRequiredViewAsType(source, R.id.lay_product, "field 'lay_product'", LinearLayout.class);
    // Found as a plain View first because it serves two uses: castView types it for the field, and
    // the same object is kept for listener removal and given the click handler.
    view = Utils.findRequiredView(source, R.id.ll_inspect_scope, "field 'll_inspect_scope' and method 'inspectScope'");
    target.ll_inspect_scope = Utils.castView(view, R.id.ll_inspect_scope, "field 'll_inspect_scope'", LinearLayout.class);
    view2131296771 = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished with
    // the previous one, so one double tap does not run inspectScope twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inspectScope();
      }
    });
    target.txt_inspect_scope = Utils.findRequiredViewAsType(source, R.id.txt_inspect_scope, "field 'txt_inspect_scope'", TextView.class);
    target.edit_total_gross_weight = Utils.findRequiredViewAsType(source, R.id.edit_total_gross_weight, "field 'edit_total_gross_weight'", EditText.class);
    target.edit_total_net_weight = Utils.findRequiredViewAsType(source, R.id.edit_total_net_weight, "field 'edit_total_net_weight'", EditText.class);
    target.edit_total_volume = Utils.findRequiredViewAsType(source, R.id.edit_total_volume, "field 'edit_total_volume'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_inspection_storage, "field 'll_inspection_storage' and method 'inspectionStorage'");
    target.ll_inspection_storage = Utils.castView(view, R.id.ll_inspection_storage, "field 'll_inspection_storage'", LinearLayout.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inspectionStorage();
      }
    });
    target.txt_inspection_storage = Utils.findRequiredViewAsType(source, R.id.txt_inspection_storage, "field 'txt_inspection_storage'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llLoadingParent = Utils.findRequiredViewAsType(source, R.id.ll_loading_parent, "field 'llLoadingParent'", LinearLayout.class);
    target.ll_inspection_result = Utils.findRequiredViewAsType(source, R.id.ll_inspection_result, "field 'll_inspection_result'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_conclusion, "field 'txt_conclusion' and method 'conclusion'");
    target.txt_conclusion = Utils.castView(view, R.id.txt_conclusion, "field 'txt_conclusion'", TextView.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conclusion();
      }
    });
    // The signer views are ImageViews despite their txt_ names. castView checks that type, so
    // changing the layout to another widget class would throw here.
    view = Utils.findRequiredView(source, R.id.txt_inpsetor_signer, "field 'txt_inpsetor_signer' and method 'inpsetorsigner'");
    target.txt_inpsetor_signer = Utils.castView(view, R.id.txt_inpsetor_signer, "field 'txt_inpsetor_signer'", ImageView.class);
    view2131297447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inpsetorsigner();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_site_signer, "field 'txt_site_signer' and method 'sitesigner'");
    target.txt_site_signer = Utils.castView(view, R.id.txt_site_signer, "field 'txt_site_signer'", ImageView.class);
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sitesigner();
      }
    });
    // Tapping the save button calls the activity's save method, debounced like the other handlers.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // The refresh layout is bound last and gets no listener here, so unbind only nulls its field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the activity's fields can still be reset
    // once the binding is marked cleared. A second call finds null and throws.
    CocInspectReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even if the activity object lives on. Code
    // that touches these fields after unbind gets null.
    target.txt_adress = null;
    target.txt_reportnum = null;
    target.txt_inspect_time = null;
    target.export_merchant = null;
    target.txt_export_site = null;
    target.export_contacts_and_methods = null;
    target.txt_importer = null;
    target.txt_importer_site = null;
    target.importer_contacts_and_methods = null;
    target.txt_idf_no = null;
    target.txt_invoice_date = null;
    target.txt_export_port = null;
    target.txt_destination_port = null;
    target.txt_destination_country = null;
    target.txt_country_of_origin = null;
    target.txt_transportation = null;
    target.lay_product = null;
    target.ll_inspect_scope = null;
    target.txt_inspect_scope = null;
    target.edit_total_gross_weight = null;
    target.edit_total_net_weight = null;
    target.edit_total_volume = null;
    target.ll_inspection_storage = null;
    target.txt_inspection_storage = null;
    target.llLoading = null;
    target.llLoadingParent = null;
    target.ll_inspection_result = null;
    target.txt_conclusion = null;
    target.txt_inpsetor_signer = null;
    target.txt_site_signer = null;
    target.btn_save = null;
    target.mRefreshLayout = null;

    // Removing each listener breaks the anonymous listener's reference to target, which it
    // captured in the constructor; the view reference is then dropped.
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131297447.setOnClickListener(null);
    view2131297447 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;

    // Base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
