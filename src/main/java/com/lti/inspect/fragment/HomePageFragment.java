/*
 * Shows a Baidu map centred on the device's location, with markers for orders that can be grabbed
 * nearby, an auto-scrolling article banner and a list of orders. MyLocationListenner writes each
 * fix into the current coordinates. The first fix asks the server for nearby orders through
 * selectOrderList. That result rebuilds the static infos list in addOverLayout, and
 * addInfosOverlay draws one marker per entry. A marker tap runs addOverLayout again with the
 * tapped entry to change which entry is flagged as selected, and updateBikeInfo shows or hides the
 * detail panel. onResume and the sign-in broadcast clear the map and repeat the init, locate and
 * fetch sequence. The banner is filled by geArticleInfos and buildDate, and a five-second
 * scheduled task advances it on the main thread.
 */
package com.lti.inspect.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.library.NewbieGuide;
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
import com.baidu.mapapi.utils.CoordinateConverter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lti.inspect.R;
import com.lti.inspect.adapter.FirstOrderAdapter;
import com.lti.inspect.baidumap.BikeInfo;
import com.lti.inspect.baidumap.MyOrientationListener;
import com.lti.inspect.baidumap.util.LocationManager;
import com.lti.inspect.baidumap.util.OverlayManager;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.fragment.base.JBaseTabFragment;
import com.lti.inspect.module.bean.ArticleInfoBean;
import com.lti.inspect.module.bean.GrabOrderListBean;
import com.lti.inspect.module.bean.HomeOrderBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.GrabSingleActivity;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.MAppWebViewActivity;
import com.lti.inspect.utils.GpsUtil;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.widget.ProgressManager;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

public class HomePageFragment extends JBaseTabFragment implements OnGetRoutePlanResultListener {
    /**
     * Baidu location client. It is created in onCreate (and again in initMapView), started by
     * initMap and onStart, and stopped in onDestroy. myListener is registered on it so fixes reach
     * this fragment.
     */
    LocationClient mlocationClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Bound by ButterKnife in onCreateView, so it is null before the view exists. The location
     * listener checks for that null.
     */
    @BindView(R.id.bmapView)
    MapView mMapView;

    /**
     * Read again from mMapView on every initMap call, so it always refers to the map of the
     * current view.
     */
    private BaiduMap mBaiduMap;
    private MyLocationConfiguration.LocationMode locationMode;

    private BitmapDescriptor mIconLocation;
    /**
     * Latest heading reported by the orientation listener. Each location fix copies it into
     * MyLocationData as the direction.
     */
    private float mCurrentX;
    private LocationManager mManager;
    OverlayManager routeOverlay = null;
    RoutePlanSearch mSearch = null;

    /**
     * The first location fix sets this false. That first fix alone recentres the map, seeds the
     * drag coordinates and city, and may fetch orders. Nothing in this class sets it back to true.
     */
    private boolean isFirstLoc = true;
    /**
     * Filled only by updateGPSInfo and gpsToBaidu. After gpsToBaidu runs they hold bd-09
     * coordinates, not the raw GPS values kept in mLocation.
     */
    private double latitude, longitude;

    private Location mLocation;
    private BitmapDescriptor bikeIcon;
    private BitmapDescriptor dragLocationIcon;


    boolean useDefaultIcon = true;
    boolean hasPlanRoute = false;
    /**
     * When true, the first location fix does not request nearby orders.
     */
    boolean isServiceLive = false;
    /**
     * startNode is replaced by every location fix and by every finished map drag. drawPlanRoute
     * reads it.
     */
    PlanNode startNode, endNode;
    private MyOrientationListener myOrientationListener;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * bmStartView is the marker bitmap for the marker being added. addInfosOverlay overwrites it
     * for each marker.
     */
    private BitmapDescriptor nearestIcon, bmStartView;
    /**
     * Off-screen view that is drawn into marker bitmaps. Its checked state is set true only for
     * the selected order.
     */
    private CheckedTextView checkedTextView;
    private TextView textView;
    private ClassicsHeader mClassicsHeader;

    @BindView(R.id.txt_adress)
    TextView txt_adress;
    @BindView(R.id.txt_inspectfee)
    TextView txt_inspectfee;
    @BindView(R.id.txt_orderdesc)
    TextView txt_orderdesc;
    @BindView(R.id.txt_time)
    TextView txt_time;

    @BindView(R.id.rl_orderinfo)
    RelativeLayout rl_orderinfo;

    @BindView(R.id.btn_refresh)
    ImageView btn_refresh;
    @BindView(R.id.btn_locale)
    ImageView btn_locale;

    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    /**
     * Last location fix as a LatLng. It is also handed to the LocationManager singleton.
     */
    LatLng currentLL;
    public static TextView current_addr;
    /**
     * Broadcast actions this fragment listens for. A sign-in broadcast reloads the map and orders.
     * A home-page broadcast is received but nothing is done with it.
     */
    public static final String INTENT_Signin = "com.lti.inspect.HomePage.SignIn";
    public static final String INTENT_HOMePAGE = "com.lti.inspect.HomePage";


