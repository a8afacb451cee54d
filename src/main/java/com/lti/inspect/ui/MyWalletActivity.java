/*
 * Shows the user's wallet screen: a balance header filled from one request, a row of bill-type
 * tabs, and a list of bills for a chosen month and type filled from another request. onCreate
 * requests the wallet figures first, then initview builds the three tabs, sets the month text to
 * the current yyyy-MM and loads the first list. Later loads come from pull-to-refresh, the month
 * picker and tab messages sent to mHandler. Each of these reads the shared billType field and the
 * txt_date text as its query. Both requests send result code 101004 to a confirm dialog and 101003
 * straight to LoginActivity, finishing this activity.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lti.inspect.R;
import com.lti.inspect.adapter.TypeAdapter;
import com.lti.inspect.adapter.WallectListAdapter;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.TabBean;
import com.lti.inspect.module.bean.WalletListBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.DynamicTimeFormat;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.RoleUtils;
import com.lti.inspect.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

/**
 * 我的钱包
 */

public class MyWalletActivity extends JBaseHeaderActivity {
    /**
     * Holds the bill list; its adapter is replaced on each successful bill load.
     */
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    /**
     * Horizontal tab strip whose TypeAdapter reports taps to mHandler.
     */
    @BindView(R.id.recyclerviewtype)
    RecyclerView recyclerviewtype;
    /**
     * Holds the month in yyyy-MM form, which is read back as the query month; a click opens the
     * picker in date().
     */
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Shown in place of recyclervieworder by showErrorView(true).
     */
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    @BindView(R.id.txt_amount)
    TextView txt_amount;
    @BindView(R.id.txt_withdraw_amount)
    TextView txt_withdraw_amount;

    /**
     * Rebuilt from each successful bill response, so a new load replaces the list rather than
     * adding to it.
     */
    private WallectListAdapter mAdapter;
    private String billType;//全部:0 收入:1 | 提现:2
    /**
     * Cast from the refresh layout's header so its last-update time can be set after a refresh.
     */
    private ClassicsHeader mClassicsHeader;   //经典刷新头

