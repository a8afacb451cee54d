/*
 * Binds EduExperienceActivity to its layout: it finds each required view under a root view, stores
 * them in the activity's fields, and attaches debounced click listeners that call degree, save,
 * entrance and graduate. The clickable views are kept in fields so unbind can detach their
 * listeners and null every reference once the activity is done with them.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lti.inspect.view.MarqueeTextView;

public class EduExperienceActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Cleared in unbind, which also marks the binding as already released.
   */
  private EduExperienceActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners.
   */
  private View view2131297405;

  private View view2131297516;

  private View view2131296675;

  private View view2131296679;

  @UiThread
  public EduExperienceActivity_ViewBinding(EduExperienceActivity target) {
    // Without an explicit root, the activity window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduExperienceActivity_ViewBinding(final EduExperienceActivity target, View source) {
    // The base binding runs first, so the header views are bound before these fields.
    super(target, source);

    this.target = target;

    View view;
    target.txt_entrance_time = Utils.findRequiredViewAsType(source, R.id.txt_entrance_time, "field 'txt_entrance_time'", TextView.class);
    target.txt_graduate_time = Utils.findRequiredViewAsType(source, R.id.txt_graduate_time, "field 'txt_graduate_time'", TextView.class);
    target.edit_school = Utils.findRequiredViewAsType(source, R.id.edit_school, "field 'edit_school'", EditText.class);
    target.edit_major = Utils.findRequiredViewAsType(source, R.id.edit_major, "field 'edit_major'", EditText.class);
    // The degree label is both a bound field and a click target, so it is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.txt_degree, "field 'txt_degree' and method 'degree'");
    target.txt_degree = Utils.castView(view, R.id.txt_degree, "field 'txt_degree'", TextView.class);
    view2131297405 = view;
    // The debouncing listener drops a click that arrives in quick succession after another, so a
    // fast double tap cannot open two dialogs or send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.degree();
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
    // The date rows are click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.lay_entrance_time, "method 'entrance'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entrance();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_graduate_time, "method 'graduate'");
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.graduate();
      }
    });
  }

  @Override
  public void unbind() {
    EduExperienceActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_entrance_time = null;
    target.txt_graduate_time = null;
    target.edit_school = null;
    target.edit_major = null;
    target.txt_degree = null;
    target.txt_revise = null;

    // Listeners are removed before the references are dropped so the views no longer point back to
    // the activity.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
