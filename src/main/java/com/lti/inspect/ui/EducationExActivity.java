/*
 * Shows the signed-in inspector's education records in a pull-to-refresh list loaded from the
 * server, and swaps in an empty view when the list is empty or a request fails. A reload can be
 * started in three ways: by pulling the list, by a broadcast with the INTENT_REFRESH action, or by
 * a successful delete, since each of these ends in autoRefresh or getInspectorEducationList.
 * Deleting goes through mHandler, which is given to EducationListAdapter. A message with what 1
 * opens a confirm dialog, and its confirm button calls deleteEducation with the id carried in the
 * message. Both server calls treat result code 101004 and 101003 by clearing local data and
 * sending the user to LoginActivity. For 101004 this only happens after the dialog is confirmed.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.adapter.EducationListAdapter;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.InspectorEducationBean;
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

/**
 * 描述： 教育经历列表
 */
public class EducationExActivity extends JBaseHeaderActivity {

    @BindView(R.id.recyclerviewedu)
    RecyclerView recyclerviewedu;    //列表

    @BindView(R.id.btn_new)
    Button btn_new;//新建

    /**
     * Container shown in place of the list by showErrorView; its text child is emptyViewTv.
     */
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;

    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Taken from mRefreshLayout in initview; the delayed runnable checks it for null before
     * stamping the update time.
     */
    private ClassicsHeader mClassicsHeader; //刷新控件

    /**
     * Supplies the content layout id for this screen.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_education_ex;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }
    /**
     * Any sender broadcasting this action string makes an open instance reload its list through
     * autoRefresh.
     */
    public static final String INTENT_REFRESH="com.lti.inpsect.Refresh";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.education_experience));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             finish();
            }
        });
        // initview starts the first load before the receiver is registered, so a broadcast can
        // only trigger reloads once the list and header are set up.
        initview();
        IntentFilter filter=new IntentFilter(INTENT_REFRESH);
        // Paired with unregisterReceiver in onDestroy; the receiver lives only while this activity
        // is alive.
        registerReceiver(mReceiver,filter);
    }
    private BroadcastReceiver mReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INTENT_REFRESH)){
                // autoRefresh shows the refresh animation and fires the OnRefreshListener set in
                // initview, which refetches the list.
                mRefreshLayout.autoRefresh();
            }

        }
    };
    private void initview() {
        recyclerviewedu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The cast assumes the layout's refresh header is a ClassicsHeader; any other header type
        // throws ClassCastException here.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is not tied to the request: it closes after a fixed 2000 ms, whether
                // the fetch has finished or not, and the last-update time is stamped at that
                // moment.
                getInspectorEducationList();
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
        // Initial load runs without the pull animation; its result only switches between the list
        // and the empty view.
        getInspectorEducationList();
    }

    @OnClick(R.id.btn_new)
    void newEdu() {
        //新建
        startActivity(new Intent(this, EduExperienceActivity.class));
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs on the UI
     * thread and may show a dialog. Only what == 1 is handled, and msg.obj must be non-null
     * because toString() is called on it to get the record id.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showErrorDialog(getString(R.string.whether_delete), msg.obj.toString());
            }
        }
    };

    /**
     * Fetches the education list and shows it. The server reports success through the text
     * "success" in its error field, not through the result code.
     */
    private void getInspectorEducationList() {
        JRetrofitHelper.queryInspectorEducation()
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<InspectorEducationBean>() {
                    @Override
                    public void call(InspectorEducationBean inspectorEducationBean) {
                        if (inspectorEducationBean.getError().equals("success")) {
                            if(inspectorEducationBean.getData().getInspectorEducationList().size()>0){
                                showErrorView(false);
                                // A new adapter replaces the old one on each successful load, so
                                // the list always shows exactly the latest server data.
                                recyclerviewedu.setAdapter(new EducationListAdapter(EducationExActivity.this, inspectorEducationBean.getData().getInspectorEducationList(), mHandler));
                            }else{
                                showErrorView(true);
                            }


                        } else {
                            // Code 101004 only shows the login dialog; the local data is cleared
                            // and the user is sent to login only when the dialog's confirm
                            // listener fires.
                            if (inspectorEducationBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(EducationExActivity.this, inspectorEducationBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(EducationExActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(EducationExActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (inspectorEducationBean.getResultCode().equals("101003")) {
                                // Code 101003 goes straight to login with no prompt. It clears the
                                // database, shared preferences and the RongIM connection, then
                                // finishes this screen.
                                Intent intent = new Intent(EducationExActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(EducationExActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(inspectorEducationBean.getMessage());
                            }
                            // Every non-success answer ends on the empty view, including the two
                            // login cases.
                            showErrorView(true);
                            JLogUtils.i("错误提示", "错误：" + inspectorEducationBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures also show the empty view, but without a
                        // toast, unlike deleteEducation.
                        showErrorView(true);
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * true hides the list and shows the empty layout with the no_data text; false reverses the
     * visibility and leaves the text as it was.
     */
    private void showErrorView(boolean isError) {
        if (isError) {
            recyclerviewedu.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclerviewedu.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * @param msg       提示信息
     * @param eduOrexId 要删除的教育经历id
     */
    private void showErrorDialog(String msg, final String eduOrexId) {
        // Inflated with a null parent; the dialog's size is set by hand after show().
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reginer_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_message = (TextView) ButterKnife.findById(view, R.id.txt_message);
        Button bt_canel = (Button) ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = (Button) ButterKnife.findById(view, R.id.btn_confirm);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                deleteEducation(eduOrexId);
            }
        });
        txt_message.setText(msg);
        // The window attributes are changed after show(), which centres the dialog and sizes it to
        // the dp270 by dp150 dimensions.
        relationDialog.show();
        Window window = relationDialog.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        lp.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(lp);
    }

    /**
     * Removes one record through the shared delete endpoint, where the "edu" type marks it as
     * education. The progress indicator opens first and is closed in both callbacks.
     */
    private void deleteEducation(String eduOrexId) {
        ProgressManager.showProgress(this, getString(R.string.deletion_pro));
        JRetrofitHelper.deleteInspectorEducationOrInspectorExperience("edu", eduOrexId)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        ProgressManager.closeProgress();
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.successfully_delete));
                            // autoRefresh reloads the list through the refresh listener, so the
                            // deleted row disappears.
                            mRefreshLayout.autoRefresh();
                        } else {
                            if (jRetrofitBaseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(EducationExActivity.this, jRetrofitBaseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(EducationExActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(EducationExActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (jRetrofitBaseBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(EducationExActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(EducationExActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }
                            // Failed deletes leave the current list on screen; showErrorView is
                            // not called here.
                            JLogUtils.i("错误提示", "登陆错误：" + jRetrofitBaseBean.getResultCode());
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

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy; registered once in onCreate, so one unregister
        // matches it.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
