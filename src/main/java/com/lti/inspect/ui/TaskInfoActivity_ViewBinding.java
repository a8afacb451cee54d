/*
 * Binds the four views that TaskInfoActivity declares by id to its fields, and sets them back to
 * null in unbind. The base class handles the shared header views.
 */
package com.lti.inspect.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskInfoActivity_ViewBinding  extends JBaseHeaderActivity_ViewBinding {
    private TaskInfoActivity target;

    @UiThread
    public TaskInfoActivity_ViewBinding(TaskInfoActivity target) {
        // The root is the window's decor view, so the ids are looked up across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskInfoActivity_ViewBinding(TaskInfoActivity target, View source) {
        super(target, source);
        this.target = target;

        // Fails with an exception that names the field if the id is missing or the view is not a
        // RecyclerView.
        target.recyclerviewedu = Utils.findRequiredViewAsType(source, R.id.recyclerviewedu, "field 'recyclerviewedu'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);

        target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
        target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    }

    @Override
    public void unbind() {
        TaskInfoActivity target = this.target;
        // Only the first unbind succeeds; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerviewedu = null;
        target.mRefreshLayout = null;
        target.allDataErrorView = null;
        target.emptyViewTv = null;

        // The base binding is released after this class has cleared its own fields.
        super.unbind();
    }
}
