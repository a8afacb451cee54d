/*
 * Lets the user replace a password by filling in old, new and confirm fields, each with a checkbox
 * that toggles masking. Text watchers give live feedback: they warn about special characters in
 * the first two fields and enable the finish button only while the confirm field has text. Tapping
 * finish runs submit, which validates in a fixed order and passes both passwords through
 * MD5.encode. It then sends them through JRetrofitHelper.updateInspectorPassword while a progress
 * dialog is shown. The screen closes only when the response reports success.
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

public class ChangePasswordActivity extends JBaseHeaderActivity {
    @BindView(R.id.old_password)
    EditText old_password;
    @BindView(R.id.new_password)
    EditText new_password;
    @BindView(R.id.confirm_password)
    EditText confirm_password;
    @BindView(R.id.cb_old)
    CheckBox cb_old;
    @BindView(R.id.cb_new_ps)
    CheckBox cb_new_ps;
    @BindView(R.id.cb_confirm_ps)
    CheckBox cb_confirm_ps;
    /**
     * Finish button; its enabled state and background follow whether confirm_password is empty.
     */
    @BindView(R.id.txt_finish)
    TextView txt_finish;
    /**
     * 修改密码
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.clearNavigationIcon();
        this.getTxtTitle().setVisibility(View.VISIBLE);
        this.setTitle(getString(R.string.change_pwd));
        this.setTitleArrowVisible(false);
        this.setTitleClickListener(null);
        this.setActionBarVisible(true);
        this.setStatusBarBackgroundAlpha(1);
        this.setActionBarBackgroundAlpha(0);
        setStatusBar();
        this.setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initview();

    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_change_password;
    }

    /**
     * Attaches all field listeners and sets the finish button's starting state, reading the bound
     * view fields throughout.
     */
    private void initview() {
        old_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The special-character check only shows a toast warning. It does not remove the
                // character or block submit, and it fires again on every later edit while the
                // character remains.
                String content = old_password.getText().toString();
                compileExChar(content.toString());
            }
        });
        new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = new_password.getText().toString();
                compileExChar(content.toString());
            }
        });
        confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = confirm_password.getText().toString();
                // toString never returns null, so only the empty check matters here. Clearing the
                // confirm field greys out and disables finish.
                if (content == null || content.equals("")) {
                    txt_finish.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
                    txt_finish.setEnabled(false);
                } else {
                    txt_finish.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
                    txt_finish.setEnabled(true);
                }
            }
        });
        // The starting state is judged from new_password, but later changes follow
        // confirm_password only. With both fields empty on open, the button starts disabled.
        if (!(new_password.getText().toString().equals(""))) {
            txt_finish.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
            txt_finish.setEnabled(true);
        } else {
            txt_finish.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
            txt_finish.setEnabled(false);
        }
        new_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // These focus reminders are toasts only and do not move focus back to the earlier
                // field.
                if (hasFocus) {
                    if (old_password.getText().toString().equals("")) {
                        JToastUtils.show(getString(R.string.old_passwords));
                    }
                }
            }
        });
        confirm_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (new_password.getText().toString().equals("")) {
                        JToastUtils.show(getString(R.string.new_password_isEmpty));
                    }
                }
            }
        });
    }

    /**
     * A CheckBox has already flipped its own state when this runs, so isChecked is the new state.
     * Checked shows the old password as plain text, and unchecked masks it again.
     */
    @OnClick(R.id.cb_old)
    void setCbPs() {
        if (cb_old.isChecked()) {
            cb_old.setChecked(true);
            old_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            cb_old.setChecked(false);
            old_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @OnClick(R.id.cb_confirm_ps)
    void cbConfirm() {
        if (cb_confirm_ps.isChecked()) {
            cb_confirm_ps.setChecked(true);
            confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            cb_confirm_ps.setChecked(false);
            confirm_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    @OnClick(R.id.cb_new_ps)
    void cbnews() {
        if (cb_new_ps.isChecked()) {
            cb_new_ps.setChecked(true);
            new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            cb_new_ps.setChecked(false);
            new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Checks stop at the first failure with a toast, in this order: old, new and confirm are
     * non-empty, new equals confirm, length is at least 6, and the password has a letter and a
     * digit. For example, "abc12" fails the length check, "abcdef" fails ispsd, and "abc123"
     * reaches the request.
     */
    @OnClick(R.id.txt_finish)
    void submit() {
        if (TextUtils.isEmpty(old_password.getText())) {
            //提示输入旧密码
            JToastUtils.show(getString(R.string.old_passwords));
            return;
        }
        if (TextUtils.isEmpty(new_password.getText())) {
            //提示输入新密码
            JToastUtils.show(getString(R.string.new_password_isEmpty));
            return;
        }
        if (TextUtils.isEmpty(confirm_password.getText())) {
            //提示输入确认密码
            JToastUtils.show(getString(R.string.again_password_isEmpty));
            return;
        }
        if (!new_password.getText().toString().equals(confirm_password.getText().toString())) {
            //提示两次输入的密码不一致，请重新输入
            JToastUtils.show(getString(R.string.not_match));
            return;
        }
        // Length is checked only on the new password, because confirm is already known to be equal
        // to it.
        if (new_password.getText().toString().length() < 6) {
            //密码至少为6位
            JToastUtils.show(getString(R.string.password_six));
            return;
        }
        if (!ispsd(new_password.getText().toString())) {
            //必须包含字母+数字
            JToastUtils.show(getString(R.string.letters_number));
            return;
        }
        // Both values go through MD5.encode before the call, so this method never passes the raw
        // field text to the request.
        String newPsd = MD5.encode(new_password.getText().toString());
        String oldPsd = MD5.encode(old_password.getText().toString());
        updateInspectorPassword(oldPsd, newPsd);
    }

    /**
     * 修改密码
     *
     * @param oldPsd
     * @param newPsd
     */
    private void updateInspectorPassword(String oldPsd, String newPsd) {
        // Progress is opened before the request and closed in both the success and the error
        // callback, so it is dismissed however the call ends.
        ProgressManager.showProgress(this, getString(R.string.submitting_data));
        JRetrofitHelper.updateInspectorPassword(oldPsd, newPsd)
                .compose(JRxUtils.rxRetrofitHelper(ChangePasswordActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBeanData) {
                        ProgressManager.closeProgress();
                        // Only an error field equal to "success" counts as success. Any other
                        // value shows the server message, logs the result code, and leaves the
                        // screen open for another try.
                        if (jRetrofitBeanData.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.changePassSuccess));
                            finish();
                        } else {
                            JToastUtils.show(jRetrofitBeanData.getMessage());
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBeanData.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures delivered to the error callback show a generic network message;
                        // the throwable text goes only to the log.
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * The character class holds ASCII punctuation and full-width Chinese punctuation, and find
     * succeeds on any single occurrence. "ab!12" warns because of '!', but underscore, hyphen and
     * space are not in the class, so "a_b-1" passes silently.
     */
    private void compileExChar(String str) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        if (m.find()) {
            JToastUtils.show(getString(R.string.no_special));
        }
    }

    /**
     * Matches the whole string when it has at least one ASCII letter and one digit, in either
     * order. "abc123" and "1a" pass, while "123456" and "abcdef" fail. Other characters are
     * allowed anywhere.
     */
    public static boolean ispsd(String psd) {
        Pattern p = Pattern.compile(".*[a-zA-Z].*[0-9].*|.*[0-9].*[a-zA-Z].*");
        Matcher m = p.matcher(psd);
        if (m.matches()) {
            return true;
        }
        return false;
    }
}
