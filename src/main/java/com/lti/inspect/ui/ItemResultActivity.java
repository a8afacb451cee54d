/*
 * Shows and edits the result of one inspection item of a product. It reads the product, order and
 * item ids, the operate status and the item name from the launching Intent, fetches the item by
 * id, and fills in the defect quantity, description and conclusion views. Pull-to-refresh runs the
 * same fetch again. Tapping the conclusion opens a radio dialog offering Y, N or NA. Saving copies
 * the edited text into the last fetched data bean, serialises it with Gson and posts it back; on
 * success it broadcasts a refresh action and closes. Both requests handle the two session result
 * codes the same way: they clear local data, disconnect RongIM and return to login.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.ReportItemBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.bean.base.LabelBean;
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

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ItemResultActivity extends JBaseHeaderActivity {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.txt_conclusion)
    TextView txt_conclusion;
    @BindView(R.id.edit_reference)
    EditText edit_reference;
    @BindView(R.id.edit_description)
    EditText edit_description;
    @BindView(R.id.btn_save)
    TextView btn_save;


    private String productId = "";  //产品Id
    private String inspectItemId = "";
    private String orderId = "";
    /**
     * Compared with "1", "2" and "3" in initData; any of these makes the screen read-only.
     * initData calls equals on it, so callers are expected to pass this extra.
     */
    private String operateStatus;
    private String itemName="";
    /**
     * Holds the last fetched item. save() edits this object in place, so fields not shown on
     * screen go back to the server with the values that were fetched. Before the first successful
     * fetch it is a blank bean, so a save at that point sends only the on-screen fields.
     */
    private ReportItemBean.DataBean dataBeanJson = new ReportItemBean.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        //重写返回事件
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard(ItemResultActivity.this);
            }
        });
        productId = getIntent().getStringExtra("productId");
        orderId = getIntent().getStringExtra("orderId");
        inspectItemId = getIntent().getStringExtra("inspectItemId");
        operateStatus = getIntent().getStringExtra("operateStatus");
        itemName=getIntent().getStringExtra("itemName");
        initview();
    }

    /**
     * Wires pull-to-refresh to getViewData and then loads once. Load-more is accepted but does
     * nothing.
     */
    private void initview() {

        //设置 Header 为 经典 样式
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //下拉监听
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getViewData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });

        getViewData();
    }


    /**
     * Copies the fetched quantity, description and conclusion into the views and sets the title
     * from the item name passed in the Intent.
     */
    private void initData(ReportItemBean.DataBean bean) {
        setTitle(itemName);
        edit_reference.setText(bean.getDefectiveSamplesQty());
        edit_description.setText(bean.getDefectiveDescription());
        txt_conclusion.setText(bean.getConfirm());


        // Status 1, 2 or 3 hides the save button and disables all three inputs, so the result can
        // only be viewed. Any other status leaves them editable.
        if (operateStatus.equals("1")||operateStatus.equals("2")||operateStatus.equals("3")){
            btn_save.setVisibility(View.GONE);
            edit_reference.setEnabled(false);
            edit_description.setEnabled(false);
            txt_conclusion.setEnabled(false);
        }

    }



    /**
     * Requests the item by inspectItemId and productId through the shared Retrofit/Rx helper,
     * passing this activity and a failure text. Both the success and error callbacks call
     * finishRefresh, so the pull-to-refresh spinner stops either way.
     */
    private void getViewData() {

        JRetrofitHelper.queryInspectReportItemById(inspectItemId,productId).compose(JRxUtils.<ReportItemBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ReportItemBean>() {
                    @Override
                    public void call(ReportItemBean bean) {
                        mRefreshLayout.finishRefresh();
                        // An error field equal to "success" marks a good reply. The bean is stored
                        // before the views are filled, so a later save edits this same data.
                        if (bean.getError().equals("success")) {
                            if (bean.getData() != null && !bean.getData().equals("")) {
                                dataBeanJson=bean.getData();
                                initData(bean.getData());
                            }
                        } else {
                            // Result code 101004 asks first: the login dialog shows the server
                            // message, and only its confirm button clears the local database and
                            // shared preferences, disconnects RongIM, opens LoginActivity and
                            // finishes. Code 101003 runs the same steps at once, without a dialog.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(ItemResultActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(ItemResultActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(ItemResultActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(ItemResultActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ItemResultActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                // Any other code just shows the server message as a toast.
                                JToastUtils.show(bean.getMessage());
                            }
                            // The result code is logged for every non-success reply, the two
                            // session codes included.
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors reaching this callback only stop the spinner and log the message;
                        // this callback shows nothing further.
                        mRefreshLayout.finishRefresh();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Opens the radio dialog with the three conclusion choices, preselected through getList, and
     * the finish listener writes the chosen label back into txt_conclusion. The listener is set on
     * the shared RadioDialog instance after the dialog is shown, replacing any earlier listener.
     */
    @OnClick(R.id.txt_conclusion)
    void confirm() {
        RadioDialog.getInstance().showtDialog(this, (ArrayList<LabelBean>) getList(), txt_conclusion);
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String s) {
                txt_conclusion.setText(s);
            }
        });
    }


    /**
     * 保存
     */
    @OnClick(R.id.btn_save)
    void save() {
        Gson gson = new Gson();


        // The edited text overwrites the stored bean's quantity and description.
        dataBeanJson.setDefectiveDescription(edit_description.getText().toString());
        dataBeanJson.setDefectiveSamplesQty(edit_reference.getText().toString());
        // The conclusion is copied only when the text is exactly Y, N or NA. Any other text, such
        // as an empty view, keeps the confirm value that came from the server.
        if (txt_conclusion.getText().toString().equals("Y")) {

            dataBeanJson.setConfirm("Y");
        } else if (txt_conclusion.getText().toString().equals("N")) {
            dataBeanJson.setConfirm("N");
        } else if (txt_conclusion.getText().toString().equals("NA")) {
            dataBeanJson.setConfirm("NA");

        }


        // The whole bean goes out as one JSON string, together with the order, item and product
        // ids.
        modifyInspectReportItem(gson.toJson(dataBeanJson));
    }

    /**
     * On success it shows a string-resource toast, sends the com.lti.inspect.refreshBallList
     * broadcast and closes this screen. Failure replies get the same result-code handling as
     * getViewData. There is no spinner to stop here, so the error callback only logs.
     */
    private void modifyInspectReportItem(String json) {
        JRetrofitHelper.modifyInspectReportItem(orderId,inspectItemId, productId, json).compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.changePassSuccess));
                            Intent intent=new Intent("com.lti.inspect.refreshBallList");
                            sendBroadcast(intent);
                            finish();
                        } else {
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(ItemResultActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(ItemResultActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(ItemResultActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(ItemResultActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ItemResultActivity.this);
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

                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Builds the Y, N and NA options and flags the one equal to the current conclusion text. If
     * the text is empty, Y (index 0) gets setFlag(true) and the others setFlag(false). If the text
     * is not empty, only a matching label gets setFlag. For example, with text "N" only the N bean
     * is flagged, and Y and NA get no setFlag call at all.
     */
    private List<LabelBean> getList() {
        List<LabelBean> list = new ArrayList<>();
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add("Y");
        stringList.add("N");
        stringList.add("NA");
        for (int i = 0; i < stringList.size(); i++) {
            LabelBean bean = new LabelBean();
            bean.setLbael(stringList.get(i).toString());
            if (txt_conclusion.getText().toString().equals(stringList.get(i))) {
                bean.setFlag(true);
            } else {
                if (txt_conclusion.getText().toString().equals("")) {
                    if (i == 0) {
                        bean.setFlag(true);
                    } else {
                        bean.setFlag(false);
                    }
                }
            }
            list.add(bean);
        }
        return list;
    }




    /**
     * Layout resource handed to the base class; it must contain every view id bound in this
     * activity.
     */
    @Override
    protected int requestLayout() {
        return R.layout.activity_item_result;
    }

    /**
     * Returns false; onCreate instead clears the icon and installs its own back icon.
     */
    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }
}
