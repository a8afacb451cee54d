/*
 * Binds the three views PackingInvoiceActivity uses by looking each up by id in the given root and
 * casting it to its field's type, after the base class binds its own views. unbind reverses this,
 * nulling the fields before the base unbind runs.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class PackingInvoiceActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private PackingInvoiceActivity target;

  @UiThread
  public PackingInvoiceActivity_ViewBinding(PackingInvoiceActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackingInvoiceActivity_ViewBinding(PackingInvoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted text names the field in the exception raised when the view is missing or of the
    // wrong type.
    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PackingInvoiceActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclervieworder = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;

    super.unbind();
  }
}
