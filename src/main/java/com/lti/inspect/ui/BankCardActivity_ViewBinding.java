/*
 * Butter Knife binding for BankCardActivity: the constructors look up the card list, the refresh
 * layout and the add button in the given view, throwing if any is missing, and send button clicks
 * to addcard through a debouncing listener. The button view is kept so unbind can detach its click
 * listener; unbind also nulls the activity's fields and throws if called twice.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankCardActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private BankCardActivity target;

  private View btnAddCardView;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // Binding against the activity alone searches its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_card, "field 'btn_add_card' and method 'addcard'");
    target.btn_add_card = Utils.castView(view, R.id.btn_add_card, "field 'btn_add_card'", TextView.class);
    btnAddCardView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls addcard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addcard();
      }
    });
  }

  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclervieworder = null;
    target.mRefreshLayout = null;
    target.btn_add_card = null;

    // Detaching the listener drops its reference to the activity before the view reference is
    // cleared.
    btnAddCardView.setOnClickListener(null);
    btnAddCardView = null;

    super.unbind();
  }
}
