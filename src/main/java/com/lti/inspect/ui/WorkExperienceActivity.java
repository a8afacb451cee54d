/*
 * Shows a form for one work-experience entry, fills it from a bean passed in the intent when there
 * is one, and sends the form's text to the server as an add or modify request. Two date rows open
 * a year-month picker, and its single callback, onDateSet, writes into whichever row the flag
 * field names, so each opener sets flag before the user can confirm. The job-type row opens a
 * bottom sheet whose checkboxes edit a shared LabelBean list in place; confirming copies the first
 * flagged label into the text view. A successful save broadcasts a refresh action and closes the
 * screen, while two login result codes clear local session data and open the login screen.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.InspectorExperienceListBean;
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
import com.lti.inspect.view.MarqueeTextView;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import rx.functions.Action1;

public class WorkExperienceActivity extends JBaseHeaderActivity implements OnDateSetListener {

    @BindView(R.id.edit_company)
    EditText edit_company;
    @BindView(R.id.txt_entry_time)
    TextView txt_entry_time;
    @BindView(R.id.txt_resignation_time)
    TextView txt_resignation_time;
    @BindView(R.id.txt_industry)
    TextView txt_industry;
    @BindView(R.id.edit_job_title)
    EditText edit_job_title;
    @BindView(R.id.txt_jobtype)
    TextView txt_jobtype;
    @BindView(R.id.edit_desc)
    TextView edit_desc;
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;

    // Which date field the picker fills: 0 = entry time, 1 = resignation time
    private int flag = 0;
    /**
     * Read from the "status" extra in onCreate; 1 hides the save control, and any other value,
     * including the default 0 when the extra is absent, shows it.
     */
    private int status = 0;
    /**
     * Starts as an empty bean, but onCreate replaces it with the "WorkBean" extra, so it is null
     * when no bean was passed; save() treats null as a new entry.
     */
    private InspectorExperienceListBean.DataBean.InsepectorExperienceJsonListBean inspectorExperienceListBean = new InspectorExperienceListBean.DataBean.InsepectorExperienceJsonListBean();

    @Override
    protected int requestLayout() {
        return R.layout.activity_work_experience;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.add_work));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyboard(WorkExperienceActivity.this);
            }
        });
        // The extra defaults to 0, so a caller that sends no status gets a visible save control.
        status = getIntent().getIntExtra("status", 0);
        // The bean, when present, supplies both the initial form values and the experience id that
        // save() sends to turn the request into a modify.
        inspectorExperienceListBean = (InspectorExperienceListBean.DataBean.InsepectorExperienceJsonListBean) getIntent().getSerializableExtra("WorkBean");
        txt_revise.setText(getString(R.string.save));
        if(status==1){
            txt_revise.setVisibility(View.GONE);
        }else{
            txt_revise.setVisibility(View.VISIBLE);
        }
        // Fields are filled only when a bean arrived; otherwise the form starts empty and the
        // job-type dialog preselects its first option.
        if (inspectorExperienceListBean!=null&&!inspectorExperienceListBean.equals("")){
            initViewData(inspectorExperienceListBean);
        }
    }

    /**
     * Reads through the field rather than the parameter; onCreate has just stored the same object
     * in the field, so the two agree.
     */
    private void initViewData(InspectorExperienceListBean.DataBean.InsepectorExperienceJsonListBean inspectorExperienceListBean) {
        edit_company.setText(this.inspectorExperienceListBean.getCompanyName());
        txt_entry_time.setText(this.inspectorExperienceListBean.getEntryDate());
        txt_resignation_time.setText(this.inspectorExperienceListBean.getLeaveDate());
        txt_industry.setText(this.inspectorExperienceListBean.getProfession());
        edit_job_title.setText(this.inspectorExperienceListBean.getJobName());
        txt_jobtype.setText(this.inspectorExperienceListBean.getJobType());
        edit_desc.setText(this.inspectorExperienceListBean.getJobDesc());
    }

    @OnClick(R.id.lay_entry_time)
    void entry() {
        // Calendar months count from zero, so the month argument 1 is the second month; this time
        // is the earliest the picker allows.
        Date d1 = new GregorianCalendar(1970, 1, 1).getTime();
        // 3650 * 24 * 60 is computed as an int (5,256,000), then * 60L widens to long, so the
        // maximum is now plus 315,360,000,000 ms, about ten years; the wheel opens at the current
        // time and shows only year and month.
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.timing))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setCyclic(false)
                .setMinMillseconds(d1.getTime())
                .setMaxMillseconds(System.currentTimeMillis() + (3650 * 24 * 60 * 60L * 1000L))
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");
        // Setting flag after show() still works because onDateSet runs only when the user
        // confirms, which happens later.
        flag = 0;
    }

    @OnClick(R.id.lay_resignation_time)
    void resignation() {
        Date d1 = new GregorianCalendar(1970, 1, 1).getTime();
        // Same bounds and styling as entry(); the only difference is the flag value, which sends
        // the result to the resignation row.
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.timing))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setCyclic(false)
                .setMinMillseconds(d1.getTime())
                .setMaxMillseconds(System.currentTimeMillis() + (3650 * 24 * 60 * 60L * 1000L))
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");
        // flag 1 routes the picked date to txt_resignation_time in onDateSet.
        flag = 1;
    }

    @OnClick(R.id.lay_type_work)
    void jobtype() {
        // Builds a two-item list, full time then part time, whose flags mark the preselected item;
        // the same list object is later changed by the dialog's checkboxes.
        ArrayList<LabelBean> labelBeans = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.full_time));
        strings.add(getString(R.string.part_time));
        for (int i = 0; i < strings.size(); i++) {
            LabelBean labelBean = new LabelBean();
            labelBean.setLbael(strings.get(i).toString());
            // A label matching the current text is preselected, for example the second item when
            // the row already shows the part-time string.
            if (txt_jobtype.getText().toString().equals(strings.get(i))) {
                labelBean.setFlag(true);
            } else if (txt_jobtype.getText().toString().equals("")) {
                if (i == 0) {
                    labelBean.setFlag(true);
                } else {
                    labelBean.setFlag(false);
                }
            }
            labelBeans.add(labelBean);
        }
        showtDialog(labelBeans, txt_jobtype);
    }

    private void showtDialog(ArrayList<LabelBean> labelBeans, TextView textView) {
        // A bottom sheet reuses the generic label layout; cancel only dismisses, and finish writes
        // back before dismissing.
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_inspection, null);
        View txt_cancle = ButterKnife.findById(view, R.id.txt_cancle);
        txt_cancle.setTag(dialog);
        View txt_finish = ButterKnife.findById(view, R.id.txt_finish);
        txt_finish.setTag(dialog);
        LinearLayout lay_label = (LinearLayout) ButterKnife.findById(view, R.id.lay_label);
        // Draws one checkbox per label; their clicks change labelBeans, which the finish listener
        // reads later.
        addViews(labelBeans, lay_label);
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the first flagged label; if none is flagged, the text view keeps its old
                // value.
                for (int i = 0; i < labelBeans.size(); i++) {
                    if (labelBeans.get(i).isFlag()) {
                        textView.setText(labelBeans.get(i).getLbael());
                        break;
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private void addViews(ArrayList<LabelBean> labelBeans, LinearLayout lay_label) {
        // Cleared first because the method runs again after each check to redraw, and without this
        // the rows would be duplicated.
        lay_label.removeAllViews();
        for (int i = 0; i < labelBeans.size(); i++) {
            View inflateview = LayoutInflater.from(this).inflate(R.layout.list_dialog_label, null);
            CheckBox cb_label = (CheckBox) inflateview.findViewById(R.id.cb_label);
            cb_label.setText(labelBeans.get(i).getLbael());
            if (labelBeans.get(i).isFlag()) {
                cb_label.setChecked(true);
            }
            // Copied into a final local so each click listener keeps the index of its own row.
            final int postion = i;
            cb_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time the click listener runs, the checkbox has already toggled, so
                    // isChecked() is the new state.
                    if (cb_label.isChecked()) {
                        cb_label.setChecked(true);
                        labelBeans.get(postion).setFlag(true);
                        // Clears every other flag so exactly one label stays selected; the row at
                        // postion was just set, so the loop skips it.
                        for (int j = 0; j < labelBeans.size(); j++) {
                            if (j == postion && labelBeans.get(j).isFlag()) {
                                continue;
                            } else {
                                labelBeans.get(j).setFlag(false);
                            }
                        }
                        // Redraws all rows from the updated flags, which unchecks any boxes that
                        // were checked before.
                        addViews(labelBeans, lay_label);
                    } else {
                        // Unchecking leaves no label flagged, so confirming then changes nothing.
                        cb_label.setChecked(false);
                        labelBeans.get(postion).setFlag(false);
                    }
                }
            });
            lay_label.addView(inflateview);
        }
    }

    @OnClick(R.id.txt_revise)
    void save() {
        // A missing bean or an empty experience id sends "" as the id; the request then treats the
        // entry as new.
        if(inspectorExperienceListBean==null||inspectorExperienceListBean.equals("")||inspectorExperienceListBean.getExperienceId().equals("")){
            addAndModifyInspectorExperience(edit_company.getText().toString(), txt_entry_time.getText().toString(),
                    txt_resignation_time.getText().toString(), txt_industry.getText().toString(), edit_job_title.getText().toString(),
                    txt_jobtype.getText().toString(),edit_desc.getText().toString(),"");
        }else{
            // Sends the passed bean's id so the server updates that entry instead of adding a new
            // one.
            addAndModifyInspectorExperience(edit_company.getText().toString(), txt_entry_time.getText().toString(),
                    txt_resignation_time.getText().toString(), txt_industry.getText().toString(), edit_job_title.getText().toString(),
                    txt_jobtype.getText().toString(),edit_desc.getText().toString(),inspectorExperienceListBean.getExperienceId());
        }
    }

    private void addAndModifyInspectorExperience(String companyName, String entryDate, String leaveDate, String profession,
                                                 String jobName, String jobType,String jobDesc,String experienceid) {
        // All field text is sent as shown, and date rows carry the yyyy-MM-dd text from onDateSet
        // or from the bean.
        JRetrofitHelper.addAndModifyInspectorExperience(companyName, entryDate, leaveDate, profession
                , jobName, jobType,jobDesc,experienceid)
                .compose(JRxUtils.rxRetrofitHelper(WorkExperienceActivity.this,null,"请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                               @Override
                               public void call(JRetrofitBaseBean jrxretrofitBaseBean) {
                                   // Only an error field equal to "success" counts as success; the
                                   // broadcast lets another screen reload its list before this one
                                   // closes.
                                   if(jrxretrofitBaseBean.getError().equals("success")){
                                       Intent send = new Intent("com.lti.inpsect.Refresh");
                                       sendBroadcast(send);
                                       finish();
                                   }else{
                                       // Code 101004 shows a login dialog with the server message,
                                       // and session data is cleared only when the user confirms
                                       // it.
                                       if(jrxretrofitBaseBean.getResultCode().equals("101004")){
                                           RadioDialog.getInstance().showLoginDialog(WorkExperienceActivity.this,jrxretrofitBaseBean.getMessage());
                                           RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                               @Override
                                               public void onConfim() {
                                                   Intent intent=new Intent(WorkExperienceActivity.this,LoginActivity.class);
                                                   startActivity(intent);
                                                   // Clears the local database, the shared preferences
                                                   // and the RongIM connection after starting login,
                                                   // then closes this screen.
                                                   JDBUtils.clear();
                                                   JSharedPreferenceUtils.clearSharedPreferences(WorkExperienceActivity.this);
                                                   RongIM.getInstance().disconnect();
                                                   finish();
                                               }
                                           });
                                       } else if (jrxretrofitBaseBean.getResultCode().equals("101003")){
                                           // Code 101003 runs the same sign-out steps right away,
                                           // without asking the user.
                                           Intent intent=new Intent(WorkExperienceActivity.this,LoginActivity.class);
                                           startActivity(intent);
                                           JDBUtils.clear();
                                           JSharedPreferenceUtils.clearSharedPreferences(WorkExperienceActivity.this);
                                           RongIM.getInstance().disconnect();
                                           finish();
                                       }else{
                                           // Any other failure code just shows the server message
                                           // and keeps the form open so the user can retry.
                                           JToastUtils.show(jrxretrofitBaseBean.getMessage());
                                       }
                                       // Logged for every non-success response, including both
                                       // sign-out codes.
                                       JLogUtils.i("错误提示", "登陆错误：" + jrxretrofitBaseBean.getResultCode());
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Throwables that reach this error callback show a generic
                                   // network message; the form stays open.
                                   JToastUtils.show(getString(R.string.network_failed));
                                   JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                               }
                           }
                );
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        // The picker shows only year and month, but the text includes a day taken from the picked
        // milliseconds.
        String text = getDateToString(millseconds);
        // flag 0 fills the entry row and 1 fills the resignation row; any other value would be
        // ignored.
        if (flag == 0) {
            txt_entry_time.setText(text);
        } else if (flag == 1) {
            txt_resignation_time.setText(text);
        }
    }

    public String getDateToString(long time) {
        Date d = new Date(time);
        // A new formatter on each call uses the default locale and time zone, so the day shown
        // follows the device's zone.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }
}
