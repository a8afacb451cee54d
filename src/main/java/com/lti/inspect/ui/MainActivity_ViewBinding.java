/*
 * Connects MainActivity's view fields and tab click handlers to views found under a source view,
 * and undoes that in unbind. The constructor first lets the base header binding run, then looks up
 * the view pager, the five tab CheckedTextViews and the float button. It then wires five tab
 * container views to the activity's handler methods, keeping each container in a field so unbind
 * can detach its listener. unbind clears the activity's fields, detaches the listeners and calls
 * the base unbind last.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.view.YNoScrollViewPager;

public class MainActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by the first unbind, which is how a second unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Each container is kept only so unbind can remove the click listener it was given.
   */
  private View lytTabHomepageMsg;

  private View lytTabGrab;

  private View lytTabOrderform;

  private View lytTabMessage;

  private View lytTabPersonal;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // Base header views are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has a different type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mViewPager'", YNoScrollViewPager.class);
    target.mTabHomepageMsg = Utils.findRequiredViewAsType(source, R.id.tab_homepage_msg, "field 'mTabHomepageMsg'", CheckedTextView.class);
    target.mTabGrab = Utils.findRequiredViewAsType(source, R.id.tab_grab, "field 'mTabGrab'", CheckedTextView.class);
    target.mTabOrderForm = Utils.findRequiredViewAsType(source, R.id.tab_orderform, "field 'mTabOrderForm'", CheckedTextView.class);
    target.mTabMessage = Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'mTabMessage'", CheckedTextView.class);
    target.mTabPersonal = Utils.findRequiredViewAsType(source, R.id.tab_personal, "field 'mTabPersonal'", CheckedTextView.class);
    target.float_id = Utils.findRequiredViewAsType(source, R.id.float_id, "field 'float_id'", Button.class);
    View view;
    // The quoted method name only appears in the error raised when the container is missing.
    view = Utils.findRequiredView(source, R.id.lyt_tab_homepage_msg, "method 'onHomepageClicked'");
    lytTabHomepageMsg = view;
    // The debouncing listener drops extra taps that come before the previous one has been handled,
    // so quick double taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomepageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_tab_grab, "method 'onGrabOrder'");
    lytTabGrab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGrabOrder();
      }
    });
    // The order-form container is wired to onResourcePushClicked, not to a handler named after the
    // tab.
    view = Utils.findRequiredView(source, R.id.lyt_tab_orderform, "method 'onResourcePushClicked'");
    lytTabOrderform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResourcePushClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_tab_message, "method 'onMessageClicked'");
    lytTabMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_tab_personal, "method 'onPersonalClicked'");
    lytTabPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonalClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabHomepageMsg = null;
    target.mTabGrab = null;
    target.mTabOrderForm = null;
    target.mTabMessage = null;
    target.mTabPersonal = null;
    target.float_id=null;

    // The listener is removed before the reference is dropped, because each anonymous listener
    // holds the activity.
    lytTabHomepageMsg.setOnClickListener(null);
    lytTabHomepageMsg = null;
    lytTabGrab.setOnClickListener(null);
    lytTabGrab = null;
    lytTabOrderform.setOnClickListener(null);
    lytTabOrderform = null;
    lytTabMessage.setOnClickListener(null);
    lytTabMessage = null;
    lytTabPersonal.setOnClickListener(null);
    lytTabPersonal = null;

    super.unbind();
  }
}
