/*
 * Attaches AreaListActivity's views and save click, and detaches them again. The constructor finds
 * each required view by id under the given root and assigns it to the activity's field, routing
 * the save text's click to save(). unbind nulls those fields and the listener, and it can run only
 * once.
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
import com.lti.inspect.view.tagsView.TagContainerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AreaListActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private AreaListActivity target;

  private View reviseView;

  @UiThread
  public AreaListActivity_ViewBinding(AreaListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaListActivity_ViewBinding(final AreaListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerviewsterritory = Utils.findRequiredViewAsType(source, R.id.recyclerviewsterritory, "field 'recyclerviewsterritory'", ExpandableListView.class);
    target.mTagContainerLayout = Utils.findRequiredViewAsType(source, R.id.tagcontainerLayout2, "field 'mTagContainerLayout'", TagContainerLayout.class);
    // One lookup serves both the field and the click, so the listener sits on the same view
    // txt_revise holds.
    View view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'save'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    reviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.save();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AreaListActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewsterritory = null;
    target.mTagContainerLayout = null;
    target.txt_revise = null;
    target.mRefreshLayout = null;

    // Keeping reviseView lets the click listener be detached before the reference is dropped.
    reviseView.setOnClickListener(null);
    reviseView = null;

    super.unbind();
  }
}
