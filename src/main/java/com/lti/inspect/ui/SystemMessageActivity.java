/*
 * Shows the server's system messages in a paged list, with pull-down refresh and pull-up
 * load-more, and deletes a message after the user confirms. Paging state lives in three shared
 * fields: refresh resets them, load-more moves index forward by num, and each response handler
 * reads index to decide whether to replace or append the rows and which spinner to stop. The
 * adapter asks for a delete through MyHandler, which shows a confirmation dialog and then calls
 * deleteSysMessageInfo; a successful delete reloads from the first page. An INTENT_REFRESH
 * broadcast starts a refresh, and result codes 101004 and 101003 clear local data and send the
 * user to the login screen.
 */
package com.lti.inspect.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lti.inspect.R;
import com.lti.inspect.adapter.MessageAdapter;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.SystemMessagesBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.MyArrayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

public class SystemMessageActivity extends JBaseHeaderActivity {

    /**
     * Action string that the receiver below matches. TaskInfoActivity declares the same value, so
     * one broadcast refreshes both screens while both are registered.
     */
    public static final String INTENT_REFRESH = "com.lti.inpsect.Refresh";

    @BindView(R.id.recyclerviewedu)
    RecyclerView recyclervieworder;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;

    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    private MessageAdapter mAdapter;
    /**
     * num is the page size, index is the offset of the page being requested, and totalQuantity is
     * the running count of rows received since the last reset. Example: the first load asks for
     * (0, 10) and the first load-more asks for (10, 10).
     */
    private int num = 10,index = 0,totalQuantity = 0;