    private static final String[] LOCATIONGPS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    private static final int PRIVATE_CODE = 1315;
    private static final int BAIDU_READ_PHONE_STATE = 100;

    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;

    /**
     * Replaced with a new adapter each time queryTodyOrderInfo returns a non-empty list.
     */
    private FirstOrderAdapter mAdapter;

    /**
     * Current infos
     */
    public static List<BikeInfo> infos = new ArrayList<BikeInfo>();

    /**
     * 中心点
     */
    private double currentLatitude, currentLongitude;

    /**
     * City from the first location fix, sent with each nearby-order request. It is null until that
     * fix arrives, so earlier requests pass a null city.
     */
    private String inspectCity;

    private BikeInfo bInfo;

    private boolean isPrepared;


    private boolean mHasLoadedOnce;

    /**
     * Orders shown by mAdapter. mHandler indexes this list with msg.arg1, so it must stay the list
     * the adapter was built from.
     */
    private List<HomeOrderBean.DataBean> arrayList = new ArrayList<>();

    /**
     * Raw nearby orders from the last successful selectOrderList. addOverLayout turns them into
     * BikeInfo entries, but only when infos is empty.
     */
    private List<GrabOrderListBean.DataBean.ToRecpOrderListBan> toRecpOrderListBanList = new ArrayList<>();


