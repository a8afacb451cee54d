/*
 * Shows and edits the inspection report of one product within an order. onCreate reads orderId,
 * productId and operateStatus from the launching intent, sets up pull-to-refresh and registers a
 * receiver; the first load and every refresh go through queryInspectReportItems, which fills the
 * screen and keeps the response in reportItemsBean. The limit and rejected dialogs and save() all
 * mutate that bean's report result, and save() posts it as JSON, then broadcasts INTENT_ORDERLIST
 * and finishes on success. Because the receiver listens for the same action, a broadcast sent
 * while this activity is registered also triggers its own autoRefresh.
 */
package com.lti.inspect.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.InspectReportItemsBean;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class ProductInspectReportActivity extends JBaseHeaderActivity {
    /**
     * Action used both for the broadcasts this screen sends (back icon, successful save) and for
     * the filter of mReceiver.
     */
    public static final String INTENT_ORDERLIST = "com.lti.inspect.refreshBallList";

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;
    @BindView(R.id.edit_reference)
    EditText edit_reference ;
    @BindView(R.id.txt_hs_code)
    TextView txt_hs_code ;
    @BindView(R.id.txt_product_name)
    TextView txt_product_name ;
    @BindView(R.id.txt_product_count)
    TextView txt_product_count ;
    @BindView(R.id.txt_product_model)
    TextView txt_product_model ;
    @BindView(R.id.txt_product_brand)
    TextView txt_product_brand ;
    @BindView(R.id.txt_product_manufacturer)
    TextView txt_product_manufacturer ;
    @BindView(R.id.edit_quantity)
    EditText edit_quantity ;
    @BindView(R.id.edit_sample_number)
    EditText edit_sample_number ;
    @BindView(R.id.edit_limit)
    TextView edit_limit ;
    @BindView(R.id.edit_rejected)
    TextView edit_rejected ;
    @BindView(R.id.edit_result)
    EditText edit_result ;
    @BindView(R.id.lay_standard)
    LinearLayout lay_standard ;
    @BindView(R.id.lay_item)
    LinearLayout lay_item ;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.cb_critical)
    CheckBox cb_critical ;
    @BindView(R.id.cb_major)
    CheckBox cb_major ;
    @BindView(R.id.cb_minor)
    CheckBox cb_minor ;
    @BindView(R.id.cbre_critical)
    CheckBox cbre_critical ;
    @BindView(R.id.cbre_major)
    CheckBox cbre_major ;
    @BindView(R.id.cbre_minor)
    CheckBox cbre_minor ;
    /**
     * Starts as an empty bean and is replaced only when a query succeeds with data; limit(),
     * rejicted() and save() read and mutate whichever bean it holds at the time.
     */
    private InspectReportItemsBean reportItemsBean = new InspectReportItemsBean();
    /**
     * The three ids are overwritten in onCreate from intent extras and become null when an extra
     * is absent.
     */
    private String orderId = "" ;
    private String productId = "" ;
    private String operateStatus = "" ;
    @Override
    protected int requestLayout() {
        return R.layout.activity_product_inspect_report;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.product_report));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);

        setStatusBar();
        // The back icon's listener only broadcasts INTENT_ORDERLIST and hides the keyboard; since
        // this activity's own receiver matches that action, pressing it also starts a refresh
        // here.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(INTENT_ORDERLIST);
                sendBroadcast(intent);
                closeKeyboard(ProductInspectReportActivity.this);
            }
        });
        // Read before initview(), because initview() immediately queries with orderId and
        // productId.
        orderId = getIntent().getStringExtra("orderId");
        productId = getIntent().getStringExtra("productId");
        operateStatus = getIntent().getStringExtra("operateStatus");

        initview();

        /**广播监听*/
        IntentFilter intentFilter = new IntentFilter(INTENT_ORDERLIST);
        // Registered here and unregistered in onDestroy; the two calls must stay paired so the
        // receiver is not left registered after the activity is gone.
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Configures the refresh header, wires pull-to-refresh to reload the report, then starts the
     * first load.
     */
    private void initview(){

            /*下拉刷新*/
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The refresh end is not tied to the request: after 2000 ms the header's
                // last-update time is stamped and the refresh is finished whether or not the query
                // has returned.
                queryInspectReportItems(orderId,productId);
                // 超时结束刷新
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mClassicsHeader != null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        mRefreshLayout.finishRefresh();
                    }
                },2000);
            }
        });

        // Initial load on open, separate from any pull gesture.
        queryInspectReportItems(orderId,productId);

    }
    /**
     * 刷新数据
     * */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any INTENT_ORDERLIST broadcast, including ones this activity sends itself, starts a
            // pull-to-refresh animation, which in turn calls queryInspectReportItems through the
            // listener.
            if (intent.getAction().equals(INTENT_ORDERLIST)){
                mRefreshLayout.autoRefresh();
            }

        }
    };
    /**
     * Copies the loaded report into the views; it dereferences getData(), getProductJson() and
     * getReportResultJson() without checks, so it expects all three to be present.
     */
    private void initData (InspectReportItemsBean reportItemsBean){

        txt_hs_code.setText(reportItemsBean.getData().getProductJson().getHsCode());
        txt_product_name.setText(reportItemsBean.getData().getProductJson().getProductName());
        txt_product_count.setText(reportItemsBean.getData().getProductJson().getQuantity());
        txt_product_model.setText(reportItemsBean.getData().getProductJson().getModel());
        txt_product_brand.setText(reportItemsBean.getData().getProductJson().getBrand());
        txt_product_manufacturer.setText(reportItemsBean.getData().getProductJson().getManufacturer());
        edit_reference.setText(reportItemsBean.getData().getProductJson().getReferenceSampleAvailable());

        // The item rows are rebuilt only when the item array is non-null; otherwise lay_item keeps
        // what it showed before.
        if (reportItemsBean.getData().getItemArray()!=null&&!reportItemsBean.getData().getItemArray().equals("")){
            ItemView(reportItemsBean.getData().getItemArray());//项目检验
        }

        // Each label is updated only when its value is non-null, so a null count leaves the
        // previous or layout text; for example a max critical of "2" shows "Critical :2".
        if (reportItemsBean.getData().getReportResultJson().getMaxAllowedCritical()!=null ){
            cb_critical.setText("Critical :"+reportItemsBean.getData().getReportResultJson().getMaxAllowedCritical());
        }
        if (reportItemsBean.getData().getReportResultJson().getMaxAllowedMajor()!=null){
            cb_major.setText("Major :"+reportItemsBean.getData().getReportResultJson().getMaxAllowedMajor());
        }
        if (reportItemsBean.getData().getReportResultJson().getMaxAllowedMinor()!=null){
            cb_minor.setText("Minor :"+reportItemsBean.getData().getReportResultJson().getMaxAllowedMinor());
        }
        if (reportItemsBean.getData().getReportResultJson().getDefectsFoundCritical()!=null){
            cbre_critical.setText("Critical :"+reportItemsBean.getData().getReportResultJson().getDefectsFoundCritical());
        }
        if (reportItemsBean.getData().getReportResultJson().getDefectsFoundMajor()!=null)
        {
            cbre_major.setText("Major :"+reportItemsBean.getData().getReportResultJson().getDefectsFoundMajor());
        }
        if (reportItemsBean.getData().getReportResultJson().getDefectsFoundMinor()!=null){
            cbre_minor.setText("Minor :"+reportItemsBean.getData().getReportResultJson().getDefectsFoundMinor());
        }
        // These three fields are set unconditionally, so a null from the server replaces whatever
        // they showed.
        edit_quantity.setText(reportItemsBean.getData().getReportResultJson().getTotalQty());
        edit_sample_number.setText(reportItemsBean.getData().getReportResultJson().getSampleQty());
        edit_result.setText(reportItemsBean.getData().getReportResultJson().getOverallResult());
        // Status "1", "2" or "3" makes the report read-only: save is hidden and the inputs are
        // disabled, which also keeps the disabled limit and rejected views from firing their click
        // handlers; any other value, or null, leaves the screen editable.
        if (operateStatus!=null){
            if (operateStatus.equals("1")||operateStatus.equals("2")||operateStatus.equals("3")){
                btn_save.setVisibility(View.GONE);
                edit_reference.setEnabled(false);
                edit_quantity.setEnabled(false);
                edit_sample_number.setEnabled(false);
                edit_limit.setEnabled(false);
                edit_rejected.setEnabled(false);
                edit_result.setEnabled(false);

            }
        }

    }
    private void queryInspectReportItems (String orderId,String productId){
        // The progress dialog opened here is closed in both the success and the error callback.
        ProgressManager.showProgress(this,getString(R.string.loading));
        JRetrofitHelper.queryInspectReportItems(orderId,productId)
                .compose(JRxUtils.<InspectReportItemsBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<InspectReportItemsBean>() {
                    @Override
                    public void call(InspectReportItemsBean reportItemsBean) {
                        ProgressManager.closeProgress();
                        // The response's error field equal to "success" marks a successful call;
                        // any other value goes to the result-code handling below.
                        if (reportItemsBean.getError().equals("success")){
                            if (reportItemsBean.getData()!=null&&!reportItemsBean.getData().equals("")){
                                initData(reportItemsBean);
                                // The bean is stored only after initData has used it, so later
                                // edits work on the data currently shown.
                                ProductInspectReportActivity.this.reportItemsBean = reportItemsBean ;
                            }

                        }else{
                            // Code "101004" shows the server message in a login dialog and, on
                            // confirm, opens LoginActivity, clears the local database and shared
                            // preferences, disconnects RongIM and finishes; "101003" does the same
                            // at once without asking; other codes only show the message as a
                            // toast.
                            if (reportItemsBean.getResultCode().equals("101004")){
                                final String message = reportItemsBean.getMessage() ;
                                RadioDialog.getInstance().showLoginDialog(ProductInspectReportActivity.this,message);
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(ProductInspectReportActivity.this,LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(ProductInspectReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if (reportItemsBean.getResultCode().equals("101003")){
                                Intent intent = new Intent(ProductInspectReportActivity.this,LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ProductInspectReportActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else {
                                JToastUtils.show(reportItemsBean.getMessage());
                            }
                            JLogUtils.i("错误提示","错误："+reportItemsBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    // A transport or parsing failure only closes the progress, shows the
                    // network-failed toast and logs the throwable.
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示","接口错误："+JThrowableUtils.toMessage(throwable));
                    }
                });
    }
    /**
     * Rebuilds lay_standard with one inflated row per standard, clearing old rows first so
     * repeated calls do not duplicate them.
     */
    private void standardView (List<InspectReportItemsBean.DataBean.InspectStandardArrayBean> standard){
        lay_standard.setVisibility(View.VISIBLE);
        lay_standard.removeAllViews();
        for (int i = 0; i <standard.size() ; i++) {
            // 创建一个view，获取XML布局文件的属性
            View view = LayoutInflater.from(this).inflate(R.layout.list_standard_view, null);
            TextView txt_standard = view.findViewById(R.id.txt_standard);
            txt_standard.setText(standard.get(i).getInspectStandard());
            // 将自动以View添加到布局中
            lay_standard.addView(view);
        }

    }
    /**
     * Rebuilds lay_item with one row per inspect item, clearing old rows first; the row's button
     * shows "add data" styling when isData is "0" and "completed" styling when it is "1", while
     * any other value keeps the layout's default look.
     */
    private void ItemView (final List<InspectReportItemsBean.DataBean.ItemArrayBean> selectList){
        lay_item.setVisibility(View.VISIBLE);
        lay_item.removeAllViews();
        for (int i = 0; i <selectList.size() ; i++) {
            // 创建一个view，获取XML布局文件的属性
            View view = LayoutInflater.from(this).inflate(R.layout.list_item_view, null);
            TextView txt_adddata = view.findViewById(R.id.txt_adddata);
            TextView txt_item_name = view.findViewById(R.id.txt_item_name);
            txt_item_name.setText(selectList.get(i).getItemName());
            if (selectList.get(i).getIsData().equals("0")){
                txt_adddata.setBackground(getResources().getDrawable(R.drawable.selector_item_bg));
                txt_adddata.setText(getString(R.string.add_data));
            }else if (selectList.get(i).getIsData().equals("1")){
                txt_adddata.setBackground(getResources().getDrawable(R.drawable.selector_item_orange_bg));
                txt_adddata.setText(getString(R.string.completed));
            }
            // Copied into a final local so each row's click listener reads its own item, e.g. the
            // third row always opens item index 2 of this list.
            final int pos = i ;
            //跳转事件
            txt_adddata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the item's result screen with the same order, product and
                    // operateStatus, so the read-only rule carries over to that screen.
                    Intent intent = new Intent(ProductInspectReportActivity.this,ItemResultActivity.class);
                    intent.putExtra("orderId",orderId);
                    intent.putExtra("productId",productId);
                    intent.putExtra("itemName",selectList.get(pos).getItemName());
                    intent.putExtra("inspectItemId",selectList.get(pos).getInspectItemId());
                    intent.putExtra("operateStatus",operateStatus);
                    startActivity(intent);
                }
            });

            // 将自动以View添加到布局中
            lay_item.addView(view);

        }
    }
    /**
     * Opens the allowed-defect limits dialog prefilled in critical, major, minor order; when the
     * report result is null the list stays empty.
     */
    @OnClick({R.id.edit_limit})
    void limit(){
        List<String> report = new ArrayList<> ();
        if (reportItemsBean.getData().getReportResultJson()!=null&&
                !reportItemsBean.getData().getReportResultJson().equals("")&&
        !reportItemsBean.getData().getReportResultJson().equals("{}")){
            report.add(reportItemsBean.getData().getReportResultJson().getMaxAllowedCritical());
            report.add(reportItemsBean.getData().getReportResultJson().getMaxAllowedMajor());
            report.add(reportItemsBean.getData().getReportResultJson().getMaxAllowedMinor());
        }
        RadioDialog.getInstance().showeReportDialog(ProductInspectReportActivity.this,report);
        // The listener is set on the shared RadioDialog instance after showing it; each opening
        // replaces the previous listener, so input goes to the handler of whichever view opened it
        // last.
        RadioDialog.getInstance().setOnInputListener(new RadioDialog.OnInputListener() {
            @Override
            public void OnInput(String critical,String major,String minor) {
                // Entered limits only change the in-memory bean and the labels; nothing reaches
                // the server until save().
                reportItemsBean.getData().getReportResultJson().setMaxAllowedCritical(critical);
                reportItemsBean.getData().getReportResultJson().setMaxAllowedMajor(major);
                reportItemsBean.getData().getReportResultJson().setMaxAllowedMinor(minor);
                cb_critical.setText("Critical :"+critical);
                cb_major.setText("Major :"+major);
                cb_minor.setText("Minor :"+minor);
            }
        });

    }
    /**
     * Same flow as limit(), but for the counts of defects found instead of the allowed maximums.
     */
    @OnClick({R.id.edit_rejected})
    void rejicted(){
        List<String> report = new ArrayList<> ();
        if (reportItemsBean.getData().getReportResultJson()!=null&&
                !reportItemsBean.getData().getReportResultJson().equals("")&&
                !reportItemsBean.getData().getReportResultJson().equals("{}")){
                    report.add(reportItemsBean.getData().getReportResultJson().getDefectsFoundCritical());
                    report.add(reportItemsBean.getData().getReportResultJson().getDefectsFoundMajor());
                    report.add(reportItemsBean.getData().getReportResultJson().getDefectsFoundMinor());
        }
        RadioDialog.getInstance().showeReportDialog(ProductInspectReportActivity.this,report);
        RadioDialog.getInstance().setOnInputListener(new RadioDialog.OnInputListener() {
            @Override
            public void OnInput(String critical, String major, String minor) {
                // Like the limits, these counts stay local until save() serializes the report
                // result.
                reportItemsBean.getData().getReportResultJson().setDefectsFoundCritical(critical);
                reportItemsBean.getData().getReportResultJson().setDefectsFoundMajor(major);
                reportItemsBean.getData().getReportResultJson().setDefectsFoundMinor(minor);
                cbre_critical.setText("Critical :"+critical);
                cbre_major.setText("Major :"+major);
                cbre_minor.setText("Minor :"+minor);
            }
        });
    }
    /**
     * Copies the three free-text fields into the report result, then sends the whole result as
     * JSON; limits and defect counts are already in the bean from the dialogs.
     */
    @OnClick(R.id.btn_save)
    void save(){
        Gson gson = new Gson();

        reportItemsBean.getData().getReportResultJson().setTotalQty(edit_quantity.getText().toString());
        reportItemsBean.getData().getReportResultJson().setSampleQty(edit_sample_number.getText().toString());
        reportItemsBean.getData().getReportResultJson().setOverallResult(edit_result.getText().toString());


        // The reference-sample text travels as its own parameter, while everything else goes in
        // the serialized report result.
        modifyInspectReportResultAndProduct(edit_reference.getText().toString(), gson.toJson(reportItemsBean.getData().getReportResultJson()));

    }
    /**
     * Unlike the query, this call shows no progress dialog; on success it shows a toast,
     * broadcasts INTENT_ORDERLIST so listening screens refresh, and finishes.
     */
    private void modifyInspectReportResultAndProduct (String referenceSampleAvailable,String reportResult){
        JRetrofitHelper.modifyInspectReportResultAndProduct(orderId,productId,referenceSampleAvailable,reportResult)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        if (jRetrofitBaseBean.getError().equals("success")){
                            JToastUtils.show(getString(R.string.changePassSuccess));
                            Intent intent = new Intent(INTENT_ORDERLIST);
                            sendBroadcast(intent);
                            finish();
                        }else{
                            // Same result-code handling as the query: "101004" asks before sending
                            // the user to login, "101003" does it at once, and any other code
                            // shows the server message.
                            if (jRetrofitBaseBean.getResultCode().equals("101004")){
                                final String message = jRetrofitBaseBean.getMessage() ;
                                RadioDialog.getInstance().showLoginDialog(ProductInspectReportActivity.this,message);
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(ProductInspectReportActivity.this,LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(ProductInspectReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if (jRetrofitBaseBean.getResultCode().equals("101003")){
                                Intent intent = new Intent(ProductInspectReportActivity.this,LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ProductInspectReportActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else {
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }

                            JLogUtils.i("错误提示","错误："+jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is only logged here; the user sees no toast and the
                        // screen stays open with the unsaved edits.
                        JLogUtils.i("接口错误提示","接口错误："+JThrowableUtils.toMessage(throwable));
                    }
                });
    }
}
