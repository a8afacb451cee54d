/*
 * Butter Knife binding for RoutePlanActivity. The constructor first lets the base binding bind the
 * header, then finds the four views by id, stores them in the activity's fields and wires the
 * arrive button to onArrivedClick(). unbind() undoes the same steps and then calls the base
 * unbind().
 */
package com.lti.inspect.baidumap;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity_ViewBinding;

public class RoutePlanActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    private RoutePlanActivity target;

    private View arrivedView;

    @UiThread
    public RoutePlanActivity_ViewBinding(RoutePlanActivity target) {
        // Finds views in the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoutePlanActivity_ViewBinding(final RoutePlanActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.txt_route_distance = Utils.findRequiredViewAsType(source, R.id.txt_route_distance, "field 'txt_route_distance'", TextView.class);
        target.txt_route_steps = Utils.findRequiredViewAsType(source, R.id.txt_route_steps, "field 'txt_route_steps'", TextView.class);
        // findRequiredView throws when the id is absent, and the description string is what that
        // error message names.
        View view = Utils.findRequiredView(source, R.id.btn_arrived, "field 'btn_arrived' and method 'onArrivedClick'");
        target.btn_arrived = Utils.castView(view, R.id.btn_arrived, "field 'btn_arrived'", Button.class);
        arrivedView = view;
        // The debouncing listener ignores a second tap that comes before the first is handled, so
        // a double tap opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onArrivedClick();
            }
        });
    }

    @Override
    public void unbind() {
        RoutePlanActivity target = this.target;
        // A second unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.txt_route_distance = null;
        target.txt_route_steps = null;
        target.btn_arrived = null;

        // The anonymous listener holds target, so removing it stops the button keeping the
        // activity alive.
        arrivedView.setOnClickListener(null);
        arrivedView = null;

        super.unbind();
    }
}
