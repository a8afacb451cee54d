/*
 * Connects RuleMeasurementActivity to its layout. The constructor finds each required view under
 * the source, casts it into the matching activity field, and sends debounced clicks on txt_revise
 * to save() and on txt_measurement to measurement(). The two clickable views are also kept here so
 * unbind can detach their listeners. unbind clears the fields, removes the listeners and then
 * calls the superclass; a second call throws.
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

public class RuleMeasurementActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
  private RuleMeasurementActivity target;

  private View viewRevise;

  private View viewMeasurement;

  @UiThread
  public RuleMeasurementActivity_ViewBinding(RuleMeasurementActivity target) {
    // Binds against the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleMeasurementActivity_ViewBinding(final RuleMeasurementActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // txt_revise serves as both a field and the save button, so it is looked up once, cast to
    // MarqueeTextView, and then given the click listener.
    view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'save'");
    target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
    viewRevise = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.edit_tool = Utils.findRequiredViewAsType(source, R.id.edit_tool, "field 'edit_tool'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_measurement, "field 'txt_measurement' and method 'measurement'");
    target.txt_measurement = Utils.castView(view, R.id.txt_measurement, "field 'txt_measurement'", TextView.class);
    viewMeasurement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.measurement();
      }
    });
    target.edit_coc_no = Utils.findRequiredViewAsType(source, R.id.edit_coc_no, "field 'edit_coc_no'", EditText.class);
    target.edit_measuring_project = Utils.findRequiredViewAsType(source, R.id.edit_measuring_project, "field 'edit_measuring_project'", EditText.class);
    target.edit_result = Utils.findRequiredViewAsType(source, R.id.edit_result, "field 'edit_result'", EditText.class);
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
  }

  @Override
  public void unbind() {
    RuleMeasurementActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_revise = null;
    target.edit_tool = null;
    target.txt_measurement = null;
    target.edit_coc_no = null;
    target.edit_measuring_project = null;
    target.edit_result = null;
    target.edit_remark = null;

    viewRevise.setOnClickListener(null);
    viewRevise = null;
    viewMeasurement.setOnClickListener(null);
    viewMeasurement = null;

    super.unbind();
  }
}