    private int postion = 0;

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it only receives broadcasts
     * while the view exists.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INTENT_HOMePAGE)) {

            } else if (intent.getAction().equals(INTENT_Signin)) {
                // A sign-in repeats the same reload as onResume. The map is cleared,
                // re-initialised, recentred, and orders are fetched again.
                mBaiduMap.clear();
                initMap();
                getMyLocation();
                // requestLocation is asynchronous, so this request sends the coordinates from the
                // previous fix. Before any fix they are 0.0, giving "0.0" strings.
                selectOrderList(String.valueOf(currentLongitude), String.valueOf(currentLatitude), inspectCity);
            }
        }
    };
    /**
     * Receives messages from FirstOrderAdapter, which is given this handler. A message with what
     * == 1 carries the order's index in arg1, and the server update is sent only when that order's
     * travel status is not "1". arg1 must be a valid index into arrayList.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!arrayList.get(msg.arg1).getInspectorTravelStatus().equals("1")) {
                    updateInspectorTravelStatus(arrayList.get(msg.arg1), msg.arg1);
                }
            }
        }
    };


    /**
     * Asks for location permission, then checks that GPS is on. The location client is created
     * here, before the view exists, so initMap can configure and start it once onCreateView runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setHasOptionsMenu(true);
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // RxPermissions emits one combined Boolean for both permissions. It is true only if both
        // are granted.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).doOnNext(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!aBoolean) {
                    // A denial is thrown as a wrapped exception inside doOnNext. The result
                    // therefore skips the GPS check and reaches the error action below, which only
                    // logs it.
                    throw Exceptions.propagate(new Throwable("权限被拒绝"));
                }
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!GpsUtil.checkGPSIsOpen(getContext())) {
                    // GpsUtil prompts the user to enable GPS. The outcome comes back through
                    // onActivityResult.
                    GpsUtil.initGPS(HomePageFragment.this);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                JLogUtils.d("ScreenShoot", "RxPermissions subscribe :" + JThrowableUtils.toMessage(throwable));
            }
        });

        mlocationClient = new LocationClient(Objects.requireNonNull(getContext()).getApplicationContext());
        mlocationClient.registerLocationListener(myListener);
    }

    /**
     * Binds the views, initialises the map and the banner, starts the article request and
     * registers the broadcast receiver. initMap must run after ButterKnife.bind because it reads
     * mMapView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        ButterKnife.bind(this, view);

        mMapView.showScaleControl(true);
        mMapView.showZoomControls(true);
        mMapView.removeViewAt(1);
        // Configures and starts the location client created in onCreate.
        initMap();
        initview();
        // Result arrives asynchronously. buildDate then fills the banner using the lists that
        // initAdData creates.
        geArticleInfos();
        // Collects the dot views and starts the five-second scroll task.
        initAdData(view);
        IntentFilter intentFilter = new IntentFilter(INTENT_HOMePAGE);
        intentFilter.addAction(INTENT_Signin);

        // Paired with unregisterReceiver in onDestroyView.
        getActivity().registerReceiver(mReceiver, intentFilter);
        if (TextUtils.equals("1.0.1", "1.0.0")) {
            NewbieGuide.with(this)//传入activity
                    .setLabel("collect_lp") //设置引导层标示区分不同引导层，必传！否则报错
                    .fullScreen(true)
                    .setLayoutRes(R.layout.guide_sort_appcollect) //项目中的资源文件
                    .show();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here and not read anywhere in this class.
        isPrepared = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Hides the title, the title arrow and the action bar for this tab. It also makes the status
     * bar and action bar backgrounds fully opaque.
     */
    @Override
    public void updateParentActivityHeader() {
        clearNavigationIcon();
        getTitle().setVisibility(View.GONE);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(false);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(1f);
        setStatusBar();
        mHasLoadedOnce = true;
    }

    /**
     * Makes the banner height two fifths of the screen width, for example 432 px on a 1080 px wide
     * screen. It also sets a vertical layout for the order list.
     */
    private void initview() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        adLayout.getLayoutParams().height = width * 2 / 5;
        recyclervieworder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        MyLocationConfiguration configuration
                = new MyLocationConfiguration(locationMode, true, mIconLocation);
        dragLocationIcon = BitmapDescriptorFactory.fromResource(R.mipmap.drag_location);
        bikeIcon = BitmapDescriptorFactory.fromResource(R.mipmap.bike_icon);
    }

    /**
     * Called again from onResume, the sign-in broadcast and initMapView. Each call restarts the
     * location client; the orientation listener and the RoutePlanSearch are created only once.
     */
    private void initMap() {
        // Map options set below take effect again on every call.
        dragLocationIcon = BitmapDescriptorFactory.fromResource(R.mipmap.drag_location);
        bikeIcon = BitmapDescriptorFactory.fromResource(R.mipmap.bike_icon);

        // Replaced by a fresh instance in each addInfosOverlay call.
        checkedTextView = new CheckedTextView(getContext());
        checkedTextView.setPadding(10, 5, 10, 5);
        checkedTextView.setGravity(Gravity.CENTER);
        checkedTextView.setBackgroundResource(R.mipmap.icon_order_grab);
        checkedTextView.setTextSize(16f);

        mBaiduMap = mMapView.getMap();
        // Tracks where the user drags the map. See changeListener.
        mBaiduMap.setOnMapStatusChangeListener(changeListener);
        mBaiduMap.setMyLocationEnabled(true);

        // GPS on, Baidu bd09ll coordinates, and address lookup enabled. The address lookup is what
        // fills getAddrStr and getCity in the listener.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mlocationClient.setLocOption(option);
        mlocationClient.start();

        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        // Follow mode with direction enabled. A null icon leaves the SDK's default location
        // marker.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));

        // The null check stops repeated initMap calls from stacking orientation listeners.
        if (myOrientationListener == null) {
            myOrientationListener = new MyOrientationListener(getActivity());
            myOrientationListener
                    .setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {

                        @Override
                        public void onOrientationChanged(float x) {
                            mCurrentX = x;
                        }
                    });
            myOrientationListener.start();
        }
        //获取路线规划
        if (mSearch == null) {
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(this);
        }

        // Set on each call because mBaiduMap is read again above.
        initMarkerClickEvent();
    }

    /**
     * Marker 点击事件
     */
    private void initMarkerClickEvent() {
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
    }


    /**
     * The flag on bikeInfo decides the outcome. A flagged entry fills and shows the detail panel,
     * and a tap on the panel opens GrabSingleActivity with the order id. An unflagged entry hides
     * the panel.
     */
    private void updateBikeInfo(final BikeInfo bikeInfo) {
        if (bikeInfo.isFlag()) {
            rl_orderinfo.setVisibility(View.VISIBLE);
            txt_orderdesc.setText(bikeInfo.getOrderDesc());
            txt_adress.setText(bikeInfo.getInspectPlace());
            txt_time.setText(bikeInfo.getInspecetDate());
            txt_inspectfee.setText(bikeInfo.getInspecteFee());
            rl_orderinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), GrabSingleActivity.class);
                    intent.putExtra("orderId", bikeInfo.getOrderId());
                    getContext().startActivity(intent);
                }
            });
        } else {
            rl_orderinfo.setVisibility(View.GONE);
        }
    }

    /**
     * Removes any existing route overlay. A non-null end node only logs the current start node; no
     * route search is started, and startNode must already be set or the log line fails.
     */
    private void drawPlanRoute(PlanNode endNode) {
        // The overlay is removed even when endNode is null.
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        }
        if (endNode != null) {
            Log.d("gaolei", "changeLatitude-----startNode--------" + startNode.getLocation().latitude);
            Log.d("gaolei", "changeLongitude-----startNode--------" + startNode.getLocation().longitude);
        }
    }

    /**
     * Requests banner articles. On "success" with data, it builds the banner. Result code "101004"
     * shows a login dialog; on confirm the app opens LoginActivity, clears the local database and
     * shared preferences, disconnects RongIM and finishes the activity. Code "101003" does the
     * same at once without a dialog. Any other code shows the server message as a toast.
     */
    private void geArticleInfos() {
        JRetrofitHelper.queryArticleInfos("2")
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ArticleInfoBean>() {
                    @Override
                    public void call(ArticleInfoBean articleInfoBean) {
                        // A "success" response with null data leaves the existing banner
                        // unchanged.
                        if (articleInfoBean.getError().equals("success")) {
                            if (articleInfoBean.getData() != null && !articleInfoBean.getData().equals("")) {
                                buildDate(articleInfoBean.getData());
                            }
                        } else {
                            if (articleInfoBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(getContext(), articleInfoBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(getContext(), LoginActivity.class);
                                        getContext().startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                        RongIM.getInstance().disconnect();
                                        getActivity().finish();
                                    }
                                });
                            } else if (articleInfoBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                getContext().startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                RongIM.getInstance().disconnect();
                                getActivity().finish();
                            } else {
                                JToastUtils.show(articleInfoBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + articleInfoBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JToastUtils.show("网络请求错误");
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Reports the travel status of one order to the server. Both the success and the error path
     * close the progress dialog. A "success" response changes nothing locally, so arrayList keeps
     * its old status. Error codes are handled the same way as in geArticleInfos.
     */
    private void updateInspectorTravelStatus(HomeOrderBean.DataBean dataBean, final int postion) {
        JRetrofitHelper.updateInspectorTravelStatus(dataBean.getOrderId())
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        ProgressManager.closeProgress();
                        if (jRetrofitBaseBean.getError().equals("success")) {

                        } else {
                            if (jRetrofitBaseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(getContext(), jRetrofitBaseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(getContext(), LoginActivity.class);
                                        getContext().startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                        RongIM.getInstance().disconnect();
                                        getActivity().finish();
                                    }
                                });
                            } else if (jRetrofitBaseBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                getContext().startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                RongIM.getInstance().disconnect();
                                getActivity().finish();
                            } else {
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    /**
     * Loads the order list into recyclervieworder. Each outcome calls showErrorView(false), so the
     * empty-data view stays hidden.
     */
    private void queryTodyOrderInfo() {
        JRetrofitHelper.queryTodyOrderInfo(0, 10)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<HomeOrderBean>() {
                    @Override
                    public void call(HomeOrderBean homeOrderBean) {
                        if (homeOrderBean.getError().equals("success")) {
                            if (homeOrderBean.getData().size() > 0) {
                                showErrorView(false);
                                // The adapter receives mHandler, so its messages index into the
                                // list that is stored next.
                                mAdapter = new FirstOrderAdapter(getContext(), homeOrderBean.getData(), mHandler);
                                recyclervieworder.setAdapter(mAdapter);
                                // Must be replaced together with the adapter so that mHandler's
                                // arg1 indexes match the rows shown.
                                arrayList = homeOrderBean.getData();
                            } else {
                                showErrorView(false);
                                // An empty result hides the list, overriding the VISIBLE set by
                                // showErrorView just above.
                                recyclervieworder.setVisibility(View.GONE);
                            }
                        } else {
                            showErrorView(false);
                            JLogUtils.i("错误提示", "错误：" + homeOrderBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JToastUtils.show("网络请求失败");
                        showErrorView(false);
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    /**
     * Fetches orders near the given coordinates and city and redraws the markers from them. Server
     * error codes are handled as in geArticleInfos, using the activity as context.
     */
    private void selectOrderList(String inspectLongitude, String inspectLatitude, String inspectCity) {
        JRetrofitHelper.selectOrderList(inspectLongitude, inspectLatitude, inspectCity)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<GrabOrderListBean>() {
                    @Override
                    public void call(GrabOrderListBean grabOrderListBean) {
                        if (grabOrderListBean.getError().equals("success")) {
                            // A new order set hides the detail panel because the previously
                            // selected order may be gone.
                            rl_orderinfo.setVisibility(View.GONE);
                            if (grabOrderListBean.getData().getToRecpOrderList().size() > 0) {
                                toRecpOrderListBanList = (List<GrabOrderListBean.DataBean.ToRecpOrderListBan>) grabOrderListBean.getData().getToRecpOrderList();
                                // infos must be emptied first. Otherwise addOverLayout would only
                                // reset flags on the old entries instead of rebuilding them from
                                // the new list.
                                infos.clear();
                                addOverLayout(currentLatitude, currentLongitude, null);
                            } else {
                                // With no orders, both lists are emptied. addOverLayout then draws
                                // nothing and addInfosOverlay leaves the map cleared.
                                infos.clear();
                                toRecpOrderListBanList.clear();
                                addOverLayout(currentLatitude, currentLongitude, null);
                            }

                        } else {
                            if (grabOrderListBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(getActivity(), grabOrderListBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(getActivity());
                                        RongIM.getInstance().disconnect();
                                        getActivity().finish();
                                    }
                                });
                            } else if (grabOrderListBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(getActivity());
                                RongIM.getInstance().disconnect();
                                getActivity().finish();
                            } else {
                                JToastUtils.show(grabOrderListBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + grabOrderListBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * dots holds the eight dot views in order. dotList collects the ones made visible by
     * addDynamicView and is not cleared between rebuilds.
     */
    private List<View> dots;
    private List<View> dotList;
    /**
     * Eight dot views exist in the layout, so at most eight banner items can have a dot. Items
     * past the eighth get no dot.
     */
    private View dot0, dot1, dot2, dot3, dot4, dot5, dot6, dot7;


    /**
     * Banner pager. Its pages are the views in imageViews.
     */
    private ViewPager adViewPager;
    @BindView(R.id.adArea)
    FrameLayout adLayout;

    /**
     * One view per entry in adList, in the same order. MyAdapter reads both lists by the same
     * position, so they must be the same length.
     */
    private List<ImageView> imageViews;
    /**
     * Posts a scroll tick every five seconds. Shut down in onDestroyView.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Must run before any buildDate call, since addDynamicView adds to imageViews and dotList and
     * reads dots.
     */
    private void initAdData(View view) {
        imageViews = new ArrayList<>();

        dots = new ArrayList<View>();
        dotList = new ArrayList<View>();
        dot0 = view.findViewById(R.id.v_dot0);
        dot1 = view.findViewById(R.id.v_dot1);
        dot2 = view.findViewById(R.id.v_dot2);
        dot3 = view.findViewById(R.id.v_dot3);
        dot4 = view.findViewById(R.id.v_dot4);
        dot5 = view.findViewById(R.id.v_dot5);
        dot6 = view.findViewById(R.id.v_dot6);
        dot7 = view.findViewById(R.id.v_dot7);
        dots.add(dot0);
        dots.add(dot1);
        dots.add(dot2);
        dots.add(dot3);
        dots.add(dot4);
        dots.add(dot5);
        dots.add(dot6);
        dots.add(dot7);
        adViewPager = (ViewPager) view.findViewById(R.id.vp);

        startAd();
    }

    private void startAd() {
        // A new executor is created each time the view is built and is shut down in
        // onDestroyView.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // First tick after five seconds, then one every five seconds.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5, TimeUnit.SECONDS);
    }

    /**
     * Builds one ImageView per ad and shows one dot per ad, up to the eight dots in the layout.
     * Relative image paths are joined onto HOST
     * with "inspectpass_platform/" removed, so "img/a.png" becomes the host root plus "img/a.png".
     * URLs containing "http" and empty paths are passed as they are.
     */
    private void addDynamicView() {
        for (int i = 0; i < adList.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            RequestOptions thumbRequestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            String strUrl = adList.get(i).getSurfaceUrl();
            if (!(TextUtils.isEmpty(strUrl) || adList.get(i).getSurfaceUrl().contains("http"))) {
                strUrl = JRetrofitHelper.HOST.replace("inspectpass_platform/", "") + adList.get(i).getSurfaceUrl();
            }
            Glide.with(this)
                    .load(strUrl)
                    .apply(thumbRequestOptions)
                    .into(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            imageViews.add(imageView);
            // The index check keeps a ninth or later ad from reading past the eight dots.
            if (i < dots.size()) {
                dots.get(i).setVisibility(View.VISIBLE);
                dotList.add(dots.get(i));
            }
        }
    }


    /**
     * Banner articles. buildDate replaces this list, and MyAdapter and the click handlers read it.
     */
    private List<ArticleInfoBean.DataBean> adList = new ArrayList<>();

    /**
     * Replaces the banner contents; a null or empty list leaves the current banner in place. The
     * catch hides errors, which can leave the banner half built.
     */
    public void buildDate(List<ArticleInfoBean.DataBean> data) {
        try {
            if (data != null && data.size() > 0) {
                // Only the reference is stored, so later changes to the caller's list also change
                // adList.
                adList = (List<ArticleInfoBean.DataBean>) data;
                // Cleared before addDynamicView so that imageViews ends up with exactly one view
                // per new ad.
                imageViews.clear();
                addDynamicView();
                // A new adapter is set each time, which makes the pager rebuild all pages from the
                // new lists.
                adViewPager.setAdapter(new MyAdapter());//设置填充ViewPager页面的适配器
                // 设置一个监听器，当ViewPager中的页面改变时调用
                adViewPager.setOnPageChangeListener(new MyPageChangeListener());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Pages are the views already built in imageViews. No views are inflated here, and a page is
     * attached only while the pager holds it.
     */
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count comes from adList, so imageViews must have at least this many
            // entries.
            return adList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity check works because instantiateItem returns the view itself as the page
            // key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            ImageView img = imageViews.get(position);
            ((ViewPager) container).addView(img);
            // Held as final so the click handler opens the article for this page.
            final ArticleInfoBean.DataBean adDomain = adList.get(position);

            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String articleId = adDomain.getArticleId();
                    // Example: articleId "12" opens HOST + "static/html/appnews.html?articleId=12"
                    // in the in-app web view.
                    String strUrl = JRetrofitHelper.HOST + "static/html/appnews.html?articleId=" + articleId;

                    Intent intent = new Intent(getContext(), MAppWebViewActivity.class);
                    intent.putExtra("url", strUrl);
                    intent.putExtra("title", "新闻资讯");
                    startActivity(intent);
                }
            });

            return img;
        }

        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView((View) object);
        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager saves no adapter state.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

    }

    /**
     * Moves the focused dot when a page is selected, whether by swipe or by the scroll task.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        private int oldPosition = 0;

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageSelected(int position) {
            // Keeps the auto-scroll position in step with user swipes, so the next tick moves on
            // from the page now shown.
            currentItem = position;

            // Example: going from page 2 to page 3 resets dot2 to normal and focuses dot3.
            // Positions 8 and above have no dot and are skipped.
            if (oldPosition < dots.size()) {
                dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            }
            if (position < dots.size()) {
                dots.get(position).setBackgroundResource(R.drawable.dot_focused);
            }

            oldPosition = position;
        }
    }


    /**
     * Index of the banner page shown. Both the page listener and adHandler write it on the main
     * thread.
     */
    private int currentItem = 0;

    private class ScrollTask implements Runnable {

        public void run() {
            // Runs on the executor thread. The next index is computed in adHandler on the main
            // thread, where imageViews and currentItem are also changed.
            adHandler.obtainMessage().sendToTarget();
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler adHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            // no ads loaded yet; keep the scheduled task alive
            if (imageViews.size() == 0) {
                return;
            }
            // Wraps around. With three ads at item 2, the next item is (2 + 1) % 3 = 0.
            currentItem = (currentItem + 1) % imageViews.size();
            adViewPager.setCurrentItem(currentItem);
        }

    };

    /**
     * true shows the empty view with its text and hides the list. false shows the list and hides
     * the empty view.
     */
    private void showErrorView(boolean init) {
        if (init) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText("暂无数据");
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores null locations and any location with a zero latitude or longitude. For others, it
     * keeps the raw fix in mLocation and converts the coordinates into latitude and longitude.
     */
    private void updateGPSInfo(Location location) {
        if (null != location && location.getLongitude() != 0 && location.getLatitude() != 0) {
            mLocation = location;
            longitude = mLocation.getLongitude();
            latitude = mLocation.getLatitude();
            gpsToBaidu(new LatLng(latitude, longitude));
        }
    }

    // wgs-坐标转换成bd-09坐标
    public void gpsToBaidu(LatLng sourceLatLng) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        // The converted value overwrites the raw GPS coordinates stored by updateGPSInfo.
        LatLng desLatLng = converter.convert();
        latitude = desLatLng.latitude;
        longitude = desLatLng.longitude;
    }

    /**
     * With infos already filled, the list is only re-flagged. Example with entries A and B:
     * tapping unflagged A flags A and clears B. A tap carrying a flagged entry, or a null info,
     * clears every flag. With infos empty, it builds unflagged entries from
     * toRecpOrderListBanList. In both cases the markers are redrawn. The latitude and longitude
     * parameters are not read.
     */
    private void addOverLayout(double latitude, double longitude, BikeInfo info) {
        if (infos.size() > 0) {
            for (int i = 0; i < infos.size(); i++) {
                if (info != null && !info.equals("")) {
                    if (info.isFlag() == false) {
                        if (info.getOrderId().equals(infos.get(i).getOrderId())) {
                            infos.get(i).setFlag(true);
                        } else {
                            infos.get(i).setFlag(false);
                        }
                    } else {
                        infos.get(i).setFlag(false);
                    }
                } else {
                    infos.get(i).setFlag(false);
                }
            }
        } else {
            if (toRecpOrderListBanList != null && toRecpOrderListBanList.size() > 0) {
                for (int i = 0; i < toRecpOrderListBanList.size(); i++) {
                    String inspectDate = toRecpOrderListBanList.get(i).getInspectDate();
                    // Orders with a null or empty coordinate string get no marker. A non-numeric
                    // string makes Double.valueOf throw.
                    if (toRecpOrderListBanList.get(i).getAddressLatitude() != null && !toRecpOrderListBanList.get(i).getAddressLatitude().equals("") && toRecpOrderListBanList.get(i).getAddressLongitude() != null && !toRecpOrderListBanList.get(i).getAddressLongitude().equals("")) {
                        infos.add(new BikeInfo(Double.valueOf(toRecpOrderListBanList.get(i).getAddressLatitude()), Double.valueOf(toRecpOrderListBanList.get(i).getAddressLongitude()), toRecpOrderListBanList.get(i).getOrderDesc(), toRecpOrderListBanList.get(i).getOrderId(), toRecpOrderListBanList.get(i).getInspectPlace(), toRecpOrderListBanList.get(i).getInspecteFee(), toRecpOrderListBanList.get(i).getInspectDate(), false));
                    }
                }
            }
        }
        addInfosOverlay(infos);
    }

    /**
     * Shows an info window with the nearest-order icon at p, using a vertical offset of -108.
     * Tapping it shows the order panel for bikeInfo and hides the window.
     */
    private void initNearestBike(final BikeInfo bikeInfo, LatLng p) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.mipmap.nearest_icon);
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick() {
                updateBikeInfo(bikeInfo);
                mBaiduMap.hideInfoWindow();
            }
        };

        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(imageView), p, -108, listener);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 添加自行车覆盖物
     *
     * @param infos
     */
    public void addInfosOverlay(List<BikeInfo> infos) {
        // Clears every overlay first, so each call draws the full set again rather than adding to
        // it.
        mBaiduMap.clear();
        checkedTextView = new CheckedTextView(getContext());
        checkedTextView.setGravity(Gravity.CENTER);
        checkedTextView.setBackgroundResource(R.mipmap.icon_order_grab);
        checkedTextView.setTextSize(16f);
        checkedTextView.setVisibility(View.GONE);
        // The view is attached to the map view only long enough to be rendered into a bitmap, then
        // removed again.
        mMapView.addView(checkedTextView);
        boolean flag = false;
        for (BikeInfo info : infos) {
            LatLng latLng = new LatLng(info.getLatitude(),
                    info.getLongitude());
            // No text is set on this view, so the marker bitmap shows its background drawable in
            // the checked or unchecked state.
            if (info.isFlag() == true) {
                checkedTextView.setChecked(true);
                checkedTextView.setVisibility(View.VISIBLE);
                Bitmap bitmap = getViewBitmap(checkedTextView);
                bmStartView = BitmapDescriptorFactory.fromBitmap(bitmap);
                mMapView.removeView(checkedTextView);
            } else {
                checkedTextView.setChecked(false);
                checkedTextView.setVisibility(View.VISIBLE);
                Bitmap bitmap = getViewBitmap(checkedTextView);
                mMapView.removeView(checkedTextView);
                bmStartView = BitmapDescriptorFactory.fromBitmap(bitmap);
            }
            MapStatusUpdate mapStatusUpdate = null;
            // Camera rules: a flagged entry zooms to 17 on itself; an unflagged entry before any
            // flagged one targets itself at 12. Example with [A unflagged, B flagged, C
            // unflagged]: A at 12 is requested, then B at 17, and C adds no new target. With none
            // flagged, each marker is targeted in turn, so the last request is the last marker.
            if (info.isFlag() == true) {
                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(latLng)
                        .zoom(17)
                        .build();
                mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                flag = true;
            } else if (info.isFlag() == false && flag == false) {
                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(latLng)
                        .zoom(12)
                        .build();
                mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            }
            mBaiduMap.animateMapStatus(mapStatusUpdate);

            MarkerOptions option = new MarkerOptions().position(latLng).icon(bmStartView).zIndex(5);
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            // onMarkerClick reads this "info" entry back.
            marker.setExtraInfo(bundle);
        }
    }

    /**
     * Map centre after the last finished drag. The first location fix seeds it. refresh passes it
     * to addOverLayout.
     */
    private double changeLatitude, changeLongitude;
    /**
     * 地图拖动状态监听器
     */
    private BaiduMap.OnMapStatusChangeListener changeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            String s = mapStatus.toString();
            String latText = latlng("target lat: (.*)\ntarget lng", s);
            String lngText = latlng("target lng: (.*)\ntarget screen x", s);
            changeLatitude = Double.parseDouble(latText);
            changeLongitude = Double.parseDouble(lngText);

            LatLng positionLatLng = new LatLng(changeLatitude, changeLongitude);

            // A drag replaces the start node that the last location fix set.
            startNode = PlanNode.withLocation(positionLatLng);

            Log.d("gaolei", "changeLatitude-----change--------" + changeLatitude);
            Log.d("gaolei", "changeLongitude-----change--------" + changeLongitude);
        }
    };


    /**
     * Returns group 1 of the last match. With no match it returns s unchanged. Because "." does
     * not match a newline, a capture cannot run past its own line.
     */
    private String latlng(String reg, String s) {
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(s);
        String strTemp = s;
        while (matcher.find()) {
            strTemp = matcher.group(1);
        }
        return strTemp;
    }

    // 覆盖物单击监听器
    BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // The method returns true on every path, including a null marker or one without extra
            // info.
            if (marker == null) {
                return true;
            }
            if (marker.getExtraInfo() != null) {
                BikeInfo markInfo = (BikeInfo) marker.getExtraInfo().get(
                        "info");
                /**
                 * 添加车辆覆盖物
                 */
                addOverLayout(currentLatitude, currentLongitude, markInfo);

                if (markInfo != null) {
                    // Shows or hides the detail panel according to the flag carried in the
                    // marker's bundle.
                    updateBikeInfo(markInfo);
                }
            }
            return true;
        }
    };


    @OnClick(R.id.btn_refresh)
    void refresh() {
        // Redraws the markers with none selected and hides the panel. No new orders are requested
        // from the server.
        rl_orderinfo.setVisibility(View.GONE);
        /**
         * 添加车辆覆盖物
         */
        addOverLayout(changeLatitude, changeLongitude, null);

    }

    @OnClick(R.id.btn_locale)
    void locale() {
        // Recentres on the last known position. The new fix arrives later through the listener,
        // and the markers are then redrawn with none selected.
        getMyLocation();
        addOverLayout(currentLatitude, currentLongitude, null);
    }

    public void getMyLocation() {
        // Asynchronous. The centre below uses the coordinates from the previous fix, which are 0.0
        // before the first one.
        mlocationClient.requestLocation();
        LatLng latLng = new LatLng(currentLatitude, currentLongitude);

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(12).build());
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        // setMapStatus moves the camera at once. The animation requested just above targets the
        // same status.
        mBaiduMap.setMapStatus(mapStatusUpdate);

    }

    @Override
    public void onStart() {
        super.onStart();
        // 开启定位
        if (!mlocationClient.isStarted()) {
            mlocationClient.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location client and the orientation listener and releases the route search
        // before destroying the map; mReceiver and the banner executor are released in
        // onDestroyView.
        mlocationClient.stop();
        if (myOrientationListener != null) {
            myOrientationListener.stop();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        mMapView.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerReceiver in onCreateView.
        getActivity().unregisterReceiver(mReceiver);
        // Stops the scroll task. A new executor is created when the view is built again.
        scheduledExecutorService.shutdownNow();
    }

    @Override
    public void onResume() {
        // Every resume clears the map, initialises it again, recentres on the last known position
        // and requests nearby orders. Before the first fix these requests use 0.0 coordinates and
        // a null city.
        super.onResume();
        mMapView.onResume();
        mBaiduMap.clear();
        initMap();
        getMyLocation();
        selectOrderList(String.valueOf(currentLongitude), String.valueOf(currentLatitude), inspectCity);

        // Umeng page tracking, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("HomePageFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view must be paused and resumed along with the fragment.
        mMapView.onPause();
        MobclickAgent.onPageEnd("HomePageFragment");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mMapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes on the result of the GPS settings prompt that onCreate may have started.
        GpsUtil.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Renders a view that is not laid out into a bitmap. UNSPECIFIED specs let it measure to its
     * natural size, and it is then laid out at that size. The drawing cache must be enabled and
     * built before getDrawingCache returns a bitmap. The result is passed through
     * Bitmap.createBitmap before it is returned.
     */
    public static Bitmap getViewBitmap(View view) {
        //允许当前控件保存
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        //这里是保存当前控件为Bitmap，当在xml中设置背景时保存的图片包含背景而不是单纯的View
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return Bitmap.createBitmap(bitmap);
    }

    /**
     * Every route-result callback required by OnGetRoutePlanResultListener is empty, so search
     * results are ignored.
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
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * 实现实位回调监听
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Accuracy comes from the fix radius, and the direction is the latest heading stored
            // by the orientation listener.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentX).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // These coordinates feed getMyLocation, onResume and the sign-in reload.
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            currentLL = new LatLng(location.getLatitude(), location.getLongitude());

            LocationManager.getInstance().setCurrentLL(currentLL);

            LocationManager.getInstance().setAddress(location.getAddrStr());


            // Each fix replaces any start node set by a map drag.
            startNode = PlanNode.withLocation(currentLL);

            // 是否第一次定位
            if (isFirstLoc) {
                isFirstLoc = false;

                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(12.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));


                // Seeds the drag centre so refresh works before the user has moved the map.
                changeLatitude = location.getLatitude();
                changeLongitude = location.getLongitude();

                // Needs setIsNeedAddress(true) in initMap.
                inspectCity = location.getCity();

                if (!isServiceLive) {
                    // The only order request made from the listener. Later fixes just update the
                    // position.
                    selectOrderList(String.valueOf(currentLongitude), String.valueOf(currentLatitude), inspectCity);
                }
            }


        }
    }


    /**
     * Builds a new location client with the same listener, then runs the same clear, init, locate
     * and fetch sequence as onResume.
     */
    public void initMapView() {
        mlocationClient = new LocationClient(Objects.requireNonNull(getContext()).getApplicationContext());
        mlocationClient.registerLocationListener(myListener);
        mBaiduMap.clear();
        initMap();
        getMyLocation();
        selectOrderList(String.valueOf(currentLongitude), String.valueOf(currentLatitude), inspectCity);
    }

}
