/*
 * Shows the inspection report pictures of one order in a vertical list with pull-to-refresh. The
 * order id and operate status come from the launching intent and are handed to the adapter once.
 * Every load goes through getReportPhotoModel, whether at start, on a pull or on an INTENT_REFRESH
 * broadcast, and it replaces the adapter's items when the reply has pictures. The broadcast
 * receiver is registered in initview, which runs once from onCreate, and is unregistered in
 * onDestroy. Some server result codes end the session and send the user back to the login screen.
 */
package com.lti.inspect.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lti.inspect.R;
import com.lti.inspect.adapter.PhotoReportAdapter;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.PhotoReportBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.RongIM;

import rx.functions.Action1;

/**
 * 检验报告(图)
 */
public class ReportPhotoActivity extends JBaseHeaderActivity {

    /**
     * A broadcast with this action reloads an open screen through autoRefresh, which fires
     * onRefresh and so getReportPhotoModel.
     */
    public static final String INTENT_REFRESH = "com.lti.inspect.refresh";

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    //adapter
    private PhotoReportAdapter mAdapter;
    /**
     * Both fields start empty but are overwritten in onCreate by intent extras, and getStringExtra
     * yields null when an extra is absent.
     */
    private String orderId = "";
    private String operateStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.album));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These must be read before initview, because the adapter is constructed with these
        // values.
        orderId = getIntent().getStringExtra("orderId");
        operateStatus = getIntent().getStringExtra("operateStatus");
        initview();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in initview admits only this action, so the check guards
            // against any other intent.
            if (intent.getAction().equals(INTENT_REFRESH)) {
                mRefreshLayout.autoRefresh();
            }
        }
    };

    private void initview() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            // Load-more does nothing, since the request takes only the order id and no page.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getReportPhotoModel();
            }

        });
        recyclerview.setLayoutManager(new LinearLayoutManager(ReportPhotoActivity.this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new PhotoReportAdapter(ReportPhotoActivity.this, operateStatus, orderId);
        recyclerview.setAdapter(mAdapter);
        recyclerview.scrollToPosition(0);
        // Initial load, so the list fills without the user pulling down.
        getReportPhotoModel();
        IntentFilter filter = new IntentFilter();
        filter.addAction(INTENT_REFRESH);
        // Registration here pairs with unregisterReceiver in onDestroy, and unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Fetches the pictures for orderId and routes the reply. A successful reply with a non-empty
     * list replaces the adapter items, while a null or empty list leaves the previous items on
     * screen. The refresh spinner is stopped first in both the result and the error callback.
     */
    private void getReportPhotoModel() {
        JRetrofitHelper.queryInspectReportPictures(orderId)
                .compose(JRxUtils.rxRetrofitHelper(ReportPhotoActivity.this, null, "请求失败"))
                .subscribe(new Action1<PhotoReportBean>() {
                    @Override
                    public void call(PhotoReportBean bean) {
                        mRefreshLayout.finishRefresh();
                        if (bean.getError().equals("success")) {
                            if (bean.getData() != null && !bean.getData().equals("") && bean.getData().size() > 0) {
                                mAdapter.setDatas(bean.getData());
                            }
                        } else {
                            // Code 101004 asks the user first and logs out only after the dialog
                            // is confirmed, 101003 logs out at once, and any other code just shows
                            // the server message.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(ReportPhotoActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Logout order is to open LoginActivity, wipe the local
                                        // database and shared preferences, disconnect the RongIM
                                        // session, then close this screen.
                                        Intent intent = new Intent(ReportPhotoActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(ReportPhotoActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(ReportPhotoActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ReportPhotoActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            // Every non-success reply is logged with its result code, whichever
                            // branch ran.
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // In this callback the failure is only logged, and the list keeps its
                        // current items.
                        mRefreshLayout.finishRefresh();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    @Override
    protected int requestLayout() {
        // Layout for this screen, which holds the srl_refresh and recyclerview views bound above.
        return R.layout.activity_report_photo;
    }

    @Override
    protected boolean requestNavigationIcon() {
        // Returns false, and onCreate instead clears the icon and sets its own back button that
        // finishes the activity.
        return false;
    }
}
