/*
 * Shows the wallet bill entries for one bill type in a RecyclerView inside a pull-to-refresh
 * layout. newInstance stores the type in the arguments. onViewCreated binds the views, and
 * onActivityCreated reads the type back, sets up the list and header, queries the server with the
 * current time and registers a broadcast receiver. A good reply builds a new adapter over the
 * returned entries; an empty reply or any failure switches to the empty view. A broadcast with
 * INTENT_WALLETLIST triggers the layout's auto refresh.
 */
package com.lti.inspect.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lti.inspect.R;
import com.lti.inspect.adapter.WallectListAdapter;
import com.lti.inspect.fragment.base.JBaseTabFragment;
import com.lti.inspect.module.bean.WalletListBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.utils.DynamicTimeFormat;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.functions.Action1;

/**
 * 钱包账单列表
 *
 */

public class WalletListFragment extends JBaseTabFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;
    /**
     * Replaced by a new adapter on each successful non-empty reply rather than updated in place.
     */
    private WallectListAdapter mAdapter;
    private ClassicsHeader mClassicsHeader;
    /**
     * Null until onActivityCreated reads it from the arguments.
     */
    private String billType;
    /**
     * Used both for the IntentFilter and for the check in onReceive, so a sender must broadcast
     * exactly this action to trigger a refresh.
     */
    public static final String INTENT_WALLETLIST = "com.lti.inspect.refreshBallList";


    /**
     * Stores the type under the key "billType", which onActivityCreated reads back;
     * onActivityCreated calls getString on getArguments() directly, so the fragment needs
     * arguments set, as this method does.
     */
    public static WalletListFragment newInstance(String billType) {
        Bundle bundle = new Bundle();
        bundle.putString("billType", billType);
        WalletListFragment fragment = new WalletListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout parameters are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_orderlist_view, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields through WalletListFragment_ViewBinding; they stay null until
        // this runs.
        ButterKnife.bind(this, view);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle fragBundle = getArguments();
        billType = fragBundle.getString("billType");
        // Runs after onViewCreated, so the bound views and billType are both available to initview
        // and the query.
        initview();
        //添加监听，收到广播后刷新列表
        IntentFilter filter = new IntentFilter(INTENT_WALLETLIST);
        // The receiver is registered each time the activity is created and unregistered in
        // onDestroyView.
        getActivity().registerReceiver(mReceiver, filter);

    }

    @Override
    public void onDestroyView() {
        // Matches the registerReceiver call in onActivityCreated; Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    private void initview() {
        //初始化显示列表控件
        recyclervieworder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //下拉刷新头部设置
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);
        // The refresh gesture stamps the header's last-update time and closes the header after
        // 2000 ms; this listener does not call queryBillInfo.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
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
        // The query is keyed by the current time, formatted as yyyy-MM-dd HH:mm:ss in the device's
        // default locale and time zone.
        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String searchDate = dateFormat.format(now);//将当前时间转换为字符串

        queryBillInfo(searchDate, billType);


    }

    /**
     * 请求数据
     */
    private void queryBillInfo(String dateTimeStr, String billType) {
        // The last two arguments are fixed at 0 and 10. compose passes this fragment and the
        // failure text "请求失败" to JRxUtils before the reply reaches the callbacks below.
        JRetrofitHelper.queryBillInfo(dateTimeStr, billType, 0, 10)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<WalletListBean>() {
                    @Override
                    public void call(WalletListBean walletBean) {
                        //判断返回内容是否正常，是否有数据返回
                        if (walletBean.getError().equals("success")) {
                            // An empty list shows the same empty view as a server error, so the
                            // user cannot tell the two apart.
                            if (walletBean.getData().getInspectorBillInfoList().size() > 0) {
                                showErrorView(false);
                                mAdapter = new WallectListAdapter(getContext(), walletBean.getData().getInspectorBillInfoList());
                                recyclervieworder.setAdapter(mAdapter);
                            } else {
                                showErrorView(true);

                            }
                        } else {
                            //服务器错误的提示
                            showErrorView(true);
                            // Any error value other than "success" also logs the reply's result
                            // code.
                            JLogUtils.i("错误提示", "错误：" + walletBean.getResultCode());

                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures fall back to the empty view as well and log
                        // the converted message.
                        showErrorView(true);
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });

    }

    /**
     * true hides the list and shows the empty layout with the no_data text; false shows the list
     * again and leaves the text unchanged.
     */
    private void showErrorView(boolean visable) {
        if (visable) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * desc: 接收刷新广播后自动刷新列表
     */

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent.getAction().equals(INTENT_WALLETLIST)) {
                // Starts the header's refresh animation, which calls the OnRefreshListener set in
                // initview.
                mRefreshLayout.autoRefresh();
            }
        }
    };

}
