// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map view, usable in layouts. It draws
// no map: it is a FrameLayout holding empty child views in place of the map surface (index 0), the
// logo (1), the scale bar (2) and the zoom buttons (3), so that the app can add and remove child
// views as it does with the real one. Its BaiduMap keeps the map state.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private static final String STATE_TARGET_LAT = "mapview_target_lat";
    private static final String STATE_TARGET_LNG = "mapview_target_lng";
    private static final String STATE_ZOOM = "mapview_zoom";

    private BaiduMap mBaiduMap;
    private View mScaleControl;
    private View mZoomControls;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mBaiduMap = new BaiduMap(this);
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new View(context), new LayoutParams(0, 0));
        mScaleControl = new View(context);
        addView(mScaleControl, new LayoutParams(0, 0));
        mZoomControls = new View(context);
        addView(mZoomControls, new LayoutParams(0, 0));
    }

    public BaiduMap getMap() {
        return mBaiduMap;
    }

    public void showScaleControl(boolean show) {
        mScaleControl.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showZoomControls(boolean show) {
        mZoomControls.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Removes everything from the map; the view is not to be used afterwards.
     */
    public void onDestroy() {
        mBaiduMap.clear();
    }

    /**
     * Writes the map centre and zoom into outState; a null bundle is ignored.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        MapStatus status = mBaiduMap.currentStatus();
        outState.putDouble(STATE_TARGET_LAT, status.target.latitude);
        outState.putDouble(STATE_TARGET_LNG, status.target.longitude);
        outState.putFloat(STATE_ZOOM, status.zoom);
    }
}
