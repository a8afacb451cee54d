/*
 * Binds EntryPsActivity's views once its layout exists. It looks up two password EditTexts, the
 * txt_finish TextView and two CheckBoxes in the source view and stores them in the activity's
 * fields. It also routes debounced clicks on txt_finish, cb_ps and cb_new_ps to submit, setCbPs
 * and cbnews. The one-argument constructor binds against the window's decor view. unbind undoes
 * all of this and may run only once.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class EntryPsActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats null as proof that bindings were
   * already cleared.
   */
  private EntryPsActivity target;

  /**
   * Kept only so unbind can detach the click listener from the txt_finish view.
   */
  private View view2131297425;

  private View view2131296395;

  private View view2131296393;

  @UiThread
  public EntryPsActivity_ViewBinding(EntryPsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntryPsActivity_ViewBinding(final EntryPsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time if the id is absent or the view has another type,
    // so a layout mismatch fails here and not on first use.
    target.set_password = Utils.findRequiredViewAsType(source, R.id.set_password, "field 'set_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_finish, "field 'txt_finish' and method 'submit'");
    target.txt_finish = Utils.castView(view, R.id.txt_finish, "field 'txt_finish'", TextView.class);
    view2131297425 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap triggers at most one submit
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_ps, "field 'cb_ps' and method 'setCbPs'");
    target.cb_ps = Utils.castView(view, R.id.cb_ps, "field 'cb_ps'", CheckBox.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCbPs();
      }
    });
    target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_new_ps, "field 'cb_new_ps' and method 'cbnews'");
    target.cb_new_ps = Utils.castView(view, R.id.cb_new_ps, "field 'cb_new_ps'", CheckBox.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbnews();
      }
    });
  }

  @Override
  public void unbind() {
    EntryPsActivity target = this.target;
    // A second unbind call fails here instead of hitting the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_password = null;
    target.txt_finish = null;
    target.cb_ps = null;
    target.new_password = null;
    target.cb_new_ps = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the released activity.
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;

    // Base-class bindings are released last, after this class's own references.
    super.unbind();
  }
}
