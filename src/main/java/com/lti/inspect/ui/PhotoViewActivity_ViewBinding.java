/*
 * Binds PhotoViewActivity's views from a source view and wires its two click handlers, on top of
 * the header bindings the superclass sets up. The constructor finds each view by id, assigns it to
 * the activity's field, and attaches debounced clicks: the revise text calls save() and the add
 * layout calls startActivity(). The two clickable views are kept in fields so unbind() can detach
 * their listeners. unbind() clears the activity's fields and listeners before delegating to the
 * superclass.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.view.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhotoViewActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private PhotoViewActivity target;

  /**
   * Holds the revise view so unbind() can remove its save() listener.
   */
  private View view2131297516;

  /**
   * Holds the add layout so unbind() can remove its startActivity() listener.
   */
  private View view2131296660;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // Uses the window's decor view as the root that every id lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSelectedImageRv = Utils.findRequiredViewAsType(source, R.id.rv_selected_image, "field 'mSelectedImageRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'save'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_add, "field 'lay_add' and method 'startActivity'");
    target.lay_add = Utils.castView(view, R.id.lay_add, "field 'lay_add'", LinearLayout.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startActivity();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewActivity target = this.target;
    // A second unbind() finds target already null and throws, so the bindings are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mSelectedImageRv = null;
    target.txt_revise = null;
    target.lay_add = null;

    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;

    super.unbind();
  }
}
