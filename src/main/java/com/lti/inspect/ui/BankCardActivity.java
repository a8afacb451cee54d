/*
 * Lists the user's bank cards in a pull-to-refresh RecyclerView and labels the add button from the
 * card status. onCreate sets up the header, runs initview, which queries the status and the cards
 * once, and listens for the INTENT_REFRESH broadcast, which starts an automatic refresh. Each
 * refresh repeats only the card query. The card query stores the first card number, which addcard
 * passes to AddBankCardActivity, and sends the user to LoginActivity on two result codes. The
 * receiver registered in onCreate is unregistered in onDestroy.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lti.inspect.R;
import com.lti.inspect.adapter.BankListAdapter;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.BankInfoBean;
import com.lti.inspect.module.bean.base.FinishActivityManager;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.DynamicTimeFormat;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

public class BankCardActivity extends JBaseHeaderActivity {

    @BindView(R.id.recyclervieworder)
    RecyclerView recyclervieworder;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;
    /**
     * Senders must use this exact action string, because onReceive compares the intent action with
     * equals.
     */
    public static final String INTENT_REFRESH = "com.lti.inpsect.Refresh";
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收广播
            /**
             *  1.请求 网络（刷新数据）
             */
            if (intent.getAction().equals(INTENT_REFRESH)) {
                // autoRefresh runs the refresh listener set in initview, so the card list is
                // requested again.
                mRefreshLayout.autoRefresh();
            }
        }
    };
    @BindView(R.id.btn_add_card)
    TextView btn_add_card;

    private String bankcard;
    private String bankCardStatus;

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.bank_card));
        setTitleArrowVisible(false);//设置是否标题箭头的显示
        setTitleClickListener(null);
        setActionBarVisible(true);//设置是否隐藏标题栏
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();//设置半透明状态
        setNavigationIcon(R.mipmap.ic_back, v -> {
            finish();
        });
        FinishActivityManager.getManager().addActivity(this);
        initview();
        IntentFilter filter = new IntentFilter(INTENT_REFRESH);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; without it the receiver would keep getting
        // broadcasts after the activity is gone.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void initview() {
        recyclervieworder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();

        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header is stamped and the spinner stopped after a fixed 2000 ms, whether or
                // not the request has answered by then.
                queryBankCardInfo();
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task runs 2 s later, so it checks the header before using
                        // it.
                        if (mClassicsHeader != null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        // The status query only relabels the button and is not repeated on refresh.
        queryBankCardStatus();
        queryBankCardInfo();
    }

    /**
     * 查询银行卡信息
     */
    private void queryBankCardInfo() {
        JRetrofitHelper.queryBankCardInfo()
                .compose(JRxUtils.rxRetrofitHelper(BankCardActivity.this, null, "请求失败"))
                .subscribe(new Action1<BankInfoBean>() {
                    @Override
                    public void call(BankInfoBean bean) {
                        // Only the first card's number is kept and passed to AddBankCardActivity.
                        // An empty list hides the RecyclerView; a later answer with cards shows it.
                        if (bean.getError().equals("success")) {
                            // Only the first card's number is kept for the add-card screen; the
                            // adapter receives the whole list.
                            if (bean.getData().size() > 0) {
                                // 初始化适配器
                                bankcard = bean.getData().get(0).getBankCardNum();
                                BankListAdapter adapter = new BankListAdapter(BankCardActivity.this, bean.getData());
                                // 设置适配器
                                recyclervieworder.setAdapter(adapter);
                                recyclervieworder.setVisibility(View.VISIBLE);
                            } else {
                                recyclervieworder.setVisibility(View.GONE);
                            }
                        } else {
                            // Result code 101004 shows a dialog with the server message and opens
                            // LoginActivity only after the user confirms; 101003 opens it at once;
                            // any other code is shown as a toast. Each path logs the code.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(BankCardActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(BankCardActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(BankCardActivity.this, LoginActivity.class);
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
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 查询是银行卡状态
     */
    private void queryBankCardStatus() {
        JRetrofitHelper.queryBankCardStatus()
                .compose(JRxUtils.rxRetrofitHelper(BankCardActivity.this, null, "请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody bean) {
                        // The body is parsed twice: org.json reads the envelope (result, data),
                        // and fastjson parses the data string.
                        try {
                            JSONObject jsonObject = new JSONObject(bean.string());
                            if (jsonObject.getString("result").equals("success")) {
                                com.alibaba.fastjson.JSONObject datamap = JSON.parseObject(jsonObject.getString("data"));
                                // A status other than "1" or "2" leaves the button text and
                                // bankCardStatus unchanged.
                                if (datamap.getString("bankCardStatus").equals("1")) {
                                    // 可以更换银行卡
                                    btn_add_card.setText(getString(R.string.renew_card));
                                    bankCardStatus = "1";
                                } else if (datamap.getString("bankCardStatus").equals("2")) {
                                    // 可以添加银行卡
                                    btn_add_card.setText(getString(R.string.add_bank));
                                    bankCardStatus = "2";
                                }
                            } else {
                                // On failure only the code is logged; nothing is shown to the
                                // user.
                                JLogUtils.i("错误提示", "错误：" + jsonObject.getString("resultCode"));
                            }
                        } catch (Exception e) {
                            // Any read or parse error, including a missing key, is rethrown so the
                            // error handler below logs it.
                            throw Exceptions.propagate(new Throwable(e.getMessage()));
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    @OnClick(R.id.btn_add_card)
    void addcard() {
        Intent intent = new Intent(BankCardActivity.this, AddBankCardActivity.class);
        // bankcard is null until the card query has returned at least one card.
        intent.putExtra("bankcard", bankcard);
        startActivity(intent);
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_bank_card;
    }

}
