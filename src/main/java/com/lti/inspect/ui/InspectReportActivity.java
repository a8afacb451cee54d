/*
 * Screen that loads one order's inspection report from the server, shows its fields, signature
 * images, goods-condition choice and product rows, and lets the user edit and resubmit the report.
 * Data flows from queryInspectReportMain into reportMainBean and then into initData, which fills
 * the views and calls productView for the product list. User edits go into that same bean: the
 * goods condition through mHandler, the conclusion through the dialog or save, and the
 * special-attention text in save. New signatures arrive in onActivityResult as the inspectorFile
 * and siteFile fields. save validates these and hands them to modifyReportInfo as a multipart
 * upload. Reloads happen on first start, on pull-to-refresh, and when the INTENT_ORDERLIST
 * broadcast arrives.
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
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lti.inspect.R;
import com.lti.inspect.adapter.ProductStatusAdapter;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.InspectReportMainBean;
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
import com.lti.inspect.utils.RoleUtils;
import com.lti.inspect.utils.SignatureUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 验厂报告主界面
 */

public class InspectReportActivity extends JBaseHeaderActivity {

    /**
     * Broadcast action that mReceiver listens for; any sender using this exact string makes the
     * screen pull-refresh and reload the report.
     */
    public static final String INTENT_ORDERLIST = "com.lti.inspect.refreshBallList";

