/*
 * Collects one education record (school, major, degree, entrance and graduation month) and sends
 * it to the server as either a new or an updated entry. onCreate reads an optional record and a
 * read-only status from the launching Intent and fills the form from the record. Both date rows
 * share one picker callback, and the field flag decides which label receives the result. save
 * picks between the add and modify forms of the same request, and the response handler either
 * refreshes and closes, forces a return to login, or shows the server message.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.dialog.WheelViewDialog;
import com.lti.inspect.module.bean.InspectorEducationBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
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
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import rx.functions.Action1;

/**
 * 教育经历
 */
public class EduExperienceActivity extends JBaseHeaderActivity implements OnDateSetListener {
    @BindView(R.id.txt_entrance_time)
    TextView txt_entrance_time;  //入学时间
    @BindView(R.id.txt_graduate_time)
    TextView txt_graduate_time;   //毕业时间
    @BindView(R.id.edit_school)
    EditText edit_school;     //学校输入
    @BindView(R.id.edit_major)
    EditText edit_major;     // 专业输入
    @BindView(R.id.txt_degree)
    TextView txt_degree;    //学历选择
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;   //保存
    /**
     * Set only after the picker is shown; onDateSet runs later, on confirm, so it reads the value
     * left by the last row tapped.
     */
    private  int flag = 0;  //标志位，当为0时表示选择的是入学时间，1表示毕业时间
    private  int status = 0;    //标志位，当为1时隐藏保存按钮（只读查看），否则显示
   /**
    * Replaced in onCreate by the Intent extra, so it can become null when no record was passed.
    */
   private  InspectorEducationBean.DataBean.InspectorEducationListBean inspectorEducationListBean=new InspectorEducationBean.DataBean.InspectorEducationListBean();

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base-class header setup for a plain titled bar with a transparent action bar background.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.add_edu));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon's click here only closes the soft keyboard.
                closeKeyboard(EduExperienceActivity.this);
            }
        });
        // The extra keys "status" and "EduBean" must match what the caller puts in the Intent; a
        // missing status defaults to 0, the editable mode.
        status= getIntent().getIntExtra("status",0);
        inspectorEducationListBean= (InspectorEducationBean.DataBean.InspectorEducationListBean) getIntent().getSerializableExtra("EduBean");
        txt_revise.setText(getString(R.string.save));
        if(status==1){
            txt_revise.setVisibility(View.GONE);
        }else {
            txt_revise.setVisibility(View.VISIBLE);
        }
        // Only an incoming record fills the form; with none, every field starts empty and save
        // sends an empty education id.
        if(inspectorEducationListBean!=null&&!inspectorEducationListBean.equals("")){
            initViewData(inspectorEducationListBean);
        }
    }

    private void initViewData(InspectorEducationBean.DataBean.InspectorEducationListBean bean) {
        edit_school.setText(bean.getSchoolName());
        // A date without "-01" gets it appended, so "2015-09" shows as "2015-09-01", while
        // "2015-01" or "2015-01-01" already contains it and is shown unchanged.
        if (bean.getEnterSchoolDate().indexOf("-01") != -1) {
            txt_entrance_time.setText(bean.getEnterSchoolDate());
        } else {
            txt_entrance_time.setText(bean.getEnterSchoolDate()+"-01");
        }
        if (bean.getGraduateDate().indexOf("-01") != -1) {
            txt_graduate_time.setText(bean.getGraduateDate());
        } else {
            txt_graduate_time.setText(bean.getGraduateDate()+"-01");
        }
        txt_degree.setText(bean.getDegree());
        edit_major.setText(bean.getProfessional());
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_edu_experience;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }
    @OnClick(R.id.lay_entrance_time)
    //入学时间
    void entrance() {
        // Ten years of 365 days in milliseconds: 10 × 365 × 86,400,000 = 315,360,000,000, used as
        // the upper bound beyond the current time.
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        // Calendar months are zero-based, so month 1 makes this lower bound 1 February 1970.
        Date date = new GregorianCalendar(1970, 1, 1).getTime();
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.timing))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setCyclic(false)
                .setMinMillseconds(date.getTime())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        // The flag is set after show(); the date callback fires only when the user confirms, by
        // which point it already reads 0.
        mDialogAll.show(getSupportFragmentManager(), "all");
        flag=0;

    }

    @OnClick(R.id.lay_graduate_time)
    //毕业时间
    void graduate() {
        // Same bounds and picker setup as entrance(); only the flag value differs.
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        Date date = new GregorianCalendar(1970, 1, 1).getTime();
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.confirm))
                .setTitleStringId(getString(R.string.timing))
                .setYearText(getString(R.string.year))
                .setMonthText(getString(R.string.month))
                .setCyclic(false)
                .setMinMillseconds(date.getTime())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.bg_blue))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");
        // 1 routes the confirmed date to the graduation label in onDateSet.
        flag=1;

    }

    @OnClick(R.id.txt_degree)
    //学历选择
    void  degree(){
        WheelViewDialog.Builder builder = new WheelViewDialog.Builder(this);
        // Six fixed degree strings; the chosen string itself is stored in the label and later sent
        // as the degree.
        List<String> list= Arrays.asList(getString(R.string.secondary),getString(R.string.senior_high),getString(R.string.junior_college),getString(R.string.undergraduate_course),getString(R.string.master),getString(R.string.doctor));
        builder.setUnit("小时")
                .setData(list)
                .setSelection(1)
                .setTitle("")
                .setOnDataSelectedListener(new WheelViewDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String selected) {
                        // Overwrites whatever degree was shown, including one loaded from an
                        // existing record.
                        txt_degree.setText(selected);
                    }
                }).create().show();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = getDateToString(millseconds);
        // Any flag value other than 0 or 1 leaves both labels unchanged.
        if(flag==0){
            txt_entrance_time.setText(text);
        }else if (flag==1){
            txt_graduate_time.setText(text);
        }
    }
    /**
     * Formats the picked instant in the device's default time zone with a day component, even
     * though the picker only offers year and month.
     */
    public String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(date);
    }
    @OnClick(R.id.txt_revise)
    //保存
    void  save(){
        // A record with a non-empty education id is sent with that id; otherwise the same fields
        // go out with an empty id. The form values are read as displayed, so dates carry the
        // "yyyy-MM-dd" text from the labels.
        if(inspectorEducationListBean!=null&&!inspectorEducationListBean.equals("")
                &&!inspectorEducationListBean.getEducationId().equals("")){
            addAndModifyInspectorEducation(edit_school.getText().toString(),txt_entrance_time.getText().toString(),txt_graduate_time.getText().toString()
                    ,txt_degree.getText().toString(),edit_major.getText().toString(),inspectorEducationListBean.getEducationId());

        }else {
            addAndModifyInspectorEducation(edit_school.getText().toString(),txt_entrance_time.getText().toString(),txt_graduate_time.getText().toString()
                                      ,txt_degree.getText().toString(),edit_major.getText().toString(),"");

        }
    }
    /**
     * 添加或修改教育经历
     */
    private void addAndModifyInspectorEducation(
             String schoolName, String enterSchoolDate
            ,String graduateDate,String degree ,String professional, String educationId) {
        // rxRetrofitHelper wraps the call with this activity as context and "请求失败" as its failure
        // text; the two Action1 handlers below receive the parsed response and any thrown error.
        JRetrofitHelper.addAndModifyInspectorEducation(schoolName, enterSchoolDate, graduateDate, degree, professional, educationId)
                .compose(JRxUtils.rxRetrofitHelper(EduExperienceActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        // Success is signalled by the error field holding "success"; anything else
                        // goes to the result-code branches.
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            // Receivers must register for this exact action string to refresh
                            // their list before this screen closes.
                            Intent intent=new Intent("com.lti.inpsect.Refresh");
                            sendBroadcast(intent);
                            finish();


                        } else {
                            // 101004 asks the user first through the login dialog; the logout
                            // steps run only when its confirm listener fires.
                            if (jRetrofitBaseBean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(EduExperienceActivity.this, jRetrofitBaseBean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(EduExperienceActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        // Logout order: open login, wipe the local database and
                                        // preferences, disconnect RongIM, then close this screen.
                                        JDBUtils.clear();//数据库
                                        JSharedPreferenceUtils.clearSharedPreferences(EduExperienceActivity.this);//SharedPreferences 对象

                                        RongIM.getInstance().disconnect(); //融云断开连接
                                        finish();
                                    }
                                });
                            } else if (jRetrofitBaseBean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(EduExperienceActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();//数据库
                                JSharedPreferenceUtils.clearSharedPreferences(EduExperienceActivity.this);//SharedPreferences 对象
                                RongIM.getInstance().disconnect(); //融云断开连接
                                finish();

                            } else {
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }
                            // Logged for every non-success response, including both logout codes.
                            JLogUtils.i("错误提示", "登陆错误：" + jRetrofitBaseBean.getResultCode());
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors that reach this handler show only a generic network-failure
                        // toast; the detail goes to the log.
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "错误：" + JThrowableUtils.toMessage(throwable));

                    }
                });

    }

}
