/*
 * Shows the inspector's orders whose status is in the set passed to newInstance, fetched from the
 * server one page at a time. onActivityCreated reads the statuses, sets up the list and refresh
 * layout, and starts the first query. It also registers a receiver whose broadcasts trigger a
 * refresh. The paging fields index, num and totalQuantity are shared by the refresh and load-more
 * listeners and by both response callbacks. Load-more moves index forward before it asks for a
 * page, a failure moves it back, and a refresh resets all three, so the list is replaced rather
 * than appended to.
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

import com.lti.inspect.R;
import com.lti.inspect.adapter.OrderListAdapter;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.fragment.base.JBaseTabFragment;
import com.lti.inspect.module.bean.OrderInfosBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.utils.DynamicTimeFormat;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.RongIM;

import java.util.Date;

import rx.functions.Action1;

/**
 * 验货员订单列表（按订单状态筛选）
 */
public class OrderFormListFragment extends JBaseTabFragment {

    /**
     * These four views are assigned by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view_layout)
    RelativeLayout allDataErrorView;
    @BindView(R.id.empty_view)
    TextView emptyViewTv;

    /**
     * 收到此广播时刷新订单列表（切换到订单页签、订单状态变化时发送）
     */
    public static final String INTENT_ORDERLIST = "com.lti.inspect.refreshBallList";

    /**
     * The header is kept in a field so finishRefreshOrLoadmore can stamp the time of each
     * completed refresh on it.
     */
    private OrderListAdapter mAdapter;
    private ClassicsHeader mClassicsHeader;
    //订单状态，多个状态用逗号分隔，如 "1,2,3,4,5"
    private String statuses;
    /**
     * num is the page size, index is the row offset of the page being requested, and totalQuantity
     * counts rows received since the last refresh. For example, after the first page and one
     * load-more that both come back full, index is 10 and totalQuantity is 20.
     */
    private int num = 10, index = 0, totalQuantity = 0;

