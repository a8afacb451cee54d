/*
 * Shows the list returned by queryBeReferraList, with pull-to-refresh and an empty-state view;
 * InvitationCodeActivity opens it from its count row. initview sets up the RecyclerView and
 * refresh header, and it triggers the first load. The refresh listener calls the same method. Each
 * successful, non-empty response installs a new InvitationListAdapter. An empty list, a
 * non-success result or a network error all switch the screen to the empty-state view through
 * showErrorView.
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

import com.lti.inspect.R;
import com.lti.inspect.adapter.InvitationListAdapter;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.BeReferraLisBean;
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

public class InvitationListActivity extends JBaseHeaderActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    /**
     * Taken from mRefreshLayout in initview; the cast assumes the layout's header is a
     * ClassicsHeader.
     */
    private ClassicsHeader mClassicsHeader;


    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_invitaion_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.invite_detail));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FinishActivityManager.getManager().addActivity(this);

        initview();
    }

    private void initview() {
        // A vertical, non-reversed list; without a layout manager the RecyclerView would show no
        // rows.
        recyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mClassicsHeader   = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新数据
                queryBeReferraList();
                // The refresh animation ends after a fixed 2000 ms, whether or not
                // queryBeReferraList has answered by then.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新时间
                        if (mClassicsHeader != null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        //结束刷新动画，标志着刷新结束
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        // The first load happens here, after the header and listener are set up, rather than in
        // onCreate.
        queryBeReferraList();
    }



    /**
     * Unlike InvitationCodeActivity, this request shows no progress indicator; pull-to-refresh is
     * the only visible loading cue.
     */
    private void queryBeReferraList() {
        JRetrofitHelper.queryBeReferraList()
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<BeReferraLisBean>() {
                    @Override
                    public void call(BeReferraLisBean beReferraLisBean) {
                        // Success is decided by comparing the error field with "success"; any
                        // other value takes the failure branch.
                        if (beReferraLisBean.getError().equals("success")) {
                            if (beReferraLisBean.getData().size() > 0) {
                                showErrorView(false);
                                // A new adapter replaces the old one on each refresh, so the list
                                // always reflects only the latest response.
                                InvitationListAdapter inviterListAdapter = new InvitationListAdapter(InvitationListActivity.this, beReferraLisBean.getData());
                                recyclerview.setAdapter(inviterListAdapter);
                            } else {
                                showErrorView(true);
                            }
                        } else {
                            // Shows a login dialog with the server message and tears down the
                            // session only if the user confirms.
                            if(beReferraLisBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(InvitationListActivity.this,beReferraLisBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(InvitationListActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(InvitationListActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });

                            }else if(beReferraLisBean.getResultCode().equals("101003")) {
                                // Starts login, clears the database and preferences, disconnects
                                // RongIM and finishes, without asking first.
                                Intent intent=new Intent(InvitationListActivity.this,LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(InvitationListActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();

                            }else {
                                JToastUtils.show(beReferraLisBean.getMessage());

                            }
                            // Runs in every non-success branch, including after logout has
                            // started, so the list area always ends up on the empty-state view.
                            showErrorView(true);
                            JLogUtils.i("错误提示","错误："+beReferraLisBean.getResultCode());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network failure only logs and shows the empty view; no toast is shown.
                        showErrorView(true);
                        JLogUtils.i("接口错误提示","接口错误："+JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Toggles between the list and the empty-state layout. True hides the list and sets the
     * no-data text; false shows the list and leaves the empty text as it was.
     */
    private void showErrorView(boolean isShowErrorView) {
        if (isShowErrorView) {
            recyclerview.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

}
