/*
 * Connects CheckInpectInfoActivity's annotated fields to views found by ID, and releases them
 * again. The one-argument constructor uses the window's decor view as the search root and
 * delegates to the two-argument constructor. That constructor runs the base class binding first
 * and then assigns each field from source. unbind may run only once: it clears this class's fields
 * and then calls the base unbind.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @describe：检验申请单
 */
public class CheckInpectInfoActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    /**
     * The activity whose fields are bound. unbind sets it to null, which is how a second call is
     * detected.
     */
    private CheckInpectInfoActivity target;

    @UiThread
    public CheckInpectInfoActivity_ViewBinding(CheckInpectInfoActivity target) {
        // Searching from the decor view lets every ID in the window's view tree be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckInpectInfoActivity_ViewBinding(CheckInpectInfoActivity target, View source) {
        // Fields from the base class are bound before this class's own fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the ID is missing from
        // source or the view is of another type, so the layout must contain each ID below.
        target.txt_inspectnum = Utils.findRequiredViewAsType(source, R.id.txt_inspectnum, "field 'txt_inspectnum'", TextView.class);
        target.txt_report_adress = Utils.findRequiredViewAsType(source, R.id.txt_report_adress, "field 'txt_report_adress'", TextView.class);
        target.txt_inspecttime = Utils.findRequiredViewAsType(source, R.id.txt_inspecttime, "field 'txt_inspecttime'", TextView.class);
        target.txt_report_language = Utils.findRequiredViewAsType(source, R.id.txt_report_language, "field 'txt_report_language'", TextView.class);
        target.txt_contact = Utils.findRequiredViewAsType(source, R.id.txt_contact, "field 'txt_contact'", TextView.class);
        target.txt_business = Utils.findRequiredViewAsType(source, R.id.txt_business, "field 'txt_business'", TextView.class);
        target.txt_inspecrequirement = Utils.findRequiredViewAsType(source, R.id.txt_inspecrequirement, "field 'txt_inspecrequirement'", TextView.class);
        target.lay_inspectstandard = Utils.findRequiredViewAsType(source, R.id.lay_inspectstandard, "field 'lay_inspectstandard'", LinearLayout.class);
        target.txt_sampling_level = Utils.findRequiredViewAsType(source, R.id.txt_sampling_level, "field 'txt_sampling_level'", TextView.class);
        target.txt_critical = Utils.findRequiredViewAsType(source, R.id.txt_critical, "field 'txt_critical'", TextView.class);
        target.txt_major = Utils.findRequiredViewAsType(source, R.id.txt_major, "field 'txt_major'", TextView.class);
        target.txt_minor = Utils.findRequiredViewAsType(source, R.id.txt_minor, "field 'txt_minor'", TextView.class);
        target.txt_remark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txt_remark'", TextView.class);
        target.lay_product = Utils.findRequiredViewAsType(source, R.id.lay_product, "field 'lay_product'", LinearLayout.class);
        target.lay_inspect_itme = Utils.findRequiredViewAsType(source, R.id.lay_inspect_itme, "field 'lay_inspect_itme'", LinearLayout.class);
        target.lay_rank = Utils.findRequiredViewAsType(source, R.id.lay_rank, "field 'lay_rank'", LinearLayout.class);
        // These IDs (cbin_critical and the others, and txt_other) differ from the field names they
        // fill. The description string carries the field name for error messages.
        target.cb_critical = Utils.findRequiredViewAsType(source, R.id.cbin_critical, "field 'cb_critical'", CheckBox.class);
        target.cb_major = Utils.findRequiredViewAsType(source, R.id.cbin_major, "field 'cb_major'", CheckBox.class);
        target.cb_minor = Utils.findRequiredViewAsType(source, R.id.cbin_minor, "field 'cb_minor'", CheckBox.class);
        target.txt_aql_other = Utils.findRequiredViewAsType(source, R.id.txt_other, "field 'txt_aql_other'", CheckBox.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CheckInpectInfoActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the activity's references to the views after unbind.
        target.txt_inspectnum = null;
        target.txt_report_adress = null;
        target.txt_inspecttime = null;
        target.txt_report_language = null;
        target.txt_contact = null;
        target.txt_business = null;
        target.txt_inspecrequirement = null;
        target.lay_inspectstandard = null;
        target.txt_sampling_level = null;
        target.txt_critical = null;
        target.txt_major = null;
        target.txt_minor = null;
        target.txt_remark = null;
        target.lay_product = null;
        target.lay_inspect_itme = null;
        target.lay_rank = null;
        target.cb_critical = null;
        target.cb_major = null;
        target.cb_minor = null;
        target.txt_aql_other = null;
        target.mRefreshLayout = null;

        // The base unbind runs last, after this class's own fields are cleared.
        super.unbind();
    }
}