    /**
     * The statuses string goes into the arguments Bundle and is read back in onActivityCreated, so
     * the fragment must be created through this method or getArguments returns null there.
     */
    public static OrderFormListFragment newInstance(String statuses) {
        Bundle args = new Bundle();
        args.putString("statuses", statuses);
        OrderFormListFragment fragment = new OrderFormListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_order_form_list, container, false);
        // Binding has to happen here, before onActivityCreated, because initview uses the bound
        // views.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // statuses is read before initview because initview sends the first query, and that query
        // passes statuses.
        statuses = getArguments().getString("statuses");
        initview();
        // The receiver is registered only after initview, so mRefreshLayout and its listener
        // already exist when a broadcast arrives.
        getActivity().registerReceiver(mReceiver, new IntentFilter(INTENT_ORDERLIST));
    }

    @Override
    public void onDestroyView() {
        //与onActivityCreated中的注册成对
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    private void initview() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new OrderListAdapter(getActivity());
        recyclervieworder.setAdapter(mAdapter);
        //设置 Header 为 经典样式
        mClassicsHeader = new ClassicsHeader(getContext());
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));//自定义刷新时间格式
        mClassicsHeader.setEnableLastTime(true);
        mRefreshLayout.setRefreshHeader(mClassicsHeader);
        //设置 Footer 为 经典样式
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // index moves forward before the request, so the server is asked for the next
                // page. Example: 0 becomes 10. If the request fails, the callbacks take num off
                // again.
                index = index + num;
                queryInspectorOrderInfos();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting index to 0 makes the response replace the list and the spinner finish
                // as a refresh.
                initConfigForRefresh();
                queryInspectorOrderInfos();
            }
        });
        // The first load runs with index 0, so it is handled as a refresh: the data replaces the
        // list and the header time is updated.
        queryInspectorOrderInfos();
    }

    private void initConfigForRefresh() {
        index = 0;
        num = 10;
        totalQuantity = 0;
    }

    /**
     * 查询验货员的订单
     */
    private void queryInspectorOrderInfos() {
        // Sends the status filter, the offset and the page size. Only one of the two callbacks
        // below runs for each request.
        JRetrofitHelper.queryInspectorOrderInfos(statuses, index, num, "")
                .compose(JRxUtils.<OrderInfosBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<OrderInfosBean>() {
                    @Override
                    public void call(OrderInfosBean orderInfosBean) {
                        // The spinner is stopped before index is changed, so
                        // finishRefreshOrLoadmore still sees the index of the request that just
                        // finished.
                        finishRefreshOrLoadmore();
                        if (orderInfosBean.getError().equals("success")) {
                            // A null data list is treated the same as an empty page.
                            int qty = orderInfosBean.getData() == null ? 0 : orderInfosBean.getData().size();
                            totalQuantity = totalQuantity + qty;
                            if (qty > 0) {
                                showErrorView(false);
                                // A positive index means the response is a later page, so it is
                                // appended; index 0 means a refresh, so it replaces the whole
                                // list.
                                if (index > 0) {
                                    mAdapter.addData(orderInfosBean.getData());
                                } else {
                                    mAdapter.setDatas(orderInfosBean.getData());
                                }
                            } else if (totalQuantity <= 0) {
                                showErrorView(true);
                            }
                            //返回满页时才允许继续加载
                            mRefreshLayout.setEnableLoadmore(qty >= num);
                        } else {
                            // Rolling back makes the next load-more ask for the same page again.
                            // Example: a failed request at offset 20 returns index to 10.
                            if (index > 0) {
                                index = index - num;
                            }
                            // Code 101004 first shows a dialog and waits for confirmation. Code
                            // 101003 below does the same steps at once: it opens LoginActivity,
                            // clears local data and preferences, disconnects RongIM and finishes
                            // the host activity.
                            if (orderInfosBean.getResultCode().equals("101004")) {
                                //未登录状态
                                RadioDialog.getInstance().showLoginDialog(getContext(), orderInfosBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(getContext(), LoginActivity.class);
                                        getContext().startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                        RongIM.getInstance().disconnect();
                                        getActivity().finish();
                                    }
                                });
                            } else if (orderInfosBean.getResultCode().equals("101003")) {
                                //未登录状态
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                getContext().startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                RongIM.getInstance().disconnect();
                                getActivity().finish();
                            } else {
                                // For any other error code, the server's own message is shown to
                                // the user.
                                JToastUtils.show(orderInfosBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + orderInfosBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Same ordering as in the success path: the spinner finishes first, then
                        // index is rolled back.
                        finishRefreshOrLoadmore();
                        if (index > 0) {
                            index = index - num;
                        }
                        JToastUtils.show(getString(R.string.network_failed));
                        // Rows that are already on screen stay visible after a network error. The
                        // empty view appears only when nothing has loaded since the last refresh.
                        if (totalQuantity <= 0) {
                            showErrorView(true);
                        }
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Chooses which spinner to stop from index. A positive value ends a load-more; 0 ends a
     * refresh and records the current time on the header.
     */
    private void finishRefreshOrLoadmore() {
        if (index > 0) {
            mRefreshLayout.finishLoadmore();
        } else {
            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * true hides the list and shows the empty layout with the no-data text; false reverses both.
     */
    private void showErrorView(boolean isError) {
        if (isError) {
            recyclervieworder.setVisibility(View.GONE);
            allDataErrorView.setVisibility(View.VISIBLE);
            emptyViewTv.setText(getString(R.string.no_data));
        } else {
            recyclervieworder.setVisibility(View.VISIBLE);
            allDataErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * autoRefresh runs the onRefresh listener, so a broadcast resets paging and reloads from
     * offset 0.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INTENT_ORDERLIST)) {
                mRefreshLayout.autoRefresh();
            }
        }
    };
}
