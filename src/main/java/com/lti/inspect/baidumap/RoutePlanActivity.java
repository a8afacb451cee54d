/*
 * Each screen runs one route search. onCreate reads the extras, draws the two markers, centres on
 * the site and starts an asynchronous driving search, whose answer comes back in
 * onGetDrivingRouteResult, the only route callback with a body. txt_route_distance also serves as
 * the status line: it shows the planning text first and then either the summary or a failure text.
 * The activity owns its RoutePlanSearch and destroys it in onDestroy, and it passes its resume,
 * pause and destroy calls on to the MapView.
 */
package com.lti.inspect.baidumap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.fragment.GrabOrderFragment;
import com.lti.inspect.ui.base.JBaseHeaderActivity;

import java.util.List;
import java.util.Locale;

/**
 * 前往现场的路线规划。GrabOrderFragment 传入当前位置（"latitude"/"longitude"，已转成百度坐标）、
 * 现场坐标（"addressLatitude"/"addressLongitude"，字符串）和订单在列表中的位置（"postion"）。
 * 本页按驾车规划一条路线，显示全程距离、预计时间和每一步的说明；到达现场后确认签到，
 * 用 GrabOrderFragment.INTENT_Signin 带回 "postion"，由列表完成签到。
 */
public class RoutePlanActivity extends JBaseHeaderActivity implements OnGetRoutePlanResultListener {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.txt_route_distance)
    TextView txt_route_distance;
    @BindView(R.id.txt_route_steps)
    TextView txt_route_steps;
    @BindView(R.id.btn_arrived)
    Button btn_arrived;

    private BaiduMap mBaiduMap;
    private RoutePlanSearch mSearch = null;
    /**
     * Sent back unchanged in the sign-in broadcast; it is 0 when the extra is absent.
     */
    private int postion;

    @Override
    protected int requestLayout() {
        return R.layout.activity_route_plan_site;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.route_plan_title));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // An absent location extra reads as 0.0, while the site strings stay null and are checked
        // below.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        String addressLatitude = getIntent().getStringExtra("addressLatitude");
        String addressLongitude = getIntent().getStringExtra("addressLongitude");
        postion = getIntent().getIntExtra("postion", 0);

        mBaiduMap = mMapView.getMap();
        mSearch = RoutePlanSearch.newInstance();
        // The listener is attached before drivingSearch is called, so the result has somewhere to
        // land.
        mSearch.setOnGetRoutePlanResultListener(this);

        LatLng site = toLatLng(addressLatitude, addressLongitude);
        // With no usable site the screen stops here, with no markers and no search, but mSearch
        // has already been created and is still destroyed in onDestroy.
        if (site == null) {
            txt_route_distance.setText(getString(R.string.route_site_invalid));
            return;
        }
        LatLng current = new LatLng(latitude, longitude);
        mBaiduMap.addOverlay(new MarkerOptions().position(current)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.drag_location)));
        mBaiduMap.addOverlay(new MarkerOptions().position(site)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.nearest_icon)));
        MapStatus.Builder builder = new MapStatus.Builder();
        // The camera centres on the site, not on the current position.
        builder.target(site).zoom(14.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // This placeholder stays until onGetDrivingRouteResult replaces it.
        txt_route_distance.setText(getString(R.string.route_planning));
        mSearch.drivingSearch(new DrivingRoutePlanOption()
                .from(PlanNode.withLocation(current))
                .to(PlanNode.withLocation(site)));
    }

    /**
     * The site coordinates come as text from the order; null when either is missing or not a
     * number.
     */
    private static LatLng toLatLng(String lat, String lng) {
        // Null or empty text is rejected before parsing, and text with surrounding spaces such as
        // " 31.2" still parses, because Double.parseDouble trims whitespace.
        if (lat == null || lat.equals("") || lng == null || lng.equals("")) {
            return null;
        }
        try {
            // One bad value is enough to fail: "31.2" with "abc" goes to the catch and returns
            // null.
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A result can still arrive after the views are unbound.
        if (txt_route_distance == null) {
            return;
        }
        // A null result, any error code other than NO_ERROR, or a result with no route lines
        // counts as failure, and the steps text is emptied so no earlier steps stay on screen.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
                || result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
            txt_route_distance.setText(getString(R.string.route_plan_failed));
            txt_route_steps.setText("");
            return;
        }
        // Only the first route line is shown, even when the search returns several.
        DrivingRouteLine line = result.getRouteLines().get(0);
        // The duration is divided by 60 and rounded, so 1500 gives 25; values below 90 round to 0
        // or 1, and Math.max lifts them to 1, so the summary never shows 0 minutes.
        txt_route_distance.setText(getString(R.string.route_distance,
                formatDistance(line.getDistance()), Math.max(1, Math.round(line.getDuration() / 60f))));
        StringBuilder sb = new StringBuilder();
        List<DrivingRouteLine.DrivingStep> steps = line.getAllStep();
        if (steps != null) {
            // Steps are numbered from 1, one per line, as "1. ...", "2. ..."; a null step list
            // leaves the text empty.
            for (int i = 0; i < steps.size(); i++) {
                if (i > 0) {
                    sb.append("\n");
                }
                sb.append(i + 1).append(". ").append(steps.get(i).getInstructions());
            }
        }
        txt_route_steps.setText(sb.toString());
    }

    /**
     * 1234 metres gives "1.2km", 800 gives "800m".
     */
    private static String formatDistance(int meters) {
        if (meters >= 1000) {
            // Locale.US keeps a dot as the decimal sign whatever the device language; 1000 gives
            // "1.0km", while 999 takes the metre branch and gives "999m".
            return String.format(Locale.US, "%.1fkm", meters / 1000f);
        }
        return meters + "m";
    }

    /**
     * 到达现场签到
     */
    @OnClick(R.id.btn_arrived)
    void onArrivedClick() {
        // Nothing is signed here; only the broadcast sent after the user confirms asks the list to
        // sign in.
        RadioDialog.getInstance().showLoginDialog(this, getString(R.string.destination_sign));
        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
            @Override
            public void onConfim() {
                // GrabOrderFragment's receiver signs the order at this list position in.
                Intent intent = new Intent(GrabOrderFragment.INTENT_Signin);
                intent.putExtra("postion", postion);
                sendBroadcast(intent);
                // The screen closes right after sending, without waiting for the sign-in.
                finish();
            }
        });
    }

    /**
     * Only driving searches are started, so the other route callbacks stay empty.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume, pause and destroy calls passed on to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mSearch != null) {
            // Frees the search created in onCreate, which exists even when the site was invalid.
            mSearch.destroy();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }
}
