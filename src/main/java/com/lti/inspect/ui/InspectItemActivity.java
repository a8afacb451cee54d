/*
 * Shows the inspection item names loaded from the server as a checkbox list and lets the user
 * return the chosen items. onCreate reads the earlier selection from the "labelBeans" extra and
 * starts the request. When the reply arrives, initview builds one row per item and pre-checks the
 * rows whose labels match. Each checkbox click posts a Message to mHandler, and mHandler adds that
 * item to labelBeans or removes it. save() returns labelBeans under "items" with RESULT_OK. Error
 * replies with code 101004 or 101003 clear local data and send the user to LoginActivity.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.InspectItemInfoBean;
import com.lti.inspect.module.bean.base.LabelBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.view.MarqueeTextView;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class InspectItemActivity extends JBaseHeaderActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;

    /**
     * Stays null until the server reply reaches initview. Before that the list shows nothing.
     */
    private ItemAdapter adapter;
    /**
     * The selection that is returned. onCreate replaces it with the intent extra, so it may be
     * null; mHandler creates an empty list on first use in that case.
     */
    private List<LabelBean> labelBeans = new ArrayList<>();
    /**
     * One entry per server item. Its flag is the checkbox state that onBindViewHolder shows.
     */
    private List<LabelBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.inspection_item));
        setTitleArrowVisible(false);
        setTitleClickListener(null);

        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        //设置透明度
        setActionBarBackgroundAlpha(0);
        setStatusBar();

        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        txt_revise.setText(getString(R.string.save));
        txt_revise.setVisibility(View.VISIBLE);
        // This is an unchecked cast. The value is null when the caller passed no "labelBeans"
        // extra.
        labelBeans = (List<LabelBean>) getIntent().getSerializableExtra("labelBeans");
        // The list is filled asynchronously. Nothing is bound to recyclerView until this request
        // succeeds.
        queryCertificateCocReportDics();
    }

    private void initview(List<InspectItemInfoBean.DataBean.InspectItemBean> inpsectItems) {
        // Builds a new LabelBean for each server item and appends it to dataList. The list is not
        // cleared first.
        for (int i = 0; i < inpsectItems.size(); i++) {
            LabelBean bean = new LabelBean();
            bean.setLbael(inpsectItems.get(i).getItemName());
            dataList.add(bean);
        }
        // Marks every row whose trimmed label equals a trimmed earlier selection. For example, a
        // passed " Voltage" checks the row "Voltage". If two rows share a name, both are checked.
        if (labelBeans != null && !labelBeans.equals("") && labelBeans.size() > 0) {
            for (int i = 0; i < labelBeans.size(); i++) {
                for (int j = 0; j < dataList.size(); j++) {
                    if (dataList.get(j).getLbael().trim().equals(labelBeans.get(i).getLbael().trim())) {
                        dataList.get(j).setFlag(true);
                    }
                }
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ItemAdapter(dataList, mHandler);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_inspect_item;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    /**
     * Runs on the thread that created the activity, so list changes happen after the click handler
     * returns, one at a time. what == 1 carries the LabelBean to add. Any other value carries a
     * label String, and every entry whose trimmed label equals it is removed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (labelBeans == null) {
                labelBeans = new ArrayList<>();
            }
            if (msg.what == 1) {
                labelBeans.add((LabelBean) msg.obj);
            } else {
                // Walks backwards so that removing index i does not shift an entry the loop has
                // still to check.
                for (int i = labelBeans.size() - 1; i >= 0; i--) {
                    if (labelBeans.get(i).getLbael().trim().equals(msg.obj)) {
                        labelBeans.remove(i);
                    }
                }
            }
        }
    };

    @OnClick(R.id.txt_revise)
    void save() {
        Intent intent = new Intent();
        intent.putExtra("items", (Serializable) labelBeans);
        setResult(RESULT_OK, intent);
        finish();
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> {
        private List<LabelBean> arrayList;
        private Handler handler;

        public ItemAdapter(List<LabelBean> arrayList, Handler handler) {
            this.arrayList = arrayList;
            this.handler = handler;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without a parent. RecyclerView attaches it later.
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, null));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final MyViewHolder myViewHolder = holder;
            myViewHolder.txt_label.setText(arrayList.get(position).getLbael());
            // Holders are reused while scrolling, so the checked state must be set on every bind
            // from the entry's flag.
            if (arrayList.get(position).isFlag()) {
                myViewHolder.cb_check.setChecked(true);
            } else {
                myViewHolder.cb_check.setChecked(false);
            }
            // A new listener is set on each bind and uses the position from that bind. The
            // checkbox has already toggled when onClick runs, so isChecked() gives the new state.
            myViewHolder.cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updating flag keeps dataList matching the checkbox, so the row shows the
                    // right state when it is bound again.
                    arrayList.get(position).setFlag(myViewHolder.cb_check.isChecked());
                    if (myViewHolder.cb_check.isChecked()) {
                        //选中
                        Message msg = new Message();
                        msg.what = 1;
                        // Sends the same object held in dataList, so the returned list shares
                        // entries with the adapter.
                        msg.obj = arrayList.get(position);
                        handler.sendMessage(msg);

                    } else {
                        Message msg = new Message();
                        msg.what = 0;
                        // Only the label is sent. mHandler removes entries by matching label,
                        // which also covers entries that came from the intent.
                        msg.obj = arrayList.get(position).getLbael();
                        handler.sendMessage(msg);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView txt_label;
            private CheckBox cb_check;

            public MyViewHolder(View itemView) {
                super(itemView);
                txt_label = (TextView) itemView.findViewById(R.id.txt_label);
                // The checkbox in list_item has the id cb_checkchinese.
                cb_check = (CheckBox) itemView.findViewById(R.id.cb_checkchinese);
            }
        }
    }

    //请求检查项
    private void queryCertificateCocReportDics() {
        JRetrofitHelper.queryCertificateCocReportDics()
                .compose(JRxUtils.<InspectItemInfoBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<InspectItemInfoBean>() {
                    @Override
                    public void call(InspectItemInfoBean bean) {
                        // The reply counts as successful only when its error field is exactly
                        // "success".
                        if (bean.getError().equals("success")) {
                            // initview is called only for a non-empty item list. An empty reply
                            // leaves the screen without rows and shows no message.
                            if (bean.getData() != null && !bean.getData().equals("") && bean.getData().getInspectItem() != null
                                    && !bean.getData().getInspectItem().equals("") && bean.getData().getInspectItem().size() > 0) {
                                initview(bean.getData().getInspectItem());
                            }

                        } else {
                            // For 101004 the user first sees a dialog, and logout happens only
                            // when they confirm. For 101003 logout happens at once.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(InspectItemActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        //强制下线
                                        Intent intent = new Intent(InspectItemActivity.this, LoginActivity.class);
                                        // Logout starts LoginActivity, clears the local database
                                        // and shared preferences, disconnects RongIM and closes
                                        // this screen.
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(InspectItemActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(InspectItemActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(InspectItemActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            // This runs for every reply that is not a success, including the
                            // logout cases.
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures end here. They show a generic message and
                        // log the throwable's text.
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

}
