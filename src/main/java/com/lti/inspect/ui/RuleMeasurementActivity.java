/*
 * Edits one measurement record of a report and returns it to the caller as the activity result.
 * onCreate reads the record ("ruleinfo"), its list position and an operateStatus from the intent.
 * initview copies the record into the form and decides whether the form is editable. The
 * calibration field is chosen from a yes/no/NA dialog built by getList. save calls initData to
 * copy the form back into the bean, translating the calibration text to a code, and then finishes
 * with RESULT_OK carrying the bean, the position and sign.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.CocReportResultBean;
import com.lti.inspect.module.bean.base.LabelBean;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 规则测量界面
 */
public class RuleMeasurementActivity extends JBaseHeaderActivity {

    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;

    @BindView(R.id.edit_tool)
    EditText edit_tool;

    @BindView(R.id.txt_measurement)
    TextView txt_measurement;

    @BindView(R.id.edit_coc_no)
    EditText edit_coc_no;

    @BindView(R.id.edit_measuring_project)
    EditText edit_measuring_project;

    @BindView(R.id.edit_result)
    EditText edit_result;

    @BindView(R.id.edit_remark)
    EditText edit_remark;


    /**
     * Becomes 1 only in initview when a record was passed in, and save returns it as is.
     */
    private int sign = 0;//判断是否有数据；有数据不为0；没数据为0；
    private int postion = 0;
    private String operateStatus = "";
    /**
     * Overwritten in onCreate by the intent extra, so it becomes null when no record is passed;
     * initData creates a fresh bean in that case.
     */
    private CocReportResultBean.DataBean.MeasurementBean measurementBean = new CocReportResultBean.DataBean.MeasurementBean();//实体类

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_dimension_measurement;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.dimension_measurement));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();

        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard(RuleMeasurementActivity.this);

            }
        });
        txt_revise.setText(getString(R.string.save));
        txt_revise.setVisibility(View.VISIBLE);

        // The extra is cast straight to MeasurementBean; a missing extra leaves the field null and
        // sign at 0.
        measurementBean = (CocReportResultBean.DataBean.MeasurementBean) getIntent().getSerializableExtra("ruleinfo");
        postion = getIntent().getIntExtra("postion", 0);
        operateStatus = getIntent().getStringExtra("operateStatus");
        initview();

    }

    private void initview() {
        if (measurementBean != null && !measurementBean.equals("")) {
            edit_tool.setText(measurementBean.getInstrumentNameModel());
            // Calibration codes map to text: "1" shows yes, "2" shows NA, and any other value,
            // including empty or null, shows no.
            if (measurementBean.getCalibrated() != null && !measurementBean.getCalibrated().equals("")) {
                if (measurementBean.getCalibrated().equals("1")) {
                    txt_measurement.setText(getString(R.string.yes));
                } else if (measurementBean.getCalibrated().equals("2")) {
                    txt_measurement.setText("NA");
                } else {
                    txt_measurement.setText(getString(R.string.no));
                }
            } else {
                txt_measurement.setText(getString(R.string.no));
            }

            edit_coc_no.setText(measurementBean.getCertificateNo());
            edit_measuring_project.setText(measurementBean.getMetrologyProject());
            edit_result.setText(measurementBean.getResult());
            edit_remark.setText(measurementBean.getRemart());
            sign = 1;
        }

        // Statuses "1", "2" and "4" make the whole form read-only and hide save; any other status,
        // or none at all, leaves every field editable.
        if (operateStatus!=null&&!operateStatus.equals("")){
            if (operateStatus.equals("1")||operateStatus.equals("2")||operateStatus.equals("4")){
                edit_tool.setEnabled(false);
                txt_measurement.setEnabled(false);
                edit_coc_no.setEnabled(false);
                edit_measuring_project.setEnabled(false);
                edit_result.setEnabled(false);
                edit_remark.setEnabled(false);
                txt_revise.setVisibility(View.GONE);
            }else{

                edit_tool.setEnabled(true);
                txt_measurement.setEnabled(true);
                edit_coc_no.setEnabled(true);
                edit_measuring_project.setEnabled(true);
                edit_result.setEnabled(true);
                edit_remark.setEnabled(true);
                txt_revise.setVisibility(View.VISIBLE);
            }
        }else{
            edit_tool.setEnabled(true);
            txt_measurement.setEnabled(true);
            edit_coc_no.setEnabled(true);
            edit_measuring_project.setEnabled(true);
            edit_result.setEnabled(true);
            edit_remark.setEnabled(true);
            txt_revise.setVisibility(View.VISIBLE);
        }

    }


    @OnClick(R.id.txt_measurement)
    void measurement() {
        // The dialog marks the current choice using getList, and the finish listener writes the
        // picked label back into txt_measurement.
        RadioDialog.getInstance().showtDialog(this, (ArrayList<LabelBean>) getList(),txt_measurement);
        RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String str) {
                txt_measurement.setText(str);
            }
        });
    }

    private List<LabelBean> getList() {
        ArrayList<LabelBean> list = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.yes));
        strings.add(getString(R.string.no));
        strings.add("NA");
        for (int i = 0; i < strings.size(); i++) {
            LabelBean labelBean = new LabelBean();
            labelBean.setLbael(strings.get(i).toString());
            // Only the label equal to the current text is flagged; with empty text, yes (index 0)
            // is flagged and the others are set false. Example: with text "NA", only the third
            // entry gets setFlag(true), and the other two get no setFlag call.
            if (txt_measurement.getText().toString().equals(strings.get(i))) {
                labelBean.setFlag(true);
            } else if (txt_measurement.getText().toString().equals("")) {
                if (i == 0) {
                    labelBean.setFlag(true);
                } else {
                    labelBean.setFlag(false);
                }

            }
            list.add(labelBean);
        }

        return list;
    }


    private void initData() {
        // Covers the case where no record came in the intent, so save still returns a bean.
        if (measurementBean == null) {
            measurementBean = new CocReportResultBean.DataBean.MeasurementBean();
        }
        measurementBean.setInstrumentNameModel(edit_tool.getText().toString());

        // Reverses the mapping in initview: yes gives "1", no or empty gives "0", and NA gives
        // "2". Text matching none of these leaves the bean's previous code in place.
        if (txt_measurement.getText().toString().equals(getString(R.string.yes))) {
            measurementBean.setCalibrated("1");
        } else if (txt_measurement.getText().toString().equals("") || txt_measurement.getText().toString().equals(getString(R.string.no))) {
            measurementBean.setCalibrated("0");
        } else if (txt_measurement.getText().toString().equals("NA")) {
            measurementBean.setCalibrated("2");
        }
        measurementBean.setCertificateNo(edit_coc_no.getText().toString());
        measurementBean.setMetrologyProject(edit_measuring_project.getText().toString());
        measurementBean.setResult(edit_result.getText().toString());
        measurementBean.setRemart(edit_remark.getText().toString());


    }


    @OnClick(R.id.txt_revise)
    void save() {
        initData();
        Intent intent = new Intent();
        // The result key "RuleInfo" differs in case from the request key "ruleinfo", so the caller
        // must read this exact key.
        intent.putExtra("RuleInfo", measurementBean);
        intent.putExtra("postion", postion);
        intent.putExtra("sign", sign);
        setResult(RESULT_OK, intent);
        finish();
    }
}
