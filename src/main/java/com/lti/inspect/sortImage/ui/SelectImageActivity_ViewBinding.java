/*
 * Binds SelectImageActivity's views and its one click handler. The constructor finds the done
 * text, the image RecyclerView and the empty-state layout and text in the source view and assigns
 * them to the activity's fields. It also routes debounced clicks on the done text to
 * target.done(). unbind() nulls those fields and removes the listener, then unbinds the parent; it
 * can run only once.
 */
package com.lti.inspect.sortImage.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class SelectImageActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Held until unbind(). A null value afterwards marks the binding as cleared.
   */
  private SelectImageActivity target;

  /**
   * Kept so that unbind() can still remove the click listener after target.txt_select_done has
   * been nulled.
   */
  private View viewTxtSelectDone;

  @UiThread
  public SelectImageActivity_ViewBinding(SelectImageActivity target) {
    // The window's decor view is used as the root, so the ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectImageActivity_ViewBinding(final SelectImageActivity target, View source) {
    // The parent binding runs first, with the same target and root view.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description names both the field
    // and the method in that error.
    view = Utils.findRequiredView(source, R.id.txt_select_done, "field 'txt_select_done' and method 'done'");
    target.txt_select_done = Utils.castView(view, R.id.txt_select_done, "field 'txt_select_done'", TextView.class);
    viewTxtSelectDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
    target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectImageActivity target = this.target;
    // A second unbind() throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_select_done = null;
    target.rv_image = null;
    target.allDataErrorView = null;
    target.emptyViewTv = null;

    viewTxtSelectDone.setOnClickListener(null);
    viewTxtSelectDone = null;

    super.unbind();
  }
}
