/*
 * Shows and edits one COC product inspection report. onCreate reads productId, orderId and
 * operateStatus from the Intent, then initview sets up pull-to-refresh and a three-column picture
 * grid and calls queryCertificateCocReportResult, whose success path hands the data to initData to
 * fill product fields, report fields, item labels, measurement rows and pictures. User edits land
 * in shared fields (labelBeans/itemList, measurementBeanList, mSelectImages, reportResultBean),
 * mostly through child activities that answer in onActivityResult. Picked pictures are uploaded at
 * once by updatePathList, and save serialises the shared state to JSON for
 * modifyCertificateCocReportResult. A placeholder entry with folder name addlti stays last in
 * mSelectImages for the adapter and is filtered out whenever pictures are sent.
 */
package com.lti.inspect.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.CocReportResultBean;
import com.lti.inspect.module.bean.ReportPicturesBean;
import com.lti.inspect.module.bean.UlrBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.bean.base.LabelBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.sortImage.model.Image;
import com.lti.inspect.sortImage.ui.PreviewImageActivity;
import com.lti.inspect.sortImage.ui.SelectImageActivity;
import com.lti.inspect.sortImage.ui.adapter.SelectedImageAdapter;
import com.lti.inspect.sortImage.utils.TDevice;
import com.lti.inspect.sortImage.widget.recyclerview.SpaceGridItemDecoration;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.view.MarqueeTextView;
import com.lti.inspect.view.tagsView.LabelsView;
import com.lti.inspect.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * @Description:cocProduct检验报告
 */
public class CocProductReportActivity extends JBaseHeaderActivity {

