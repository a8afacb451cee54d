/*
 * Shows a read-only inspection application form for one order, loaded by the "orderId" Intent
 * extra and written into bound views. onCreate sets up the header bar and reads the extra.
 * initview then prepares the pull-to-refresh header and calls checkRevise, which shows a progress
 * dialog and requests the form detail through Retrofit and Rx. On success, initData fills the
 * plain text fields and passes list data to inspectItemView, productView and standardView, which
 * each clear their container and inflate one row per entry. On either of two result codes, local
 * user data is cleared and the login screen is opened.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.InspectFormBean;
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

/**
 * @describe：抽检检验申请单
 */

public class CheckInpectInfoActivity extends JBaseHeaderActivity {

    @BindView(R.id.txt_inspectnum)
    TextView txt_inspectnum;
    @BindView(R.id.txt_report_adress)
    TextView txt_report_adress;
    @BindView(R.id.txt_inspecttime)
    TextView txt_inspecttime;
    @BindView(R.id.txt_report_language)
    TextView txt_report_language;
    @BindView(R.id.txt_contact)
    TextView txt_contact;
    @BindView(R.id.txt_business)
    TextView txt_business;

    @BindView(R.id.txt_inspecrequirement)
    TextView txt_inspecrequirement;
    @BindView(R.id.lay_inspectstandard)
    LinearLayout lay_inspectstandard;
    @BindView(R.id.txt_sampling_level)
    TextView txt_sampling_level;
    @BindView(R.id.txt_critical)
    TextView txt_critical;
    @BindView(R.id.txt_major)
    TextView txt_major;
    @BindView(R.id.txt_minor)
    TextView txt_minor;
    @BindView(R.id.txt_remark)
    TextView txt_remark;

    @BindView(R.id.lay_product)
    LinearLayout lay_product;
    @BindView(R.id.lay_inspect_itme)
    LinearLayout lay_inspect_itme;
    @BindView(R.id.lay_rank)
    LinearLayout lay_rank;
    @BindView(R.id.cbin_critical)
    CheckBox cb_critical;
    @BindView(R.id.cbin_major)
    CheckBox cb_major;
    @BindView(R.id.cbin_minor)
    CheckBox cb_minor;
    @BindView(R.id.txt_other)
    CheckBox txt_aql_other;
    /**
     * The refresh header is taken from mRefreshLayout in initview, and the delayed refresh
     * callback checks it for null before using it.
     */
    private ClassicsHeader mClassicsHeader;

    /**
     * Read from the launching Intent's "orderId" extra and passed unchanged to the detail request.
     * It is null if the extra is absent.
     */
    private String orderId;


    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected int requestLayout() {
        return R.layout.activity_check_inspectinfo;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header shows the title with no arrow or click handler, an opaque status bar and a
        // transparent action bar. A back icon is then set that only finishes the activity.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.application_Form));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // orderId must be read before initview, because initview ends by sending the request with
        // it.
        orderId = getIntent().getStringExtra("orderId");
        initview();
    }

    private void initview() {
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        // The second setTimeFormat call sets the format again, so the label uses DynamicTimeFormat
        // with the "更新于 %s" pattern.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh does not request the data again. After a 2000 ms delay posted on
                // the layout, it stamps the current time as the header's last update and ends the
                // refresh.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mClassicsHeader != null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        checkRevise(orderId);
    }

