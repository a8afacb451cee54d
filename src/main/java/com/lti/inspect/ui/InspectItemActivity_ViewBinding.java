/*
 * Connects InspectItemActivity's recyclerView and txt_revise to the layout found under source, and
 * makes a debounced click on txt_revise call save(). unbind() nulls both fields, removes the
 * listener and then clears the base binding. A second call throws.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.view.MarqueeTextView;

public class InspectItemActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private InspectItemActivity target;

  private View view2131297516;

  @UiThread
  public InspectItemActivity_ViewBinding(InspectItemActivity target) {
    // Uses the window's decor view, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectItemActivity_ViewBinding(final InspectItemActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler. A missing txt_revise makes binding
    // throw.
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'save'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    // This reference is kept only so unbind() can detach the listener.
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    InspectItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txt_revise = null;

    view2131297516.setOnClickListener(null);
    view2131297516 = null;

    super.unbind();
  }
}
