/*
 * Wires MyWalletActivity's annotated fields and click methods to views, and later undoes that
 * wiring. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor looks up each required view by id, assigns it to its field, and
 * attaches debounced listeners that call date() and withdraw(). unbind must run once after
 * construction: it clears the fields and listeners, then the base bindings.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private MyWalletActivity target;

  /**
   * Kept apart from target.txt_date so its listener can still be removed after that field is set
   * to null.
   */
  private View txtDateView;

  /**
   * The withdraw view has no field on the activity, so this is the only reference used to detach
   * its listener.
   */
  private View txtWithdrawView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change fails here at bind time.
    target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
    target.recyclerviewtype = Utils.findRequiredViewAsType(source, R.id.recyclerviewtype, "field 'recyclerviewtype'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_date, "field 'txt_date' and method 'date'");
    target.txt_date = Utils.castView(view, R.id.txt_date, "field 'txt_date'", TextView.class);
    txtDateView = view;
    // DebouncingOnClickListener drops further clicks posted in the same frame, so one tap opens
    // one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.txt_withdraw_amount = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_amount, "field 'txt_withdraw_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_withdraw, "method 'withdraw'");
    txtWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclervieworder = null;
    target.recyclerviewtype = null;
    target.txt_date = null;
    target.mRefreshLayout = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;
    target.txt_amount = null;
    target.txt_withdraw_amount = null;

    txtDateView.setOnClickListener(null);
    txtDateView = null;
    txtWithdrawView.setOnClickListener(null);
    txtWithdrawView = null;

    super.unbind();
  }
}
