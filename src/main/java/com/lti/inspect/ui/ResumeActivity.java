/*
 * Shows the inspector's resume page: five rows whose status labels come from a status query, a
 * submit-for-audit action, and a face-verification flow for the real-name row. On create, the
 * screen sets up its header and pull-to-refresh, runs the status query, and fetches a verification
 * token and ticket id into alitoken and ticketId. Tapping the real-name row starts the
 * verification SDK with that token. A pass sends the ticket id to the server and then repeats the
 * status query, which disables the rows and records the status in authenticating. The other rows
 * open their own screens, and the submit label sends the application and closes the page on
 * success.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.security.rp.RPSDK;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.InspectorInfoStatusBean;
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
import com.lti.inspect.view.MarqueeTextView;
import com.lti.inspect.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

/**
 * @ describe 简历全页
 */
public class ResumeActivity extends JBaseHeaderActivity {

    @BindView(R.id.txt_realname)
    TextView txt_realname;

    @BindView(R.id.txt_area)
    TextView txt_area;

    @BindView(R.id.txt_work)
    TextView txt_work;

    @BindView(R.id.txt_edu)
    TextView txt_edu;

    @BindView(R.id.txt_technical)
    TextView txt_technical;

    @BindView(R.id.lay_real_name)
    LinearLayout lay_real_name;

    @BindView(R.id.lay_area)
    LinearLayout lay_area;

    @BindView(R.id.lay_work)
    LinearLayout lay_work;

    @BindView(R.id.lay_edu)
    LinearLayout lay_edu;

    @BindView(R.id.lay_technical_capacity)
    LinearLayout lay_technical_capacity;

    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    //头部
    private ClassicsHeader mClassicsHeader;

    /**
     * Verification token from the token request; it stays empty until that request succeeds with a
     * token, and aliyun() passes it to the SDK as is.
     */
    private String alitoken = "";
    /**
     * Ticket id from the same request as alitoken; it is sent to the server only after the SDK
     * reports a pass.
     */
    private String ticketId = "";
    /**
     * Holds the authentication status only after a status query returned "3"; realname() compares
     * it to choose between a toast and starting verification, and no code resets it.
     */
    private String authenticating = "";

    @Override
    protected int requestLayout() {
        // Layout for this screen; it must contain every id bound in ResumeActivity_ViewBinding or
        // binding throws.
        return R.layout.activity_resume;
    }