    @Override
    protected int requestLayout() {
        return R.layout.activity_system_message_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.system_messages));// 顶部标题文字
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

        initview();

        //注册广播
        IntentFilter filter = new IntentFilter(INTENT_REFRESH);
        // Registered here and unregistered in onDestroy, so the receiver only lives as long as the
        // activity.
        registerReceiver(mReceiver,filter);
    }

    @Override
    protected void onDestroy() {
        //注销广播
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void initview(){
        //设置 Adapter
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The handler holds the activity weakly, so a pending delete request does not keep a
        // finished activity reachable.
        mAdapter = new MessageAdapter(this, new MyHandler(this));
        recyclervieworder.setAdapter(mAdapter);
        //设置 Header 为 经典样式
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //设置 Footer 为 经典样式
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //设置支持上啦和下啦
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Moves the offset forward before the request; the failure branches subtract num
                // again so a retry asks for the same page.
                index = index + num;
                querySysMessageInfoList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the paging state first, so the response lands on the replace path (index
                // < 10) instead of being appended.
                initConfigForRefresh();
                querySysMessageInfoList();
            }
        });

        //请求首页的数据
        querySysMessageInfoList();
    }

    /**
     * Puts the paging state back to the first page; it is called before every full reload, from
     * refresh and after a delete.
     */
    public void initConfigForRefresh() {
        index = 0 ;
        num = 10;
        totalQuantity = 0;
    }

    /**
     * Requests the page at (index, num) and handles the reply. On the success and failure paths
     * alike, index is what decides between a refresh and a load-more, and the matching spinner has
     * to be stopped or it keeps spinning.
     */
    private void querySysMessageInfoList() {
        JRetrofitHelper.querySysMessageInfoList(index,num)
                .compose(JRxUtils.<SystemMessagesBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<SystemMessagesBean>() {
                    @Override
                    public void call(SystemMessagesBean sysMessagesBean) {
                        // Any error value other than "success", including a code in the
                        // 101004/101003 family, goes to the else branch below.
                        if (sysMessagesBean.getError().equals("success")) {
                            // MyArrayUtils.size is used rather than calling size() directly, so
                            // qty works even if the list could be missing.
                            int qty = MyArrayUtils.size(sysMessagesBean.getData());
                            totalQuantity = totalQuantity + qty;
                            if(qty > 0){
                                showErrorView(false);
                                // index >= 10 means this was a load-more. Those rows are appended;
                                // a first page replaces the adapter contents.
                                if (index >= 10) {
                                    mAdapter.addData(sysMessagesBean.getData());
                                } else {
                                    mAdapter.setDatas(sysMessagesBean.getData());
                                }
                            }else{
                                // An empty reply shows the empty view only when nothing has been
                                // received since the last reset. An empty later page (e.g. index
                                // 20 after 20 rows) leaves the list visible.
                                if(totalQuantity <= 0){
                                    showErrorView(true);
                                }
                            }
                            // Stops whichever spinner started this request, as chosen by index.
                            if (index >= 10) {
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                            // Load-more stays enabled only when a full page came back. Example:
                            // with num 10, a reply of 10 rows keeps it on and a reply of 7 turns
                            // it off.
                            mRefreshLayout.setEnableLoadmore(sysMessagesBean.getData() != null && sysMessagesBean.getData().size() >= num);
                        } else {
                            // On a failed load-more, undo the offset step. Example: index 20 goes
                            // back to 10, so the next pull-up asks for (20, 10) again.
                            if (index >= 10) {
                                index = index - num;
                                mRefreshLayout.finishLoadmore();
                            } else {
                                mRefreshLayout.finishRefresh();
                            }
                            // Code 101004 waits for the user to confirm a dialog. 101003 logs out
                            // at once. Both clear the local database and preferences, disconnect
                            // RongIM, open LoginActivity and finish this screen.
                            if (sysMessagesBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(SystemMessageActivity.this, sysMessagesBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(SystemMessageActivity.this, LoginActivity.class);
                                        SystemMessageActivity.this.startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(SystemMessageActivity.this);
                                        RongIM.getInstance().disconnect();
                                        SystemMessageActivity.this.finish();
                                    }
                                });
                            } else if (sysMessagesBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(SystemMessageActivity.this, LoginActivity.class);
                                SystemMessageActivity.this.startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(SystemMessageActivity.this);
                                RongIM.getInstance().disconnect();
                                SystemMessageActivity.this.finish();
                            } else {
                                JToastUtils.show(sysMessagesBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + sysMessagesBean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parse failure uses the same rollback as a server error, so
                        // the paging state matches what is on screen.
                        if (index >= 10) {
                            index = index - num;
                            mRefreshLayout.finishLoadmore();
                        } else {
                            mRefreshLayout.finishRefresh();
                        }
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Deletes one message by id. On success it reloads from the first page; a server error is
     * handled with the same result-code logic as the list query, and a network failure is only
     * logged.
     */
    private void deleteSysMessageInfo(String id){
        JRetrofitHelper.deleteSysMessageInfo(id)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean JRetrofitBaseBean) {
                        if (JRetrofitBaseBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.delete_succeed));
                            // Reload from the first page after a delete so the list is replaced
                            // rather than appended.
                            initConfigForRefresh();
                            querySysMessageInfoList();
                        } else {
                            if (JRetrofitBaseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showErrorDialog(SystemMessageActivity.this, JRetrofitBaseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(SystemMessageActivity.this, LoginActivity.class);
                                        SystemMessageActivity.this.startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(SystemMessageActivity.this);
                                        RongIM.getInstance().disconnect();
                                        SystemMessageActivity.this.finish();
                                    }
                                });
                            } else if (JRetrofitBaseBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(SystemMessageActivity.this, LoginActivity.class);
                                SystemMessageActivity.this.startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(SystemMessageActivity.this);
                                RongIM.getInstance().disconnect();
                                SystemMessageActivity.this.finish();
                            } else {
                                JToastUtils.show(JRetrofitBaseBean.getMessage());
                            }
                            // This logs the result code; the list query's error path logs the
                            // message text instead.
                            JLogUtils.i("错误提示", "错误：" + JRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Switches between the list and the empty-state layout; true also sets the empty-state text to
     * the no-data string.
     */
    private void showErrorView(boolean visiable) {
        if (visiable) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    /**
     *  广播接受者
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter only admits INTENT_REFRESH; autoRefresh plays the header animation and
            // fires onRefresh, which resets paging and reloads.
            if(intent.getAction().equals(INTENT_REFRESH)){
                mRefreshLayout.autoRefresh();
            }
        }
    };

    /**
     * Static, so it holds no implicit reference to the activity; the context it works on is the
     * weak reference below.
     */
    static class MyHandler extends Handler {
        WeakReference<Context> weakReference = null;

        public MyHandler(Context context) {
            weakReference = new WeakReference<>(context);
        }


        @Override
        public void handleMessage(Message message) {
            // The weak reference can be empty if the activity has been collected; the code below
            // uses the context without checking.
            final Context context = weakReference.get();
            // obj is read before the what check, so every message sent here must carry a non-null
            // obj whose toString() is the message id.
            String id = message.obj.toString();
            // what == 1 is the delete request. Confirming the dialog calls deleteSysMessageInfo,
            // which needs the cast because the stored context is the activity that built this
            // handler in initview.
            if (message.what == 1) {
                RadioDialog.getInstance().showErrorDialog(context, context.getString(R.string.delete_message));
                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                    @Override
                    public void onConfim() {
                        ((SystemMessageActivity) context).deleteSysMessageInfo(id);
                    }
                });
            }
        }
    }

    Context mContext = this;

    WeakReference<SystemMessageActivity> weakReference = new WeakReference<>(this);
}
