/*
 * Shows one order's inspection report and lets the inspector edit it, sign it and send it. The
 * order id arrives in the launching intent, and getReportInfo loads the report into newdatabean,
 * which initData and the two list adapters then display. The adapters report back through two
 * Handlers. mHandler either opens the image picker or sends a category's picture list, and
 * pHandler sends one product's results and items. Picked images are uploaded by updatePathList,
 * and the returned URLs are appended to newdatabean. The save and submit buttons post the main
 * fields and any newly drawn signature files through modifyReportInfo, which closes the screen
 * when the server accepts them.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lti.inspect.R;
import com.lti.inspect.adapter.PhotoReportInfoAdapter;
import com.lti.inspect.adapter.ProductReportAdapter;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.NewInspectReportBean;
import com.lti.inspect.module.bean.ReportPicturesBean;
import com.lti.inspect.module.bean.UlrBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.sortImage.model.Image;
import com.lti.inspect.sortImage.ui.SelectImageActivity;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.RoleUtils;
import com.lti.inspect.utils.SignatureUtils;
import com.lti.inspect.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 这是验货报告界面
 */
public class NewInspectionReportActivity extends JBaseHeaderActivity {

    /**
     * Taken from the launching intent's "orderId" extra in onCreate before initView runs. It is
     * used by the report query and by the per-category and per-product update calls. The main save
     * JSON takes its order id from newdatabean instead.
     */
    private String orderId = "";

    //------------------------         分类图片信息           -----------------------------
    @BindView(R.id.recyclerviewphoto)
    RecyclerView recyclerviewphoto;

    //------------------------         检验产品信息           -----------------------------
    @BindView(R.id.recyclerviewproduct)
    RecyclerView recyclerviewproduct;

    @BindView(R.id.txt_adress)//检验地点
            TextView txt_adress;
    @BindView(R.id.txt_inspect_time)//检验时间
            TextView txt_inspect_time;
    @BindView(R.id.txt_report_language)//报告语言
            TextView txt_report_language;
    @BindView(R.id.edit_items)
    EditText edit_items;//特殊注意事项
    /**
     * The three result buttons are enabled or disabled together by initData. The values they stand
     * for are decided by their child index in radio_result, not by these fields.
     */
    @BindView(R.id.radio_pass)
    RadioButton radio_pass;
    @BindView(R.id.radio_nopass)
    RadioButton radio_nopass;
    @BindView(R.id.radio_undetermined)
    RadioButton radio_undetermined;

    /**
     * Tapping it opens signature capture. A stored signature URL from the server is loaded into it
     * by initData, and a newly drawn one is shown from bytes in onActivityResult.
     */
    @BindView(R.id.txt__inpsetor_signer)//检验者签收
            ImageView txt__inpsetor_signer;

    @BindView(R.id.txt_site_signer)// 现场签收
            ImageView txt_site_signer;

    /**
     * Request code 999 is matched in onActivityResult to fill inspectorFile and this preview.
     */
    @OnClick(R.id.txt__inpsetor_signer)
    void inpsetorsigner() {
        //检验者签字
        Intent inspectorsigner = new Intent(this, SignatureActivity.class);
        startActivityForResult(inspectorsigner, 999);
    }

    /**
     * Request code 888 is matched in onActivityResult to fill siteFile and the site preview.
     */
    @OnClick(R.id.txt_site_signer)
    void sitesigner() {
        //现场签字
        Intent sitesigner = new Intent(this, SignatureActivity.class);
        startActivityForResult(sitesigner, 888);
    }

