/*
 * Sets a new password for a phone number and submits it with the verification code and an
 * invitation code. onCreate registers with FinishActivityManager and reads "phonenumber" and
 * "verCode" from the intent. initview attaches watchers that warn about special characters and
 * enable the finish button. submit checks the two password fields in a fixed order, hashes the
 * password with MD5 and hands it to commitInspectorInfo. commitInspectorInfo posts it through
 * JRetrofitHelper and, on success, asks the manager to finish all its activities. The two
 * checkboxes toggle whether each field shows its text.
 */
package com.lti.inspect.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.base.FinishActivityManager;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.MD5;
import com.lti.inspect.widget.ProgressManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

/**
 * 设置密码
 */
public class SetPasswordActivity extends JBaseHeaderActivity {


    @BindView(R.id.inva_code)
    EditText inva_code;

    @BindView(R.id.txt_finish)
    TextView txt_finish;

    @BindView(R.id.set_password)
    EditText set_password;

    @BindView(R.id.cb_ps)
    CheckBox cb_ps;

    @BindView(R.id.confirm_password)
    EditText confirm_password;

    @BindView(R.id.cb_confirm_ps)
    CheckBox cb_confirm_ps;

    /**
     * Both are overwritten by intent extras in onCreate, so they become null if an extra is
     * absent; they are sent to the server unchanged.
     */
    private String phonenumber="";
    private String verCode="";

    @Override
    protected int requestLayout() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearNavigationIcon();

        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle("");
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();

        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FinishActivityManager.getManager().addActivity(this);

        phonenumber = getIntent().getStringExtra("phonenumber");
        verCode = getIntent().getStringExtra("verCode");
        initview();


    }

    private void initview() {
        set_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = set_password.getText().toString();
                // Runs on every keystroke; compileExChar only shows a warning and blocks neither
                // input nor submission.
                compileExChar(s1);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = confirm_password.getText().toString();
                // The finish button follows the confirm field: any text there enables it, and an
                // empty field disables it.
                if (s1 != null&&!s1.equals("")) {
                    txt_finish.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
                    txt_finish.setEnabled(true);
                } else {
                    txt_finish.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
                    txt_finish.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The starting state is taken from set_password, because the watchers react only to later
        // edits.
        if (!set_password.getText().toString().equals("")){
            txt_finish.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
            txt_finish.setEnabled(true);
        }else{
            txt_finish.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
            txt_finish.setEnabled(false);
        }


    }


    @OnClick(R.id.txt_finish)
    void submit() {
        // Checks run in this order and stop at the first failure, each with its own toast: empty
        // password, empty confirmation, mismatch, fewer than 6 characters, then no mix of letters
        // and digits. Example: "abc12" typed into both fields passes the match check but fails the
        // length check.
        if (TextUtils.isEmpty(set_password.getText())) {
            JToastUtils.show(getString(R.string.passwords));
            return;
        }

        if (TextUtils.isEmpty(confirm_password.getText())) {
            JToastUtils.show(getString(R.string.enter_confirm_password));
            return;
        }

        if (!set_password.getText().toString().equals(confirm_password.getText().toString())) {
            JToastUtils.show(getString(R.string.not_match));
            return;
        }
        if (set_password.getText().toString().length() < 6) {
            JToastUtils.show(getString(R.string.password_six));
            return;
        }


        if (!ispsd(set_password.getText().toString())) {
            JToastUtils.show(getString(R.string.letters_number));
            return;
        }


        // Only the MD5 hash of the password is sent; the invitation code goes as typed and may be
        // empty.
        String s = MD5.encode(set_password.getText().toString());
        commitInspectorInfo(phonenumber,s,verCode,inva_code.getText().toString());
    }

    @OnClick(R.id.cb_ps)
    void setCbPs(){
        // When checked, the password shows as plain text; when unchecked, it is masked again. The
        // setChecked calls only repeat the state the click already set.
        if (cb_ps.isChecked()) {
            cb_ps.setChecked(true);
            set_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            cb_ps.setChecked(false);
            set_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @OnClick(R.id.cb_confirm_ps)
    void cbConfirm(){
        if (cb_confirm_ps.isChecked()) {
            cb_confirm_ps.setChecked(true);
            confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            cb_confirm_ps.setChecked(false);
            confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }


    /**
     * 提交验证信息接口
     * @param phoneNumber
     * @param password
     * @param verificationCode
     * @param invaCode
     */
    private void commitInspectorInfo(String phoneNumber, String password, String verificationCode, String invaCode) {
        // The progress dialog is closed in both the success and the error callback, so each path
        // must keep its closeProgress call.
        ProgressManager.showProgress(this,getString(R.string.submitting_data));
        JRetrofitHelper.commitInspectorInfo(phoneNumber,password,verificationCode,invaCode)
                .compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        ProgressManager.closeProgress();
                        // The server reports success by setting the error field to "success"; any
                        // other value shows the server's message and logs the result code.
                        if (jRetrofitBaseBean.getError().equals("success")){
                            JToastUtils.show(getString(R.string.registered_successfully));
                            // Finishes the activities registered with the manager, including this
                            // one, which registered in onCreate.
                            FinishActivityManager.getManager().finishAllActivity();
                        }else {
                            JToastUtils.show(jRetrofitBaseBean.getMessage());
                            JLogUtils.i("错误提示","错误："+jRetrofitBaseBean.getResultCode());
                        }


                    }
                },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ProgressManager.closeProgress();
                                JToastUtils.show(getString(R.string.network_failed));
                                JLogUtils.i("接口错误提示","接口错误："+ JThrowableUtils.toMessage(throwable));
                            }
                        });
    }

    /**
     * 判断字符中是否含有特殊字符
     * 匹配表达式
     *
     * @param s
     */
    private void compileExChar(String s) {
        // The class covers ASCII punctuation and full-width Chinese punctuation; underscore,
        // hyphen and space are not in it, so "a_b" draws no warning.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        // find matches anywhere in the string, so a single symbol in any position triggers the
        // toast.
        if (m.find()) {
            JToastUtils.show(getString(R.string.no_special));
        }
    }





    /**
     * 判断字符是否同时含有字母和数字
     */
    public static boolean ispsd(String pasString) {

        // Requires at least one ASCII letter and one digit, in either order: "abc123" and "1a"
        // match, while "123456" and "abcdef" do not. Non-ASCII letters do not count as letters
        // here.
        String regex = ".*[a-zA-Z].*[0-9].*|.*[0-9].*[a-zA-Z].*";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(pasString);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }
}
