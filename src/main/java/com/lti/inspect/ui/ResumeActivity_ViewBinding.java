/*
 * Binds ResumeActivity's view fields and click handlers to views found under a root view, and
 * releases them again in unbind(). The constructor finds each id, casts it and stores it on the
 * target. For the six clickable views it also keeps its own reference, so unbind() can detach
 * their listeners after the target's fields are nulled. Clicks go through
 * DebouncingOnClickListener and call realname, area, work, edu, technical and save on the
 * activity.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.view.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResumeActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings were already released.
   */
  private ResumeActivity target;

  /**
   * These six fields keep the clickable views so their listeners can still be removed after the
   * target's fields are nulled.
   */
  private View view2131296706;

  private View view2131296661;

  private View view2131296733;

  private View view2131296673;

  private View view2131296725;

  private View view2131297516;

  @UiThread
  public ResumeActivity_ViewBinding(ResumeActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeActivity_ViewBinding(final ResumeActivity target, View source) {
    // The base class binds its own header views first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted string names the field in that error.
    target.txt_realname = Utils.findRequiredViewAsType(source, R.id.txt_realname, "field 'txt_realname'", TextView.class);
    target.txt_area = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txt_area'", TextView.class);
    target.txt_work = Utils.findRequiredViewAsType(source, R.id.txt_work, "field 'txt_work'", TextView.class);
    target.txt_edu = Utils.findRequiredViewAsType(source, R.id.txt_edu, "field 'txt_edu'", TextView.class);
    target.txt_technical = Utils.findRequiredViewAsType(source, R.id.txt_technical, "field 'txt_technical'", TextView.class);
    // Each clickable view is found as a plain View first, then cast for the field, so the same
    // reference can carry the listener.
    view = Utils.findRequiredView(source, R.id.lay_real_name, "field 'lay_real_name' and method 'realname'");
    target.lay_real_name = Utils.castView(view, R.id.lay_real_name, "field 'lay_real_name'", LinearLayout.class);
    view2131296706 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // calls realname() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realname();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_area, "field 'lay_area' and method 'area'");
    target.lay_area = Utils.castView(view, R.id.lay_area, "field 'lay_area'", LinearLayout.class);
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.area();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_work, "field 'lay_work' and method 'work'");
    target.lay_work = Utils.castView(view, R.id.lay_work, "field 'lay_work'", LinearLayout.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.work();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_edu, "field 'lay_edu' and method 'edu'");
    target.lay_edu = Utils.castView(view, R.id.lay_edu, "field 'lay_edu'", LinearLayout.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edu();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_technical_capacity, "field 'lay_technical_capacity' and method 'technical'");
    target.lay_technical_capacity = Utils.castView(view, R.id.lay_technical_capacity, "field 'lay_technical_capacity'", LinearLayout.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.technical();
      }
    });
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
  }

  @Override
  public void unbind() {
    ResumeActivity target = this.target;
    // A second call to unbind() throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_realname = null;
    target.txt_area = null;
    target.txt_work = null;
    target.txt_edu = null;
    target.txt_technical = null;
    target.lay_real_name = null;
    target.lay_area = null;
    target.lay_work = null;
    target.lay_edu = null;
    target.lay_technical_capacity = null;
    target.txt_revise = null;
    target.mRefreshLayout = null;

    // Removing the listeners means the views no longer hold a reference to the activity through
    // them.
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;

    // The superclass unbind runs last, after this class's own bindings are cleared.
    super.unbind();
  }
}