    @Override
    protected boolean requestNavigationIcon() {
        // Returns false for the base class's navigation-icon request; onCreate clears the icon and
        // then sets its own back icon.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Header setup: the title is visible with no arrow and no click handler, the status bar is
        // fully opaque and the action bar fully transparent.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.resume));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();

        // Back icon closes the page without returning a result.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The header's right-hand label is reused as the submit-for-audit action, which the
        // binding wires to save().
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.submit_audit));

        // initview() starts the first status query; the token request then runs alongside it, and
        // the two results fill separate state, so their order of arrival does not matter.
        initview();

        getRealPeopleCertificationTokenAndTicketId();
    }

    /**
     * 实名认证
     */
    @OnClick(R.id.lay_real_name)
    void realname() {

        // authenticating is "3" only after a status query reported it, so before any status result
        // arrives every tap starts verification.
        if (authenticating.equals("3")){  //已经实名认证成功
            JToastUtils.show(getString(R.string.certified_successful));
        }else {
            aliyun();
        }
    }

    /**
     * 提交审核
     */
    @OnClick(R.id.txt_revise)
    void save() {

        // No local check precedes submission; the server's reply and result code decide what
        // happens.
        certificationAppl();
    }

    /**
     * 从业经历
     */
    @OnClick(R.id.lay_work)
    void work() {

        // Each row screen is started without extras and without asking for a result.
        Intent intent = new Intent(ResumeActivity.this, WorkExperienceListActivity.class);
        startActivity(intent);
    }

    /**
     * 执业地
     */
    @OnClick(R.id.lay_area)
    void area() {
        Intent intent = new Intent(ResumeActivity.this, AreaListActivity.class);
        startActivity(intent);
    }

    /**
     * 教育经历
     */
    @OnClick(R.id.lay_edu)
    void edu() {

        Intent intent = new Intent(ResumeActivity.this, EducationExActivity.class);
        startActivity(intent);
    }

    /**
     * 技术能力
     */
    @OnClick(R.id.lay_technical_capacity)
    void technical() {

        Intent intent = new Intent(ResumeActivity.this, TechnicalActivity.class);
        startActivity(intent);
    }

    private void initview() {

        // The refresh header is cast to ClassicsHeader, so the layout's refresh header must be
        // that type or this line throws ClassCastException.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        // Two time formats are set one after the other; the DynamicTimeFormat from the second call
        // is the one left on the header.
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setEnableLastTime(true);

        // A pull repeats the status query and ends the refresh animation after a fixed 2000 ms,
        // whether or not the response has arrived or succeeded.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getInspectorInfoStatus();
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null check guards the header field, which the delayed task reads
                        // 2000 ms later.
                        if (mClassicsHeader != null)
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));

                        // Without this call the refresh indicator would keep spinning, since the
                        // status query never finishes the refresh itself.
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });


        // First status query when the screen opens.
        getInspectorInfoStatus();

    }

    /**
     * Maps the status strings in bean.getData() onto the page; the caller has already checked that
     * getData() is non-null. Each row label shows has_perfect for "1" and not_perfect for "0",
     * null or empty, while any other value leaves the label as it was.
     */
    private void initData(InspectorInfoStatusBean bean) {

        if (bean.getData().getIsAuthenticationStatus() != null &&
                !bean.getData().getIsAuthenticationStatus().equals("")) {
            // Status "2" or "3" disables all five rows so they ignore taps; no branch re-enables
            // them, so they stay disabled for the life of the page even if a later query returns
            // another status.
            if (bean.getData().getIsAuthenticationStatus().equals("2")) {

                lay_real_name.setEnabled(false);
                lay_area.setEnabled(false);
                lay_work.setEnabled(false);
                lay_edu.setEnabled(false);
                lay_technical_capacity.setEnabled(false);
            }else if (bean.getData().getIsAuthenticationStatus().equals("3")){

                lay_real_name.setEnabled(false);  //实名成功，不能重复实名
                lay_area.setEnabled(false);
                lay_work.setEnabled(false);
                lay_edu.setEnabled(false);
                lay_technical_capacity.setEnabled(false);

                // Only status "3" is copied into authenticating; status "2" disables the rows but
                // leaves authenticating unchanged.
                authenticating = bean.getData().getIsAuthenticationStatus();
            }
        }


        // Example: identity status "1" shows has_perfect, "" or null shows not_perfect, and "5"
        // keeps whatever text the label had.
        if (bean.getData().getIdentityCardStatus() != null &&
                !bean.getData().getIdentityCardStatus().equals("")) {
            if (bean.getData().getIdentityCardStatus().equals("0")) {

                txt_realname.setText(getString(R.string.not_perfect));
            }else if (bean.getData().getIdentityCardStatus().equals("1")){
                txt_realname.setText(getString(R.string.has_perfect));
            }
        }else {
            txt_realname.setText(getString(R.string.not_perfect));
        }




        // Same mapping for the practice-area row.
        if (bean.getData().getExaminePlaceStatus() != null &&
                !bean.getData().getExaminePlaceStatus().equals("")) {
            if (bean.getData().getExaminePlaceStatus().equals("0")) {

                txt_area.setText(getString(R.string.not_perfect));
            }else if (bean.getData().getExaminePlaceStatus().equals("1")){
                txt_area.setText(getString(R.string.has_perfect));
            }
        }else {
            txt_area.setText(getString(R.string.not_perfect));
        }



        // Same mapping for the work-experience row.
        if (bean.getData().getInspectorExperienceStatus() != null &&
                !bean.getData().getInspectorExperienceStatus().equals("")) {
            if (bean.getData().getInspectorExperienceStatus().equals("0")) {

                txt_work.setText(getString(R.string.not_perfect));
            }else if (bean.getData().getInspectorExperienceStatus().equals("1")){
                txt_work.setText(getString(R.string.has_perfect));
            }
        }else {
            txt_work.setText(getString(R.string.not_perfect));
        }



        // Same mapping for the education row.
        if (bean.getData().getInspectorEducationStatus() != null &&
                !bean.getData().getInspectorEducationStatus().equals("")) {
            if (bean.getData().getInspectorEducationStatus().equals("0")) {

                txt_edu.setText(getString(R.string.not_perfect));
            }else if (bean.getData().getInspectorEducationStatus().equals("1")){
                txt_edu.setText(getString(R.string.has_perfect));
            }
        }else {
            txt_edu.setText(getString(R.string.not_perfect));
        }



        // Same mapping for the technical-ability row.
        if (bean.getData().getTechnicalAbilityStatus() != null &&
                !bean.getData().getTechnicalAbilityStatus().equals("")) {
            if (bean.getData().getTechnicalAbilityStatus().equals("0")) {

                txt_technical.setText(getString(R.string.not_perfect));
            }else if (bean.getData().getTechnicalAbilityStatus().equals("1")){
                txt_technical.setText(getString(R.string.has_perfect));
            }
        }else {
            txt_technical.setText(getString(R.string.not_perfect));
        }

    }

    /**
     * 查询验证信息
     */
    private void getInspectorInfoStatus() {

        // compose applies the shared JRxUtils Retrofit transformer with this activity and a
        // failure message before subscribing.
        JRetrofitHelper.queryInspectorInfoStatus()
                .compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<InspectorInfoStatusBean>() {
                    @Override
                    public void call(InspectorInfoStatusBean bean) {

                        // A non-success reply is only logged, as is a transport error below; in
                        // both cases the labels keep their previous values.
                        if (bean.getError().equals("success")) {

                            if (bean.getData()!= null && !bean.getData().equals("")){
                               initData(bean);
                            }

                        } else {

                            JLogUtils.i("错误提示","错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示","接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 提交审核
     */
    private void certificationAppl() {

        // Submits the application for audit. The other rows are not checked locally, so the server
        // decides whether the resume is complete.
        JRetrofitHelper.certificationAppl()
                .compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {

                        if (bean.getError().equals("success")) {

                            // On success a toast is shown and a broadcast with the action string
                            // below goes to any receiver registered for it; then this page closes.
                            JToastUtils.show(getString(R.string.authentication_succeed));
                            Intent intent = new Intent("com.lti.inpsect.Refresh"); //发送广播
                            sendBroadcast(intent);
                            finish();
                        } else {

                            // Result code 101004 shows a dialog with the server message; the
                            // logout runs only when the user confirms it.
                            if (bean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showLoginDialog(ResumeActivity.this,
                                        bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Logout sequence, repeated in each call below: open
                                        // login, clear the local database and shared preferences,
                                        // disconnect RongIM, then close this page.
                                        Intent intent = new Intent(ResumeActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(ResumeActivity.this);
                                        RongIM.getInstance().disconnect();//登出的时候注销RongIM
                                        finish();
                                    }
                                });

                            }else if (bean.getResultCode().equals("101003")){

                                // Result code 101003 runs the same logout at once, without a
                                // dialog.
                                Intent intent = new Intent(ResumeActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ResumeActivity.this);
                                RongIM.getInstance().disconnect();//登出的时候注销RongIM
                                finish();

                            }else {
                                // Any other result code just shows the server's message and leaves
                                // the page open.
                                JToastUtils.show(bean.getMessage());
                            }

                            // Every non-success reply is logged, including the two logout codes.
                            JLogUtils.i("错误提示","错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示","接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    //阿里云实名认证接口
    private void aliyun(){

        // alitoken is still empty if the token request has not finished or has failed; the
        // verification result arrives in the listener below.
        RPSDK.start(alitoken, this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s, String s1) {

                // Only a pass reaches the server; a failure or an exception only shows a toast,
                // while in-audit and not-audited are ignored.
                if (audit == RPSDK.AUDIT.AUDIT_PASS) { //认证成功

                    // ticketId comes from the same token request as alitoken, so the two values
                    // belong to one verification attempt.
                    updateInspectorIdentificationInfo(ticketId);

                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) { //认证失败

                    JToastUtils.show(getString(R.string.failure_certification));
                } else if (audit == RPSDK.AUDIT.AUDIT_IN_AUDIT) { //认证中，不做处理
                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {  //未认证，不做处理

                } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {  //认证异常

                    JToastUtils.show(getString(R.string.system_exception));
                }
            }
        });
    }

    /**
     * 获取人脸认证ticketId和token
     */
    private void getRealPeopleCertificationTokenAndTicketId() {

        // The progress dialog is closed in both the next-item and error handlers, so it is
        // dismissed on every outcome.
        ProgressManager.showProgress(this,getString(R.string.under_load));

        JRetrofitHelper.getRealPeopleCertificationTokenAndTicketId()
                .compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody body) {

                        ProgressManager.closeProgress();

                        try {

                            // The body is read as raw JSON: "result" must equal "success", then
                            // "data" is parsed again with fastjson to read token and ticketId,
                            // each falling back to "" when absent.
                            JSONObject rootObject1 = new JSONObject(body.string());
                            if (rootObject1.getString("result").equals("success")) {

                                com.alibaba.fastjson.JSONObject data = JSON.parseObject(
                                        rootObject1.getString("data"));
                                if (data.getString("token") != null){

                                    alitoken = data.getString("token");
                                }else {
                                    alitoken = "";
                                }

                                if (data.getString("ticketId") != null){

                                    ticketId = data.getString("ticketId");
                                }else {
                                    ticketId = "";
                                }

                            } else {

                                // This reply is read through its resultCode and resultMsg keys
                                // rather than a bean; codes 101004 and 101003 lead to the same
                                // logout paths as in certificationAppl().
                                if (rootObject1.getString("resultCode").equals("101004")){
                                    RadioDialog.getInstance().showLoginDialog(ResumeActivity.this,
                                            rootObject1.getString("resultMsg"));
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            Intent intent = new Intent(ResumeActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            JDBUtils.clear();
                                            JSharedPreferenceUtils.clearSharedPreferences(ResumeActivity.this);
                                            RongIM.getInstance().disconnect();//登出的时候注销RongIM
                                            finish();
                                        }
                                    });

                                }else if (rootObject1.getString("resultCode").equals("101003")){

                                    Intent intent = new Intent(ResumeActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(ResumeActivity.this);
                                    RongIM.getInstance().disconnect();//登出的时候注销RongIM
                                    finish();
                                }else {
                                    JToastUtils.show(rootObject1.getString("resultMsg"));
                                }

                                // Logged for every non-success reply, including the two logout
                                // codes.
                                JLogUtils.i("错误提示","错误：" + rootObject1.getString("resultCode"));
                            }
                        }catch (Exception e){
                            // Any read or parse failure, including a missing key, is rethrown
                            // here. RxJava sends an exception thrown from this handler to the
                            // error handler below, which closes the progress dialog again and
                            // shows network_failed.
                            throw Exceptions.propagate(new Throwable(e.getMessage()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        // The user sees network_failed both for transport errors and for replies
                        // that could not be parsed.
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示","接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 人脸认证通过后更新实名认证信息
     * @param ticketId
     */
    private void updateInspectorIdentificationInfo(String ticketId) {

        // Sends the ticket id from a passed verification so the server can record the real-name
        // result.
        ProgressManager.showProgress(this,getString(R.string.loading));
        JRetrofitHelper.updateInspectorIdentificationInfo(ticketId)
                .compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {

                        ProgressManager.closeProgress();
                        if (bean.getError().equals("success")) {

                            JToastUtils.show(getString(R.string.authentication_succeed));
                            // Repeating the status query after a pass lets initData() set
                            // authenticating to "3" and disable the rows once the server reports
                            // that status.
                            getInspectorInfoStatus();
                        } else {

                            // Same logout handling as the other calls, except that the result code
                            // is not logged here.
                            if (bean.getResultCode().equals("101004")){
                                RadioDialog.getInstance().showLoginDialog(ResumeActivity.this,
                                        bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(ResumeActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(ResumeActivity.this);
                                        RongIM.getInstance().disconnect();//登出的时候注销RongIM
                                        finish();
                                    }
                                });

                            }else if (bean.getResultCode().equals("101003")){

                                Intent intent = new Intent(ResumeActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(ResumeActivity.this);
                                RongIM.getInstance().disconnect();//登出的时候注销RongIM
                                finish();
                            }else {
                                JToastUtils.show(bean.getMessage());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport errors close the progress dialog, show network_failed and are
                        // logged; the SDK pass is not resent.
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示","接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }
}
