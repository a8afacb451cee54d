/*
 * Shows the details of one inspection order, picked by the "orderId" intent extra, and lets the
 * inspector claim it. onCreate sets up the header and then calls initview. initview wires
 * pull-to-refresh and makes the first queryToAtuditOrderInfo call. A success response fills the
 * views through initData and productView and is kept in orderInfoJsonBean. A tap on the grab
 * button reaches robOrder only once that field is set, and robOrder posts the claim with the
 * stored order's id, date, number and phone. Both requests handle result codes 101004 and 101003
 * the same way: they clear local data, disconnect RongIM, open LoginActivity and finish.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.AtuditOrderInfoBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.DynamicTimeFormat;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.Utils;
import com.lti.inspect.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class GrabSingleActivity extends JBaseHeaderActivity {
    @BindView(R.id.txt_inspecttime)
    TextView txt_inspecttime;
    @BindView(R.id.txt_inspectadress)
    TextView txt_inspectadress;
    @BindView(R.id.txt_report_language)
    TextView txt_report_language;
    @BindView(R.id.txt_inspection_standard)
    TextView txt_inspection_standard;
    @BindView(R.id.txt_sampling_level)
    TextView txt_sampling_level;
    @BindView(R.id.txt_cost)
    TextView txt_cost;
    @BindView(R.id.txt_grab_single)
    TextView txt_grab_single;
    @BindView(R.id.txt_filid)
    TextView txt_filid;
    @BindView(R.id.lay_product)
    LinearLayout lay_product;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Header of the refresh layout, looked up in initview. Its last-update time is stamped each
     * time a refresh is closed.
     */
    private ClassicsHeader mClassicsHeader;
    /**
     * Order key read from the intent. When it is null or empty no request is ever sent, and the
     * page keeps its layout's initial content.
     */
    private String orderId;
    /**
     * Last order loaded successfully. It stays null until the first query succeeds, and grab
     * ignores taps while it is null. Each later successful refresh replaces it.
     */
    private AtuditOrderInfoBean.DataBean.OrderInfoJsonBean orderInfoJsonBean;

    @Override
    protected int requestLayout() {
        return R.layout.activity_grab_sheet_detail;
    }
    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The base icon is cleared here and replaced further down by one whose click only finishes
        // this activity.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.grab_single));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GrabSingleActivity.this.finish();
            }
        });
        // Read before initview, because initview uses it for the first load.
        orderId=getIntent().getStringExtra("orderId");
        initview();
    }

    private void initview() {
        // The cast assumes the layout's refresh header is a ClassicsHeader. Any other header type
        // throws a ClassCastException here.
        mClassicsHeader=(ClassicsHeader)mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same guard as the initial load, so a pull on a page with no order only animates
                // the header.
                if (orderId !=null && !orderId.equals("")){
                    queryToAtuditOrderInfo(orderId);
                }
                // The header is closed after a fixed 2000 ms, whatever the query is doing. A slow
                // response may arrive after the spinner is gone, and a fast one still leaves the
                // spinner up for the full two seconds.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mClassicsHeader !=null){
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        mRefreshLayout.finishRefresh();
                    }
                },2000);
            }
        });
        // First load. It is sent only after the refresh listener is attached.
        if (orderId !=null && !orderId.equals("")){
            queryToAtuditOrderInfo(orderId);
        }
    }

    /**
     * Copies one order into the fixed text views. timeJson, belongField and productList are
     * dereferenced without checks, so the response must carry them. The date and week-day strings
     * are joined with no separator.
     */
    private void initData(AtuditOrderInfoBean.DataBean.OrderInfoJsonBean data) {
        txt_inspecttime.setText(data.getTimeJson().getDate()+data.getTimeJson().getWeekDate());
        txt_inspectadress.setText(data.getInspectPlace());
        txt_report_language.setText(data.getInspectReportLanguage());
        txt_inspection_standard.setText(data.getInspectStandard());
        txt_cost.setText(data.getInspecteFee());
        // An AQL level of "other" means the text to show is in aqlSamplingLevelValue. Any other
        // value, null included, is shown as it is.
        if (data.getAqlSamplingLevel() !=null && data.getAqlSamplingLevel().equals("other")){
            txt_sampling_level.setText(data.getAqlSamplingLevelValue());
        }else {
            txt_sampling_level.setText(data.getAqlSamplingLevel());
        }
        txt_filid.setText(data.getBelongField().toString());
        // Rows are rebuilt only when the list has entries. With an empty list, lay_product keeps
        // whatever it held before.
        if (data.getProductList().size()>0){
            productView(data.getProductList());
        }
    }

    /**
     * Rebuilds the product section with one list_product_view row per product, in list order.
     */
    private void productView(List<AtuditOrderInfoBean.DataBean.OrderInfoJsonBean.ProductListBean> data) {
        // Cleared first so that a refresh replaces the rows instead of adding a second set.
        lay_product.removeAllViews();
        for (int i=0;i<data.size();i++){
            // Inflated with the container as parent but not attached. The row gets the container's
            // layout params and is added explicitly at the end of the loop.
            View item= LayoutInflater.from(this).inflate(R.layout.list_product_view,lay_product,false);
            TextView txt_product_name=item.findViewById(R.id.txt_product_name);
            TextView txt_product_model=item.findViewById(R.id.txt_product_model);
            TextView txt_quantity=item.findViewById(R.id.txt_quantity);
            TextView txt_manufacturer=item.findViewById(R.id.txt_manufacturer);
            TextView txt_title=item.findViewById(R.id.txt_title);
            txt_product_name.setText(data.get(i).getProductName());
            txt_product_model.setText(data.get(i).getModel());
            txt_quantity.setText(data.get(i).getQuantity());
            txt_manufacturer.setText(data.get(i).getManufacturer());
            // Numbering starts at 1: the third product (i = 2) is titled with the product string
            // followed by "3".
            txt_title.setText(getString(R.string.product)+String.valueOf(i+1));
            lay_product.addView(item);
        }
    }

    @OnClick(R.id.txt_grab_single)
    void grab(){
        // the order details must be loaded before grabbing
        if (Utils.isClickAllowed() && orderInfoJsonBean != null) {
            // All four arguments come from the stored order, so the claim always targets the order
            // currently shown.
            robOrder(orderInfoJsonBean.getOrderId(),orderInfoJsonBean.getTimeJson().getDate(),orderInfoJsonBean.getOrderNo(),orderInfoJsonBean.getUserTel());
        }
    }

    /**
     * Fetches the order and acts on the response. "success" with an order fills the page. Result
     * code 101004 asks the user to confirm before logging out, and 101003 logs out at once. Any
     * other code shows the server's message. Transport errors are only logged.
     */
    private void queryToAtuditOrderInfo(String orderId) {
        JRetrofitHelper.queryToAtuditOrderInfo(orderId).
                compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<AtuditOrderInfoBean>() {
                    @Override
                    public void call(AtuditOrderInfoBean bean) {
                        if (bean.getError().equals("success")){
                            if (bean.getData().getOrderInfoJson() !=null && !bean.getData().getOrderInfoJson().equals("")){
                                initData(bean.getData().getOrderInfoJson());
                                // Stored after initData. If filling the views throws, the field
                                // stays unchanged, so grab keeps ignoring taps when it was never
                                // set.
                                orderInfoJsonBean=bean.getData().getOrderInfoJson();
                            }
                        }else {
                            if (bean.getResultCode().equals("101004")){
                                // RadioDialog is a shared instance. The listener is set after the
                                // dialog is shown, and it runs the same logout steps as the 101003
                                // branch.
                                RadioDialog.getInstance().showLoginDialog(GrabSingleActivity.this,bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(GrabSingleActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        // Logout steps, repeated in each such branch: open the
                                        // login screen, wipe the local database and shared
                                        // preferences, disconnect RongIM and close this page.
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(GrabSingleActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(GrabSingleActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(GrabSingleActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else {
                                JToastUtils.show(bean.getMessage());
                            }
                            // Runs for every non-success response, including both logout branches.
                            JLogUtils.i("错误提示","错误："+bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示","接口错误："+ JThrowableUtils.toMessage(throwable));
                    }
                });
    }
    /**
     * Claims the order with the server and holds a progress dialog until either callback closes
     * it. On success it shows a toast, sends the com.lti.inspect.HomePage.SignIn broadcast and
     * finishes. Code 104034 reloads the page through autoRefresh. The other codes show a toast or
     * reuse the query's logout handling.
     */
    private void robOrder(String orderId,String date,String orderNo,String userTel) {
        ProgressManager.showProgress(this,"");
        JRetrofitHelper.robOrder(orderId,date,orderNo,userTel).
                compose(JRxUtils.rxRetrofitHelper(this,"请求失败","请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        ProgressManager.closeProgress();
                        if (bean.getError().equals("success")){
                            JToastUtils.show("祝贺您抢单成功");
                            // Implicit broadcast matched by its action string. Receivers
                            // registered for it are notified as this page closes.
                            Intent intent = new Intent("com.lti.inspect.HomePage.SignIn");
                            sendBroadcast(intent);
                            finish();

                        }else if (bean.getResultCode().equals("104034")) {//104034	单日检验最高两单
                            JToastUtils.show("单日检验最高两单,请选择其它时间的订单");
                            // autoRefresh fires the refresh listener set in initview, which
                            // queries the order again.
                            mRefreshLayout.autoRefresh();
                        }else if(bean.getResultCode().equals("104035")){//单日取消订单量超过两单
                            JToastUtils.show("单日取消订单量超过两单,请选择其它时间的订");
                        }else if(bean.getResultCode().equals("104036")){//订单有主人了
                            JToastUtils.show("订单有主人了");
                        }else if (bean.getResultCode().equals("101004")) {
                            RadioDialog.getInstance().showLoginDialog(GrabSingleActivity.this, bean.getMessage());
                            RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                @Override
                                public void onConfim() {
                                    Intent intent = new Intent(GrabSingleActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(GrabSingleActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                }
                            });
                        } else if (bean.getResultCode().equals("101003")) {
                            Intent intent = new Intent(GrabSingleActivity.this, LoginActivity.class);
                            startActivity(intent);
                            JDBUtils.clear();
                            JSharedPreferenceUtils.clearSharedPreferences(GrabSingleActivity.this);
                            RongIM.getInstance().disconnect();
                            finish();
                        }else {
                            JToastUtils.show(bean.getMessage());
                        }
                        // Logged for every response, success included.
                        JLogUtils.i("错误提示","登陆错误："+bean.getResultCode());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Closed here too, because a transport error never reaches the success
                        // action that normally closes it.
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示","接口错误："+ JThrowableUtils.toMessage(throwable));
                    }
                });
    }

}
