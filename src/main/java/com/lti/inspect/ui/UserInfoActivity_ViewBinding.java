/*
 * Binds UserInfoActivity's views with ButterKnife: the constructor looks up each view in the
 * source view, assigns it to the matching activity field, and attaches a DebouncingOnClickListener
 * that calls the matching @OnClick method. Each clickable view is kept in a field so that unbind
 * can detach its listener. unbind clears the activity's view fields and the listeners, then hands
 * over to the base binding; it may run only once, because a second call throws.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.view.AvatarView;
import com.lti.inspect.view.MarqueeTextView;

public class UserInfoActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener of the my_logo view; the fields that follow
   * play the same role for the other clickable views.
   */
  private View view2131296820;

  private View view2131297516;

  private View view2131296582;

  private View view2131296697;

  private View view2131296662;

  private View view2131296718;

  private View view2131296709;

  private View view2131296693;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    // The base class binds its own views first, since Java requires the super call to come before
    // the rest.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, with a message naming the
    // field and method that needed it; this one view serves both as the my_logo field and as the
    // my_logo click target.
    view = Utils.findRequiredView(source, R.id.my_logo, "field 'my_logo' and method 'my_logo'");
    target.my_logo = Utils.castView(view, R.id.my_logo, "field 'my_logo'", AvatarView.class);
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_logo();
      }
    });
    target.txt_nickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txt_nickname'", TextView.class);
    target.txt_sex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txt_sex'", TextView.class);
    target.txt_birth = Utils.findRequiredViewAsType(source, R.id.txt_birth, "field 'txt_birth'", TextView.class);
    target.txt_residential = Utils.findRequiredViewAsType(source, R.id.txt_residential, "field 'txt_residential'", TextView.class);
    target.txt_mailbox = Utils.findRequiredViewAsType(source, R.id.txt_mailbox, "field 'txt_mailbox'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'save'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // head_p and the lay_ rows are bound only for clicks, since the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.head_p, "method 'head_p'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.head_p();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_nickname, "method 'nickname'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_birth, "method 'entrance'");
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entrance();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_sex, "method 'vendor'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vendor();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_residential, "method 'residential'");
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.residential();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_mailbox, "method 'mailbox'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mailbox();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_logo = null;
    target.txt_nickname = null;
    target.txt_sex = null;
    target.txt_birth = null;
    target.txt_residential = null;
    target.txt_mailbox = null;
    target.txt_revise = null;

    // Listeners are removed before the stored views are dropped, so the views no longer call into
    // the activity.
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;

    // The base binding clears its own views last.
    super.unbind();
  }
}
