/*
 * Shows a Baidu map centred on the device, follows location fixes and compass heading, and keeps a
 * route-planning start node and end node. initMap, run from onCreate, wires up the map, a
 * LocationClient whose fixes go to MyLocationListenner, a MyOrientationListener whose heading
 * feeds the location marker's direction, and a RoutePlanSearch that reports back to this activity.
 * The start node is set by each location fix and by the map centre when a drag ends; tapping a
 * bike marker sets the end node and calls drawPlanRoute. addInfosOverlay places bike markers that
 * carry their BikeInfo, which the marker click handler reads back.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lti.inspect.R;
import com.lti.inspect.baidumap.BikeInfo;
import com.lti.inspect.baidumap.MyOrientationListener;
import com.lti.inspect.baidumap.util.LocationManager;
import com.lti.inspect.baidumap.util.OverlayManager;
import com.lti.inspect.ui.base.JBaseHeaderActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the route-plan callback interface so mSearch can report results here; all six result
 * handlers at the end are empty.
 */
public class BaiduActivity extends JBaseHeaderActivity implements
        OnGetRoutePlanResultListener {
    @BindView(R.id.map)
    MapView mMapView;
    RoutePlanSearch mSearch = null;
    private BaiduMap mBaiduMap;
    //自定义图标
    private BitmapDescriptor mIconLocation;
    private MyOrientationListener myOrientationListener;
    /**
     * Latest heading from MyOrientationListener, written on each orientation change and read as
     * the direction of the next location data built.
     */
    private float mCurrentX;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    LocationClient mlocationClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    OverlayManager routeOverlay = null;
    /**
     * True until the first location fix; only that fix zooms and centres the map and draws the
     * location marker.
     */
    private boolean isFirstLoc = true;
    boolean useDefaultIcon = true;
    boolean hasPlanRoute = false;
    boolean isServiceLive = false;
    private BitmapDescriptor bikeIcon;
    private BitmapDescriptor nearestIcon;
    private BitmapDescriptor dragLocationIcon;
    private double currentLatitude;
    private double currentLongitude;
    private double changeLatitude;
    private double changeLongitude;
    private MyLocationConfiguration.LocationMode locationMode;
    LatLng currentLL;
    private BikeInfo bInfo;
    /**
     * Route start, overwritten by every location fix and every finished map drag, whichever came
     * last; it is null before either happens.
     */
    PlanNode startNode;
    PlanNode endNode;
    public static TextView current_addr;
    /**
     * Static, so the list is shared by every instance of this activity; addOverLayout empties it
     * whenever it redraws the map.
     */
    public static List<BikeInfo> infos = new ArrayList<>();

    @Override
    protected int requestLayout() {
        return R.layout.activity_route_plan;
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
        setTitle("路线规划");
        setTitleArrowVisible(false);//设置是否标题箭头的显示
        setTitleClickListener(null);
        setActionBarVisible(true);//设置是否隐藏标题栏
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();//设置半透明状态
        // The back icon broadcasts the action com.lti.inspect.HomePage before finishing, so any
        // receiver registered for it runs as this screen closes.
        setNavigationIcon(R.mipmap.ic_back, v -> {
            Intent intent = new Intent("com.lti.inspect.HomePage");
            sendBroadcast(intent);
            finish();
        });
        initMap();
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered before the client stops, and the orientation listener
        // started in initMap is stopped too, so neither keeps calling into a destroyed activity.
        mlocationClient.unRegisterLocationListener(myListener);
        mlocationClient.stop();
        myOrientationListener.stop();
        super.onDestroy();
    }

    private void initMap() {
        dragLocationIcon = BitmapDescriptorFactory.fromResource(R.mipmap.drag_location);
        bikeIcon = BitmapDescriptorFactory.fromResource(R.mipmap.bike_icon);
        //获取地图控件引用
        mBaiduMap = mMapView.getMap();//获取地图
        // Enabling my-location here lets the setMyLocationData calls in MyLocationListenner show
        // the device position on the map.
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapStatusChangeListener(changeListener);
        mlocationClient = new LocationClient(this);
        // The listener is registered before start so the first fix is delivered to it.
        mlocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//设置坐标类型
        option.setIsNeedAddress(true);//定位结果包括地址信息
        mlocationClient.setLocOption(option);
        mlocationClient.start();
        // FOLLOWING mode with direction enabled (true) and the default icon (null) keeps the
        // device marker followed and turned to the heading.
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true,
                null));
        // The callback only stores the heading; it takes effect when the next location fix builds
        // its MyLocationData.
        myOrientationListener = new MyOrientationListener(this);
        //通过接口回调来实现实时方向的改变
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mCurrentX = x;
            }
        });
        myOrientationListener.start();
        mSearch = RoutePlanSearch.newInstance();
        // Results of route searches come back through the six onGet...RouteResult methods of this
        // activity.
        mSearch.setOnGetRoutePlanResultListener(this);
        initMarkerClickEvent();
    }

    /**
     * 监听地点的拖动
     */
    private BaiduMap.OnMapStatusChangeListener changeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // The coordinates are read back from the text of MapStatus.toString(): one pattern
            // captures what lies between 'target lat: ' and the next line 'target lng', the other
            // between 'target lng: ' and 'target screen x'. If a pattern finds nothing, latlng
            // returns the whole string and parseDouble throws NumberFormatException.
            String result = mapStatus.toString();  //获取结束改变的地址信息
            String changeLat = "target lat: (.*)\\ntarget lng";
            changeLatitude = Double.parseDouble(latlng(changeLat, result));
            String changeLng = "target lng: (.*)\\ntarget screen x";
            changeLongitude = Double.parseDouble(latlng(changeLng, result));
            LatLng ll = new LatLng(changeLatitude, changeLongitude);
            // After a drag the planning start becomes the map centre, but the next location
            // callback resets startNode to the device position.
            startNode = PlanNode.withLocation(ll);
            Log.d("gaolei", "changeLatitude-----change--------" + changeLatitude);
            Log.d("gaolei", "changeLongitude-----change--------" + changeLongitude);
        }
    };

    // 返回最后一次匹配的第一个分组，没有匹配时返回原输入
    private String latlng(String reg, String input) {
        // Example: the reg 'target lat: (.*)\ntarget lng' on '...target lat: 39.9\ntarget lng:
        // 116.4...' yields '39.9', since (.*) does not run past the line break.
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(input);
        while (m.find()) {
            input = m.group(1);
        }
        return input;
    }

    private void initMarkerClickEvent() {
        // 对Marker的点击
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            // Only markers whose extra Bundle holds a BikeInfo under 'info', as addInfosOverlay
            // sets, lead to route planning; returning true marks every marker click as handled.
            public boolean onMarkerClick(Marker marker) {
                BikeInfo info = null;
                if (marker != null && marker.getExtraInfo() != null) {
                    info = (BikeInfo) marker.getExtraInfo().get("info");
                    if (info != null) {
                        updateBikeInfo(info);
                    }
                }
                return true;
            }


        });

    }

    /**
     * 定位的方法
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix, or a map view already cleared by unbinding, is ignored.
            if (bdLocation == null || mMapView == null) {
                return;
            }
            // The accuracy radius and the last compass heading are combined with the position so
            // the location marker points the way the device faces.
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(mCurrentX)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(data);
            currentLatitude = bdLocation.getLatitude();
            currentLongitude = bdLocation.getLongitude();
            currentLL = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            // The position and address are also stored in the LocationManager singleton for code
            // outside this activity to read.
            LocationManager.getInstance().setCurrentLL(currentLL);
            LocationManager.getInstance().setAddress(bdLocation.getAddrStr());
            startNode = PlanNode.withLocation(currentLL);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                // The drag coordinates start at the first fix so they hold a position before any
                // drag ends.
                changeLatitude = bdLocation.getLatitude();
                changeLongitude = bdLocation.getLongitude();
                // While isServiceLive is false, the first fix also redraws the overlay with the
                // location marker.
                if (!isServiceLive) {
                    addOverLayout(currentLatitude, currentLongitude);
                }
            }
        }
    }

    private void addOverLayout(double latitude, double longitude) {
        // Clearing removes every overlay, bike markers included, before the single location marker
        // is added; requestLocation asks the client for a fresh fix.
        mBaiduMap.clear();
        mlocationClient.requestLocation();
        // 定义Maker坐标点
        LatLng point = new LatLng(latitude, longitude);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(dragLocationIcon);
        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
        // The shared bike list is emptied to match the cleared map.
        infos.clear();
    }

    private void initNearestBike(final BikeInfo bikeInfo, LatLng ll) {
        ImageView imageView = new ImageView(BaiduActivity.this);
        imageView.setImageResource(R.mipmap.nearest_icon);
        InfoWindow.OnInfoWindowClickListener listener = null;
        listener = new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {
                updateBikeInfo(bikeInfo);
                mBaiduMap.hideInfoWindow();
            }
        };
        // The window draws the nearest-bike image 108 pixels above ll (y offset -108); tapping it
        // plans a route to that bike and then hides the window.
        final InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(imageView), ll, -108, listener);
        mBaiduMap.showInfoWindow(mInfoWindow);

    }

    private void updateBikeInfo(BikeInfo info) {
        // The end node is kept in the field as well as passed on.
        endNode = PlanNode.withLocation(new LatLng(info.getLatitude(), info.getLongitude()));
        drawPlanRoute(endNode);
    }

    /**
     * The end node is not used; the null check and the logs read this.startNode, which
     * stays null until the first location fix or drag.
     */
    private void drawPlanRoute(PlanNode endNode) {
        // Any route overlay from an earlier plan is removed before the start node is checked.
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        if (this.startNode != null) {
            Log.d("gaolei", "changeLatitude-----startNode--------" + this.startNode.getLocation().latitude);
            Log.d("gaolei", "changeLongitude-----startNode--------" + this.startNode.getLocation().longitude);
        }
    }

    /**
     * 添加标记
     */
    public void addInfosOverlay(List<BikeInfo> datas) {
        LatLng latLng = null;
        Marker marker = null;
        OverlayOptions options;
        // Each bike gets a marker at zIndex 5 that carries its BikeInfo in a Bundle under 'info',
        // the key the marker click handler reads.
        for (BikeInfo info : datas) {
            // 取得bike经纬度
            latLng = new LatLng(info.getLatitude(), info.getLongitude());
            // 图标
            options = new MarkerOptions().position(latLng).icon(bikeIcon)
                    .zIndex(5);
            marker = (Marker) mBaiduMap.addOverlay(options);
            Bundle arg0 = new Bundle();
            arg0.putSerializable("info", info);
            marker.setExtraInfo(arg0);
        }
        // Centres the map on the last bike added; with an empty list latLng is still null at this
        // point.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.setMapStatus(u);
    }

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
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
}