    private void checkRevise(String orderId) {
        // The progress dialog opened here is closed first thing in both the success callback and
        // the error callback.
        ProgressManager.showProgress(this, getString(R.string.loading));
        JRetrofitHelper.inspectDetail(orderId)
                .compose(JRxUtils.rxRetrofitHelper(this, null,"请求失败"))
                .subscribe(new Action1<InspectFormBean>() {
                               @Override
                               public void call(InspectFormBean inspectFormBean) {
                                   ProgressManager.closeProgress();
                                   // Success is decided by the body's error field: only the exact
                                   // string "success" leads to initData. Any other value goes to
                                   // the result-code branches.
                                   if (inspectFormBean.getError().equals("success")) {
                                      initData(inspectFormBean.getData());
                                   } else {
                                       // Result code 101004 shows the server message in a dialog,
                                       // and the logout steps run only when the user confirms.
                                       // Code 101003 runs the same steps at once. Any other code
                                       // only shows the message as a toast.
                                       if (inspectFormBean.getResultCode().equals("101004")){
                                           RadioDialog.getInstance().showLoginDialog(CheckInpectInfoActivity.this, inspectFormBean.getMessage());
                                           RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                               @Override
                                               public void onConfim() {
                                                   // Logout opens LoginActivity, clears the local
                                                   // database and shared preferences, disconnects
                                                   // RongIM, then finishes this screen so Back does not
                                                   // return to it.
                                                   Intent intent = new Intent(CheckInpectInfoActivity.this, LoginActivity.class);
                                                   startActivity(intent);
                                                   JDBUtils.clear();
                                                   JSharedPreferenceUtils.clearSharedPreferences(CheckInpectInfoActivity.this);
                                                   RongIM.getInstance().disconnect();
                                                   finish();
                                               }
                                           });
                                       }else if (inspectFormBean.getResultCode().equals("101003")){
                                           Intent intent = new Intent(CheckInpectInfoActivity.this, LoginActivity.class);
                                           startActivity(intent);
                                           JDBUtils.clear();
                                           JSharedPreferenceUtils.clearSharedPreferences(CheckInpectInfoActivity.this);
                                           RongIM.getInstance().disconnect();
                                           finish();
                                       }else {
                                           JToastUtils.show(inspectFormBean.getMessage());
                                       }
                                       // Every non-success result code is logged, including the
                                       // two that lead to logout.
                                       JLogUtils.i("错误提示", "错误：" + inspectFormBean.getResultCode());
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Request or parsing errors only close the progress dialog and log
                                // the message, so the form stays unfilled.
                                ProgressManager.closeProgress();
                                JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                            }
                        });
    }

    private void initData(InspectFormBean.DataBean data) {
        // A list section is filled only when its list is non-null with at least one element.
        // Otherwise its container keeps what the layout inflated.
        if (data.getInspectItemArray()!=null && !data.getInspectItemArray().equals("") && data.getInspectItemArray().size()>0){
            inspectItemView(data.getInspectItemArray());
        }
        if (data.getProductList() != null && !data.getProductList().equals("") && data.getProductList().size() > 0) {
            productView(data.getProductList());
        }
        if (data.getInspectStandard() != null && !data.getInspectStandard().equals("")) {
            // InspectStandard is a comma-separated list in which the entry "other" is replaced by
            // the free text in InspectStandardValue. For example, "GB,other" with the value "ISO
            // 2859" becomes [GB, ISO 2859].
            String[] strings = data.getInspectStandard().split(",");
            List<String> st = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                if (strings[i].equals("other")){
                    st.add(data.getInspectStandardValue());
                }else {
                    st.add(strings[i]);
                }
            }
            standardView(st);
        }
        txt_inspectnum.setText(data.getInspectFormNo());
        txt_report_adress.setText(data.getImporterAddress());
        txt_inspecttime.setText(data.getInspectDate());
        txt_contact.setText(data.getSiteContact());
        txt_business.setText(data.getCompanyName());
        //抽检标准
        if (data.getAqlSamplingLevel()!=null && data.getAqlSamplingLevel().equals("other")){
            txt_sampling_level.setText(data.getAqlSamplingLevelValue());
        }else {
            txt_sampling_level.setText(data.getAqlSamplingLevel());
        }

        txt_remark.setText(data.getSpecialRemark());
        // AqlLevel is read as comma-separated parts in a fixed order: critical, major, minor, then
        // an optional extra, so at least three parts are expected. For example, "0,2.5,4.0" gives
        // "Critical :0", "Major :2.5", "Minor :4.0" and the bare aql_other label. A fourth part is
        // appended to that label.
        if (data.getAqlLevel() != null && !data.getAqlLevel().equals("")) {
            lay_rank.setVisibility(View.VISIBLE);
            String[] strings = data.getAqlLevel().split(",");
            cb_critical.setText("Critical :" + strings[0]);
            cb_major.setText("Major :" + strings[1]);
            cb_minor.setText("Minor :" + strings[2]);
            if (strings.length > 3) {
                txt_aql_other.setText(getString(R.string.aql_other) + strings[3]);
            } else {
                txt_aql_other.setText(getString(R.string.aql_other));
            }
        } else {
            // Without an AqlLevel the whole rank block is hidden.
            lay_rank.setVisibility(View.GONE);
        }
        if (data.getServiceRequested()!=null && !data.getServiceRequested().equals("")){
            // Each requested service is trimmed and matched against four English labels, then
            // mapped to a localized string. Names that match none of them are dropped.
            List<String> inspectList = getList(data.getServiceRequested());
            List<String> acList= new ArrayList<>();
            for (int j=0;j<inspectList.size();j++){
                if (inspectList.get(j).trim().equals("During-production inspection")){
                    acList.add(getString(R.string.dupro));
                }else if(inspectList.get(j).trim().equals("Pre-shipment Inspection")){
                    acList.add(getString(R.string.pre_shipment_inspection));
                }else if(inspectList.get(j).trim().equals("Final Random Inspection")){
                    acList.add(getString(R.string.final_test));
                }else if(inspectList.get(j).trim().equals("Loading Supervision")){
                    acList.add(getString(R.string.inspection_of_storage));
                }
            }
            // The list is joined by removing the brackets and turning commas into slashes. For
            // example, "[A, B]" becomes "A/ B", keeping the space that the list's toString puts
            // after each comma.
            txt_inspecrequirement.setText((acList.toString().replace("[", "").replace("]", "").replace(",", "/")));
        }
    }

    //检验项目
    private void inspectItemView(List<InspectFormBean.DataBean.InspectItemArrayBean> inspectItemArray) {
        // Clearing first stops a repeated call from adding duplicate rows. Each row shows an item
        // name and its inspection requirement.
        lay_inspect_itme.removeAllViews();
        for (int i = 0; i < inspectItemArray.size(); i++) {
            // Inflating with the parent and attachToRoot false applies the parent's layout params
            // without attaching the row, so addView attaches it once.
            View inspect_items = LayoutInflater.from(this).inflate(R.layout.list_inspect_item, lay_inspect_itme, false);
            TextView item_name = (TextView) inspect_items.findViewById(R.id.txt_item_name);
            TextView item_dec = (TextView) inspect_items.findViewById(R.id.txt_item_dec);
            item_name.setText(inspectItemArray.get(i).getItemName());
            item_dec.setText(inspectItemArray.get(i).getInspectRequirement());
            lay_inspect_itme.addView(inspect_items);
        }
    }

    private void standardView(List<String> s) {
        lay_inspectstandard.setVisibility(View.VISIBLE);
        lay_inspectstandard.removeAllViews();
        for (int i = 0; i < s.size(); i++) {
            // These rows are inflated with no parent, so the XML layout params of the row's root
            // are not applied before addView.
            View inspect_standard = LayoutInflater.from(this).inflate(R.layout.list_standard_view, null);
            TextView standard_item = (TextView) inspect_standard.findViewById(R.id.txt_standard);
            standard_item.setText(s.get(i));
            lay_inspectstandard.addView(inspect_standard);
        }
    }

    //商品信息
    private void productView(List<InspectFormBean.DataBean.ProductListBean> productList) {
        // One row per product, showing the HS code, name, quantity, model, brand and manufacturer,
        // in list order.
        lay_product.removeAllViews();
        for (int i = 0; i < productList.size(); i++) {
            View productinfo = LayoutInflater.from(this).inflate(R.layout.list_productinfo, lay_product, false);
            TextView hs_view = (TextView) productinfo.findViewById(R.id.edit_hs_code);
            TextView name_view = (TextView) productinfo.findViewById(R.id.edit_desscription);
            TextView count_view = (TextView) productinfo.findViewById(R.id.edit_count);
            TextView model_view = (TextView) productinfo.findViewById(R.id.edit_model);
            TextView brand_view = (TextView) productinfo.findViewById(R.id.edit_brand);
            TextView manufacturer_view = (TextView) productinfo.findViewById(R.id.edit_manufacturer);
            hs_view.setText(productList.get(i).getHsCode());
            name_view.setText(productList.get(i).getProductName());
            count_view.setText(productList.get(i).getQuantity());
            model_view.setText(productList.get(i).getModel());
            brand_view.setText(productList.get(i).getBrand());
            manufacturer_view.setText(productList.get(i).getManufacturer());
            lay_product.addView(productinfo);
        }
    }

    /**
     * Splits on commas, and a string with no comma becomes a one-element list. Parts are not
     * trimmed, which is why initData trims each one. For example, "A, B" gives ["A", " B"].
     */
    private List<String> getList(String s) {
        List<String> list = new ArrayList<>();
        int bit = s.indexOf(",");
        if (bit == -1) {
            list.add(s);
        } else {
            String[] sz = s.split(",");
            for (int i = 0; i < sz.length; i++) {
                list.add(sz[i]);
            }
        }
        return list;
    }
}
