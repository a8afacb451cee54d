/*
 * Connects MyNewsFragment to its inflated layout: the constructor looks up five views and assigns
 * them to the fragment's fields, then puts a click listener on eight other views that calls the
 * matching fragment method. It keeps those clicked views so unbind can remove every listener and
 * null every reference, which releases the fragment and its views.
 */
package com.lti.inspect.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.view.AvatarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyNewsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as cleared.
   */
  private MyNewsFragment target;

  /**
   * Each clicked view is kept so unbind can detach its listener; they are used only under the
   * names shown.
   */
  private View view2131296730;
  private View view2131296731;
  private View view2131296713;
  private View view2131296717;
  private View view2131296677;
  private View view2131296687;
  private View view2131296686;
  private View view2131296688;
  private View view2131296367;

  @UiThread
  public MyNewsFragment_ViewBinding(final MyNewsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if a required view is missing or has another type, so layout changes fail at bind
    // time, not at first use.
    target.mHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mHead'", AvatarView.class);
    target.txt_nickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txt_nickname'", TextView.class);
    target.txt_id = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txt_id'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.txt_approve = Utils.findRequiredViewAsType(source, R.id.txt_approve, "field 'txt_approve'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_userinfo, "method 'userInfo'");
    view2131296730 = view;
    // Every click listener here is a DebouncingOnClickListener, which drops a repeat click that
    // arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_wallet, "method 'wallet'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_resume, "method 'resume'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resume();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_set_up, "method 'setUP'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUP();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_feedback, "method 'feedback'");
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_integral_store, "method 'integral'");
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integral();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_integral_bill, "method 'bill'");
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bill();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_invitation, "method 'invitation'");
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invitation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogOutClick'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewsFragment target = this.target;
    // A second unbind call throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHead = null;
    target.txt_nickname = null;
    target.txt_id = null;
    target.mRefreshLayout = null;
    target.txt_approve = null;

    // Removing the listeners ends the views' references to the old fragment through the anonymous
    // listeners.
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
