/*
 * Connects InspectReportActivity's layout to its fields and click methods. The constructor looks
 * up each required view in source, stores seventeen of them in the activity, and attaches
 * debounced click handlers for conclusion(), inpsetorsigner(), sitesigner(), save() and
 * addPhoto(). The five clickable views are also kept here so unbind() can detach their listeners.
 * unbind() must run at most once. It nulls the activity fields, removes the listeners and finally
 * clears the base binding.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class InspectReportActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private InspectReportActivity target;

  /**
   * Each of the five view fields is set when its click handler is attached and is read only by
   * unbind(). A new clickable view needs a field here and a matching cleanup line.
   */
  private View view2131297389;

  private View view2131297360;

  private View view2131297525;

  private View view2131296371;

  private View view2131296701;

  @UiThread
  public InspectReportActivity_ViewBinding(InspectReportActivity target) {
    // Uses the decor view as source, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectReportActivity_ViewBinding(final InspectReportActivity target, View source) {
    // The base binding runs first with the same target and source.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. A layout
    // change can therefore break binding at this line.
    target.txt_adress = Utils.findRequiredViewAsType(source, R.id.txt_adress, "field 'txt_adress'", TextView.class);
    target.txt_reportnum = Utils.findRequiredViewAsType(source, R.id.txt_reportnum, "field 'txt_reportnum'", TextView.class);
    target.txt_inspect_time = Utils.findRequiredViewAsType(source, R.id.txt_inspect_time, "field 'txt_inspect_time'", TextView.class);
    target.txt_business = Utils.findRequiredViewAsType(source, R.id.txt_business, "field 'txt_business'", TextView.class);
    target.txt_site = Utils.findRequiredViewAsType(source, R.id.txt_site, "field 'txt_site'", TextView.class);
    target.txt_invoice_number = Utils.findRequiredViewAsType(source, R.id.txt_invoice_number, "field 'txt_invoice_number'", TextView.class);
    target.txt_importer = Utils.findRequiredViewAsType(source, R.id.txt_importer, "field 'txt_importer'", TextView.class);
    target.txt_importer_adress = Utils.findRequiredViewAsType(source, R.id.txt_importer_adress, "field 'txt_importer_adress'", TextView.class);
    target.txt_country = Utils.findRequiredViewAsType(source, R.id.txt_country, "field 'txt_country'", TextView.class);
    // txt_conclusion is both a field and a click target, so it is found once and the same view is
    // cast and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_conclusion, "field 'txt_conclusion' and method 'conclusion'");
    target.txt_conclusion = Utils.castView(view, R.id.txt_conclusion, "field 'txt_conclusion'", TextView.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conclusion();
      }
    });
    // The two signature views are bound as ImageView even though their names suggest text.
    view = Utils.findRequiredView(source, R.id.txt__inpsetor_signer, "field 'txt__inpsetor_signer' and method 'inpsetorsigner'");
    target.txt__inpsetor_signer = Utils.castView(view, R.id.txt__inpsetor_signer, "field 'txt__inpsetor_signer'", ImageView.class);
    view2131297360 = view;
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
    target.lay_product = Utils.findRequiredViewAsType(source, R.id.lay_product, "field 'lay_product'", LinearLayout.class);
    target.recyclerViewstatus = Utils.findRequiredViewAsType(source, R.id.recyclerViewstatus, "field 'recyclerViewstatus'", RecyclerView.class);
    // btn_save calls save() on the activity. A quick repeated tap runs it only once because the
    // listener is debounced.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.edit_items = Utils.findRequiredViewAsType(source, R.id.edit_items, "field 'edit_items'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // lay_photo has no activity field. It is looked up only to attach addPhoto() and is kept for
    // cleanup.
    view = Utils.findRequiredView(source, R.id.lay_photo, "method 'addPhoto'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    InspectReportActivity target = this.target;
    // Calling unbind() twice throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a failure later in cleanup still marks the binding as used.
    this.target = null;

    target.txt_adress = null;
    target.txt_reportnum = null;
    target.txt_inspect_time = null;
    target.txt_business = null;
    target.txt_site = null;
    target.txt_invoice_number = null;
    target.txt_importer = null;
    target.txt_importer_adress = null;
    target.txt_country = null;
    target.txt_conclusion = null;
    target.txt__inpsetor_signer = null;
    target.txt_site_signer = null;
    target.lay_product = null;
    target.recyclerViewstatus = null;
    target.btn_save = null;
    target.edit_items = null;
    target.mRefreshLayout = null;

    // The listeners refer to the activity. Removing them stops the views from holding it.
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;

    // The base binding is cleared after this class's views.
    super.unbind();
  }
}