    /**
     * Request code passed to requestPermissions when mHandler finds either storage permission
     * missing.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    @BindView(R.id.txt_product_name)
    TextView txt_product_name;//商品名称
    @BindView(R.id.txt_manufacturer)
    TextView txt_manufacturer;//生产商
    @BindView(R.id.txt_brand)
    TextView txt_brand;//商标
    @BindView(R.id.txt_model)
    TextView txt_model;//型号
    @BindView(R.id.txt_suttle)
    TextView txt_suttle;//净重
    @BindView(R.id.txt_volume)
    TextView txt_volume;//体积
    @BindView(R.id.txt_pack)
    TextView txt_pack;//包装
    @BindView(R.id.txt_inpsect_item)
    TextView txt_inpsect_item;//检验项目
    @BindView(R.id.txt_product_count)
    TextView txt_product_count;//货物数量
    @BindView(R.id.txt_unit)
    TextView txt_unit;//单位
    @BindView(R.id.txt_show)
    TextView txt_show;//文字显示
    @BindView(R.id.lay_show)
    LinearLayout lay_show;
    @BindView(R.id.txt_inpsect_count)
    EditText txt_inpsect_count;//检验数量
    @BindView(R.id.txt_inpsect_ctns)
    EditText txt_inpsect_ctns;//检验箱数
    @BindView(R.id.txt_result)
    TextView txt_result;//合格判定
    @BindView(R.id.cb_check)
    CheckBox cb_check;//是否抽样
    @BindView(R.id.edit_sample)
    EditText edit_sample;//抽样数量
    @BindView(R.id.txt_fail)
    EditText txt_fail;//不良率
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;//保存
    @BindView(R.id.txt_reference)
    TextView txt_reference;//适用标准
    @BindView(R.id.txt_certificate)
    TextView txt_certificate;//证书号
    @BindView(R.id.txt_hs_code)
    TextView txt_hs_code;//HS编码
    @BindView(R.id.txt_gross)
    TextView txt_gross;//毛重
    @BindView(R.id.labels)//标签
    LabelsView labels;
    @BindView(R.id.rv_selected_image)
    RecyclerView mSelectedImageRv;
    /**
     * Replaced with a new SelectedImageAdapter each time mSelectImages is rebuilt or reassigned.
     * It receives mHandler, whose messages with what 1 start picture selection and whose other
     * messages open the preview.
     */
    private SelectedImageAdapter mAdapter;
    /**
     * Toggle state for show(): 0 means lay_show is collapsed and 1 means it is expanded.
     */
    private int flag = 0;
    @BindView(R.id.lay_rule)
    LinearLayout lay_rule;//检验项为DATA MEASUREMENT情况下
    @BindView(R.id.lay_ruleinfo)
    LinearLayout lay_ruleinfo;//规则明细
    /**
     * Set to 1 by initData when a loaded inspect item, trimmed, equals DATA
     * MEASUREMENT(SIZE/WEIGHT). Only then are the loaded measurement rows shown. Nothing in this
     * class sets it back to 0, so later refreshes keep the value.
     */
    private int rule = 0;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list of the picture grid, shared by the adapter, the drag callback, the preview and
     * save. Server pictures get flag 2, freshly uploaded ones flag 1, and the trailing placeholder
     * flag 0 with folder name addlti.
     */
    private ArrayList<Image> mSelectImages = new ArrayList<>();
    private String productId;
    private String orderId;
    /**
     * Inspect items as labels. initData appends to it from the comma-separated inspectItem, and a
     * non-empty InspectItemActivity result replaces it.
     */
    private List<LabelBean> labelBeans = new ArrayList<>();
    /**
     * Plain label strings rebuilt by setLabel; save joins them into the inspectItem text it sends.
     */
    private List<String> itemList = new ArrayList<>();
    /**
     * Measurement rows drawn by RuleView and edited through RuleMeasurementActivity results and
     * the delete dialog. save sends them only when the inspect items contain DATA
     * MEASUREMENT(SIZE/WEIGHT).
     */
    private List<CocReportResultBean.DataBean.MeasurementBean> measurementBeanList = new ArrayList<>();
    /**
     * Starts empty and is replaced by the loaded report in initData. save therefore overwrites
     * only the fields the screen edits and keeps every other field the server returned.
     */
    private CocReportResultBean.DataBean.ReportResultBean reportResultBean = new CocReportResultBean.DataBean.ReportResultBean();
    /**
     * Read from the launching Intent; the values 1, 2 and 3 hide the save action.
     */
    private String operateStatus = "";
    @Override
    protected boolean requestNavigationIcon() {
        // The base class icon is declined here; onCreate installs its own back icon instead.
        return false;
    }
    @Override
    protected int requestLayout() {
        return R.layout.activity_cocproduct_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.coc_report));        //设置标题
        setTitleArrowVisible(false);            //关闭右侧箭头
        setTitleClickListener(null);            //清除标题栏单击事件
        setActionBarVisible(true);                //开启标题栏显示
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        // The back icon only closes the soft keyboard; the listener does not finish the activity.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyboard(CocProductReportActivity.this);
            }
        });
        // txt_revise serves as the save action; its click is bound to save().
        txt_revise.setText(getString(R.string.save));
        txt_revise.setVisibility(View.VISIBLE);
        productId = getIntent().getStringExtra("productId");
        orderId = getIntent().getStringExtra("orderId");
        operateStatus = getIntent().getStringExtra("operateStatus");
        // Status 1, 2 or 3 hides save. A null or any other status leaves it visible.
        if(operateStatus != null && (operateStatus.equals("3") || operateStatus.equals("1") || operateStatus.equals("2"))){
            txt_revise.setVisibility(View.GONE);
        }else{
            txt_revise.setVisibility(View.VISIBLE);
        }
        // initview runs before the receiver is registered, so a refresh broadcast always finds
        // mRefreshLayout with its refresh listener already installed.
        initview();
        IntentFilter filter = new IntentFilter(INTENT_ORDERLIST);
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
    /**
     * Broadcast action that makes this screen reload its report through mReceiver.
     */
    public static final String INTENT_ORDERLIST = "com.lti.inspect.refreshBallList";

    /**
     * Any broadcast carrying INTENT_ORDERLIST calls autoRefresh, which runs the onRefresh listener
     * and so queryCertificateCocReportResult again.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(INTENT_ORDERLIST)){
                mRefreshLayout.autoRefresh();
            }
        }
    };
    /**
     * Configures refresh, the picture grid and its adapter, then starts the first load; the
     * response is applied later, in initData.
     */
    private void initview(){
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every pull reloads the same productId received in onCreate.
                queryCertificateCocReportResult(productId);
            }
        });
        // Pictures are laid out three per row, vertically.
        mSelectedImageRv.setLayoutManager(new GridLayoutManager(CocProductReportActivity.this, 3, GridLayoutManager.VERTICAL, false));
        // Spacing between grid cells is one dip converted to pixels for this device.
        mSelectedImageRv.addItemDecoration(new SpaceGridItemDecoration((int) TDevice.dipToPx(getResources(), 1)));
        // Before any data arrives the grid holds only the placeholder, so adding pictures is
        // possible even if the load fails.
        Image image=new Image();
        image.setFlag(0);
        image.setFolderName("addlti");
        mSelectImages.add(image);
        mAdapter = new SelectedImageAdapter(this, mSelectImages, R.layout.list_report_image,mHandler);
        mSelectedImageRv.setAdapter(mAdapter);
        // First load; mRefreshLayout.finishRefresh in the callbacks ends the refresh animation on
        // both success and error.
        queryCertificateCocReportResult(productId);
    }

    /**
     * Messages from SelectedImageAdapter. With what 1, both READ and WRITE external storage must
     * be granted before the picker opens; if either is missing, both are requested and the picker
     * does not open on this message. Any other what opens PreviewImageActivity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                int permissionCheck1 = ContextCompat.checkSelfPermission(CocProductReportActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int permissionCheck2 = ContextCompat.checkSelfPermission(CocProductReportActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionCheck1 != PackageManager.PERMISSION_GRANTED || permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CocProductReportActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                } else {
                    startActivity();
                }
            } else {
                //预览
                Intent intent = new Intent(CocProductReportActivity.this, PreviewImageActivity.class);
                ArrayList<Image> images = new ArrayList<>();
                // The pictures without the placeholder are copied into images, so the grid's
                // list keeps its placeholder when the preview returns no result.
                for (int i = 0; i < mSelectImages.size(); i++) {
                    if(!"addlti".equals(mSelectImages.get(i).getFolderName())){
                        images.add(mSelectImages.get(i));
                    }
                }
                intent.putParcelableArrayListExtra("preview_images", images);
                // msg.arg1 from the adapter message is forwarded as the num extra.
                intent.putExtra("num", msg.arg1);
                intent.putExtra("flag",1);
                // The preview's result comes back under 999, and onActivityResult then replaces
                // mSelectImages with the returned list.
                startActivityForResult(intent,999);
            }
        }
    };
    /**
     * Opens SelectImageActivity with an empty preselection, so each pick starts fresh. The chosen
     * images come back under SELECT_IMAGE_REQUEST and go straight to updatePathList. It takes no
     * arguments, so it overloads rather than replaces the framework startActivity(Intent) used
     * elsewhere.
     */
    private void startActivity() {
        Intent intent = new Intent(this, SelectImageActivity.class);
        intent.putParcelableArrayListExtra("selected_images",new ArrayList<Image>());
        startActivityForResult(intent, SELECT_IMAGE_REQUEST);
    }
    /**
     * Copies one report response into the views and the shared fields. The blocks run in order
     * because the inspect-item block sets rule, which the measurement block then reads.
     */
    private void initData(CocReportResultBean.DataBean dataBean) {
        // Product fields are copied only when productJson is present; otherwise the views keep
        // their current text.
        if(dataBean.getProductJson() != null && !dataBean.getProductJson().equals("")){
            txt_hs_code.setText(dataBean.getProductJson().getHsCode());//HS编码
            txt_product_name.setText(dataBean.getProductJson().getProductName());//商品名称
            txt_product_count.setText( dataBean.getProductJson().getQuantity());//货物数量
            txt_unit.setText(dataBean.getProductJson().getUnitPrice());//单位
            txt_model.setText(dataBean.getProductJson().getModel());//型号
            txt_brand.setText(dataBean.getProductJson().getBrand());//品牌
            txt_manufacturer.setText(dataBean.getProductJson().getManufacturer());//生产商
            txt_certificate.setText(dataBean.getProductJson().getLicenseNo());//证书号
            txt_reference.setText(dataBean.getProductJson().getStandardReference());//适用标准
            txt_pack.setText(dataBean.getProductJson().getPackages());//包装
            txt_volume.setText(dataBean.getProductJson().getMeas());//体积
            txt_suttle.setText(dataBean.getProductJson().getNetWeight());//净重
            txt_gross.setText(dataBean.getProductJson().getGrossWeight());//毛重
        }
        // Report fields, item labels and the sampling state are filled only when reportResultJson
        // is present.
        if(dataBean.getReportResultJson() != null && !dataBean.getReportResultJson().equals("")){
            txt_inpsect_count.setText(dataBean.getReportResultJson().getInspectQuantity());//检验数量
            txt_inpsect_ctns.setText(dataBean.getReportResultJson().getInspectPackages());//检验箱数
            if(dataBean.getReportResultJson().getInspectItem() != null && !dataBean.getReportResultJson().getInspectItem().equals("")){
                // Splits on commas without trimming. For example "VISUAL, DATA
                // MEASUREMENT(SIZE/WEIGHT)" gives "VISUAL" and " DATA MEASUREMENT(SIZE/WEIGHT)".
                // The second still matches below because of trim(), and the label keeps the
                // leading space, which setLabel trims only for display. The labels of an earlier
                // load are dropped first, so a refresh does not add them twice.
                labelBeans.clear();
                List<String> integerList = Arrays.asList(dataBean.getReportResultJson().getInspectItem().split(","));
                for(int i = 0;i<integerList.size();i++){
                    if(integerList.get(i).trim().equals("DATA MEASUREMENT(SIZE/WEIGHT)")){
                        rule = 1;
                    }
                    LabelBean labelBean = new LabelBean();
                    labelBean.setLbael(integerList.get(i));
                    labelBeans.add(labelBean);
                }
                // After at least one item was added, the labels view is shown and setLabel also
                // rebuilds itemList and lay_rule visibility.
                if(labelBeans != null && !labelBeans.equals("") && labelBeans.size()>0){
                    labels.setVisibility(View.VISIBLE);
                    setLabel(labelBeans);
                }else{
                    labels.setVisibility(View.GONE);
                }
            }
            // Only the exact value "1" checks the box and fills the sample quantity. Any other
            // value unchecks it and leaves edit_sample unchanged.
            if(dataBean.getReportResultJson().getIsSampling() != null && !dataBean.getReportResultJson().getIsSampling().equals("") && dataBean.getReportResultJson().getIsSampling().equals("1")){
                cb_check.setChecked(true);
                edit_sample.setText(dataBean.getReportResultJson().getSamplingQuantity());//抽样数量
            }else{
                cb_check.setChecked(false);
            }
            txt_fail.setText(dataBean.getReportResultJson().getDefective());//不良率
            txt_result.setText(dataBean.getReportResultJson().getResults());//合格判定
        }
        // Loaded measurements replace measurementBeanList and are drawn only when rule is 1;
        // otherwise lay_rule is hidden and the list keeps its previous contents.
        if(dataBean.getMeasurementArray() != null && !dataBean.getMeasurementArray().equals("") && dataBean.getMeasurementArray().size() > 0){
            if(rule == 1){
                lay_rule.setVisibility(View.VISIBLE);//Data Measurement
                measurementBeanList = dataBean.getMeasurementArray();
                RuleView();//规则数据解析初始化页面
            }else{
                lay_rule.setVisibility(View.GONE);//Data Measurement
            }
        }
        // The grid is rebuilt from the server pictures (flag 2), with the placeholder appended
        // last. The drag helper is attached here, after an upload and after a preview result, not
        // in initview.
        if(dataBean.getPictureArray() != null && !dataBean.getPictureArray().equals("")){
            mSelectImages.clear();
            for(int i = 0;i<dataBean.getPictureArray().size();i++){
                Image image = new Image();
                image.setFolderName(dataBean.getPictureArray().get(i).getPictureName());
                image.setPath(dataBean.getPictureArray().get(i).getPicturePath());
                image.setFlag(2);
                mSelectImages.add(image);
            }
            Image image=new Image();
            image.setFolderName("addlti");
            image.setFlag(0);
            mSelectImages.add(image);
            mAdapter = new SelectedImageAdapter(this, mSelectImages, R.layout.list_report_image,mHandler);
            mSelectedImageRv.setAdapter(mAdapter);
            mItemTouchHelper.attachToRecyclerView(mSelectedImageRv);
        }
        // Keeping the server bean lets save send back fields this screen never edits.
        if(dataBean.getReportResultJson() != null && !dataBean.getReportResultJson().equals("")){
            reportResultBean = dataBean.getReportResultJson();
        }
    }
    /**
     * Loads the report for productId and routes the response. error "success" with data goes to
     * initData. Result code 101004 shows a login dialog whose confirmation opens LoginActivity,
     * clears JDBUtils and shared preferences, disconnects RongIM and finishes. 101003 does the
     * same without asking, and any other code shows the server message.
     */
    private void queryCertificateCocReportResult(String productId){
        JRetrofitHelper.queryCertificateCocReportResult(productId)
                .compose(JRxUtils.<CocReportResultBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<CocReportResultBean>() {
                    @Override
                    public void call(CocReportResultBean cocReportResultBean) {
                        // Refresh ends before the result is inspected, so the spinner stops
                        // whatever the outcome.
                        mRefreshLayout.finishRefresh();
                        if(cocReportResultBean.getError().equals("success")){
                            // Views update only when data is present; an empty success leaves the
                            // screen as it was.
                            if(cocReportResultBean.getData() != null && !cocReportResultBean.getData().equals("")){
                                initData(cocReportResultBean.getData());
                            }
                        }else {
                            if (cocReportResultBean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showLoginDialog(CocProductReportActivity.this,cocReportResultBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(CocProductReportActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(CocProductReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if(cocReportResultBean.getResultCode().equals("101003")){
                                Intent intent = new Intent(CocProductReportActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(CocProductReportActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else{
                                JToastUtils.show(cocReportResultBean.getMessage());
                            }
                            // Every non-success result code is logged, after whichever branch ran.
                            JLogUtils.i("错误提示", "错误：" + cocReportResultBean.getResultCode());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport failures only show a toast and stop the refresh; the screen
                        // keeps what it had.
                        JToastUtils.show(getString(R.string.network_failed));
                        mRefreshLayout.finishRefresh();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }
    /**
     * Sends the edited report as three JSON strings. A progress dialog is shown first and closed
     * in both callbacks. On success it broadcasts com.lti.inspect.cocinspectmain, which another
     * screen can listen for, and finishes. Failure codes are handled as in
     * queryCertificateCocReportResult.
     */
    private void modifyCertificateCocReportResult(String orderId, String productId, String reportJson, String measurementJson, String picturesJson){
        ProgressManager.showProgress(this, getString(R.string.loading));
        JRetrofitHelper.modifyCertificateCocReportResult(orderId,productId,reportJson,measurementJson,picturesJson)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean result) {
                        ProgressManager.closeProgress();
                        if (result.getError().equals("success")) {
                            Intent intent=new Intent("com.lti.inspect.cocinspectmain");
                            sendBroadcast(intent);
                            // On success the activity closes right away, so no local state needs
                            // resetting.
                            finish();
                        }else {
                            if (result.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showLoginDialog(CocProductReportActivity.this,result.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(CocProductReportActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(CocProductReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if(result.getResultCode().equals("101003")){
                                Intent intent = new Intent(CocProductReportActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(CocProductReportActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else{
                                JToastUtils.show(result.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + result.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        // On a transport failure the screen stays open with all edits intact, so
                        // save can be tried again.
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });

    }
    @OnClick(R.id.lay_rule)
    void checkItme(){
        Intent intent =new Intent(this, InspectItemActivity.class);
        intent.putExtra("labelBeans", (Serializable) labelBeans);
        startActivityForResult(intent,96);
    }
    @OnClick(R.id.cb_check)
    void check(){
        if(cb_check.isChecked()){
            cb_check.setChecked(true);
            edit_sample.setEnabled(true);
        }else{
            cb_check.setChecked(false);
            edit_sample.setEnabled(false);
        }
    }
    @OnClick(R.id.txt_result)
    void result(){
        RadioDialog.getInstance().showtDialog(this, (ArrayList<LabelBean>) getList(),txt_result);
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String result) {
                txt_result.setText(result);
            }
        });
    }
    @OnClick(R.id.lay_right_img)//添加测量规则
    void addRule(){
        startActivityForResult(new Intent(this, RuleMeasurementActivity.class),777);
    }

    /**
     * 给LabelsView设置检验项目数据
     *
     * @param datas
     */
    private void setLabel(List<LabelBean> datas) {
        // Rebuilds itemList from the labels, shows lay_rule when any label is the measurement
        // item, and gives the labels to LabelsView with each text trimmed.
        List<String> labelList = new ArrayList<>();
        lay_rule.setVisibility(View.GONE);
        for (int i = 0; i < datas.size(); i++) {
            labelList.add(datas.get(i).getLbael());

            if (datas.get(i).getLbael().trim().equals("DATA MEASUREMENT(SIZE/WEIGHT)")) {
                lay_rule.setVisibility(View.VISIBLE);
            }
        }
        // itemList is replaced, not merged; save reads exactly this list.
        itemList = labelList;
        labels.setLabelTextColor(R.color.labes);
        labels.setLabels(datas, new LabelsView.LabelTextProvider<LabelBean>() {
            @Override
            public CharSequence getLabelText(TextView textView, int idx, LabelBean data) {
                return data.getLbael().trim();
            }
        });

    }
    @OnClick(R.id.txt_revise)
    void save(){
        Gson gson = new Gson();
        reportResultBean.setInspectQuantity(txt_inpsect_count.getText().toString());
        reportResultBean.setInspectPackages(txt_inpsect_ctns.getText().toString());
        // Sampling is sent as "1" or "0" from the checkbox; the quantity is written only when
        // checked.
        if(cb_check.isChecked()){
            reportResultBean.setIsSampling("1");
            reportResultBean.setSamplingQuantity(edit_sample.getText().toString());
        }else{
            reportResultBean.setIsSampling("0");
        }
        reportResultBean.setResults(txt_result.getText().toString());
        reportResultBean.setDefective(txt_fail.getText().toString());
        //检验项目
        String item = itemList.toString();
        // List.toString gives "[A, B]" for ["A", "B"]; removing the brackets leaves "A, B".
        // initData later splits this on "," and trims when it matches.
        item= item.replace("[", "").replace("]", "");
        reportResultBean.setInspectItem(item);

        // The placeholder, recognised by folder name addlti, is skipped; each real picture is sent
        // as its path and folder name.
        List<UlrBean> ulrBeanList = new ArrayList<>();
        for(int i = 0;i<mSelectImages.size();i++){
            if(!"addlti".equals(mSelectImages.get(i).getFolderName())){
                UlrBean ulrBean = new UlrBean();
                ulrBean.setUrl(mSelectImages.get(i).getPath());
                ulrBean.setName(mSelectImages.get(i).getFolderName());
                ulrBeanList.add(ulrBean);
            }
        }
        String reportJson = gson.toJson(reportResultBean);
        // measurementJson stays an empty string unless the joined items contain DATA
        // MEASUREMENT(SIZE/WEIGHT) as a substring.
        String measurementJson = "";
        if(reportResultBean.getInspectItem() != null && !reportResultBean.getInspectItem().equals("")){
            if(reportResultBean.getInspectItem().indexOf("DATA MEASUREMENT(SIZE/WEIGHT)")!=-1){
                measurementJson = gson.toJson(measurementBeanList);
            }
        }
        // Any picture with a null, empty or R.string.unnamed name aborts the save with a toast.
        // Pictures just uploaded by updatePathList are named unnamed, so their names must change
        // before a save succeeds.
        if(ulrBeanList.size()>0){
            for(int i = 0;i<ulrBeanList.size();i++){
                if(ulrBeanList.get(i).getName() == null || ulrBeanList.get(i).getName().equals("") || ulrBeanList.get(i).getName().equals(getString(R.string.unnamed))){
                    JToastUtils.show(getString(R.string.picture_name));
                    return;
                }
            }
        }
        String picturesJson = gson.toJson(ulrBeanList);
        modifyCertificateCocReportResult(orderId,productId,reportJson,measurementJson,picturesJson);
    }
    /***
     * 添加选择图片
     */
    private static final int SELECT_IMAGE_REQUEST = 17;

    /**
     * Acts only on RESULT_OK with non-null data. 17 uploads picked images, 999 takes the reordered
     * or edited list from the preview, 96 takes chosen inspect items, and 777 adds or replaces a
     * measurement row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_IMAGE_REQUEST && data != null) {
                updatePathList(data.<Image>getParcelableArrayListExtra("EXTRA_RESULT"));//拍照
            }else if(requestCode == 999 && data != null){
                mSelectImages.clear();
                // The returned list replaces the field (the clear only empties the old list), and
                // a fresh placeholder is appended. The adapter is rebuilt because it still holds
                // the old list.
                mSelectImages = data.getParcelableArrayListExtra("mSelectedImages");
                Image image=new Image();
                image.setFlag(0);
                image.setFolderName("addlti");
                mSelectImages.add(image);
                mAdapter = new SelectedImageAdapter(this, mSelectImages, R.layout.list_report_image,mHandler);
                mSelectedImageRv.setAdapter(mAdapter);
                mItemTouchHelper.attachToRecyclerView(mSelectedImageRv);
            }else if(requestCode == 96 && data != null){
               // This local labelBeans shadows the field. The field changes only when the result
               // is non-empty, so an empty selection keeps the previous items.
               List<LabelBean> labelBeans = (List<LabelBean>) data.getSerializableExtra("items");
                if(labelBeans != null && !labelBeans.equals("") && labelBeans.size()>0){
                    this.labelBeans = labelBeans;
                    labels.setVisibility(View.VISIBLE);
                    setLabel(labelBeans);
                }
            }else if(requestCode == 777 && data != null){
                // With sign 1 the row at postion is replaced; any other sign appends. Example:
                // with 3 rows and sign 0, the first loop pass appends and breaks, giving 4. With
                // sign 1 and postion 1, the pass at i == 1 removes and reinserts at 1, keeping 3.
                // An empty list just appends, then RuleView redraws.
                CocReportResultBean.DataBean.MeasurementBean ruleInfo = (CocReportResultBean.DataBean.MeasurementBean) data.getSerializableExtra("RuleInfo");
                int postion = data.getIntExtra("postion",0);
                int sign = data.getIntExtra("sign",0);//1编辑返回，其他的添加返回
                if(measurementBeanList != null && !measurementBeanList.equals("")){
                    if(measurementBeanList != null && !measurementBeanList.equals("") && measurementBeanList.size()>0){
                        for(int i = 0;i<measurementBeanList.size();i++){
                            if(sign != 1){
                                measurementBeanList.add(ruleInfo);
                                break;
                            }else{
                                if(postion == i){
                                    measurementBeanList.remove(i);
                                    measurementBeanList.add(postion,ruleInfo);
                                }
                            }
                        }
                    }else{
                        measurementBeanList.add(ruleInfo);
                    }
                    RuleView();
                }else{
                    measurementBeanList.add(ruleInfo);
                }
            }
        }
    }

    /**
     * 添加规则明细数据
     */
    private void RuleView(){
        lay_ruleinfo.setVisibility(View.VISIBLE);
        // Old rows are removed first so repeated calls do not stack duplicates.
        lay_ruleinfo.removeAllViews();
        for(int i = 0;i<measurementBeanList.size();i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_measure_view, null);
            TextView txt_name = (TextView) view.findViewById(R.id.txt_name);//项目
            TextView txt_date = (TextView) view.findViewById(R.id.txt_date);//型号
            TextView txt_size = (TextView) view.findViewById(R.id.txt_size);//size
            TextView txt_delete = (TextView) view.findViewById(R.id.txt_delete);//删除
            LinearLayout lay_info = (LinearLayout) view.findViewById(R.id.lay_info);//点击
            // Row index captured by both listeners. A row click reopens RuleMeasurementActivity
            // with that row and index, and its result returns under 777.
            final int postion = i;
            lay_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CocProductReportActivity.this, RuleMeasurementActivity.class);
                    intent.putExtra("ruleinfo",measurementBeanList.get(postion));
                    intent.putExtra("postion",postion);
                    startActivityForResult(intent, 777);
                }
            });
            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion waits for confirmation in showConfirmDialog, which removes by this
                    // captured index.
                    showConfirmDialog("是否删除", postion);
                }
            });

            //尺寸
            txt_size.setVisibility(View.VISIBLE);
            txt_name.setText(measurementBeanList.get(i).getMetrologyProject());//项目
            txt_size.setText(measurementBeanList.get(i).getResult());//尺寸
            txt_date.setText(measurementBeanList.get(i).getInstrumentNameModel());//型号
            lay_ruleinfo.addView(view);
        }
    }

    /**
     * 是否删除
     *
     * @param msg
     */
    private void showConfirmDialog(String msg, int postion) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view).create();
        TextView msg_tv = (TextView) ButterKnife.findById(view, R.id.txt_info);
        Button btn_cancel = (Button) ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = (Button) ButterKnife.findById(view, R.id.btn_confirm);
        msg_tv.setText(msg);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                // When the last row is removed the stale row views are only hidden, not cleared;
                // the next RuleView call clears them.
                measurementBeanList.remove(postion);//删除测量数据
                if(measurementBeanList.size()<1){
                    lay_ruleinfo.setVisibility(View.GONE);
                }else{
                    RuleView();
                }
            }
        });
        // The size is set after show() so that it applies to the created window; width and height
        // come from the dp270 and dp150 dimensions.
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        layoutParams.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        layoutParams.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(layoutParams);
    }

    /**
     * 上传图片函数
     */
    private void updatePathList(List<Image> pathList) {
        ProgressManager.showProgress(this, getString(R.string.submitting_data));
        HashMap<String, RequestBody> partMap = new HashMap<>();
        partMap.put("type", RequestBody.create(MediaType.parse("multipart/form-data"),"certificate"));
        List<String> nameList = new ArrayList<>();
        for(int i = 0;i<pathList.size();i++){
            nameList.add(pathList.get(i).getFolderName());
        }
        // Folder names become a comma list: ["a","b"] serialises to [\"a\",\"b\"], and stripping
        // brackets and quotes leaves a,b.
        String names = new Gson().toJson(nameList);
        names = names.replace("[","");
        names = names.replace("]","");
        names = names.replace("\"","");
        partMap.put("names", RequestBody.create(MediaType.parse("multipart/form-data"),names));
        files2Parts("files", pathList, MediaType.parse("multipart/form-data"));
        JRetrofitHelper.uploadReportPictures(partMap,files2Parts("files", pathList, MediaType.parse("multipart/form-data")))
                .compose(JRxUtils.<ReportPicturesBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ReportPicturesBean>() {
                    @Override
                    public void call(ReportPicturesBean result) {
                        ProgressManager.closeProgress();
                        if (result.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.successfully_upload));
                            // The placeholder comes out before the new pictures are appended, so a
                            // fresh one can be added after them.
                            for(int i = 0;i<mSelectImages.size();i++){
                                if(mSelectImages.get(i).getFolderName() != null && mSelectImages.get(i).getFolderName().equals("addlti")){
                                    mSelectImages.remove(i);
                                }
                            }
                            // New entries take the server URL as their path and R.string.unnamed
                            // as their name, which save rejects until they are renamed.
                            for (int j = 0; j < result.getData().getFileArray().size(); j++) {
                                Image image = new Image();
                                image.setPath(result.getData().getFileArray().get(j).getUrl());
                                image.setFolderName(getString(R.string.unnamed));
                                image.setFlag(1);
                                mSelectImages.add(image);
                            }
                            Image image=new Image();
                            image.setFolderName("addlti");
                            image.setFlag(0);
                            mSelectImages.add(image);
                            mAdapter = new SelectedImageAdapter(CocProductReportActivity.this, mSelectImages, R.layout.list_report_image,mHandler);
                            mSelectedImageRv.setAdapter(mAdapter);
                            mItemTouchHelper.attachToRecyclerView(mSelectedImageRv);
                        } else {
                            if (result.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showLoginDialog(CocProductReportActivity.this,result.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(CocProductReportActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(CocProductReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if(result.getResultCode().equals("101003")){
                                Intent intent = new Intent(CocProductReportActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(CocProductReportActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else{
                                JToastUtils.show(result.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + result.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed upload only closes the progress and logs; no toast is shown and
                        // the grid is unchanged.
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 多张图片转 Part,  因为后台需要的是一个文件数组
     * 如果只是单张图片，不需要这么处理
     *
     * @param name        文件数组命名
     * @param pathList    图片路径
     * @param contentType 图片分类
     * @return
     */
    public static List<MultipartBody.Part> files2Parts(String name, List<Image> pathList, MediaType contentType) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0, size = pathList.size(); i < size; i++) {
            File file = new File(pathList.get(i).getPath());
            RequestBody requestFile = RequestBody.create(contentType, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(name, //文件命名
                    file.getName(), requestFile);
            parts.add(part);
        }
        return parts;
    }


    @OnClick(R.id.txt_show)
    void show() {
        if (flag == 0) {
            lay_show.setVisibility(View.VISIBLE);
            txt_show.setText(getString(R.string.retract));
            Drawable nav_up = getResources().getDrawable(R.mipmap.icon_top);
            txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
            flag = 1;
        } else {
            lay_show.setVisibility(View.GONE);
            txt_show.setText(getString(R.string.all_product));
            Drawable nav_up = getResources().getDrawable(R.mipmap.icon_down);
            txt_show.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
            flag = 0;
        }
    }
    /**
     * Builds the three result options for RadioDialog. The option whose text equals txt_result is
     * flagged; when txt_result is empty the first option is flagged and the others cleared. For
     * any other text no flag is set here.
     */
    private List<LabelBean> getList() {
        List<LabelBean> labelBeans = new ArrayList<>();
        List<String> list = new ArrayList();
        list.add(getString(R.string.accord_with));
        list.add(getString(R.string.inconformity));
        list.add(getString(R.string.slash));
        for (int i = 0; i < list.size(); i++) {
            LabelBean labelBean = new LabelBean();
            labelBean.setLbael(list.get(i).toString());
            if (txt_result.getText().toString().equals(list.get(i))){
                labelBean.setFlag(true);
            }else if (txt_result.getText().toString().equals("")) {
                if(i == 0){
                    labelBean.setFlag(true);
                }else{
                    labelBean.setFlag(false);
                }
            }
            labelBeans.add(labelBean);
        }
        return labelBeans;
    }

    /**
     * Gives the picture grid drag-to-reorder and swipe-to-delete, both acting directly on
     * mSelectImages. It is attached only after the grid has been rebuilt by initData, an upload or
     * a preview result.
     */
    private ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        /**
         * 设置支持的拖拽和滑动方向,添加按钮不可移动
         * @param recyclerView
         * @param viewHolder
         * @return
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The placeholder returns no movement flags, so it can be neither dragged nor swiped
            // and stays last.
            int position = viewHolder.getAdapterPosition();
            if(mSelectImages.get(position).getFolderName() == null || !mSelectImages.get(position).getFolderName().equals("addlti")){
                // Grids allow dragging in all four directions; other layout managers only
                // vertically. Both allow left and right swipes.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //四个方向都支持拖拽:up、down、left、right
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    //支持left、right方向的swipe
                    final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    //只支持up、down方向的拖拽
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    //只支持left、right方向的swipe
                    final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }else{
                return 0;
            }

        }

        /**
         * 数据交换
         * @param recyclerView
         * @param viewHolder
         * @param target
         * @return
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Moves by adjacent swaps so the items in between shift by one. Example: A,B,C dragged
            // from 0 to 2 swaps (0,1) then (1,2), giving B,C,A.
            int fromPosition = viewHolder.getAdapterPosition();
            if(mSelectImages.get(fromPosition).getFolderName() == null || !mSelectImages.get(fromPosition).getFolderName().equals("addlti")){
                int toPosition = target.getAdapterPosition();
                //这里直接进行数据交换
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mSelectImages, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mSelectImages, i, i - 1);
                    }
                }
                // The adapter is told of a move, not a change, so the cell animates between
                // positions.
                mAdapter.notifyItemMoved(fromPosition, toPosition);
            }
            return true;
        }
        /**
         * 数据删除
         * @param viewHolder
         * @param direction
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // A swipe removes the picture from mSelectImages only; the server copy changes when
            // save sends the shortened list.
            int position = viewHolder.getAdapterPosition();
            mSelectImages.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    });

}
