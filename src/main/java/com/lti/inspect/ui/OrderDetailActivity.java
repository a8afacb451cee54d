/*
 * Shows one inspection order's details, fetched by the orderId and orderType intent extras.
 * onResume and pull-to-refresh both call queryInspectorOrderInfoById, whose success handler stores
 * the response in orderDetailBeans and fills the views through initData. The cancel, record,
 * report and customer-service handlers read that stored response and return early while its data
 * is null, so they do nothing until a load has succeeded; packing invoice and application use only
 * the intent extras. Server result codes 101004 and 101003 lead back to LoginActivity after
 * clearing the local database, shared preferences and the RongIM connection; 101004 first asks the
 * user through a dialog. A successful cancel broadcasts a refresh action and closes the screen.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.im.model.OrderInfo;
import com.lti.inspect.im.model.RongUserInfoBean;
import com.lti.inspect.module.bean.OrderInfoDetailBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.module.http.RequestConfig;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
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
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.functions.Action1;

public class OrderDetailActivity extends JBaseHeaderActivity {
    private ClassicsHeader mClassicsHeader;
    @BindView(R.id.txt_orderdesc)
    TextView txt_orderdesc;
    @BindView(R.id.txt_orderid)
    TextView txt_orderid;
    @BindView(R.id.txt_inspecttime)
    TextView txt_inspecttime;
    @BindView(R.id.txt_inspectadress)
    TextView txt_inspectadress;
    @BindView(R.id.txt_contacts)
    TextView txt_contacts;
    @BindView(R.id.txt_information)
    TextView txt_information;
    @BindView(R.id.txt_apply_business)
    TextView txt_apply_business;
    @BindView(R.id.txt_fee)
    TextView txt_fee;
    @BindView(R.id.txt_filid)
    TextView txt_filid;
    @BindView(R.id.txt_cancel_order)
    TextView txt_cancel_order;
    @BindView(R.id.txt_countdown)
    TextView txt_countdown;
    @BindView(R.id.lay_cancel_order)
    LinearLayout lay_cancel_order;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.txt_packing_invoice)
    TextView txt_packing_invoice;
    @BindView(R.id.txt_application)
    TextView txt_application;
    /**
     * Read from the launching intent in onCreate and becomes null there if the extra is absent;
     * report() copes with a null orderType by falling back to the loaded order type.
     */
    private String orderId="";
    private String orderType="";
    /**
     * Starts as an empty bean so the click handlers have an object to call getData() on before any
     * response arrives. It is replaced only by a successful response whose data is non-null, so a
     * failed reload keeps the previous order.
     */
    private OrderInfoDetailBean orderDetailBeans=new OrderInfoDetailBean();
    @Override
    protected int requestLayout() {//主要布局
        return R.layout.activity_order_detail;
    }

    @Override
    protected boolean requestNavigationIcon() {//是否显示返回键
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.order_details));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        // The back icon is set here by hand instead of through requestNavigationIcon, which
        // returns false, and it simply finishes the activity.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read before initview, because the refresh listener uses these fields on each pull. The
        // first load is not started here but in onResume, which runs after onCreate.
        orderId=getIntent().getStringExtra("orderId");
        orderType=getIntent().getStringExtra("orderType");
        initview();
    }

    private void initview() {
        // Assumes the layout's refresh header is a ClassicsHeader; the cast fails for any other
        // header type.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryInspectorOrderInfoById(orderId,orderType);
                // The spinner is closed on a fixed 2000 ms timer, not when the request finishes. A
                // slow response can therefore arrive after the header already shows the new update
                // time, and a fast one still leaves the spinner up for the full two seconds.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mClassicsHeader != null)
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }
    /**
     * Copies the response's fields straight into the text views, then derives three things: the
     * countdown text, whether the cancel row shows, and whether the application button shows. The
     * parameter shadows the field of the same name.
     */
    private void initData(OrderInfoDetailBean orderDetailBeans) {
        txt_orderdesc.setText(orderDetailBeans.getData().getOrderDesc());
        txt_orderid.setText(orderDetailBeans.getData().getOrderNo());
        txt_inspecttime.setText(orderDetailBeans.getData().getInspectDate());
        txt_inspectadress.setText(orderDetailBeans.getData().getInspectPlace());
        txt_contacts.setText(orderDetailBeans.getData().getSiteContact());
        txt_information.setText(orderDetailBeans.getData().getSiteTel());
        txt_apply_business.setText(orderDetailBeans.getData().getCompanyName());
        txt_fee.setText(orderDetailBeans.getData().getInspecteFee());
        txt_filid.setText(orderDetailBeans.getData().getBelongField());
        if(orderDetailBeans.getData().getReceiveOrderTime()!=null&&!orderDetailBeans.getData().getReceiveOrderTime().equals("")){
            // ReceiveOrderTime is parsed as epoch milliseconds, and three hours (3*60*60*1000 =
            // 10,800,000 ms) are added to give the deadline. For example, a receive time that
            // formats as 09:15:00 shows 12:15:00 followed by the order_before string. A
            // non-numeric value throws NumberFormatException.
            Long time=Long.valueOf(orderDetailBeans.getData().getReceiveOrderTime())+3*60*60*1000;
            txt_countdown.setText(getDateToString(time)+getString(R.string.order_before));
        }else{
            txt_countdown.setText("");
        }
        // The cancel row is visible only when operateStatus is exactly "0"; null, empty or any
        // other value hides it.
        if(orderDetailBeans.getData().getOperateStatus()!=null&&!orderDetailBeans.getData().getOperateStatus().equals("")){
            if(orderDetailBeans.getData().getOperateStatus().equals("0")){
                lay_cancel_order.setVisibility(View.VISIBLE);
            }else{
                lay_cancel_order.setVisibility(View.GONE);
            }
        }else{
            lay_cancel_order.setVisibility(View.GONE);
        }
        // Orders of type "3" hide the application button; a null or any other type shows it.
        if(orderDetailBeans.getData().getOrderType()!=null&&orderDetailBeans.getData().getOrderType().equals("3")){
            txt_application.setVisibility(View.GONE);
        }else{
            txt_application.setVisibility(View.VISIBLE);
        }
    }
    private Long gettime(String date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = null;
        try {
            s = String.valueOf(simpleDateFormat.parse(date).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Long.valueOf(s);
    }
    /*
 毫秒转化时分秒
  * */
    public String getDateToString(long time) {
        // Formats in the device's default time zone and keeps only the time of day, so the date is
        // dropped; a deadline that falls on the next day shows only its clock time.
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
        return sf.format(d);
    }
    /**
     * 派单详情
     */
    private void queryInspectorOrderInfoById(String orderId, String orderType) {
        // Each of the two handlers below closes this progress dialog before doing anything else.
        ProgressManager.showProgress(this, getString(R.string.loading));
        JRetrofitHelper.queryInspectorOrderInfoById(orderId, orderType)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<OrderInfoDetailBean>() {
                    @Override
                    public void call(OrderInfoDetailBean detailBean) {
                        ProgressManager.closeProgress();
                        // Only getError() equal to "success" counts as success. Only then, and
                        // only with non-null data, is the field replaced and the views refilled;
                        // otherwise the previous data and views stay as they were.
                        if (detailBean.getError().equals("success")) {
                            if(detailBean.getData()!=null&&!detailBean.getData().equals("")) {
                                orderDetailBeans=detailBean;
                                initData(orderDetailBeans);
                            }
                        } else {
                            // Result code 101004 asks the user first through a login dialog, while
                            // 101003 below logs out at once. Both start LoginActivity, clear the
                            // local database and shared preferences, disconnect RongIM and finish
                            // this screen. Any other code shows the server message as a toast.
                            if(detailBean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showLoginDialog(OrderDetailActivity.this, detailBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(OrderDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(OrderDetailActivity.this);
                                        RongIM.getInstance().disconnect();
                                        OrderDetailActivity.this.finish();
                                    }
                                });
                            }else if(detailBean.getResultCode().equals("101003")){
                                Intent intent = new Intent(OrderDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(OrderDetailActivity.this);
                                RongIM.getInstance().disconnect();
                                OrderDetailActivity.this.finish();
                            }else{
                                JToastUtils.show(detailBean.getMessage());
                            }
                            // Logged for every non-success response, including the two logout
                            // cases.
                            JLogUtils.i("错误提示", "错误：" + detailBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and stream errors close the dialog and show a generic
                        // network-failure toast.
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }
    /**
     * 取消订单
     */
    @OnClick(R.id.txt_cancel_order)
    void cancelOrder(){
        // Nothing happens until the details have loaded, because the cancel request needs the
        // order number and the user's phone from them.
        if(orderDetailBeans.getData()==null) return;
        RadioDialog.getInstance().showErrorDialog(OrderDetailActivity.this, getString(R.string.cancel_order));
        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
            @Override
            public void onConfim() {
                // Argument order differs between the calls: this method takes orderNo before
                // userTel, but passes them on to JRetrofitHelper as userTel, orderNo.
                cancelOrderByInspector(orderId,orderDetailBeans.getData().getOrderNo(),orderDetailBeans.getData().getUserTel());
            }
        });
    }
    /**
     * 验货装箱单
     */
    @OnClick(R.id.txt_packing_invoice)
    void packingInvoice(){
        // Works before the details load, since it passes only the intent extras, and it uses the
        // RequestConfig keys instead of the literal "orderId" used by the other screens.
        Intent intent = new Intent(this, PackingInvoiceActivity.class);
        intent.putExtra(RequestConfig.ORDER_ID_KEY, orderId);
        intent.putExtra(RequestConfig.ORDER_TYPE_KEY, orderType);
        startActivity(intent);
    }
    /**
     * 检验申请
     */
    @OnClick(R.id.txt_application)
    void application(){
            // Only the orderId is passed; initData hides this button for type "3" orders.
            Intent intent = new Intent(this, CheckInpectInfoActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
    }
    /**
     * 原始记录
     */
    @OnClick(R.id.txt_record)
    void record(){
        if(orderDetailBeans.getData()==null) return;
        // Passes the loaded operateStatus along with the orderId, which is why it waits for the
        // details.
        Intent intent = new Intent(this, OriginalRecordActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("operateStatus",orderDetailBeans.getData().getOperateStatus());
        startActivity(intent);
    }
    /**
     * 取消订单（检验员）
     */
    private void cancelOrderByInspector(String orderId, String orderNo, String userTel) {
        ProgressManager.showProgress(this, getString(R.string.is_cancelled));
        JRetrofitHelper.cancelOrderByInspector(orderId, userTel, orderNo)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        ProgressManager.closeProgress();
                        // On success the broadcast with action com.lti.inspect.refreshBallList
                        // notifies receivers registered for that action, and then this screen
                        // closes.
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.cancelled_successfully));
                            Intent mintent1 = new Intent("com.lti.inspect.refreshBallList");
                            sendBroadcast(mintent1);
                            finish();
                        } else {
                            // Same result-code handling as the detail query: confirm-then-logout
                            // for 101004, immediate logout for 101003, a toast otherwise.
                            if(jRetrofitBaseBean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showLoginDialog(OrderDetailActivity.this, jRetrofitBaseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(OrderDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(OrderDetailActivity.this);
                                        RongIM.getInstance().disconnect();
                                        OrderDetailActivity.this.finish();
                                    }
                                });
                            }else if(jRetrofitBaseBean.getResultCode().equals("101003")){
                                Intent intent = new Intent(OrderDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(OrderDetailActivity.this);
                                RongIM.getInstance().disconnect();
                                OrderDetailActivity.this.finish();
                            }else{
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Unlike the detail query, a failed request here only logs; no toast is
                        // shown.
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" +  JThrowableUtils.toMessage(throwable));
                    }
                });
    }
    /**
     * 报告信息
     */
    @OnClick(R.id.txt_report)
    void report(){
        // Only order types "1" and "3" open a report screen; with no orderType extra, the loaded
        // detail's order type is used.
        if(orderDetailBeans.getData()==null) return;
        String orderType=this.orderType!=null?this.orderType:orderDetailBeans.getData().getOrderType();
        if(orderType!=null&&orderType.equals("1")) {
            //查验报告
            Intent intent = new Intent(this, NewInspectionReportActivity.class);
            // The report screens receive the orderId from the loaded response, not the intent
            // extra.
            intent.putExtra("orderId", orderDetailBeans.getData().getOrderId());
            startActivity(intent);
        }else if(orderType!=null&&orderType.equals("3")){
            Intent intent = new Intent(this, CocInspectReportActivity.class);
            intent.putExtra("orderId", orderDetailBeans.getData().getOrderId());
            startActivity(intent);
        }
    }
    /**
     * 联系客服
     */
    @OnClick(R.id.txt_customer_service)
    void customer(){
        if(orderDetailBeans.getData()==null) return;
        // For flow status "0", "4" or "5" only a toast is shown and no chat opens. A null
        // flowStatus throws NullPointerException here.
        if(orderDetailBeans.getData().getFlowStatus().equals("0")||orderDetailBeans.getData().getFlowStatus().equals("4")||orderDetailBeans.getData().getFlowStatus().equals("5")){
            JToastUtils.show(getString(R.string.allocation_customer));
        }else {
            // The order card is sent once per order: only while no value is stored for this
            // orderId. sendmessage() stores one on success.
            if(JSharedPreferenceUtils.getOrderIm(orderDetailBeans.getData().getOrderId())==null||JSharedPreferenceUtils.getOrderIm(orderDetailBeans.getData().getOrderId()).equals("")){
                sendmessage();
            }
            // The cached RongIM user bean supplies both sides of the chat: the current user comes
            // from its customer part and the chat partner from its employee part.
            RongUserInfoBean rongUserInfoBean=JDBUtils.get(JDBUtils.getRongyunUser(), RongUserInfoBean.class);
            if(rongUserInfoBean!=null&&!rongUserInfoBean.equals("")){
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(rongUserInfoBean.getData().getCustomerRongUser().getCustomerRongUserId(), rongUserInfoBean.getData().getCustomerRongUser().getCustomerRongUserName(), Uri.parse(rongUserInfoBean.getData().getCustomerRongUser().getCustomerRongPortraitUri())));
                // The chat opens straight after sendmessage starts, without waiting for the send
                // callback, so the card may appear after the screen opens.
                RongIM.getInstance().startPrivateChat(this,rongUserInfoBean.getData().getEmployeeRongUser().getEmployeeRongUserId(), "客服");
            }else{
                JToastUtils.show(getString(R.string.unassigned_customer));
            }
        }
    }
    /**
     * Sends an OrderInfo message into the private conversation with the cached customer service
     * (employee) user id.
     * Nothing is sent when no RongIM user is cached.
     */
    public void sendmessage(){
        OrderInfo myExtensionMessage = new OrderInfo();
        // The message content carries the order id, number and description from the loaded
        // details, so this must run only after a successful load.
        OrderInfo content=myExtensionMessage.setOrderInfo(orderDetailBeans.getData().getOrderId(),orderDetailBeans.getData().getOrderNo(),orderDetailBeans.getData().getOrderDesc());
        //客服id
        if(JDBUtils.get(JDBUtils.getRongyunUser(), RongUserInfoBean.class)!=null) {
            String userId = JDBUtils.get(JDBUtils.getRongyunUser(), RongUserInfoBean.class).getData().getEmployeeRongUser().getEmployeeRongUserId();
            Message myMessage = Message.obtain(userId, Conversation.ConversationType.PRIVATE, content);
            // Only onSuccess acts: it stores the order number under the orderId so customer() will
            // not send the card again. Errors are ignored, so a failed send is tried again on the
            // next customer-service tap.
            RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                }

                @Override
                public void onSuccess(Message message) {
                    JSharedPreferenceUtils.setOrderIm(orderDetailBeans.getData().getOrderId(), orderDetailBeans.getData().getOrderNo());
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode e) {
                }
            });
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate and each return from the
        // screens opened here, so the details are refetched after each of them.
        queryInspectorOrderInfoById(orderId,orderType);
    }
}
