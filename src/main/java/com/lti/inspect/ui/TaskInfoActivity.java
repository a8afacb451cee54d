/*
 * Shows the list of unprocessed tasks from the server and rebuilds the adapter from each response;
 * there is no load-more. Every pull-down adds 5 to num and requests again from offset 0, so a
 * refresh brings back a longer prefix of the same list. The refresh spinner and its "last updated"
 * time are ended by a fixed 2-second timer, not by the request finishing. The activity adds itself
 * to FinishActivityManager and refreshes on the INTENT_REFRESH broadcast.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lti.inspect.R;
import com.lti.inspect.adapter.TaskInfoAdapter;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.HandleTaskInfoBean;
import com.lti.inspect.module.bean.base.FinishActivityManager;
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
import java.util.Locale;

import rx.functions.Action1;

public class TaskInfoActivity extends JBaseHeaderActivity {

    /**
     * Same value as SystemMessageActivity.INTENT_REFRESH, so a single broadcast reaches both
     * activities.
     */
    public static final String INTENT_REFRESH = "com.lti.inpsect.Refresh";

    @BindView(R.id.recyclerviewedu)
    RecyclerView recyclerviewedu;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;

    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    /**
     * Number of tasks to request; it starts at 10 and grows by 5 with each pull-down refresh.
     */
    private int num = 10;

    @Override
    protected int requestLayout() {
        return R.layout.activity_task_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.unprocessed_order));// 顶部标题文字
        setTitleArrowVisible(false);// 顶部标题旁边的箭头是否可见
        setTitleClickListener(null);// 顶部标题的点击监听
        setActionBarVisible(true);// 标题栏是否可见
        setStatusBarBackgroundAlpha(1f);// 状态栏背景的透明度 0-1
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();// 沉浸式状态栏

        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //加入容器
        FinishActivityManager.getManager().addActivity(this);

        initview();

        //注册广播
        IntentFilter filter = new IntentFilter(INTENT_REFRESH);
        registerReceiver(mReceiver,filter);
    }

    @Override
    protected void onDestroy() {
        //注销广播
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void initview(){
        //设置 LayoutManager
        recyclerviewedu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The cast only succeeds if the layout's refresh header is a ClassicsHeader; otherwise a
        // ClassCastException is thrown.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);//显示时间
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Each pull-down widens the request. Example: the first load asks for (0, 10), the
                // first refresh (0, 15), the second (0, 20).
                num = num + 5;
                queryNoHandleTaskInfos();
                // Stops the refresh after 2000 ms whether or not the reply has arrived, and stamps
                // the header with the current time.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null check covers the time stamp only; finishRefresh runs in every
                        // case.
                        if (mClassicsHeader != null)
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        mRefreshLayout.finishRefresh();
                    }
                },2000);
            }

        });

        queryNoHandleTaskInfos();
    }

    private void queryNoHandleTaskInfos() {
        // The offset is always 0; paging is done only by raising num.
        JRetrofitHelper.queryNoHandleTaskInfos(0,num)
                .compose(JRxUtils.<HandleTaskInfoBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<HandleTaskInfoBean>() {
                    @Override
                    public void call(HandleTaskInfoBean handleTaskInfoBean) {
                        if (handleTaskInfoBean.getError().equals("success")) {
                            if (handleTaskInfoBean.getData().size() > 0) {
                                showErrorView(false);
                                // A new adapter per response replaces the whole list, so scroll
                                // position and old rows are not kept.
                                recyclerviewedu.setAdapter(new TaskInfoAdapter(TaskInfoActivity.this,handleTaskInfoBean.getData()));
                            } else {
                                showErrorView(true);
                            }
                        } else {
                            if (handleTaskInfoBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(TaskInfoActivity.this, handleTaskInfoBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(TaskInfoActivity.this, LoginActivity.class);
                                        TaskInfoActivity.this.startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(TaskInfoActivity.this);
                                        RongIM.getInstance().disconnect();
                                        TaskInfoActivity.this.finish();
                                    }
                                });
                            } else if (handleTaskInfoBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(TaskInfoActivity.this, LoginActivity.class);
                                TaskInfoActivity.this.startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(TaskInfoActivity.this);
                                RongIM.getInstance().disconnect();
                                TaskInfoActivity.this.finish();
                            } else {
                                JToastUtils.show(handleTaskInfoBean.getMessage());
                            }
                            // Every server error also shows the empty view, including the
                            // 101004/101003 paths that end in the login screen.
                            showErrorView(true);
                            JLogUtils.i("错误提示", "错误：" + handleTaskInfoBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network failure only shows the empty view and logs; the user gets no
                        // toast.
                        showErrorView(true);
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    private void showErrorView(boolean visiable) {
        if (visiable) {
            recyclerviewedu.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclerviewedu.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    /**
     *  广播接受者
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // autoRefresh fires onRefresh, which adds 5 to num before requesting.
            if(intent.getAction().equals(INTENT_REFRESH)){
                mRefreshLayout.autoRefresh();
            }
        }
    };
}
