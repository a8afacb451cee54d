/*
 * Connects WorkExperienceActivity to its layout by finding each annotated view, casting it to the
 * field's type and storing it in the field. It also attaches debounced click listeners to the
 * save, entry-date, resignation-date and job-type views that call the matching activity methods.
 * It keeps each clickable view in a field so unbind can remove those listeners and then clear
 * every bound field.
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

public class WorkExperienceActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings have already been
   * released.
   */
  private WorkExperienceActivity target;

  /**
   * This field and the three after it hold the clickable views so unbind can remove their
   * listeners.
   */
  private View view2131296676;

  private View view2131296710;

  private View view2131296729;

  private View view2131297516;

  @UiThread
  public WorkExperienceActivity_ViewBinding(WorkExperienceActivity target) {
    // Binds against the window's decor view, so every id must be somewhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkExperienceActivity_ViewBinding(final WorkExperienceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.edit_company = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'edit_company'", EditText.class);
    target.txt_entry_time = Utils.findRequiredViewAsType(source, R.id.txt_entry_time, "field 'txt_entry_time'", TextView.class);
    target.txt_resignation_time = Utils.findRequiredViewAsType(source, R.id.txt_resignation_time, "field 'txt_resignation_time'", TextView.class);
    target.txt_industry = Utils.findRequiredViewAsType(source, R.id.txt_industry, "field 'txt_industry'", TextView.class);
    target.edit_job_title = Utils.findRequiredViewAsType(source, R.id.edit_job_title, "field 'edit_job_title'", EditText.class);
    target.txt_jobtype = Utils.findRequiredViewAsType(source, R.id.txt_jobtype, "field 'txt_jobtype'", TextView.class);
    target.edit_desc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'edit_desc'", TextView.class);
    // txt_revise is both a bound field and the save trigger, so one lookup feeds both uses.
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'save'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    view2131297516 = view;
    // DebouncingOnClickListener ignores a fast second tap, which keeps a double tap from sending
    // two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_entry_time, "method 'entry'");
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entry();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_resignation_time, "method 'resignation'");
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resignation();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_type_work, "method 'jobtype'");
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobtype();
      }
    });
  }

  @Override
  public void unbind() {
    WorkExperienceActivity target = this.target;
    // A second unbind call throws here instead of trying to clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_company = null;
    target.txt_entry_time = null;
    target.txt_resignation_time = null;
    target.txt_industry = null;
    target.edit_job_title = null;
    target.txt_jobtype = null;
    target.edit_desc = null;
    target.txt_revise = null;

    // Listeners are removed before the view references are dropped, so the views stop calling back
    // into the activity.
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;

    super.unbind();
  }
}
