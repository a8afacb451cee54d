/*
 * Connects OrderDetailActivity's annotated fields and click methods to views in the layout. The
 * constructor looks up each required view, assigns it to the matching field, and attaches a
 * DebouncingOnClickListener that calls the matching handler on the activity. Views that carry only
 * a click handler are kept in their own fields so unbind can detach their listeners. unbind clears
 * every field and listener and can succeed once; a second call throws IllegalStateException.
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

public class OrderDetailActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private OrderDetailActivity target;

  private View cancelOrderView;
  private View packingInvoiceView;
  private View applicationView;
  private View recordView;
  private View reportView;
  private View customerServiceView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity activity) {
    // Binds against the window's decor view, so the ids are looked up anywhere in the activity's
    // content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The superclass binds its own header bindings first.
    super(target, source);

    this.target = target;

    View view;
    target.txt_orderdesc = Utils.findRequiredViewAsType(source, R.id.txt_orderdesc, "field 'txt_orderdesc'", TextView.class);
    target.txt_orderid = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txt_orderid'", TextView.class);
    target.txt_inspecttime = Utils.findRequiredViewAsType(source, R.id.txt_inspecttime, "field 'txt_inspecttime'", TextView.class);
    target.txt_inspectadress = Utils.findRequiredViewAsType(source, R.id.txt_inspectadress, "field 'txt_inspectadress'", TextView.class);
    target.txt_contacts = Utils.findRequiredViewAsType(source, R.id.txt_contacts, "field 'txt_contacts'", TextView.class);
    target.txt_information = Utils.findRequiredViewAsType(source, R.id.txt_information, "field 'txt_information'", TextView.class);
    target.txt_apply_business = Utils.findRequiredViewAsType(source, R.id.txt_apply_business, "field 'txt_apply_business'", TextView.class);
    target.txt_fee = Utils.findRequiredViewAsType(source, R.id.txt_fee, "field 'txt_fee'", TextView.class);
    target.txt_filid = Utils.findRequiredViewAsType(source, R.id.txt_filid, "field 'txt_filid'", TextView.class);
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.txt_cancel_order, "field 'txt_cancel_order' and method 'cancelOrder'");
    target.txt_cancel_order = Utils.castView(view, R.id.txt_cancel_order, "field 'txt_cancel_order'", TextView.class);
    cancelOrderView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // double tap opens only one dialog or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    target.txt_countdown = Utils.findRequiredViewAsType(source, R.id.txt_countdown, "field 'txt_countdown'", TextView.class);
    target.lay_cancel_order = Utils.findRequiredViewAsType(source, R.id.lay_cancel_order, "field 'lay_cancel_order'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_packing_invoice, "field 'txt_packing_invoice' and method 'packingInvoice'");
    target.txt_packing_invoice = Utils.castView(view, R.id.txt_packing_invoice, "field 'txt_packing_invoice'", TextView.class);
    packingInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.packingInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_application, "field 'txt_application' and method 'application'");
    target.txt_application = Utils.castView(view, R.id.txt_application, "field 'txt_application'", TextView.class);
    applicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.application();
      }
    });
    // txt_record, txt_report and txt_customer_service have no field in the activity, so only the
    // view reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.txt_record, "method 'record'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_report, "method 'report'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_customer_service, "method 'customer'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customer();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.txt_orderdesc = null;
    target.txt_orderid = null;
    target.txt_inspecttime = null;
    target.txt_inspectadress = null;
    target.txt_contacts = null;
    target.txt_information = null;
    target.txt_apply_business = null;
    target.txt_fee = null;
    target.txt_filid = null;
    target.txt_cancel_order = null;
    target.txt_countdown = null;
    target.lay_cancel_order = null;
    target.mRefreshLayout = null;
    target.txt_packing_invoice = null;
    target.txt_application = null;

    // Listeners are removed because each anonymous listener holds the activity through the
    // captured target.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    packingInvoiceView.setOnClickListener(null);
    packingInvoiceView = null;
    applicationView.setOnClickListener(null);
    applicationView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;

    // The superclass clears its own bindings last.
    super.unbind();
  }
}
