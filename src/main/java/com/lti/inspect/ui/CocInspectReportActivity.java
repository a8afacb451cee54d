/*
 * Shows and edits one COC inspection report for the order id passed in the "orderId" extra.
 * queryInspectReportMain fetches the report, and initData copies it into the views and into
 * reportMainBean, cocReportBean and loadBeanList, which the click handlers, onActivityResult and
 * save later read and change. The signature screens and LoadingActivity return through
 * onActivityResult with request codes 999, 888 and 101; these results set the signature files or
 * edit the loading list, which loadingView then redraws. save checks the required fields, builds
 * the report JSON and passes it with any new signature files to modifyReportInfo, which closes the
 * screen on success. A pull-to-refresh, or a broadcast with INTENT_ReFRESH, reloads the report.
 */
package com.lti.inspect.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.CocLoadingBean;
import com.lti.inspect.module.bean.CocProductInfoBean;
import com.lti.inspect.module.bean.CocReportBean;
import com.lti.inspect.module.bean.CocReportMainBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.bean.base.LabelBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.DynamicTimeFormat;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.SignatureUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * coc验货报告
 */
public class  CocInspectReportActivity extends JBaseHeaderActivity{
    @BindView(R.id.txt_report_number)
    TextView txt_reportnum;//报告编号
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;//装运前编辑状态元素
    @BindView(R.id.lay_product)
    LinearLayout lay_product;//货物信息
    @BindView(R.id.btn_save)
    Button btn_save;// 保存
    @BindView(R.id.edit_total_gross_weight)
    EditText edit_total_gross_weight;//总毛重
    @BindView(R.id.edit_total_volume)
    EditText edit_total_volume;//总体积
    @BindView(R.id.edit_total_net_weight)
    EditText edit_total_net_weight;//总净重
    /**
     * An ImageView. Tapping it starts inspector signature capture (request 999). It shows either
     * the stored signature loaded by Glide or the new signature returned in onActivityResult.
     */
    @BindView(R.id.txt_inpsetor_signer)
    ImageView txt_inpsetor_signer;//验货员签名
    /**
     * An ImageView. Tapping it starts site contact signature capture (request 888). It shows
     * either the stored image or the newly returned one.
     */
    @BindView(R.id.txt_site_signer)
    ImageView txt_site_signer;//验货现场人签名
    /**
     * Tapping opens the conclusion picker. save maps this label's shown text back to a code, so
     * the text here decides the saved conclusion.
     */
    @BindView(R.id.txt_conclusion)
    TextView txt_conclusion;//验货结论
    @BindView(R.id.txt_inspect_scope)
    TextView txt_inspect_scope;//验货范围
    @BindView(R.id.txt_inspect_time)
    TextView txt_inspect_time;//验货时间
    @BindView(R.id.txt_adress)
    TextView txt_adress;//公司地址
    @BindView(R.id.export_merchant)
    TextView export_merchant;//出口商
    @BindView(R.id.txt_export_site)
    TextView txt_export_site;//出口商地址
    @BindView(R.id.export_contacts_and_methods)
    TextView export_contacts_and_methods;//出口商联系方式
    @BindView(R.id.txt_importer)
    TextView txt_importer;//进口商
    @BindView(R.id.txt_importer_site)
    TextView txt_importer_site;//进口商联系地址
    @BindView(R.id.importer_contacts_and_methods)
    TextView importer_contacts_and_methods;//进口商联系方式
    @BindView(R.id.txt_idf_no)
    TextView txt_idf_no;//IDF报关单
    @BindView(R.id.txt_invoice_date)
    TextView txt_invoice_date;//发票号码/日期
    @BindView(R.id.txt_export_port)
    TextView txt_export_port;//装运港口
    @BindView(R.id.txt_destination_port)
    TextView txt_destination_port;//目的港口
    @BindView(R.id.txt_destination_country)
    TextView txt_destination_country;//目的国
    @BindView(R.id.txt_country_of_origin)
    TextView txt_country_of_origin;//原产国
    @BindView(R.id.txt_transportation)
    TextView txt_transportation;//交通方式
    @BindView(R.id.txt_inspection_storage)
    TextView txt_inspection_storage;//验货地点
    /**
     * Shown only when the report data's isLoading flag equals "1", and hidden for any other value.
     */
    @BindView(R.id.ll_loading_parent)
    LinearLayout llLoadingParent;//装运编辑父布局
    @BindView(R.id.ll_inspect_scope)
    LinearLayout ll_inspect_scope;//验货范围
    @BindView(R.id.ll_inspection_storage)
    LinearLayout ll_inspection_storage;//查验地点
    @BindView(R.id.ll_inspection_result)
    LinearLayout ll_inspection_result;//验货结论
    /**
     * Report main record from the last successful load. The pickers, productView's click handler
     * and save read it and change it in place. It stays null until the first load succeeds, so
     * those handlers need a report to have been shown first.
     */
    private CocReportMainBean reportMainBean = null;//COC报告主表
    /**
     * Filled from the "orderId" intent extra in onCreate. It is reused for every query and passed
     * on to the product screen.
     */
    private String orderId = "";//订单号
    /**
     * Full response of the last successful query. save sets the status of its report to "1" before
     * sending.
     */
    private CocReportBean cocReportBean = null;//COC验货报告
    /**
     * Action string that both the receiver's filter and its onReceive check use.
     */
    public static final String INTENT_ReFRESH = "com.lti.inspect.cocinspectmain";
    //广播：收到刷新通知时自动刷新
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter only admits this action, and the equals check repeats that test.
            if (intent.getAction().equals(INTENT_ReFRESH)) {
                mRefreshLayout.autoRefresh();
            }
        }
    };
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    private ClassicsHeader mClassicsHeader;
    /**
     * Working copy of the pre-shipment loading entries. A load replaces it, onActivityResult and
     * the delete dialog edit it, and save serialises it with Gson as reportLoadingJsonStr.
     */
    private List<CocLoadingBean> loadBeanList = new ArrayList<>();//货物装运前编辑列表
    String orderTestId = "3c77e23eeed442c3b7764d442a627fc8";


    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_coc_repor_info;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.inspection_report));
        setTitleArrowVisible(false);
        setTitleClickListener(null);//标题点击监听
        setActionBarVisible(true);//toolbar可见性
        setStatusBarBackgroundAlpha(1);//1-1
        setActionBarBackgroundAlpha(0);//0-0
        setStatusBar();
        // The back icon just finishes the activity, so any unsaved edits are dropped.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra gives null when the extra is absent, and that null is then passed to
        // every report query.
        orderId=getIntent().getStringExtra("orderId");
        // initview wires pull-to-refresh and also starts the first load.
        initview();
        //        广播注册
        IntentFilter filter = new IntentFilter(INTENT_ReFRESH);
        // Paired with unregisterReceiver in onDestroy, so each created activity registers its
        // receiver once.
        registerReceiver(mReceiver, filter);

    }

    @Override
    protected void onDestroy() {
        // Must match the register call in onCreate, since unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void initview() {
        // The header is cast to ClassicsHeader, so the layout's refresh header must be of that
        // type or the cast throws.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);//显示上次刷新时间
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each pull starts a new query. The result fills the screen through the
                // subscriber, not through this listener.
                queryInspectReportMain(orderId);
                // A fixed 2000 ms timer stops the spinner, independent of when the query answers.
                // The header's last-update time is set at that moment.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mClassicsHeader != null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));//更新刷新时间
                        }

                        // Runs whatever the query's outcome, so the spinner stops after two
                        // seconds even when the request fails.
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);

            }
        });
        // First load when the screen opens; later loads come only from a refresh.
        queryInspectReportMain(orderId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * EB报告界面赋值
     * @param cocReportBean coc验货报告
     */
    private void initData(CocReportBean cocReportBean) {
        // Stores the report record, so later handlers and save work on this object.
        reportMainBean = cocReportBean.getData().getReportJson();
        // Shows the importer address here, as txt_importer_site also does below.
        txt_adress.setText(reportMainBean.getImporterAddress());//验货地点
        txt_inspect_time.setText(reportMainBean.getInspectDate());//验货时间
        export_merchant.setText(reportMainBean.getCompanyName());//出口商
        txt_export_site.setText(reportMainBean.getCompanyAddress());//出口商地址
        // Contact name and phone are joined by a tab. Because of string concatenation, a null part
        // appears as the text "null".
        export_contacts_and_methods.setText(reportMainBean.getCompanyContact()+"\t"+reportMainBean.getCompanyTel());//出口商联系方式
        txt_importer.setText(reportMainBean.getImporterName());//进口商
        txt_importer_site.setText(reportMainBean.getImporterAddress());//进口商地址
        importer_contacts_and_methods.setText(reportMainBean.getImporterContact()+"\t"+reportMainBean.getImporterTel());//进口商联系方式
        txt_idf_no.setText(reportMainBean.getIdfNo());//IDF编号
        // Shows the invoice number and the inspection date joined by "/", e.g. "INV01/" followed
        // by the date string.
        txt_invoice_date.setText(reportMainBean.getInvoiceNo()+"/"+reportMainBean.getInspectDate());//发票号
        txt_export_port.setText(reportMainBean.getPortOfLoading());//装运港
        txt_destination_port.setText(reportMainBean.getPortOfArrive());//目的港口
        txt_destination_country.setText(reportMainBean.getCountryOfDestination());//目的国
        txt_country_of_origin.setText(reportMainBean.getCountryOfOrigin());//原产国
        txt_transportation.setText(reportMainBean.getMethodOfShipment());//交通方式
        // productView is drawn before the rest of the fields are set and rebuilds the product rows
        // on every load.
        productView(reportMainBean.getProductArray());//货物信息列表
        txt_inspect_scope.setText(reportMainBean.getScopeInspect());//验货范围
        // Weights and volume go into editable fields. save reads them back from these fields, not
        // from the bean.
        edit_total_gross_weight.setText(reportMainBean.getTotalGrossWeight());//毛重
        edit_total_net_weight.setText(reportMainBean.getTotalNetWeight());//净重
        edit_total_volume.setText(reportMainBean.getTotalVolume());//总体积
        // equals is called on the isLoading value itself, so the server must send it.
        if (cocReportBean.getData().getIsLoading().equals("1")){
            llLoadingParent.setVisibility(View.VISIBLE);
        }else {
            llLoadingParent.setVisibility(View.GONE);
        }

        // Conclusion codes: "0" shows no_pass, "1" shows pass, and any other non-empty code shows
        // undetermined. Null or empty leaves the label as it was, so after a refresh an earlier
        // value can stay on screen.
        if (reportMainBean.getInspectedAccepted()==null||reportMainBean.getInspectedAccepted().equals("")){

        }else {
            if (reportMainBean.getInspectedAccepted().equals("0")){
                txt_conclusion.setText(getString(R.string.no_pass));
            }else if (reportMainBean.getInspectedAccepted().equals("1")){
                txt_conclusion.setText(getString(R.string.pass));
            }else {
                txt_conclusion.setText(getString(R.string.undetermined));
            }

        }

        //验货员签名
        if (reportMainBean.getInspectedBy()==null||reportMainBean.getInspectedBy().equals("")){

        }else {
            // The stored signature string is the load source for Glide. centerCrop fills the
            // ImageView, the f6 colour shows until the image loads, and DiskCacheStrategy.ALL
            // keeps it in Glide's disk cache.
            String image=reportMainBean.getInspectedBy();
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(image).apply(options).into(txt_inpsetor_signer);
        }
        //验货现场签名
        if (reportMainBean.getSiteContactBy()==null||reportMainBean.getSiteContactBy().equals("")){

        }else {
            String image=reportMainBean.getSiteContactBy();
            RequestOptions options2 = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Loads the stored site signature in the same way as the inspector signature above.
            Glide.with(this).load(image).apply(options2).into(txt_site_signer);
        }
        // Statuses "1", "2" and "3" lock the report: save is hidden and both signature images are
        // disabled, so their click handlers do not fire. Any other status keeps the report
        // editable.
        if (reportMainBean.getOperateStatus().equals("3")){
            btn_save.setVisibility(View.GONE);
            txt_site_signer.setEnabled(false);//设置点击事件
            txt_inpsetor_signer.setEnabled(false);//设置点击事件
        }else if (reportMainBean.getOperateStatus().equals("1")){
            btn_save.setVisibility(View.GONE);
            txt_site_signer.setEnabled(false);//设置点击事件
            txt_inpsetor_signer.setEnabled(false);//设置点击事件
        }else if (reportMainBean.getOperateStatus().equals("2")){
            btn_save.setVisibility(View.GONE);
            txt_site_signer.setEnabled(false);//设置点击事件
            txt_inpsetor_signer.setEnabled(false);//设置点击事件
        }else {
            btn_save.setVisibility(View.VISIBLE);
            txt_site_signer.setEnabled(true);//设置点击事件
            txt_inpsetor_signer.setEnabled(true);//设置点击事件
        }
        // Loading entries are drawn and adopted only when the list has entries. With none,
        // loadBeanList and the drawn rows keep whatever an earlier load or edit left there.
        if (cocReportBean.getData()==null||cocReportBean.getData().equals("")||
                cocReportBean.getData().getLoadingArray()==null||
                cocReportBean.getData().getLoadingArray().equals("")||
                cocReportBean.getData().getLoadingArray().size()<=0){

        }else {
            loadingView(cocReportBean.getData().getLoadingArray());
            // loadBeanList now refers to the list returned by getLoadingArray, and later edits
            // change that list.
            loadBeanList=cocReportBean.getData().getLoadingArray();
        }
    }

    /**
     * 查询coc验货详情
     * @param orderId 验货详情Id
     */
    private void queryInspectReportMain(String orderId) {
        // JRxUtils.rxRetrofitHelper wraps the call with this activity and a failure text. Results
        // are handled in the two subscribe actions below.
        JRetrofitHelper.queryCertificateCocReportMain(orderId)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<CocReportBean>() {
                    @Override
                    public void call(CocReportBean cocReport) {
                        // A response counts as successful only when its error field equals
                        // "success". The response then replaces cocReportBean and fills the
                        // screen.
                        if (cocReport.getError().equals("success")) {
                            cocReportBean = cocReport;
                            initData(cocReportBean);
                        } else {
                            // Code "101004" first shows a login dialog. Only on confirm does it
                            // open LoginActivity, clear the local database and shared preferences,
                            // disconnect RongIM and finish. Code "101003" does the same at once,
                            // and any other code just toasts the server message.
                            if (cocReport.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showLoginDialog(CocInspectReportActivity.this,cocReport.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent jumpLogin = new Intent(CocInspectReportActivity.this, LoginActivity.class);
                                        startActivity(jumpLogin);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(CocInspectReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if (cocReport.getResultCode().equals("101003")){
                                Intent jumpLogin = new Intent(CocInspectReportActivity.this, LoginActivity.class);
                                startActivity(jumpLogin);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(CocInspectReportActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else {
                                JToastUtils.show(cocReport.getMessage());
                            }
                            // Each non-success response also logs its result code, whichever
                            // branch ran.
                            JLogUtils.i("错误提示", "错误：" + cocReport.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse failures are only logged, so the screen keeps its
                        // previous contents.
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 货物装运前编辑列表
     * @param selectList 列表
     */
    private void loadingView(List<CocLoadingBean> selectList) {
        // Clears the old rows first, so calling this again after an edit redraws the whole list.
        llLoading.removeAllViews();
        for (int i = 0; i < selectList.size(); i++) {
            final int postion=i;
            View view = LayoutInflater.from(CocInspectReportActivity.this).inflate(R.layout.list_loading_info,
                    null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
            TextView txt_date = (TextView) view.findViewById(R.id.txt_date);
            TextView txt_size = (TextView) view.findViewById(R.id.txt_size);
            TextView txt_delete = (TextView) view.findViewById(R.id.txt_delete);//删除
            LinearLayout lay_info = (LinearLayout) view.findViewById(R.id.lay_info);
            // The row index is stored as the tag and parsed back on click to find its entry.
            // postion carries the same index to LoadingActivity.
            lay_info.setTag(i);
            // The delete button carries the entry itself, so deletion finds the entry by object
            // rather than by index.
            txt_delete.setTag(selectList.get(i));//数据
            lay_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent loadingInfoIntent = new Intent(CocInspectReportActivity.this, LoadingActivity.class);
                    loadingInfoIntent.putExtra("loadingInfo", (Serializable) selectList.get(Integer.valueOf(lay_info.getTag().toString())));
                    loadingInfoIntent.putExtra("postion", postion);
                    // Request 101 returns to onActivityResult. There the returned entry replaces
                    // this index when LoadingActivity sends sign 1.
                    startActivityForResult(loadingInfoIntent,101);
                }
            });
            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is removed until the dialog's confirm button is pressed.
                    showConfirmDialog("是否删除",(CocLoadingBean)txt_delete.getTag());
                }
            });
            txt_size.setVisibility(View.VISIBLE);
            // Row fields: the name shows reasonSealing, the date shows sealNum and the size shows
            // size.
            txt_name.setText(selectList.get(i).getReasonSealing());
            txt_size.setText(selectList.get(i).getSize());
            txt_date.setText(selectList.get(i).getSealNum());
            llLoading.addView(view);
        }
    }
    /***
     * 确认弹窗
     * @param info 文本信息
     * @param bean 信息
     */
    private void showConfirmDialog(String info,CocLoadingBean bean) {
        View diaLogView= LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view,null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this,R.style.JDialog_Transparent)
                .setView(diaLogView)
                .create();
        TextView txt_info= ButterKnife.findById(diaLogView,R.id.txt_info);
        Button bt_canel=ButterKnife.findById(diaLogView,R.id.bt_canel);
        Button bt_confirm= ButterKnife.findById(diaLogView,R.id.btn_confirm);
            txt_info.setText(info);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and leaves the list untouched.
                relationDialog.dismiss();
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                // List.remove(Object) drops the first entry equal to bean. The list is then
                // redrawn, so row indices and tags match the new positions.
                loadBeanList.remove(bean);
                loadingView(loadBeanList);
            }
        });
        // The window is centred and sized to the dp270 by dp150 dimensions after show().
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width=relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);  // 宽度
        lp.height=relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150); // 高度
        window.setAttributes(lp);
    }
    /**
     * 货物信息列表
     * @param selectList 列表
     */
    private void productView(final List<CocProductInfoBean> selectList) {
        // Made visible on every call, even for an empty list, which then shows no rows.
        lay_product.setVisibility(View.VISIBLE);
        lay_product.removeAllViews();
        for (int i = 0; i < selectList.size(); i++) {
            final int postion=i;
            View view = LayoutInflater.from(CocInspectReportActivity.this).inflate(R.layout.list_product_info,
                    null);
            TextView txt_title = (TextView) view.findViewById(R.id.txt_title);//产品名称
            TextView txt_model = (TextView) view.findViewById(R.id.txt_model);//产品型号
            TextView txt_inspect_status = (TextView) view.findViewById(R.id.txt_inspect_status);//验货状态
            txt_title.setText(selectList.get(i).getProductName());
            txt_model.setText(selectList.get(i).getModel());
            // isInspection "0" shows untested in red and "1" shows verified in the jy colour.
            // Other values keep the layout's default text.
            if (selectList.get(i).getIsInspection().equals("0")){//未验货
                txt_inspect_status.setText(getString(R.string.untested));
                txt_inspect_status.setTextColor(getBaseContext().getResources().getColorStateList(R.color.red));
            }else if (selectList.get(i).getIsInspection().equals("1")){//已验货
                txt_inspect_status.setTextColor(getBaseContext().getResources().getColorStateList(R.color.jy));
                txt_inspect_status.setText(getString(R.string.verified));
            }
            LinearLayout lay_info= (LinearLayout) view.findViewById(R.id.lay_info);
            lay_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CocInspectReportActivity.this, CocProductReportActivity.class);
                    // The product screen gets the order id, the product id as a string and the
                    // report's operateStatus. The status is read at click time, from the latest
                    // loaded record.
                    intent.putExtra("orderId",orderId);//验货报告Id
                    intent.putExtra("productId",String.valueOf(selectList.get(postion).getProductId()));//产品Id
                    intent.putExtra("operateStatus",reportMainBean.getOperateStatus());//报告状态
                    startActivity(intent);
                }
            });
            lay_product.addView(view);
        }

    }

    /***
     * 验货地点
     */
    @OnClick(R.id.ll_inspection_storage)
    void inspectionStorage(){
        // Opened without extras, so the result carries the defaults sign 0 and position 0, and
        // onActivityResult appends the returned entry.
        Intent loadingIntent = new Intent(CocInspectReportActivity.this, LoadingActivity.class);
        startActivityForResult(loadingIntent,101);
    }
    /***
     * 验货范围
     */
    @OnClick(R.id.ll_inspect_scope)
    void inspectScope(){
        // The chosen text is written both to the bean and to the label, with no code mapping for
        // scope.
        RadioDialog.getInstance().showCheckDialog(CocInspectReportActivity.this);
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String time) {
                reportMainBean.setScopeInspect(time);
                txt_inspect_scope.setText(time);
            }
        });
    }
