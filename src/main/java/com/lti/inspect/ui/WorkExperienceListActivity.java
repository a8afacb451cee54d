/*
 * Shows the inspector's work experience entries in a pull-to-refresh list, loads them on creation
 * and on every refresh, and lets the user add or delete an entry. Data flows from
 * JRetrofitHelper.queryInspectorExperience through the result callback, either into a fresh
 * WoekExperienceAdapter or into the empty view via showErrorView. Deletion flows the other way.
 * The adapter posts a message to mHandler, which opens a confirmation dialog. Its confirm button
 * calls deleteEducation, and a successful delete calls autoRefresh, which reloads the list. A
 * broadcast with INTENT_REFRESH also calls autoRefresh; its receiver is registered in onCreate and
 * unregistered in onDestroy. Both requests handle failure result codes the same way, and some
 * codes log the user out and return to LoginActivity.
 */
package com.lti.inspect.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.adapter.WoekExperienceAdapter;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.InspectorExperienceListBean;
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
import com.lti.inspect.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.functions.Action1;

public class WorkExperienceListActivity extends JBaseHeaderActivity {

    /**
     * Action string matched by mReceiver; a broadcast carrying it reloads the list through
     * autoRefresh, so it must match the action used by whoever sends that broadcast.
     */
    public static final String INTENT_REFRESH = "com.lti.inpsect.Refresh";
    @BindView(R.id.recyclerviewwork)
    RecyclerView recyclerviewwork;
    @BindView(R.id.btn_new)
    Button btn_new;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    private ClassicsHeader mClassicsHeader;
    /**
     * Reacts only to INTENT_REFRESH. Because it calls autoRefresh, it takes the same path as a
     * manual pull, including the network reload and the 2000 ms spinner.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INTENT_REFRESH)) {
                mRefreshLayout.autoRefresh();
            }
        }
    };

    @Override
    protected int requestLayout() {
        return R.layout.activity_work_list;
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
        setTitle(getString(R.string.work_experience));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        // The back icon only finishes the activity; no result is returned to the caller.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initview();
        // Must stay paired with the unregisterReceiver in onDestroy, which throws if the receiver
        // was never registered.
        IntentFilter filter = new IntentFilter(INTENT_REFRESH);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops later broadcasts from calling autoRefresh on a destroyed
        // activity.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void initview() {
        recyclerviewwork.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This call replaces the SimpleDateFormat set on the line above, so the header's
        // last-update label is formatted by DynamicTimeFormat.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);
        // A pull (or autoRefresh) starts the reload, then closes the spinner and stamps the update
        // time after a fixed 2000 ms, whether or not the request has returned by then.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getInspectorExperienceList();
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
        // Initial load on creation; it bypasses the refresh layout, so no spinner or update time
        // is shown for it.
        getInspectorExperienceList();
    }

    /**
     * Opens the screen for a new entry. This screen only reloads afterwards if a refresh is pulled
     * or INTENT_REFRESH is broadcast.
     */
    @OnClick(R.id.btn_new)
    void newEdu() {
        startActivity(new Intent(WorkExperienceListActivity.this, WorkExperienceActivity.class));
    }

    /**
     * Fetches the list and routes the result. A success reply with at least one row installs a new
     * adapter; a success reply with zero rows, a failure code or a thrown error shows the no_data
     * view.
     */
    private void getInspectorExperienceList() {
        JRetrofitHelper.queryInspectorExperience().compose(JRxUtils.<InspectorExperienceListBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<InspectorExperienceListBean>() {
                    @Override
                    public void call(InspectorExperienceListBean bean) {
                        if (bean.getError().equals("success")) {
                            // An empty list is treated like an error and shows the same no_data
                            // view.
                            if (bean.getData().getInsepectorExperienceJsonList().size() > 0) {
                                showErrorView(false);
                                // A new adapter is created on every load rather than updating the
                                // old one. mHandler is passed so that a row can request deletion
                                // by sending message what 1.
                                recyclerviewwork.setAdapter(new WoekExperienceAdapter(WorkExperienceListActivity.this, bean.getData().getInsepectorExperienceJsonList(), mHandler));
                            } else {
                                showErrorView(true);
                            }
                        } else {
                            // Code 101004 shows a login dialog and logs out only after the user
                            // confirms; 101003 logs out at once; any other code just toasts the
                            // server message.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(WorkExperienceListActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Logout sequence: start LoginActivity, wipe the local
                                        // database and shared preferences, disconnect the RongIM
                                        // session, then close this screen.
                                        Intent intent = new Intent(WorkExperienceListActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(WorkExperienceListActivity.this);
                                        // 融云退出登录
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(WorkExperienceListActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(WorkExperienceListActivity.this);
                                // 融云退出登录
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            // Reached for every non-success code, including both logout branches,
                            // so the list is always hidden after a failed reply.
                            showErrorView(true);
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport or parsing failures only hide the list and log; unlike
                        // non-success replies, no toast is shown here.
                        showErrorView(true);
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * true hides the RecyclerView and shows the empty layout with the no_data text; false does the
     * reverse and leaves the text as it was.
     */
    private void showErrorView(boolean isErrorView) {
        if (isErrorView) {
            recyclerviewwork.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclerviewwork.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a confirmation dialog showing str. Cancel only dismisses it; confirm dismisses it and
     * deletes the entry whose id was captured in ExperienceId.
     */
    private void showErrorDialog(String str, final String ExperienceId) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reginer_view, (ViewGroup) null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(view)
                .create();
        TextView messageView = ButterKnife.findById(view, R.id.txt_message);
        Button cancelButton = ButterKnife.findById(view, R.id.bt_canel);
        Button confirmbutton = ButterKnife.findById(view, R.id.btn_confirm);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        confirmbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                deleteEducation(ExperienceId);
            }
        });
        messageView.setText(str);
        // Gravity and size are applied after show(), giving a centered window of dp270 by dp150
        // resolved from dimension resources.
        relationDialog.show();
        Window dialogWindow = relationDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);
        p.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        p.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        dialogWindow.setAttributes(p);
    }

    /**
     * Deletes one entry by id through the shared delete endpoint, with type fixed to "exp". A
     * progress indicator is shown before the call and closed first in both callbacks.
     */
    private void deleteEducation(String Id) {
        final String type = "exp";
        ProgressManager.showProgress(WorkExperienceListActivity.this, getString(R.string.deletion_pro));
        JRetrofitHelper.deleteInspectorEducationOrInspectorExperience(type, Id).compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        ProgressManager.closeProgress();
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.successfully_delete));
                            // autoRefresh runs onRefresh, so the whole list is reloaded from the
                            // server instead of the row being removed locally.
                            mRefreshLayout.autoRefresh();
                        } else {
                            // Same result-code handling as in getInspectorExperienceList, except
                            // the list view is left unchanged.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(WorkExperienceListActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(WorkExperienceListActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(WorkExperienceListActivity.this);
                                        // 融云退出登录
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(WorkExperienceListActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(WorkExperienceListActivity.this);
                                // 融云退出登录
                                RongIM.getInstance().disconnect();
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
                        ProgressManager.closeProgress();
                        // Unlike load failures, delete failures show a network_failed toast.
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Created during activity construction on the main thread, so messages from the adapter are
     * handled on the UI thread. Only what 1 is acted on, with msg.obj turned into the entry id via
     * toString; other values are ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showErrorDialog(getString(R.string.whether_delete), msg.obj.toString());
                    break;
            }
        }

        ;
    };

}