    /**
     * Last report that loaded successfully. It also collects local edits (goods condition,
     * conclusion code, special attention) until save reads them back. Its data fields are replaced
     * wholesale on every successful query.
     */
    private InspectReportMainBean reportMainBean = new InspectReportMainBean();
    @BindView(R.id.txt_adress)
    TextView txt_adress;
    @BindView(R.id.txt_reportnum)
    TextView txt_reportnum;
    @BindView(R.id.txt_inspect_time)
    TextView txt_inspect_time;
    @BindView(R.id.txt_business)
    TextView txt_business;
    @BindView(R.id.txt_site)
    TextView txt_site;
    @BindView(R.id.txt_invoice_number)
    TextView txt_invoice_number;
    @BindView(R.id.txt_importer)
    TextView txt_importer;
    @BindView(R.id.txt_importer_adress)
    TextView txt_importer_adress;
    @BindView(R.id.txt_country)
    TextView txt_country;
    @BindView(R.id.txt_conclusion)
    TextView txt_conclusion;
    @BindView(R.id.txt__inpsetor_signer)
    ImageView txt__inpsetor_signer;
    @BindView(R.id.txt_site_signer)
    ImageView txt_site_signer;
    @BindView(R.id.recyclerViewstatus)
    RecyclerView recyclerViewstatus;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.edit_items)
    EditText edit_items;
    @BindView(R.id.lay_product)
    LinearLayout lay_product;
    /**
     * Order whose report is loaded; read from the "orderId" extra in onCreate and reused for every
     * reload and for the photo screen.
     */
    private String orderId = "";
    /**
     * Pull-refresh header, kept so the delayed refresh callback can stamp the last update time.
     */
    private ClassicsHeader mClassicsHeader;

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_repor_info;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.inspection_report));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0.0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back icon simply closes the screen; nothing unsaved is kept.
                finish();
            }
        });
        orderId = getIntent().getStringExtra("orderId");
        initview();
        //注册广播，用以接受
        IntentFilter filter = new IntentFilter(INTENT_ORDERLIST);
        // Registered here and unregistered in onDestroy; the two must stay paired, since
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Stops broadcasts from reaching a destroyed activity and releases the registration made
        // in onCreate.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Sets up the refresh header, attaches the pull-to-refresh handler, starts the first load, and
     * gives the goods-condition list a three-column grid.
     */
    private void initview() {
        //初始化ClassicsHeader
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // Sets the header's time format a second time with DynamicTimeFormat, after the
        // fixed-pattern one above.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh re-runs the same query as the first load; the spinner is not tied to
                // the response arriving.
                queryInspectReportMain(orderId);
                // After a fixed 2000 ms the header records the current time and the refresh
                // animation is closed, whether or not the query has finished.
                mRefreshLayout.getLayout().postDelayed(() -> {
                    if (mClassicsHeader != null) {
                        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                    }
                    mRefreshLayout.finishRefresh();
                }, 2000);
            }
        });
        // Initial load; the views stay as laid out until the response reaches initData.
        queryInspectReportMain(orderId);
        // Three columns for the four goods-condition labels, so they wrap onto two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerViewstatus.setLayoutManager(manager);
    }


    //接受广播，实时刷新数据
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //实现接受方法
            if (intent.getAction().equals(INTENT_ORDERLIST)) {
                mRefreshLayout.autoRefresh();

            }
        }
    };

    /**
     * Copies the loaded report into the views. It is called only after reportMainBean has been set
     * to this same bean, so writes to reportMainBean here change the bean being shown.
     */
    private void initData(InspectReportMainBean bean) {
        txt_adress.setText(bean.getData().getInspectPlace());
        txt_reportnum.setText(bean.getData().getInspectReportNo());
        txt_inspect_time.setText(bean.getData().getInspectDate());
        txt_business.setText(bean.getData().getCompanyName());
        txt_site.setText(bean.getData().getCompanyAddress());
        txt_invoice_number.setText(bean.getData().getInvoiceNo());
        txt_importer.setText(bean.getData().getImporterName());
        txt_importer_adress.setText(bean.getData().getImporterAddress());
        txt_country.setText(bean.getData().getCountryOfDestination());
        edit_items.setText(bean.getData().getSpecialAttention());
        // Conclusion codes: "0" shows no_pass, "1" shows pass, and any other non-empty value shows
        // undetermined. For example, "2" shows undetermined. A null or empty code leaves the
        // conclusion text as it was.
        if (bean.getData().getInspectedAccepted() != null && !bean.getData().getInspectedAccepted().equals("")) {
            if (bean.getData().getInspectedAccepted().equals("0")) {
                txt_conclusion.setText(getString(R.string.no_pass));
            } else if (bean.getData().getInspectedAccepted().equals("1")) {
                txt_conclusion.setText(getString(R.string.pass));
            } else {
                txt_conclusion.setText(getString(R.string.undetermined));
            }
        }
        // The inspector signature is stored as an image URI. Glide loads it centre-cropped, shows
        // a plain colour placeholder while loading, and caches it on disk. An empty value leaves
        // the image untouched.
        if (bean.getData().getInspectedBy() != null && !bean.getData().getInspectedBy().equals("")) {
            String uri = bean.getData().getInspectedBy();
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this)
                    .load(uri)
                    .apply(options)
                    .into(txt__inpsetor_signer);
        }
        // Same loading rules as the inspector signature, for the site contact's signature image.
        if (bean.getData().getSiteContactBy() != null && !bean.getData().getSiteContactBy().equals("")) {
            String uri = bean.getData().getSiteContactBy();
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this)
                    .load(uri)
                    .apply(options)
                    .into(txt_site_signer);
        }
        //产品状况，传递标签
        List<LabelBean> selectList = new ArrayList<>();
        List<String> mRatioItemList = new ArrayList<>();
        mRatioItemList.add(getString(R.string.new_product));
        mRatioItemList.add(getString(R.string.used));
        mRatioItemList.add(getString(R.string.refurbished));
        mRatioItemList.add(getString(R.string.damaged));
        // The four goods-condition labels pair a display string with the value sent to the server.
        // "New" starts flagged, but the loop below sets every flag again.
        LabelBean labelBean1 = new LabelBean();
        labelBean1.setLabelBean(getString(R.string.new_product), "New", true);
        LabelBean labelBean2 = new LabelBean();
        labelBean2.setLabelBean(getString(R.string.used), "Used", false);
        LabelBean labelBean3 = new LabelBean();
        labelBean3.setLabelBean(getString(R.string.refurbished), "Refurbished", false);
        LabelBean labelBean4 = new LabelBean();
        labelBean4.setLabelBean(getString(R.string.damaged), "Damaged", false);
        selectList.add(labelBean1);
        selectList.add(labelBean2);
        selectList.add(labelBean3);
        selectList.add(labelBean4);
        boolean hasSelected = false;
        // Marks the label whose value equals the server's goodsCondition. Example with "Used": New
        // is set false, Used true, and the rest false. With null or an unknown value, nothing
        // matches, so on the last index the first label (New) is flagged and "New" is written into
        // reportMainBean. That way a later save sends a condition.
        for (int i = 0; i < selectList.size(); i++) {
            if (bean.getData().getGoodsCondition() != null && bean.getData().getGoodsCondition().equals(selectList.get(i).getValue())) {
                selectList.get(i).setFlag(true);
                hasSelected = true;
            } else if (i == selectList.size() - 1 && !hasSelected) {
                selectList.get(0).setFlag(true);
                reportMainBean.getData().setGoodsCondition(selectList.get(0).getValue());
            } else {
                selectList.get(i).setFlag(false);
            }
        }
        // The adapter gets mHandler so that a selection change can come back as a message with
        // what 1.
        recyclerViewstatus.setAdapter(new ProductStatusAdapter(this, selectList, mHandler));
        // Rebuilds the product rows from this report's product array.
        productView(bean.getData().getProductArray());
        // operateStatus "1", "2" or "3" makes the report read-only: save is hidden and the
        // conclusion, text and both signature views are disabled. Any other status enables them
        // all again, so a reload can switch modes either way.
        if (bean.getData().getOperateStatus().equals("3") || bean.getData().getOperateStatus().equals("1") || bean.getData().getOperateStatus().equals("2")) {
            //状态为1、2、3时不可编辑保存
            btn_save.setVisibility(View.GONE);
            edit_items.setEnabled(false);
            txt_conclusion.setEnabled(false);
            txt_site_signer.setEnabled(false);
            txt__inpsetor_signer.setEnabled(false);

        } else {
            btn_save.setVisibility(View.VISIBLE);
            edit_items.setEnabled(true);
            txt_conclusion.setEnabled(true);
            txt_site_signer.setEnabled(true);
            txt__inpsetor_signer.setEnabled(true);
        }


    }


    //查询验厂报告主界面信息
    private void queryInspectReportMain(String orderId) {
        // Fetches the report for an order. A success with data replaces reportMainBean and
        // redraws. For result code 101004 it shows a login dialog whose confirm button opens
        // LoginActivity, clears the local database, shared preferences and the RongIM connection,
        // and finishes the screen. Code 101003 does the same at once without a dialog. Any other
        // failure code just toasts the server message. Every failure code is logged, and transport
        // errors are only logged.
        JRetrofitHelper.queryInspectReportMain(orderId)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<InspectReportMainBean>() {
                    @Override
                    public void call(InspectReportMainBean bean) {
                        if (bean.getError().equals("success")) {
                            // A success without data changes nothing on screen and keeps the
                            // previous reportMainBean.
                            if (bean.getData() != null && !bean.getData().equals("")) {
                                // Must be assigned before initData, because initData's default
                                // goods-condition write goes through reportMainBean.
                                reportMainBean = bean;
                                initData(bean);
                            }
                        } else {
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(InspectReportActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(InspectReportActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(InspectReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });

                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(InspectReportActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(InspectReportActivity.this);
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

    //产品状况
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<LabelBean> mTags = (List<LabelBean>) msg.obj;
                    for (int i = 0; i < mTags.size(); i++) {
                        if (mTags.get(i).isFlag()) {
                            reportMainBean.getData().setGoodsCondition(mTags.get(i).getValue());
                            break;
                        }
                    }
                    recyclerViewstatus.setAdapter(new ProductStatusAdapter(InspectReportActivity.this, mTags, mHandler));
                default:
                    break;
            }
        }
    };

    //产品数据
    private void productView(List<InspectReportMainBean.DataBean.ProductBean> selectList) {
        lay_product.setVisibility(View.VISIBLE);
        lay_product.removeAllViews();
        for (int i = 0; i < selectList.size(); i++) {
            // Copied into a final local so the click listener of each row keeps its own index.
            final int postion = i;
            View view = LayoutInflater.from(this).inflate(R.layout.list_product_info, null);
            TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
            TextView txt_model = (TextView) view.findViewById(R.id.txt_model);
            TextView txt_inspect_status = (TextView) view.findViewById(R.id.txt_inspect_status);
            txt_title.setText(selectList.get(i).getProductName());
            txt_model.setText(selectList.get(i).getModel());
            // isInspection "0" shows untested in red and "1" shows verified in the jy colour.
            // Other values keep the layout's default text and colour.
            if (selectList.get(i).getIsInspection().equals("0")) {
                txt_inspect_status.setText(getString(R.string.untested));
                txt_inspect_status.setTextColor(this.getBaseContext().getResources().getColorStateList(R.color.red));
            } else if (selectList.get(i).getIsInspection().equals("1")) {
                txt_inspect_status.setTextColor(this.getBaseContext().getResources().getColorStateList(R.color.jy));
                txt_inspect_status.setText(getString(R.string.verified));
            }
            //添加点击事件
            LinearLayout lay_info = (LinearLayout) view.findViewById(R.id.lay_info);
            lay_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product's own report with the order id and operateStatus taken
                    // from the loaded bean, so that screen can apply the same read-only rule. The
                    // product id comes from this row.
                    Intent intent = new Intent(InspectReportActivity.this, ProductInspectReportActivity.class);
                    intent.putExtra("orderId", reportMainBean.getData().getOrderId());
                    intent.putExtra("productId", selectList.get(postion).getProductId());
                    intent.putExtra("operateStatus", reportMainBean.getData().getOperateStatus());
                    startActivity(intent);
                }
            });
            lay_product.addView(view);
        }
    }


    //添加照片
    @OnClick(R.id.btn_addimage)
    void addPhoto() {
        // Passes the current operateStatus so the photo screen can follow the same edit rule. The
        // orderId is the one this screen was opened with.
        Intent intent = new Intent(this, ReportPhotoActivity.class);
        intent.putExtra("operateStatus", reportMainBean.getData().getOperateStatus());
        intent.putExtra("orderId", orderId);
        startActivity(intent);

    }

    //验厂员签字,
    @OnClick(R.id.txt__inpsetor_signer)
    void inpsetorsigner() {
        // Request code 999 routes the returned signature to the inspector slot in
        // onActivityResult.
        Intent intent = new Intent(this, SignatureActivity.class);
        startActivityForResult(intent, 999);
    }

    //验厂结论
    @OnClick(R.id.txt_conclusion)
    void conclusion() {
        // Builds the three conclusion options and preselects the one whose text matches the
        // current conclusion. If the conclusion is still empty, the first option (pass) is
        // preselected. With non-empty text that matches no option, no flag is set here.
        ArrayList<LabelBean> labeltList = new ArrayList<>();
        List<String> mRatioItemList = new ArrayList<>();
        mRatioItemList.add(getString(R.string.pass));
        mRatioItemList.add(getString(R.string.no_pass));
        mRatioItemList.add(getString(R.string.undetermined));
        for (int i = 0; i < mRatioItemList.size(); i++) {
            LabelBean bean = new LabelBean();
            bean.setLbael(mRatioItemList.get(i).toString());
            if (!txt_conclusion.getText().toString().equals("")) {
                if (txt_conclusion.getText().toString().equals(mRatioItemList.get(i))) {
                    bean.setFlag(true);
                }
            } else {
                if (i == 0) {
                    bean.setFlag(true);
                } else {
                    bean.setFlag(false);
                }
            }
            labeltList.add(bean);
        }
        // The dialog receives txt_conclusion directly.
        RadioDialog.getInstance().showtDialog(InspectReportActivity.this, labeltList, txt_conclusion);
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            // Maps the chosen text back to a code: pass gives "1", no_pass gives "0", and anything
            // else gives "2".
            @Override
            public void onFinish(String text) {
                if (text.equals(getString(R.string.pass))) {
                    reportMainBean.getData().setInspectedAccepted("1");
                } else if (text.equals(getString(R.string.no_pass))) {
                    reportMainBean.getData().setInspectedAccepted("0");
                } else {
                    reportMainBean.getData().setInspectedAccepted("2");
                }
            }
        });

    }

    //验厂地点接洽人签字
    @OnClick(R.id.txt_site_signer)
    void sitesigner() {
        Intent intent = new Intent(this, SignatureActivity.class);
        // Request code 888 routes the returned signature to the site-contact slot in
        // onActivityResult.
        startActivityForResult(intent, 888);
    }

    //保存
    @OnClick(R.id.btn_save)
    void save() {
        // The conclusion code is re-derived from the displayed text just before saving. For
        // example, an empty conclusion becomes "2" (undetermined), the same as an explicit
        // undetermined choice.
        if (txt_conclusion.getText().toString().equals(getString(R.string.pass))) {
            reportMainBean.getData().setInspectedAccepted("1");
        } else if (txt_conclusion.getText().toString().equals(getString(R.string.no_pass))) {
            reportMainBean.getData().setInspectedAccepted("0");
        } else {
            reportMainBean.getData().setInspectedAccepted("2");
        }
        reportMainBean.getData().setSpecialAttention(edit_items.getText().toString());
        if (reportMainBean.getData().getInspectedAccepted() != null && !reportMainBean.getData().getInspectedAccepted().equals("")) {
            // Each signature is accepted if a new one was captured in this session (a non-null
            // File) or the loaded report already has a URI for it. If either one has neither, the
            // red_empty error dialog is shown and nothing is sent.
            if (inspectorFile != null || (reportMainBean.getData().getInspectedBy() != null && !reportMainBean.getData().getInspectedBy().equals(""))) {
                if (siteFile != null || (reportMainBean.getData().getSiteContactBy() != null && !reportMainBean.getData().getSiteContactBy().equals(""))) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("inspectReportId", reportMainBean.getData().getInspectReportId());
                        jsonObject.put("orderId", reportMainBean.getData().getOrderId());
                        // Saving always submits operateStatus "1". After a reload, initData treats
                        // that status as read-only, so a saved report is no longer editable here.
                        jsonObject.put("operateStatus", "1");
                        jsonObject.put("inspectedAccepted", reportMainBean.getData().getInspectedAccepted());
                        // operateNum is sent back as it was loaded; this screen never changes it.
                        jsonObject.put("operateNum", reportMainBean.getData().getOperateNum());
                        jsonObject.put("goodsCondition", reportMainBean.getData().getGoodsCondition());
                        jsonObject.put("specialAttention", reportMainBean.getData().getSpecialAttention());
                        String inspectReportJsonStr = jsonObject.toString();
                        modifyReportInfo(inspectorFile, siteFile, inspectReportJsonStr);
                    } catch (JSONException e) {
                        // A JSON error only prints the stack trace; no request is sent and the
                        // user gets no message.
                        e.printStackTrace();
                    }
                } else {
                    RadioDialog.getInstance().showErrorDialog(InspectReportActivity.this, getString(R.string.red_empty));
                    // The confirm listener is empty, so the dialog just closes and the user stays
                    // on the form.
                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                        @Override
                        public void onConfim() {
                        }
                    });
                }
            } else {
                RadioDialog.getInstance().showErrorDialog(InspectReportActivity.this, getString(R.string.red_empty));
                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                    @Override
                    public void onConfim() {
                    }
                });
            }
        } else {
            RadioDialog.getInstance().showErrorDialog(InspectReportActivity.this, getString(R.string.red_empty));
            RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                @Override
                public void onConfim() {
                }
            });
        }


    }

    /**
     * Set only in onActivityResult when the inspector signs; null means no new inspector signature
     * in this session. It is sent as the inspectedByFile part.
     */
    private File inspectorFile;
    /**
     * Site-contact counterpart of inspectorFile, sent as the siteContactByFile part.
     */
    private File siteFile;

    /**
     * Builds a multipart request from the user's id, token and login name plus the report JSON.
     * Each signature file that is not null is added as its own part, so a side that was not
     * re-signed is simply left out. On success it toasts and closes the screen. Failure handling
     * matches queryInspectReportMain: 101004 asks before logging out, 101003 logs out at once, and
     * anything else toasts the message.
     */
    private void modifyReportInfo(File file, File file2, String jsonStr) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("userId", RoleUtils.getUserId());
        builder.addFormDataPart("token", RoleUtils.getToken());
        builder.addFormDataPart("loginName", RoleUtils.getInspectorInfoBean().getLoginName());
        builder.addFormDataPart("inspectReportJsonStr", jsonStr);
        if (file != null && !file.equals("")) {
            // The body is read from the file when the request is written, so the file must exist
            // at that point.
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("inspectedByFile", file.getName(), fileBody);
        }
        if (file2 != null && !file2.equals("")) {
            RequestBody fileBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
            builder.addFormDataPart("siteContactByFile", file2.getName(), fileBody2);
        }
        MultipartBody requestBody = builder.build();
        JRetrofitHelper.modifyInspectReportMain(requestBody)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.changePassSuccess));
                            // Closing on success returns to the previous screen; this screen does
                            // not reload the saved report itself.
                            finish();

                        } else {
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(InspectReportActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(InspectReportActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(InspectReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });

                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(InspectReportActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(InspectReportActivity.this);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && data != null) {
            byte[] bis = data.getByteArrayExtra("resultbit");
            Long timeStamp = data.getLongExtra("time", 0);
            inspectorFile = SignatureUtils.getAlbumStorageDir(String.format("Signature_%d.jpg", timeStamp));
            txt__inpsetor_signer.setImageBitmap(getPicFromBytes(bis, null));
        } else if (requestCode == 888 && data != null) {
            byte[] bis = data.getByteArrayExtra("resultbit");
            Long timeStamp = data.getLongExtra("time", 0);
            siteFile = SignatureUtils.getAlbumStorageDir(String.format("Signature_%d.jpg", timeStamp));
            txt_site_signer.setImageBitmap(getPicFromBytes(bis, null));
        }
    }

    /**
     * Builds the path Signature_<timeStamp>.jpg inside the public Pictures/SignaturePad directory,
     * creating that directory first through getAlbumStorageDir. For example, 7 gives
     * Pictures/SignaturePad/Signature_7.jpg. The bitmap argument is not written by this method.
     */
    public File addJpgSignatureToGallery(Bitmap signature, Long timeStamp) {
        File photo = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.jpg", timeStamp));
        return photo;
    }

    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the directory already exists, so this log line appears on
        // every call after the first, not only on real failures.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Returns null for null bytes. Null options use the default decode. BitmapFactory itself
     * returns null when the bytes are not a decodable image, so callers must accept a null result.
     */
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }


}