//    选择验货结论
    @OnClick(R.id.txt_conclusion)
    void conclusion(){
        ArrayList<LabelBean> typeList = new ArrayList<>();//列表单
        List<String> lableArray= new ArrayList<>();//单标签
        lableArray.add(getString(R.string.pass));
        lableArray.add(getString(R.string.no_pass));
        lableArray.add(getString(R.string.undetermined));
        for (int i = 0; i < lableArray.size(); i++) {
            LabelBean bean = new LabelBean();//封装数据(标签)
            bean.setLbael(lableArray.get(i).toString());
            // The label that matches the shown conclusion is flagged. When nothing is shown yet,
            // the first label (pass) is flagged. Other labels are set false only in that empty
            // case; otherwise they keep LabelBean's default flag.
            if (txt_conclusion.getText().toString().equals(lableArray.get(i))){
                bean.setFlag(true);
            }else if (txt_conclusion.getText().toString().equals("")){
                if (i==0){
                    bean.setFlag(true);
                }else {
                    bean.setFlag(false);
                }
            }
            typeList.add(bean);
        }
        RadioDialog.getInstance().showtDialog(this,  typeList, txt_conclusion);
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String time) {
                // Maps the chosen label back to the codes initData reads: pass is "1", no_pass is
                // "0" and anything else is "2".
                if (time.equals(getString(R.string.pass))){
                    reportMainBean.setInspectedAccepted("1");
                }else if (time.equals(getString(R.string.no_pass))){
                    reportMainBean.setInspectedAccepted("0");
                }else {
                    reportMainBean.setInspectedAccepted("2");
                }
            }
        });
    }


    /**
     * Set from a signature result. Null means no new inspector signature in this session, and save
     * then needs a stored one.
     */
    private File inspectorFile;//验货员签名
    /**
     * Set from request 888. Null means save needs a stored site signature instead.
     */
    private File siteFile;//现场联系人签名
    /**
     * 验货员签名
     */
    @OnClick(R.id.txt_inpsetor_signer)
    void inpsetorsigner() {
        Intent signerInfoIntent = new Intent(CocInspectReportActivity.this, SignatureActivity.class);
        // Request code 999 tells onActivityResult to treat the result as the inspector signature.
        startActivityForResult(signerInfoIntent, 999);
    }
    /**
     * 现场联系人签名
     */
    @OnClick(R.id.txt_site_signer)
    void sitesigner() {
        Intent signerSiteInfoIntent = new Intent(CocInspectReportActivity.this, SignatureActivity.class);
        // Request code 888 marks the result as the site contact signature.
        startActivityForResult(signerSiteInfoIntent, 888);
    }
    /**
     * 保存
     */
    @OnClick(R.id.btn_save)
    void save() {
        // The conclusion is taken again from the displayed text, so whatever txt_conclusion shows
        // is what gets saved. Other non-empty text is stored as "2"; an empty one leaves the
        // conclusion unset, so the required-field prompt below shows.
        if (txt_conclusion.getText().toString().equals(getString(R.string.pass))){//验货结论
            reportMainBean.setInspectedAccepted("1");
        }else if (txt_conclusion.getText().toString().equals(getString(R.string.no_pass))){
            reportMainBean.setInspectedAccepted("0");
        }else if (!txt_conclusion.getText().toString().equals("")){
            reportMainBean.setInspectedAccepted("2");
        }
        // Three required checks, in order: a conclusion, an inspector signature (new file or
        // stored image) and a site signature. The first one missing shows the red_empty error, and
        // nothing is sent.
        if (reportMainBean.getInspectedAccepted()==null||reportMainBean.getInspectedAccepted().equals("")){
            RadioDialog.getInstance().showErrorDialog(CocInspectReportActivity.this, getString(R.string.red_empty));
            RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                @Override
                public void onConfim() {
                }
            });
        }else if (inspectorFile==null&&(reportMainBean.getInspectedBy()==null||reportMainBean.getInspectedBy().equals(""))){
            RadioDialog.getInstance().showErrorDialog(CocInspectReportActivity.this, getString(R.string.red_empty));
            RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                @Override
                public void onConfim() {
                }
            });
        }else if (siteFile==null&&(reportMainBean.getSiteContactBy()==null||reportMainBean.getSiteContactBy().equals(""))){
            RadioDialog.getInstance().showErrorDialog(CocInspectReportActivity.this, getString(R.string.red_empty));
            RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                @Override
                public void onConfim() {
                }
            });
        }else {
            // The JSON always sends operateStatus "1". Scope and conclusion come from the bean,
            // while weights and volume come from the edit fields.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("certificateReportId",reportMainBean.getCertificateReportId());//验货报告id
            jsonObject.addProperty("operateStatus","1");//报告状态
            jsonObject.addProperty("operateNum",reportMainBean.getOperateNum());//出口商编号
            jsonObject.addProperty("orderId",reportMainBean.getOrderId());//订单号
            jsonObject.addProperty("certificateReportNo",reportMainBean.getCertificateReportNo());//验货报告编号
            jsonObject.addProperty("scopeInspect",reportMainBean.getScopeInspect());//验货范围
            jsonObject.addProperty("totalGrossWeight",edit_total_gross_weight.getText().toString());//毛重
            jsonObject.addProperty("inspectedAccepted",reportMainBean.getInspectedAccepted());//验货结论
            jsonObject.addProperty("totalNetWeight",edit_total_net_weight.getText().toString());//净重
            jsonObject.addProperty("totalVolume",edit_total_volume.getText().toString());//总体积
            // The local report status is set to "1" before the request is sent, so it keeps that
            // value even if the request fails.
            cocReportBean.getData().getReportJson().setOperateStatus("1");
            // Null files are passed through as they are, and modifyReportInfo skips them.
            modifyReportInfo(inspectorFile,siteFile,jsonObject.toString(),new Gson().toJson(loadBeanList));
        }
    }

    /**
     *
     * @param inspectorImage 验货员签名文件
     * @param siteImage 现场联系人签名文件
     * @param certificateReportJsonStr 基础信息
     * @param reportLoadingJsonStr 装运前编辑信息
     */
    private void modifyReportInfo(final File inspectorImage,File siteImage,String certificateReportJsonStr,String reportLoadingJsonStr) {
        //        MultipartBody多部件类
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        // Both JSON strings are sent as plain form fields on every save.
        multipartBuilder.addFormDataPart("certificateReportJsonStr", certificateReportJsonStr);//添加基础数据
        multipartBuilder.addFormDataPart("reportLoadingJsonStr", reportLoadingJsonStr);//添加装运前编辑数据
        // A file part is added only when a signature was captured in this session, and it uses the
        // File's own name. The part names inspectedByFile and siteContactByFile tell the two
        // signatures apart.
        if (inspectorImage != null&&!inspectorImage.equals("")) {//真实路径不为空，添加
            RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), inspectorImage);
            multipartBuilder.addFormDataPart("inspectedByFile", inspectorImage.getName(), file);
        }
        if (siteImage != null&&!siteImage.equals("")) {//真实路径不为空，添加
            RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), siteImage);
            multipartBuilder.addFormDataPart("siteContactByFile", siteImage.getName(), file);
        }
        JRetrofitHelper.modifyCocInspectReportMain(multipartBuilder.build())
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean baseBean) {
                        // On success a toast shows and the screen closes. Error codes are handled
                        // the same way as in queryInspectReportMain.
                        if (baseBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.changePassSuccess));
                            finish();
                        } else {
                            if (baseBean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showLoginDialog(CocInspectReportActivity.this,baseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent jumpLogin = new Intent(CocInspectReportActivity.this, LoginActivity.class);
                                        startActivity(jumpLogin);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(CocInspectReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if (baseBean.getResultCode().equals("101003")){
                                Intent jumpLogin = new Intent(CocInspectReportActivity.this, LoginActivity.class);
                                startActivity(jumpLogin);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(CocInspectReportActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else {
                                JToastUtils.show(baseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + baseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs a data Intent, so a cancelled return without data changes nothing.
        if (requestCode == 999 && data != null) {//验货员签名
            // The signature comes back as encoded image bytes under "resultbit", with its
            // timestamp under "time" (0 if missing).
            byte[] bis = data.getByteArrayExtra("resultbit");
            long currentTime = data.getLongExtra("time", 0);
            // The file name is built from the timestamp, e.g. time 42 gives "Signature_42.jpg".
            // The view then shows the returned bytes, decoded.
            inspectorFile = SignatureUtils.getAlbumStorageDir(String.format("Signature_%d.jpg", currentTime));//地址路径
            txt_inpsetor_signer.setImageBitmap(getPicFromBytes(bis, null));//图片
        }else if (requestCode == 888 && data != null) {//现场联系人签名
            byte[] bis = data.getByteArrayExtra("resultbit");
            long currentTime = data.getLongExtra("time", 0);
            siteFile = SignatureUtils.getAlbumStorageDir(String.format("Signature_%d.jpg", currentTime));//文件路径
            txt_site_signer.setImageBitmap(getPicFromBytes(bis, null));//图片
        }else if (requestCode == 101&& data != null) {//装运前编辑返回
            // Returned entry plus its position (default 0) and sign (default 0). Sign 1 means an
            // existing entry was edited.
            CocLoadingBean cocLoadingBean = (CocLoadingBean) data.getSerializableExtra("back_loading_info");
            final int postion = data.getIntExtra("postion",0);
            int sign = data.getIntExtra("sign",0);
            // With an empty list, the returned entry is simply appended.
            if (loadBeanList==null||loadBeanList.equals("")||loadBeanList.size()<=0){
                loadBeanList.add(cocLoadingBean);
            }else {
                // For a non-empty list, any sign other than 1 appends once on the first pass and
                // stops. With sign 1 the entry at postion is replaced: for three entries and
                // postion 1, index 1 is removed and the new entry inserted there, so the size
                // stays three. A postion outside the list changes nothing.
                for (int i=0;i<loadBeanList.size();i++){
                    if (sign!=1){
                        loadBeanList.add(cocLoadingBean);
                        break;
                    }else {
                        if (postion==i){
                            loadBeanList.remove(i);
                            loadBeanList.add(postion,cocLoadingBean);
                        }
                    }
                }
            }
            // Redraws only when entries remain.
            if (loadBeanList.size()>0){
                loadingView(loadBeanList);
            }
        }
    }

    /***
     *
     * @param signature
     *            bitmap对象
     * @param currentTime 时间戳
     * @return 签名jpeg文件的路径
     */
    public File addJpgSignatureToGallery(Bitmap signature, Long currentTime) {
        // Builds only the path. The file name comes from the timestamp, e.g. 7 gives
        // "Signature_7.jpg", inside the SignaturePad folder that getAlbumStorageDir makes.
        return new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.jpg", currentTime));
    }


    /***
     *            文件路徑
     * @return 根據文件路径创建文件夹
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs returns false both when the folder already exists and when it cannot be made. So
        // this log also appears for an existing folder, and the File is returned in both cases.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * @param bit
     * @param opts
     * @return 把字节数组解码为Bitmap
     */
    public static Bitmap getPicFromBytes(byte[] bit, BitmapFactory.Options opts) {
        // Null bytes give null. Otherwise the options, when given, go to decodeByteArray, and
        // BitmapFactory itself returns null for bytes it cannot decode.
        if (bit != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bit, 0, bit.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bit, 0, bit.length);
            }
        return null;
    }


}
