/*
 * Last step of resetting a password. The user types a new password twice, and submit checks it and
 * sends its MD5 hash with the phone number from the "phonenumber" intent extra. The activity
 * registers with FinishActivityManager, so a successful reset closes every registered activity at
 * once, this one included. The finish button starts enabled or disabled from the first field.
 * After that, it follows whether the confirm field is empty, and typing in the first field only
 * warns about listed symbols.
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
import com.lti.inspect.utils.Utils;
import com.lti.inspect.widget.ProgressManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

/**
 * 描述： 输入密码
 */
public class EntryPsActivity extends JBaseHeaderActivity {

    @BindView(R.id.cb_ps)
    CheckBox cb_ps;  //密码可见  设置密码

    @BindView(R.id.set_password)
    EditText set_password; //设置密码
    @BindView(R.id.cb_new_ps)
    CheckBox cb_new_ps;
    @BindView(R.id.new_password)
    EditText new_password;

    @BindView(R.id.txt_finish)
    TextView txt_finish;

    /**
     * Replaced in onCreate by getStringExtra, which gives null when the extra is absent.
     */
    private String phonenumber = "";

    @Override
    protected int requestLayout() {
        return R.layout.activity_entry_password;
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
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();

        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Registered so that finishAllActivity in commitPs can close this screen.
        FinishActivityManager.getManager().addActivity(this);
        phonenumber = getIntent().getStringExtra("phonenumber");
        initview();
    }

    private void initview() {
        set_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String paw = set_password.getText().toString();
                // Runs on each edit. The warning toast repeats on every keystroke while a listed
                // symbol remains, and the input is not blocked.
                compileExChar(paw);

            }
        });
        new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = new_password.getText().toString();
                // The enabled state depends only on the confirm field; clearing the first field
                // does not disable the button.
                if (text == null || text.equals("")) {

                    txt_finish.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
                    txt_finish.setEnabled(false);
                } else {
                    txt_finish.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
                    txt_finish.setEnabled(true);
                }

            }
        });
        // Initial state comes from set_password, while later changes are driven by new_password's
        // watcher.
        if (!set_password.getText().toString().equals("")) {
            txt_finish.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
            txt_finish.setEnabled(true);

        } else {
            txt_finish.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
            txt_finish.setEnabled(false);
        }
    }

    @OnClick(R.id.cb_ps)
    void setCbPs() {//密码
        // The checkbox has already flipped when the click arrives. Checked switches the field to
        // visible text and unchecked masks it again.
        if (cb_ps.isChecked()) {
            cb_ps.setChecked(true);
            set_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        } else {
            cb_ps.setChecked(false);
            set_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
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

    //提交
    @OnClick(R.id.txt_finish)
    void submit() {
        // The checks run in order, and the first one that fails shows its toast and stops. For
        // example, "abcdef" fails ispsd. "abc12" typed twice passes ispsd and the match check but
        // stops at the length check.
        if (Utils.isClickAllowed()) {

            if (TextUtils.isEmpty(set_password.getText())) {
                JToastUtils.show(getString(R.string.passwords));
                return;
            }
            if (!ispsd(set_password.getText().toString())) {
                JToastUtils.show(getString(R.string.letters_number));
                return;
            }
            if (!set_password.getText().toString().equals(new_password.getText().toString())) {
                JToastUtils.show(getString(R.string.not_match));
                return;
            }
            if(set_password.getText().toString().length()<6){
                JToastUtils.show(getString(R.string.password_six));
                return;
            }
            // Only the MD5 hash leaves the device; the plain password is not sent.
            String ps = MD5.encode(set_password.getText().toString());
            commitPs(phonenumber, ps);
        }
    }


    private void commitPs(String phonenumber, String ps) {
        ProgressManager.showProgress(this, getString(R.string.resetting_password));
        JRetrofitHelper.commitInspectorGetbackPassword(phonenumber, ps)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        ProgressManager.closeProgress();
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.reset_successful));
                            // On success every activity registered with the manager is finished,
                            // ending the reset flow.
                            FinishActivityManager.getManager().finishAllActivity();
                        } else {
                            JToastUtils.show(jRetrofitBaseBean.getMessage());
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network failures only close the progress and log, with no toast to the
                        // user.
                        ProgressManager.closeProgress();
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    private void compileExChar(String str) {
        // The class lists ASCII and full-width punctuation, and find() matches on any single
        // listed character anywhere. "ab#1" warns, but "ab_1" does not, since '_' is not in the
        // class.
        Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            JToastUtils.show(getString(R.string.no_special));
        }
    }

    /**
     * 判断字母和数字
     * @param regx 密码
     */
    public static boolean ispsd(String regx) {
        // matches() needs the whole string to contain at least one ASCII letter and one digit, in
        // either order, and any other characters are allowed. "a1" and "1a!" return true; "abc",
        // "123" and "" return false.
        String s = ".*[a-zA-Z].*[0-9].*|.*[0-9].*[a-zA-Z].*";
        Pattern pat = Pattern.compile(s);
        Matcher mat = pat.matcher(regx);
        return mat.matches();
    }
}