    /**
     * Nothing is saved until the user confirms the dialog. Only the confirm callback calls
     * save("0"), which skips all checks.
     */
    @OnClick(R.id.btn_save)
    void saveClick() {
        RadioDialog.getInstance().showMessageDialog(this, "请确认照片和产品信息是否都已保存\nPlease confirm that the photo and product information have been saved.");
        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
            @Override
            public void onConfim() {
                save("0");
            }
        });
    }

    /**
     * Same confirmation as saving, but confirming calls save("1"), which must pass the
     * required-field checks before anything is sent.
     */
    @OnClick(R.id.btn_submit)
    void submit() {
        RadioDialog.getInstance().showMessageDialog(this, "请确认照片和产品信息是否都已保存\nPlease confirm that the photo and product information have been saved.");
        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
            @Override
            public void onConfim() {
                save("1");
            }
        });
    }

    /**
     * Builds the report main-info JSON and sends it with any new signature files. "1" (submit
     * button) runs the checks below first; "0" (save button) sends without any check. The text
     * field is copied into the bean first so both paths send what is currently typed.
     */
    private void save(String operateStatus) {
        newdatabean.setSpecialAttention(edit_items.getText().toString());
        // The submit checks run in a fixed order: result chosen, then inspector signature, then
        // site signature. The first one that fails shows an error dialog and nothing is sent.
        if (operateStatus.equals("1")) {
            // This value is set by the radio listener in initData or loaded from the server. If no
            // button was ever checked it is null and the submit stops here.
            if (newdatabean.getInspectedAccepted() == null || newdatabean.getInspectedAccepted().equals("")) {
                RadioDialog.getInstance().showErrorDialog(this, getString(R.string.red_empty));
                // The confirm callback is empty, so the error dialog only informs the user, who
                // stays on the form to fix it.
                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                    @Override
                    public void onConfim() {

                    }
                });
            } else {
                // Either a newly drawn signature (inspectorFile set) or a signature URL already
                // stored on the server (inspectedBy) is enough. Only when both are missing does
                // the submit fail.
                if (inspectorFile == null && (newdatabean.getInspectedBy() == null || newdatabean.getInspectedBy().equals(""))) {
                    RadioDialog.getInstance().showErrorDialog(this, getString(R.string.red_empty));
                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                        @Override
                        public void onConfim() {

                        }
                    });
                } else {
                    // Same rule for the site signature: a new siteFile or an existing
                    // siteContactBy value passes.
                    if (siteFile == null && (newdatabean.getSiteContactBy() == null || newdatabean.getSiteContactBy().equals(""))) {
                        RadioDialog.getInstance().showErrorDialog(this, getString(R.string.red_empty));
                        RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                            @Override
                            public void onConfim() {

                            }
                        });
                    } else {
                        // Only the main report fields go into this JSON. Pictures and product data
                        // were already sent by their own calls from the two Handlers, which is why
                        // the confirm dialog asks the user to make sure those were saved.
                        JSONObject json = new JSONObject();
                        try {
                            json.put("inspectReportId", newdatabean.getInspectReportId());
                            json.put("orderId", newdatabean.getOrderId());
                            json.put("operateStatus", operateStatus);
                            json.put("inspectedAccepted", newdatabean.getInspectedAccepted());
                            json.put("operateNum", newdatabean.getOperateNum());
                            json.put("goodsCondition", newdatabean.getGoodsCondition());
                            json.put("specialAttention", newdatabean.getSpecialAttention());
                            String jsons = json.toString();
                            // Either file may be null here when the server already holds that
                            // signature. modifyReportInfo then leaves out that file part.
                            modifyReportInfo(inspectorFile, siteFile, jsons);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            // The save path builds the same JSON as submit with operateStatus "0". Missing fields
            // and missing signatures are sent as they are.
            JSONObject json = new JSONObject();
            try {
                json.put("inspectReportId", newdatabean.getInspectReportId());
                json.put("orderId", newdatabean.getOrderId());
                json.put("operateStatus", operateStatus);
                json.put("inspectedAccepted", newdatabean.getInspectedAccepted());
                json.put("operateNum", newdatabean.getOperateNum());
                json.put("goodsCondition", newdatabean.getGoodsCondition());
                json.put("specialAttention", newdatabean.getSpecialAttention());
                String jsons = json.toString();
                modifyReportInfo(inspectorFile, siteFile, jsons);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Both action buttons are hidden by initData when the report is in a read-only status.
     */
    @BindView(R.id.btn_save)
    TextView btn_save;
    @BindView(R.id.btn_submit)
    TextView btn_submit;

    /**
     * Positions matter: child 0 means "1", child 1 means "0" and child 2 means "2", both when
     * reading the user's choice and when restoring the server value.
     */
    @BindView(R.id.radio_result)
    RadioGroup radio_result;


    /**
     * Pull-to-refresh reloads the whole report from the server through getReportInfo.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Each stays null until a signature result arrives for its request code. When set, it is
     * attached to the main save as a file part named by its own getName().
     */
    private File inspectorFile, siteFile;

    @BindView(R.id.lay_product)
    LinearLayout lay_product;

    /**
     * Sent by startActivity(int) and matched in onActivityResult to route the picked images to
     * updatePathList.
     */
    private static final int SELECT_IMAGE_REQUEST = 17;
    /**
     * Starts as an empty bean so the radio listener and save have a target before the first load
     * finishes. Each successful load replaces it with the server's bean, and uploads append new
     * pictures into its category lists.
     */
    private NewInspectReportBean.DataBean newdatabean = new NewInspectReportBean.DataBean();


    /**
     * Handles messages from the photo adapter. what 1 asks to pick photos for the category at
     * arg1. what 2 carries that category's picture list in obj and sends it to the server.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //表示拍照上传
                if (newdatabean.getOperateStatus() == null || newdatabean.getOperateStatus().equals("1") || newdatabean.getOperateStatus().equals("2") || newdatabean.getOperateStatus().equals("3")) {

                } else {
                    startActivity(msg.arg1);
                }
            } else if (msg.what == 2) {
                // obj must be a list of report pictures, or this cast fails with a
                // ClassCastException when the list is first read.
                List<NewInspectReportBean.DataBean.PictureClassifyArrayBean.ReportPictureArrayBean> reportPictureArray = (List<NewInspectReportBean.DataBean.PictureClassifyArrayBean.ReportPictureArrayBean>) msg.obj;
                List<UlrBean> urlpaths = new ArrayList<>();
                for (int i = 0; i < reportPictureArray.size(); i++) {
                    UlrBean bean = new UlrBean();
                    bean.setUrl(reportPictureArray.get(i).getPicturePath());
                    bean.setName(reportPictureArray.get(i).getPictureName());
                    urlpaths.add(bean);
                }
                // Each picture becomes one object in a JSON array holding the UlrBean's url and
                // name, so a category with two pictures produces a two-element array.
                Gson gson = new Gson();
                String url = gson.toJson(urlpaths);
                // The category id is looked up in newdatabean by arg1, so arg1 must be a valid
                // index into the currently loaded category list.
                modifyInspectReportClassifyPicture(orderId, newdatabean.getPictureClassifyArray().get(msg.arg1).getClassifyId(), url, msg.arg1);
            }
        }
    };

    /**
     * Handles product messages from the product adapter. For what 1, obj is the edited product and
     * arg1 its row. The result JSON and item array are serialized separately and sent with the
     * reference-sample flag.
     */
    Handler pHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                NewInspectReportBean.DataBean.ProductArrayBean product = (NewInspectReportBean.DataBean.ProductArrayBean) msg.obj;
                Gson gson = new Gson();
                String url = gson.toJson(product.getResultJson());
                String use = gson.toJson(product.getItemArray());
                // The product id comes from newdatabean at arg1, while the other values come from
                // the message's product. Both must refer to the same row.
                modifyProductAndResultAndItem(orderId, newdatabean.getProductArray().get(msg.arg1).getProductId(), product.getReferenceSampleAvailable(), url, use, msg.arg1);
            }
        }
    };
    private ProductReportAdapter mAdapter;
    private PhotoReportInfoAdapter pAdapter;

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_inspect_report;
    }

    private int position;

    /**
     * orderId must be read before initView, because initView immediately calls getReportInfo,
     * which queries by orderId. The back icon simply finishes the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.inspection_report));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        orderId = getIntent().getStringExtra("orderId");

        // With ADJUST_PAN, the window pans instead of resizing when the keyboard opens, so the
        // layout keeps its size while the notes field is being edited.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        initView();
    }

    /**
     * Connects each adapter to its Handler so row edits come back here, sets up pull-to-refresh,
     * and then starts the first load.
     */
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Auto-measure lets this product list size itself to its items inside the surrounding
        // layout.
        manager.setAutoMeasureEnabled(true);

        recyclerviewproduct.setLayoutManager(manager);
        mAdapter = new ProductReportAdapter(this, pHandler);
        recyclerviewproduct.setAdapter(mAdapter);

        recyclerviewphoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pAdapter = new PhotoReportInfoAdapter(this, mHandler);
        recyclerviewphoto.setAdapter(pAdapter);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));

        // Load-more does nothing, because the report arrives in a single request. Only refresh
        // triggers a reload.
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getReportInfo();
            }
        });
        getReportInfo();
    }

    /**
     * Fills the header fields, sets editability from the operate status, restores the chosen
     * result and loads the stored signature images. It runs after every successful load, and each
     * call registers a fresh result listener.
     */
    private void initData(NewInspectReportBean.DataBean databean) {
        // The listener is registered before the saved result is restored below. Checking a button
        // from server data therefore also runs this listener and writes the same value back into
        // newdatabean.
        radio_result.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked child to the stored value, for example child 1 checked gives
                // "0". If none is checked, the value is left unchanged.
                if (((RadioButton) radio_result.getChildAt(0)).isChecked()) {
                    newdatabean.setInspectedAccepted("1");
                } else {
                    if (((RadioButton) radio_result.getChildAt(1)).isChecked()) {
                        newdatabean.setInspectedAccepted("0");
                    } else {
                        if (((RadioButton) radio_result.getChildAt(2)).isChecked()) {
                            newdatabean.setInspectedAccepted("2");
                        }
                    }
                }
            }
        });

        txt_adress.setText(databean.getInspectPlace());
        txt_inspect_time.setText(databean.getInspectDate());
        txt_report_language.setText(databean.getInspectReportLanguage());
        edit_items.setText(databean.getSpecialAttention());


        // This reads newdatabean rather than the parameter. getReportInfo passes newdatabean
        // itself, so both are the same object. Statuses null, "1", "2" and "3" lock the form, and
        // any other status unlocks it.
        if (newdatabean.getOperateStatus() == null || newdatabean.getOperateStatus().equals("1") || newdatabean.getOperateStatus().equals("2") || newdatabean.getOperateStatus().equals("3")) {
            btn_save.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            edit_items.setEnabled(false);
            radio_pass.setEnabled(false);
            radio_nopass.setEnabled(false);
            radio_undetermined.setEnabled(false);
        } else {
            btn_save.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            edit_items.setEnabled(true);
            radio_pass.setEnabled(true);
            radio_nopass.setEnabled(true);
            radio_undetermined.setEnabled(true);
        }


        // An empty or missing result checks nothing and clears nothing, so a button checked before
        // a refresh stays checked.
        if (databean.getInspectedAccepted() == null || databean.getInspectedAccepted().equals("")) {

        } else {
            if (databean.getInspectedAccepted().equals("0")) {
                ((RadioButton) radio_result.getChildAt(1)).setChecked(true);
            } else {
                if (databean.getInspectedAccepted().equals("1")) {
                    ((RadioButton) radio_result.getChildAt(0)).setChecked(true);
                } else {
                    if (databean.getInspectedAccepted().equals("2")) {
                        ((RadioButton) radio_result.getChildAt(2)).setChecked(true);
                    }
                }

            }
        }


        // inspectedBy holds an image URL. Glide shows a plain color placeholder while it loads and
        // caches both original and resized images on disk.
        if (databean.getInspectedBy() == null || databean.getInspectedBy().equals("")) {

        } else {
            String url = databean.getInspectedBy();
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(url).apply(options).into(txt__inpsetor_signer);
        }

        if (databean.getSiteContactBy() == null || databean.getSiteContactBy().equals("")) {

        } else {
            String url = databean.getSiteContactBy();
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(url).apply(options).into(txt_site_signer);
        }
    }

    /**
     * Routes results by request code. A result whose Intent data is null is ignored for every
     * code, so the earlier signature or selection stays in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && data != null) {
            //检验者
            byte[] bis = data.getByteArrayExtra("resultbit");
            // The file name is built from the "time" extra, defaulting to 0. For example, time
            // 1700 gives "Signature_1700.jpg" in the directory that SignatureUtils returns.
            inspectorFile = SignatureUtils.getAlbumStorageDir(String.format("Signature_%d.jpg", data.getLongExtra("time", 0)));
            // The preview is decoded from the "resultbit" byte array. Missing bytes give a null
            // bitmap, which leaves the view empty.
            txt__inpsetor_signer.setImageBitmap(getPicFromBytes(bis, null));
        } else {
            if (requestCode == 888 && data != null) {
                //现场
                byte[] bitsite = data.getByteArrayExtra("resultbit");
                siteFile = SignatureUtils.getAlbumStorageDir(String.format("Signature_%d.jpg", data.getLongExtra("time", 0)));
                txt_site_signer.setImageBitmap(getPicFromBytes(bitsite, null));
            } else {
                if (requestCode == SELECT_IMAGE_REQUEST && data != null) {
                    ArrayList<Image> images = data.getParcelableArrayListExtra("EXTRA_RESULT");
                    // The category index travels as a string: startActivity(int) put it in, and
                    // the picker returns it here. A null or empty value skips the upload, and a
                    // non-numeric one would throw NumberFormatException.
                    String s = data.getStringExtra("postion");
                    if (s == null || s.equals("")) {
                    } else {
                        updatePathList(images, Integer.parseInt(s));
                    }
                }
            }
        }

    }

    /**
     * Opens the image picker with an empty preselection and passes the category position, which
     * must come back in the result's "postion" extra.
     */
    private void startActivity(int position) {
        Intent intent = new Intent(this, SelectImageActivity.class);
        ArrayList<Image> images = new ArrayList<>();
        intent.putParcelableArrayListExtra("selected_images", images);
        intent.putExtra("postion", String.valueOf(position));
        startActivityForResult(intent, SELECT_IMAGE_REQUEST);
    }


    /**
     * On success with data, it replaces newdatabean, refreshes the form, and hands the category
     * and product lists to their adapters together with the operate status. Empty or missing lists
     * leave the adapters as they were. The refresh spinner is stopped on every outcome.
     */
    private void getReportInfo() {
        JRetrofitHelper.queryInspectReport(orderId).compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<NewInspectReportBean>() {
                    @Override
                    public void call(NewInspectReportBean bean) {
                        mRefreshLayout.finishRefresh();
                        if (bean.getError().equals("success")) {
                            if (bean.getData() == null || bean.getData().equals("")) {
                            } else {
                                newdatabean = bean.getData();
                                initData(newdatabean);


                                if (bean.getData().getPictureClassifyArray() == null || bean.getData().getPictureClassifyArray().size() <= 0) {

                                } else {
                                    pAdapter.setDatas(bean.getData().getPictureClassifyArray());
                                    pAdapter.setOperateStatus(bean.getData().getOperateStatus());
                                }

                                if (bean.getData().getProductArray() == null || bean.getData().getProductArray().size() <= 0) {
                                } else {
                                    mAdapter.setDatas(bean.getData().getProductArray());
                                    // Scrolls to the last product, for example position 2 when
                                    // three products are loaded.
                                    recyclerviewproduct.scrollToPosition(bean.getData().getProductArray().size() - 1);
                                    mAdapter.setOperateStatus(bean.getData().getOperateStatus());
                                }
                            }

                        } else {
                            // Result code 101004 first shows a dialog, and confirming it opens
                            // login, clears the local database, preferences and the RongIM
                            // connection, then finishes. Code 101003 does the same immediately.
                            // Any other code only shows the server message, and every error code
                            // is logged.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(NewInspectionReportActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(NewInspectionReportActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(NewInspectionReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });

                            } else {
                                if (bean.getResultCode().equals("101003")) {
                                    Intent intent = new Intent(NewInspectionReportActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(NewInspectionReportActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                } else {
                                    JToastUtils.show(bean.getMessage());
                                }
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport failure only stops the spinner and logs the error. Unlike
                        // the update calls, it shows no toast.
                        mRefreshLayout.finishRefresh();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Uploads the picked images for the category at postion, then adds each returned URL to that
     * category's list in newdatabean and redraws that row. The progress dialog is closed on every
     * outcome.
     */
    private void updatePathList(List<Image> images, int postion) {
        ProgressManager.showProgress(this, getString(R.string.submitting_data));
        HashMap<String, RequestBody> params = new HashMap<>();
        List<String> names = new ArrayList<>();
        for (int k = 0; k < images.size(); k++) {
            names.add(images.get(k).getFolderName());
        }
        // The names are turned into a Gson array string with brackets and quotes removed, so
        // ["a","b"] is sent as a,b. A name that itself contains a comma, bracket or quote is
        // changed by this.
        params.put("names",
                RequestBody.create(MediaType.parse("multipart/form-data"), new Gson().toJson(names).replace("[", "").replace("]", "").replace("\"", "")));
        files2Parts("files", images, MediaType.parse("multipart/form-data"));
        // Every image becomes its own part under the same key "files", in the picker's order.
        JRetrofitHelper.uploadReportPictures(params, files2Parts("files", images, MediaType.parse("multipart/form-data")))
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ReportPicturesBean>() {
                    @Override
                    public void call(ReportPicturesBean bean) {
                        ProgressManager.closeProgress();
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.successfully_upload));
                            // Numbering starts at 1 for each upload, so two uploads of two photos
                            // each add NEW1, NEW2, NEW1, NEW2. These pictures reach the server
                            // only when the adapter later sends the category list through
                            // mHandler.
                            for (int i = 0; i < bean.getData().getFileArray().size(); i++) {
                                NewInspectReportBean.DataBean.PictureClassifyArrayBean.ReportPictureArrayBean bean1 = new NewInspectReportBean.DataBean.PictureClassifyArrayBean.ReportPictureArrayBean();
                                bean1.setPicturePath(bean.getData().getFileArray().get(i).getUrl());
                                bean1.setPictureName("NEW" + String.valueOf(i + 1));
                                newdatabean.getPictureClassifyArray().get(postion).getReportPictureArray().add(bean1);
                            }
                            // Redraws only this category row, passing 10087 as the RecyclerView
                            // change payload.
                            pAdapter.notifyItemChanged(postion, 10087);

                        } else {
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(NewInspectionReportActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(NewInspectionReportActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(NewInspectionReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });

                            } else {
                                if (bean.getResultCode().equals("101003")) {
                                    Intent intent = new Intent(NewInspectionReportActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(NewInspectionReportActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                } else {
                                    JToastUtils.show(bean.getMessage());
                                }
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Sends one category's full picture list as JSON. On success it sets the adapter flag to 1 and
     * redraws that row with the same payload. Errors follow the same login-code handling as the
     * other calls.
     */
    private void modifyInspectReportClassifyPicture(String orderId, String reportClassifyId, String reportPictureJsonStr, int postion) {
        ProgressManager.showProgress(this, getString(R.string.loading));
        JRetrofitHelper.modifyInspectReportClassifyPicture(orderId, reportClassifyId, reportPictureJsonStr).compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        ProgressManager.closeProgress();
                        if (bean.getError().equals("success")) {
                            //更新成功刷新图片
                            pAdapter.setFlage(1);
                            pAdapter.notifyItemChanged(postion, 10087);
                        } else {
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(NewInspectionReportActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(NewInspectionReportActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(NewInspectionReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });

                            } else {
                                if (bean.getResultCode().equals("101003")) {
                                    Intent intent = new Intent(NewInspectionReportActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(NewInspectionReportActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                } else {
                                    JToastUtils.show(bean.getMessage());
                                }
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        // Unlike the load call, a transport failure here also tells the user that
                        // the network request failed.
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    /**
     * Sends one product's reference-sample flag, result JSON and item JSON, then redraws that
     * product row on success. The progress dialog is closed on both outcomes.
     */
    private void modifyProductAndResultAndItem(String orderId, String productId, String referenceSampleAvailable, String resultListJsonStr, String features, int postion) {
        ProgressManager.showProgress(this, getString(R.string.loading));
        JRetrofitHelper.modifyProductAndResultAndItem(orderId, productId, referenceSampleAvailable, resultListJsonStr, features)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        ProgressManager.closeProgress();
                        if (bean.getError().equals("success")) {
                            mAdapter.notifyItemChanged(postion, 10087);
                        } else {
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(NewInspectionReportActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(NewInspectionReportActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(NewInspectionReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });

                            } else {
                                if (bean.getResultCode().equals("101003")) {
                                    Intent intent = new Intent(NewInspectionReportActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(NewInspectionReportActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                } else {
                                    JToastUtils.show(bean.getMessage());
                                }
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    /**
     * Builds a multipart form with the user id, token, login name and report JSON, and adds each
     * signature file only when one exists. On success it shows a toast and closes the screen. No
     * progress dialog is shown, and a transport failure is only logged.
     */
    private void modifyReportInfo(File inspectedBy, File siteContactBy, String inspectReportJsonStr) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("userId", RoleUtils.getUserId());
        builder.addFormDataPart("token", RoleUtils.getToken());
        builder.addFormDataPart("loginName", RoleUtils.getInspectorInfoBean().getLoginName());
        builder.addFormDataPart("inspectReportJsonStr", inspectReportJsonStr);
        if (inspectedBy == null || inspectedBy.equals("")) {
        } else {
            RequestBody fileBody71 = RequestBody.create(MediaType.parse("multipart/form-data"), inspectedBy);
            // The part's filename is the file's own name, for example "Signature_1700.jpg" from
            // onActivityResult.
            builder.addFormDataPart("inspectedByFile", inspectedBy.getName(), fileBody71);
        }

        if (siteContactBy == null || siteContactBy.equals("")) {
        } else {
            RequestBody fileBody71 = RequestBody.create(MediaType.parse("multipart/form-data"), siteContactBy);
            builder.addFormDataPart("siteContactByFile", siteContactBy.getName(), fileBody71);
        }

        JRetrofitHelper.modifyInspectReportMain(builder.build()).compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {

                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.changePassSuccess));
                            finish();
                        } else {
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(NewInspectionReportActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(NewInspectionReportActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(NewInspectionReportActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });

                            } else {
                                if (bean.getResultCode().equals("101003")) {
                                    Intent intent = new Intent(NewInspectionReportActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(NewInspectionReportActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                } else {
                                    JToastUtils.show(bean.getMessage());
                                }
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
     * Returns null when the bytes are null. Otherwise it decodes them, with the given options if
     * any, and BitmapFactory itself returns null for bytes it cannot decode.
     */
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes != null) {
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    /**
     * Builds one form part per image, all under the same key. Each part is named after its file
     * and carries the given media type, with the image's path as its content.
     */
    private static List<MultipartBody.Part> files2Parts(String key, List<Image> files, okhttp3.MediaType mediaType) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File file = new File(files.get(i).getPath());
            RequestBody requestBody = RequestBody.create(mediaType, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

}
