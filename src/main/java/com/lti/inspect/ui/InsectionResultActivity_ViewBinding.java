/*
 * Connects the result screen's layout to InsectionResultActivity: the constructor looks up each
 * view in source, stores ten of them in the activity's fields, and attaches click handlers that
 * call device(), save(), addimage(), adddevice(), itemadd() and add(). Each clickable view is also
 * kept in a private field of this class, because unbind() needs those views to detach the
 * listeners. unbind() must run at most once after construction. It nulls the activity fields,
 * removes the six listeners, and then hands over to the base binding.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.view.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Used by the activity's binding step. The base class receives the same target and source, so
 * header views and these screen views are bound together.
 */
public class InsectionResultActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private InsectionResultActivity target;

  /**
   * The six view fields below hold only the views that have click handlers. They are set in the
   * constructor and read in unbind(), so if one is added here it must also be cleared there.
   */
  private View view2131297411;

  private View view2131297516;

  private View view2131297365;

  private View view2131297364;

  private View view2131297366;

  private View view2131297361;

  @UiThread
  public InsectionResultActivity_ViewBinding(InsectionResultActivity target) {
    // Searches the whole window through its decor view. Any id in the activity's content is
    // therefore reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsectionResultActivity_ViewBinding(final InsectionResultActivity target, View source) {
    // The base binding runs first, so the superclass's part of the target is set up before this
    // class's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is missing or the view has a
    // different type. A layout without lay_result stops binding here.
    target.lay_result = Utils.findRequiredViewAsType(source, R.id.lay_result, "field 'lay_result'", LinearLayout.class);
    target.mSelectedImageRv = Utils.findRequiredViewAsType(source, R.id.rv_selected_image, "field 'mSelectedImageRv'", RecyclerView.class);
    target.mDragTip = Utils.findRequiredViewAsType(source, R.id.drag_tip, "field 'mDragTip'", TextView.class);
    // txt_device is looked up once and used twice: it is cast into the field and it gets the
    // device() click handler. The description string names both uses so an error message can
    // report them.
    view = Utils.findRequiredView(source, R.id.txt_device, "field 'txt_device' and method 'device'");
    target.txt_device = Utils.castView(view, R.id.txt_device, "field 'txt_device'", TextView.class);
    view2131297411 = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled. A quick double tap therefore calls device() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.device();
      }
    });
    target.lay_device = Utils.findRequiredViewAsType(source, R.id.lay_device, "field 'lay_device'", LinearLayout.class);
    target.lay_resultitem = Utils.findRequiredViewAsType(source, R.id.lay_resultitem, "field 'lay_resultitem'", LinearLayout.class);
    target.lay_devicelist = Utils.findRequiredViewAsType(source, R.id.lay_devicelist, "field 'lay_devicelist'", LinearLayout.class);
    target.txt_require = Utils.findRequiredViewAsType(source, R.id.txt_require, "field 'txt_require'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'save'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // txt_addimage has no activity field, only a click handler. The reference kept here exists
    // only so unbind() can remove the listener.
    view = Utils.findRequiredView(source, R.id.txt_addimage, "method 'addimage'");
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addimage();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_adddevice, "method 'adddevice'");
    view2131297364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adddevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_additem, "method 'itemadd'");
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemadd();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add, "method 'add'");
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    InsectionResultActivity target = this.target;
    // A second unbind() finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other cleanup. If a later step throws, a repeated call is still
    // detected as already cleared.
    this.target = null;

    target.lay_result = null;
    target.mSelectedImageRv = null;
    target.mDragTip = null;
    target.txt_device = null;
    target.lay_device = null;
    target.lay_resultitem = null;
    target.lay_devicelist = null;
    target.txt_require = null;
    target.txt_revise = null;
    target.mRefreshLayout = null;

    // The anonymous listeners hold the activity. Removing them lets the views stop referring to
    // it.
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131297364.setOnClickListener(null);
    view2131297364 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;

    // The base binding is cleared last, after this class's views have been released.
    super.unbind();
  }
}
