/*
 * Wires TerritoryActivity's list, save label and refresh layout to the views found under a given
 * root, and sends clicks on the save label to save(). unbind clears the same fields and the click
 * listener, and it can run only once for each binding.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.view.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TerritoryActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private TerritoryActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View txtReviseView;

  @UiThread
  public TerritoryActivity_ViewBinding(TerritoryActivity target) {
    // With no root given, it searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerritoryActivity_ViewBinding(final TerritoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a view of the wrong type throws at bind time, naming the field in the
    // message.
    target.recyclerviewsterritory = Utils.findRequiredViewAsType(source, R.id.recyclerviewsterritory, "field 'recyclerviewsterritory'", ExpandableListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'save'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    txtReviseView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // starts one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TerritoryActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewsterritory = null;
    target.txt_revise = null;
    target.mRefreshLayout = null;

    txtReviseView.setOnClickListener(null);
    txtReviseView = null;

    // The subclass clears its own bindings before the superclass clears the header views.
    super.unbind();
  }
}
