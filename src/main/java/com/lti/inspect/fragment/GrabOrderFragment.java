/*
 * Shows a pull-to-refresh list of orders fetched from the server and moves each order through its
 * travel and on-site sign-in steps. onActivityCreated binds the list, registers a broadcast
 * receiver and makes the first request. Each successful response replaces arrayList and builds a
 * new FirstOrderAdapter that is handed mHandler, so adapter messages carry a row position in arg1
 * that is looked up in arrayList. Both message handling and the sign-in broadcast lead to
 * updateInspectorTravelStatus, which either opens route planning with the device position or opens
 * an inspection report screen. That position comes from showGPSContacts, getLocation,
 * updateGPSInfo and gpsToBaidu, which leave converted coordinates in latitude and longitude.
 */
package com.lti.inspect.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.lti.inspect.R;
import com.lti.inspect.adapter.FirstOrderAdapter;
import com.lti.inspect.baidumap.RoutePlanActivity;
import com.lti.inspect.baidumap.util.LocationManager;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.fragment.base.JBaseTabFragment;
import com.lti.inspect.module.bean.GrabOrderListBean;
import com.lti.inspect.module.bean.HomeOrderBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.CocInspectReportActivity;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.NewInspectionReportActivity;
import com.lti.inspect.utils.DynamicTimeFormat;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class GrabOrderFragment extends JBaseTabFragment{


    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    /**
     * Rows currently shown. A successful non-empty query replaces this list, and it is indexed
     * both by the position in msg.arg1 and by the sign-in broadcast, so it must be the same list
     * the current adapter was built with.
     */
    private List<HomeOrderBean.DataBean> arrayList = new ArrayList<>();
    private ClassicsHeader mClassicsHeader;
    /**
     * Set true only after the views are bound and the receiver is registered in onActivityCreated,
     * so lazyLoad does nothing before then.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    /**
     * Broadcast action that triggers a pull-to-refresh, which repeats the order query.
     */
    public static final String INTENT_GRABORDERLIST ="com.lti.inspect.refreshBallList";
    /**
     * Broadcast action carrying a "postion" int extra. The receiver runs the travel-status step
     * for that row and then queries the list again.
     */
    public static final String INTENT_Signin ="com.lti.inspect.ToDAY.SignIn";
    private LocationManager mManager;
    /**
     * Device position in Baidu map coordinates once gpsToBaidu has run. Until a usable fix is read
     * it is 0.0, and that value is what gets sent to RoutePlanActivity.
     */
    private double latitude;
    private double longitude;
    private Location mLocation;
    /**
     * Request code for the system location settings screen, which opens when GPS is off.
     */
    private static final int PRIVATE_CODE = 1315;
    private static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * Requested together with request code BAIDU_READ_PHONE_STATE when fine location is not
     * granted. Phone state is asked for alongside both location permissions.
     */
    private static final String[] LOCATIONGPS = new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.READ_PHONE_STATE};
    private GrabOrderListBean.DataBean dataBean = new GrabOrderListBean.DataBean();
    /**
     * Second argument of the order query. It starts at 10 and grows by 5 on each pull-to-refresh,
     * so the third pull asks with 25.
     */
    private int num = 10 ;
    /**
     * Last row index received from the sign-in broadcast.
     */
    private int postion = 0;
    private FirstOrderAdapter mAdapter;

    /**
     * Creates the fragment with an empty argument bundle; nothing is read back from it.
     */
    public static GrabOrderFragment newInstance() {
        Bundle args = new Bundle();
        GrabOrderFragment fragment = new GrabOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_orderlist_view, container, false);
        // Fills the four @BindView fields from the inflated layout. initview and everything after
        // it use these fields, so binding must happen before onActivityCreated.
        ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initview needs the bound views, and it also issues the first order query.
        initview();
        IntentFilter intentFilter=new IntentFilter(INTENT_GRABORDERLIST);
        intentFilter.addAction(INTENT_Signin);
        // Registered here on the host activity and unregistered in onDestroyView. The two calls
        // must stay paired, or the receiver leaks or unregisterReceiver throws for a receiver that
        // was never registered.
        getActivity().registerReceiver(mReceiver,intentFilter);
        isPrepared = true;
        // Runs lazyLoad now that isPrepared is true, in case the tab is already visible.
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    private void initview() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The cast assumes the layout's refresh header is a ClassicsHeader.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        // The format set on the next line replaces this one, so the header uses DynamicTimeFormat.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));//自定义刷新时间格式
        //设置是否显示上次刷新时间（默认false）
        mClassicsHeader.setEnableLastTime(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each pull widens the request by five before querying again, for example from 10
                // to 15.
                num = num + 5 ;
                queryTodyOrderInfo();
                // The spinner stops after a fixed two seconds, whether or not the query has
                // answered by then.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //更新时间
                        if (mClassicsHeader != null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        queryTodyOrderInfo();
    }

    /**
     *当日接单列表查询
     */
    private void queryTodyOrderInfo(){
        // Asks for orders with 0 and num. The compose step applies the project's shared Retrofit
        // handling with a failure text.
        JRetrofitHelper.queryTodyOrderInfo(0,num).compose(JRxUtils.<HomeOrderBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<HomeOrderBean>() {
                    @Override
                    public void call(HomeOrderBean homeOrderBean) {
                        // Only the literal "success" counts. Any other error value keeps the list
                        // visible with whatever it showed before and only logs the result code.
                        if (homeOrderBean.getError().equals("success")){
                            if (homeOrderBean.getData().size()>0){
                                showErrorView(false);
                                // A fresh adapter is built for each response and given mHandler,
                                // so row actions come back to this fragment as messages.
                                mAdapter = new FirstOrderAdapter(getContext(),homeOrderBean.getData(),mHandler);
                                recyclervieworder.setAdapter(mAdapter);
                                // Kept in step with the adapter's list so that message positions
                                // index the same row.
                                arrayList=homeOrderBean.getData();
                            }else {
                                // An empty result hides the list and shows the no-data view.
                                showErrorView(true);
                                recyclervieworder.setVisibility(View.GONE);
                            }
                        }else{
                            showErrorView(false);
                            JLogUtils.i("错误提示", "错误：" + homeOrderBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures show a toast and the no-data view.
                        JToastUtils.show("网络请求失败");
                        showErrorView(true);
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    private void selectOrderList(){

    }

    /**
     * 抢单
     */
    private void robOrder(String orderId ,String orderDate , String orderNo ,String userTel){
        // The progress shown here is closed on every outcome in both callbacks.
        ProgressManager.showProgress(getContext(), "");
        JRetrofitHelper.robOrder(orderId,orderDate,orderNo,userTel).compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, "请求失败", "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        if (jRetrofitBaseBean.getError().equals("success")){
                            ProgressManager.closeProgress();
                            JToastUtils.show("祝贺您抢单成功");
                            // On success the list reloads through the refresh layout so that the
                            // taken order shows up.
                            mRefreshLayout.autoRefresh();
                        }else{
                            ProgressManager.closeProgress();
                            // The server result code picks the message. 104034 also refreshes the
                            // list, while 104035 and 104036 only show a toast.
                            if (jRetrofitBaseBean.getResultCode().equals("104034")) {
                                JToastUtils.show("单日检验最高两单,请选择其它时间的订单");
                                mRefreshLayout.autoRefresh();
                            } else if (jRetrofitBaseBean.getResultCode().equals("104035")) {
                                JToastUtils.show("单日取消订单量超过两单,请选择其它时间的订");
                            } else if (jRetrofitBaseBean.getResultCode().equals("104036")) {
                                JToastUtils.show("订单有主人了");
                            } else if (jRetrofitBaseBean.getResultCode().equals("101004")) {
                                //未登录状态
                                RadioDialog.getInstance().showLoginDialog(getActivity(),jRetrofitBaseBean.getMessage());
                                // For 101004 the login dialog appears first. Confirming opens
                                // LoginActivity, clears the local database and shared preferences,
                                // disconnects RongIM and finishes the host activity.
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

                            } else if (jRetrofitBaseBean.getResultCode().equals("101003")) {
                                //未登录状态
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                // 101003 runs the same logout sequence at once, without asking.
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(getActivity());
                                RongIM.getInstance().disconnect();
                                getActivity().finish();
                            } else {
                                // Any other code shows the server's own message text.
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "登陆错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));

                    }
                });
    }
    /**
     * Receives row actions from FirstOrderAdapter, with arg1 as the row position in arrayList. A
     * what of 1 handles the travel step; any other value asks for confirmation and then calls
     * updateInspectorTravelStatus.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Travel status "1" opens route planning directly when showGPSContacts reports GPS
                // on. Status "0" first informs the server through updateInspectorTravelStatus,
                // which then sets the status to "1" and opens route planning itself. Other values
                // do nothing.
                if (arrayList.get(msg.arg1).getInspectorTravelStatus().equals("1")){
                    //判断定位服务和权限是否开启
                    if (showGPSContacts()) {
                        Intent intent = new Intent(getContext(), RoutePlanActivity.class);
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("longitude", longitude);
                        // The destination comes from the order; the start point is the fragment's
                        // last converted position.
                        intent.putExtra("addressLatitude", arrayList.get(msg.arg1).getAddressLatitude());
                        intent.putExtra("addressLongitude", arrayList.get(msg.arg1).getAddressLongitude());
                        // The row index travels with the intent under the same "postion" key that
                        // the sign-in broadcast reads.
                        intent.putExtra("postion",msg.arg1);
                        getContext().startActivity(intent);
                    }
                }else if (arrayList.get(msg.arg1).getInspectorTravelStatus().equals("0")) {
                    //开始行使
                    updateInspectorTravelStatus(arrayList.get(msg.arg1),msg.arg1);
                }else if (arrayList.get(msg.arg1).getInspectorTravelStatus().equals("1")){
                    //继续前往
                    updateInspectorTravelStatus(arrayList.get(msg.arg1),msg.arg1);
                }
            } else {
                // Copied into finals because the dialog listener runs later. If arrayList is
                // replaced in the meantime, the listener still updates this order.
                final HomeOrderBean.DataBean dataBean = arrayList.get(msg.arg1);
                final int  pos = msg.arg1;
                // Shows the sign-in prompt; the server call waits until the user confirms.
                RadioDialog.getInstance().showLoginDialog(getContext(),getString(R.string.destination_sign));
                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                    @Override
                    public void onConfim() {
                        updateInspectorTravelStatus(dataBean,pos);
                    }
                });
            }
        }
    };

    /**
     * 前往现场和现场签到
     * @param dataBean
     * @param pos
     */
    private void updateInspectorTravelStatus(final HomeOrderBean.DataBean dataBean, final int pos) {
        // One endpoint serves both steps, and the local status decides what follows a success.
        // Anything other than "1" is treated as the start of travel, and "1" is treated as arrival
        // sign-in.
        JRetrofitHelper.updateInspectorTravelStatus(dataBean.getOrderId()).compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        ProgressManager.closeProgress();
                        if (jRetrofitBaseBean.getError().equals("success")){
                            if (!(dataBean.getInspectorTravelStatus().equals("1"))) {
                                // The row is marked "1" locally before the GPS check. So even when
                                // GPS is off and route planning is skipped, the next tap on this
                                // row is handled as travel already started.
                                dataBean.setInspectorTravelStatus("1");
                                // With GPS off, showGPSContacts has already opened the location
                                // settings screen, so nothing more happens here.
                                if (!showGPSContacts()) {
                                    return;
                                }
                                Intent intent = new Intent(getContext(), RoutePlanActivity.class);
                                intent.putExtra("latitude", latitude);
                                intent.putExtra("longitude", longitude);
                                intent.putExtra("addressLatitude", dataBean.getAddressLatitude());
                                intent.putExtra("addressLongitude", dataBean.getAddressLongitude());
                                intent.putExtra("postion",pos);
                                getContext().startActivity(intent);
                            } else {
                                JToastUtils.show("签到成功");
                                Intent intent;
                                 // Order type "1" opens NewInspectionReportActivity; null or any
                                 // other type opens CocInspectReportActivity. Both receive the
                                 // order id.
                                 if (dataBean.getOrderType()!= null && dataBean.getOrderType().equals("1")){
                                     intent = new Intent(getContext(),NewInspectionReportActivity.class);
                                 }else{
                                     intent = new Intent(getContext(),CocInspectReportActivity.class);
                                 }
                                intent.putExtra("orderId", dataBean.getOrderId());
                                getContext().startActivity(intent);
                            }
                        }else{
                            // Handles an expired login the same way robOrder does: 101004 asks
                            // first, and 101003 logs out at once.
                            if (jRetrofitBaseBean.getResultCode().equals("101004")) {
                                //未登录状态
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
                                //未登录状态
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
                        // On failure the row's local status is left unchanged, so the same step
                        // can be tried again.
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // isVisible comes from the base tab fragment. All three conditions must hold before the
        // parent activity's header is refreshed.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            //需要更新parentActivity的请求头部的
            updateParentActivityHeader();
            return;
        }
    }

    /**
     * true hides the list and shows the empty view with the no-data text. false does the reverse
     * and leaves the empty text as it was.
     */
    private void showErrorView(boolean isError) {
        if (isError) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断百度地图的相关权限是否开启
     */
    public boolean showGPSContacts() {
        android.location.LocationManager lm = (android.location.LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // Returns true whenever the GPS provider is on, including when it has only just asked for
        // permission. In that case no fix is read now, and latitude and longitude keep their
        // earlier values.
        boolean ok = lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER); //判断GPS模块是否开启，如果开启则返回true，反之返回false
        if (ok) {
            // Before Android 6.0 permissions are granted at install, so the location is read
            // straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上需要动态判断定位权限
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) { //权限检测
                    // The answer arrives in the host activity's permission callback with request
                    // code BAIDU_READ_PHONE_STATE, not in this fragment.
                    ActivityCompat.requestPermissions(getActivity(), LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    getLocation();
                }
            } else {
                getLocation();
            }
            return true;
        } else { //GPS模块没有开启
            //跳转到系统定位设置页面
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Opens the system location settings with request code PRIVATE_CODE and reports false,
            // so callers skip route planning.
            startActivityForResult(intent, PRIVATE_CODE);
            return false;

        }
    }

    /**
     * 获取定为信息
     */
    private void getLocation() {
        //获取地理位置管理器
        android.location.LocationManager locationManager = (android.location.LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        //以下为获取准确度高的提供器的方式
        //1.返回最符合条件的提供器
        Criteria criteria = new Criteria();
        //坐标的精度
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //是否要求海拔
        criteria.setAltitudeRequired(false);
        //是否要求方向
        criteria.setBearingRequired(false);
        //是否允许产生费用
        criteria.setCostAllowed(true);
        //选择对电池的需求程度
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        //2. 获得最好的位置提供器
        String providerName = locationManager.getBestProvider(criteria, true);
        //如果没有授予权限
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Stops only when both fine and coarse location are denied; either one granted is
            // enough to continue.
            return;
        }
        // Reads only the cached last fix and requests no updates, so a null result simply leaves
        // the coordinates unchanged.
        Location location = locationManager.getLastKnownLocation(providerName);
        //将Location作为参数传给获取经纬度的方法
        updateGPSInfo(location);
    }

    private void updateGPSInfo(Location location) {
        // A missing fix, or one with a latitude or longitude of exactly 0.0, is ignored and the
        // previous values stay.
        if (location == null || location.getLongitude() == 0.0 || location.getLatitude() == 0.0) {
            //手机由于某些原因无法获取到经纬度
            return;
        }
        this.mLocation = location;
        longitude = mLocation.getLongitude();
        latitude = mLocation.getLatitude();
        // The raw values just stored are overwritten by the converted ones, so latitude and
        // longitude end up in Baidu map coordinates.
        gpsToBaidu(new LatLng(latitude, longitude));
    }

    public  void gpsToBaidu(LatLng latLng) {

        CoordinateConverter converter = new CoordinateConverter();
        // Marks the input as GPS coordinates; convert then returns a new LatLng in the map SDK's
        // coordinate system.
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        LatLng desLatLng = converter.convert();
        latitude = desLatLng.latitude;
        longitude = desLatLng.longitude;

    }

    private BroadcastReceiver mReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INTENT_GRABORDERLIST)){
                // autoRefresh runs the pull-to-refresh listener, so it also grows num by five
                // before querying.
                mRefreshLayout.autoRefresh();
            }else if (intent.getAction().equals(INTENT_Signin)){
                //签到后的
                int index = intent.getIntExtra("postion",0);
                // Out-of-range indices are dropped; for example, 3 is ignored for a two-row list.
                if (arrayList == null || index < 0 || index >= arrayList.size()) {
                    return;
                }
                postion = index;
                // Runs the status step for that row and then reloads the list. The two requests
                // are independent and may answer in either order.
                updateInspectorTravelStatus(arrayList.get(postion),postion);
                queryTodyOrderInfo();

            }
        }
    };
}
