/*
 * Lists the inspector's integral log entries for one month. The month lives only in the txt_date
 * label as yyyy-MM, and every query appends "-01" to it. initview sets that label to the current
 * month, configures pull-to-refresh and loads the list. date() opens a year-month picker whose
 * choice rewrites the label and reloads. ueryIntegralLogJsonObjectList swaps in a new
 * IntegralListAdapter on a non-empty success. showErrorView toggles between the list and a shared
 * empty/error view in every other case, including empty data, server errors and network errors.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lti.inspect.R;
import com.lti.inspect.adapter.IntegralListAdapter;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.IntegralDetailBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.DynamicTimeFormat;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import rx.functions.Action1;

public class IntegralDetailActivity extends JBaseHeaderActivity {

    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    // 全局数据为空的视图
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    /**
     * The header is kept in a field so that the delayed refresh runnable can stamp the last update
     * time on it.
     */
    private ClassicsHeader mClassicsHeader;
    /**
     * This field is replaced on each non-empty successful load, so the previous adapter and its
     * data are dropped.
     */
    private IntegralListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);

        setTitle(getString(R.string.integral_subsidiary));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initview();
    }

    private void initview() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //将毫秒数转换成字符串
        Long currentTime = System.currentTimeMillis();
        // The label starts at the current month, formatted with the default time zone, and the
        // first load at the end of initview reads it back.
        Date d = new Date(currentTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String currentTimeStr = sdf.format(d);
        txt_date.setText(currentTimeStr);

        // This cast assumes the refresh layout's header is a ClassicsHeader. Any other header type
        // throws ClassCastException here.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));//修改时间显示样式
        mClassicsHeader.setEnableLastTime(true);//启用显示上次刷新时间
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The request starts here, but the spinner is closed by the runnable below after a
                // fixed 2000 ms, whether or not the response has arrived.
                ueryIntegralLogJsonObjectList(txt_date.getText().toString() + "-01");
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null check guards the stamp if the header field has not been set.
                        if (mClassicsHeader != null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        // This is the initial load, made with the current month as a label of the form yyyy-MM,
        // queried as yyyy-MM-01.
        ueryIntegralLogJsonObjectList(txt_date.getText().toString() + "-01");
    }

    @OnClick(R.id.txt_date)
    void date() {
        Date date = new GregorianCalendar(1970, 1, 1).getTime();

        // Type.YEAR_MONTH limits the wheels to year and month, which matches the yyyy-MM label
        // that getDateToString produces.
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The picked milliseconds become a yyyy-MM string. That string replaces
                        // the label and immediately drives a new query for that month.
                        String text = getDateToString(millseconds);
                        txt_date.setText(text);
                        ueryIntegralLogJsonObjectList(txt_date.getText().toString() + "-01");
                    }
                })
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.timing))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))

                .setDayText(getString(R.string.day))
                .setCyclic(false)
                .setMinMillseconds(date.getTime())
                .setMaxMillseconds(System.currentTimeMillis() + 10 * 365 * 24 * 60 * 60 * 1000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        // The dialog is shown as a fragment under the tag "all".
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    //按月份获取积分明细列表（第一页，每页10条）
    private void ueryIntegralLogJsonObjectList(String date) {
        // The date argument has the form yyyy-MM-01, built from the label by every caller.
        JRetrofitHelper.queryInspectorIntegralLogJsonObjectList(date, 0, 10)
                .compose(JRxUtils.<IntegralDetailBean>rxRetrofitHelper(IntegralDetailActivity.this, null,"请求失败"))
                .subscribe(new Action1<IntegralDetailBean>() {
                    @Override
                    public void call(IntegralDetailBean integralDetailBean) {
                        // Success is marked by getError() equal to "success". The result code and
                        // message are only read on the other branch.
                        if (integralDetailBean.getError().equals("success")) {
                            // An empty list shows the same view as an error, with the no_data
                            // text.
                            if (integralDetailBean.getData().size() > 0) {
                                //显示所有数据视图
                                showErrorView(false);
                                // A fresh adapter is created and set on each load instead of
                                // updating the existing one.
                                mAdapter = new IntegralListAdapter(IntegralDetailActivity.this, integralDetailBean.getData());
                                recyclervieworder.setAdapter(mAdapter);

                            } else {
                                //显示暂无数据视图
                                showErrorView(true);
                            }
                        } else {
                            //显示错误视图
                            showErrorView(true);
                            // These are the same two session codes as on the total screen, with
                            // the same clearing and redirect. The error view is already shown
                            // before this branch runs.
                            if(integralDetailBean.getResultCode().equals("101004") ){
                                RadioDialog.getInstance().showLoginDialog(IntegralDetailActivity.this,integralDetailBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        //调到登录界面
                                        Intent intent = new Intent(IntegralDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(IntegralDetailActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if(integralDetailBean.getResultCode().equals("101003")){
                                //调到登录界面
                                Intent intent = new Intent(IntegralDetailActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(IntegralDetailActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else {
                                JToastUtils.show(integralDetailBean.getMessage());
                            }
                            // The result code is logged for every non-success response.
                            JLogUtils.i("错误提示","错误："+integralDetailBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //显示错误视图
                        showErrorView(true);
                        JLogUtils.i("接口错误提示",
                                "接口错误："+ JThrowableUtils.toMessage(throwable));
                    }
                });
    }



    /**
     * Converts epoch milliseconds to a yyyy-MM string in the default time zone. The picker
     * callback relies on it to produce the label format.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");

        String date = sf.format(d);
        return date;
    }

    /**
     * true hides the list and always sets the no_data text. false shows the list and leaves the
     * empty view's text untouched.
     */
    private void showErrorView(boolean isVisibility) {
        if (isVisibility) {
            //显示错误视图
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            //显示成功视图
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected boolean requestNavigationIcon() {
        // Unlike IntegralActivity, this screen returns true here, while still clearing and setting
        // its own back icon in onCreate.
        return true;
    }
}