    @Override
    protected int requestLayout() {
        return R.layout.activity_wallet_view;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation icon is cleared and then replaced with icon_left_bg, whose click finishes
        // the activity.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.my_wallet));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(0f);
        setActionBarBackgroundAlpha(0f);
        setNavigationIcon(R.mipmap.icon_left_bg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The wallet request is sent before initview starts the first bill request; both are
        // asynchronous, so their responses may arrive in either order.
        queryWalletInfo();

        initview();
    }

    /**
     * Builds the tab list, wires both lists and the refresh header, then issues the first bill
     * load for the current month with billType "0".
     */
    private void initview() {
        List<String> titlelist = new ArrayList<>();
        titlelist.add(getString(R.string.all));
        titlelist.add(getString(R.string.income));
        titlelist.add(getString(R.string.withdraw_deposit));

        List<TabBean> tabBeans = new ArrayList<>();
        for (int i = 0; i < titlelist.size(); i++) {
            TabBean bean = new TabBean();
            // Only the first tab is flagged as selected, and billType takes its type "0" here, so
            // the first load uses type "0".
            if (i == 0) {
                bean.setTitle(titlelist.get(i));
                bean.setType("0");
                billType = "0";
                bean.setFlag(true);

            } else if (i == 1) {
                bean.setTitle(titlelist.get(i));
                bean.setType("1");

            } else if (i == 2) {
                bean.setTitle(titlelist.get(i));
                bean.setType("2");

            }

            tabBeans.add(bean);
        }

        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerviewtype.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // mHandler is a field initializer, so it already exists when the adapter receives it here.
        recyclerviewtype.setAdapter(new TypeAdapter(this, tabBeans, mHandler));
        Long now = System.currentTimeMillis();
        Date date = new Date(now);
        // Formatted in the device's default time zone, so the starting month follows the device
        // clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        String time = simpleDateFormat.format(date);
        txt_date.setText(time);

        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-queries with whatever month and billType are current at the moment of the
                // pull.
                queryBillInfo(txt_date.getText().toString(), billType);

                // The refresh indicator closes after a fixed 2000 ms, whether or not the bill
                // response has arrived.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mClassicsHeader != null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });


        queryBillInfo(txt_date.getText().toString(), billType);
    }

    /**
     * 切换日期
     */
    @OnClick(R.id.txt_date)
    void date() {
        //设置开始时间
        Date currentTime = new GregorianCalendar(1970, 1, 1).getTime();

        // GregorianCalendar months are zero-based, so the lower bound is the second month of 1970.
        // The upper bound adds 10L * 365 * 24 * 60 * 60 * 1000 = 315,360,000,000 ms, about ten
        // years with leap days ignored. The leading 10L keeps the product in long arithmetic,
        // because 365 * 24 * 60 * 60 * 1000 alone is 31,536,000,000 and would overflow int.
        TimePickerDialog mDialogYearMonth = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The picked time is cut to yyyy-MM, shown, and used with the current
                        // billType for a new load; the tab selection is left unchanged.
                        String text = getDateToString(millseconds);
                        txt_date.setText(text);
                        queryBillInfo(txt_date.getText().toString(), billType);
                    }
                })
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.timing))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setDayText(getString(R.string.day))
                .setCyclic(false)
                .setMinMillseconds(currentTime.getTime())
                .setMaxMillseconds(System.currentTimeMillis() + 10L * 365 * 24 * 60 * 60 * 1000)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        mDialogYearMonth.show(getSupportFragmentManager(), "all");


    }

    /**
     * 获取交易明细
     */
    private void queryBillInfo(String time, String mbilltype) {
        RoleUtils.getToken();
        //请求成功后拿到数据解析   异常情况 给提示
        JRetrofitHelper
                .queryBillInfo(time, mbilltype, 0, 10)
                .compose(JRxUtils.<WalletListBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<WalletListBean>() {
                    @Override
                    public void call(WalletListBean bean) {
                        // Success requires getError() to equal "success". An empty list is then
                        // handled like a failure and shows the no-data view.
                        if (bean.getError().equals("success")) {//成功
                            if (bean.getData().getInspectorBillInfoList().size() > 0) {
                                showErrorView(false);
                                // A fresh adapter replaces the previous one, so earlier results
                                // are discarded.
                                mAdapter = new WallectListAdapter(MyWalletActivity.this, bean.getData().getInspectorBillInfoList());
                                recyclervieworder.setAdapter(mAdapter);
                            } else {
                                showErrorView(true);
                            }
                        } else {
                            // The no-data view is shown before the result code is checked, so it
                            // stays visible while the login dialog or LoginActivity takes over.
                            showErrorView(true);
                            if (bean.getResultCode().equals("101004")) {//用户在其他客户端登陆或过期  返回到登陆页
                                // LoginActivity opens and this screen finishes only after the
                                // dialog is confirmed; until then the activity stays.
                                RadioDialog.getInstance().showLoginDialog(MyWalletActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(MyWalletActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) { //未登录或者token为空
                                Intent intent = new Intent(MyWalletActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request only switches to the no-data view and logs the error.
                        // Unlike queryWalletInfo, no toast is shown.
                        showErrorView(true);
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });

    }

    /**
     * Formats epoch milliseconds as yyyy-MM in the default time zone, the same shape initview
     * writes, so both writers of txt_date produce one format.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
        return sf.format(d);

    }

    /**
     * 显示错误页面
     */
    private void showErrorView(boolean shouldShow) {
        // True hides the list and shows the empty layout with the no_data text. False reverses the
        // visibility and leaves the text as it was.
        if (shouldShow) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);

        }
    }

    /**
     * 切换账单类型
     */
    Handler mHandler = new Handler() {
        // A message with what 1 carries the tab list in obj and the tapped index in arg1; any
        // other code is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    List<TabBean> data = (List<TabBean>) msg.obj;
                    int position = msg.arg1;
                    // billType is updated first, so later refreshes and month picks reuse the
                    // tapped type.
                    billType = data.get(position).getType();
                    // A new TypeAdapter over the same list makes the tab strip redraw.
                    recyclerviewtype.setAdapter(new TypeAdapter(MyWalletActivity.this, data, mHandler));
                    // Here the month text gets "-01" appended, so this request sends a yyyy-MM-01
                    // value. Refresh and the picker send plain yyyy-MM.
                    queryBillInfo(txt_date.getText().toString() + "-01", data.get(position).getType());


                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 提现
     */
    @OnClick(R.id.txt_withdraw)
    void withdraw() {
        Intent intent=new Intent(this,WithDrawActivity.class);
        startActivity(intent);
    }

    /**
     * 获取钱包信息
     * queryWalletInfo()
     */
    private void queryWalletInfo() {
        // The progress dialog opened here is closed at the start of both the success and the error
        // callbacks.
        ProgressManager.showProgress(this, getString(R.string.under_load));
        JRetrofitHelper.queryWalletInfo()
                .compose(JRxUtils.<ResponseBody>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody body) {
                        ProgressManager.closeProgress();
                        try {
                            // The body is read as a string once and parsed with org.json. The
                            // "result" value must equal "success" to take the data branch.
                            JSONObject jsonObject = new JSONObject(body.string());
                            if (jsonObject.getString("result").equals("success")) {
                                // The "data" value is parsed again with fastjson. A missing
                                // walletBalance or withdrawalAmount is shown as "0.00".
                                com.alibaba.fastjson.JSONObject data = JSON.parseObject(jsonObject.getString("data"));
                                if (data.getString("walletBalance") != null) {
                                    txt_amount.setText(data.getString("walletBalance"));
                                } else {
                                    txt_amount.setText("0.00");
                                }
                                if (data.getString("withdrawalAmount") != null) {
                                    txt_withdraw_amount.setText(getString(R.string.withdrawal_amount) + data.getString("withdrawalAmount"));
                                } else {
                                    txt_withdraw_amount.setText(getString(R.string.withdrawal_amount) + "0.00");

                                }
                            } else {
                                // This response reports errors through "resultCode" and
                                // "resultMsg", handled with the same three cases as bill loads.
                                if (jsonObject.getString("resultCode").equals("101004")) {
                                    RadioDialog.getInstance().showLoginDialog(MyWalletActivity.this, jsonObject.getString("resultMsg"));
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            Intent intent = new Intent(MyWalletActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                } else if (jsonObject.getString("resultCode").equals("101003")) {
                                    Intent intent = new Intent(MyWalletActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    JToastUtils.show(jsonObject.getString("resultMsg"));
                                }
                                JLogUtils.i("错误提示", "错误：" + jsonObject.getString("resultCode"));
                            }
                        } catch (Exception e) {
                            // Parse failures, including the JSONException org.json raises for a
                            // missing key, are rethrown unchecked, keeping only the message.
                            throw Exceptions.propagate(new Throwable(e.getMessage()));
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        // On error a network_failed toast is shown, and the balance views keep
                        // their previous text.
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }

                });
    }

}
