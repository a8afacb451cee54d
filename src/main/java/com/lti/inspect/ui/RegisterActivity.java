/*
 * Registration entry screen: the user types a phone number, and a number that passes the format
 * check triggers a verification code request. When the request succeeds, FindCodeActivity opens
 * with that number. initview() ties the next button's enabled state and background to whether the
 * field is empty. It also builds the policy sentence, with a coloured, clickable range chosen by
 * the system and stored app languages. Tapping that range or the policy row opens the privacy
 * policy page in MAppWebViewActivity, and the login row switches to LoginActivity. The screen
 * registers with FinishActivityManager, so one server result code can close it along with the
 * others.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.base.FinishActivityManager;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.RexUtisl;
import com.lti.inspect.utils.switchs.SPUtils;

import java.util.Locale;

import rx.functions.Action1;

public class RegisterActivity extends JBaseHeaderActivity {

    @BindView(R.id.edit_tel)
    EditText edit_tel;

    private int recLen;
    @BindView(R.id.txt_next)
    TextView txt_next;
    @BindView(R.id.txt_policy)
    TextView txt_policy;
    /**
     * Preference key under which the app's chosen language is read; initview() uses its value to
     * pick the span offsets.
     */
    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";

    @Override
    protected int requestLayout() {
        return R.layout.activity_regiser;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.register));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registering here lets the error dialog's confirm handler in vesCode() close this screen
        // together with the rest.
        FinishActivityManager.getManager().addActivity(this);
        initview();

    }

    private void initview() {
        // Caps the field at 11 characters, the same length the pattern in isMobile() requires.
        edit_tel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        edit_tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty text enables the button; the number's format is checked only on
                // click, in next().
                String s = charSequence.toString();
                if (s != null && !s.equals("")) {
                    txt_next.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
                    txt_next.setEnabled(true);
                } else {
                    txt_next.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
                    txt_next.setEnabled(false);
                }
                edit_tel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
        // The watcher fires only on later edits, so the starting state is set here; an empty field
        // starts with the button disabled.
        if (edit_tel.getText().toString().equals("")) {
            txt_next.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
            txt_next.setEnabled(false);
        } else {
            txt_next.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
            txt_next.setEnabled(true);
        }
        String language = Locale.getDefault().getLanguage(); //获取系统默认的语言
        // The system language is passed as the fallback for the stored value, and the branches
        // below compare both values.
        String app_language = (String) SPUtils.get(RegisterActivity.this, KEY_APP_LANGUAGE, Locale.getDefault().getLanguage());
        String text = getString(R.string.next_agree);
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3E9BFA"));
        // Fixed character offsets into the next_agree text choose the coloured range, with the end
        // offset excluded. For example, system "zh" with a stored "" colours offsets 17 to 23, and
        // a stored "en" uses 52 to 68 whatever the system language. System "en" with a stored "zh"
        // falls to the last branch and gets 17 to 23. The offsets must fit the localized string's
        // length, or setSpan throws.
        if (language.equals("zh") && app_language.equals("")) {
            style.setSpan(span, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language.equals("en") && app_language.equals("")) {
            style.setSpan(span, 52, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (app_language.equals("en")) {
            style.setSpan(span, 52, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            style.setSpan(span, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the link's default look with this colour and no underline.
                ds.setColor(Color.parseColor("#17a9e6"));
                ds.setUnderlineText(false);//没有下划线
            }

            @Override
            public void onClick(View widget) {
                // Same page that lay_policy() opens, built on the current host.
                String rulestr = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkNo=secondPrivacyPolicy";
                Intent intent = new Intent(RegisterActivity.this, MAppWebViewActivity.class);
                intent.putExtra("url", rulestr);
                intent.putExtra("title", getString(R.string.privacy_policy));
                startActivity(intent);
            }
        };
        // These branches mirror the colour branches, but the non-English ranges start at 18, so
        // the character at offset 17 is coloured yet not clickable.
        if (language.equals("zh") && app_language.equals("")) {
            style.setSpan(clickableSpan, 18, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language.equals("en") && app_language.equals("")) {
            style.setSpan(clickableSpan, 52, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (app_language.equals("en")) {
            style.setSpan(clickableSpan, 52, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            style.setSpan(clickableSpan, 18, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txt_policy.setText(style);
        // A transparent highlight hides the tap flash; LinkMovementMethod is what lets the
        // ClickableSpan receive clicks.
        txt_policy.setHighlightColor(getResources().getColor(android.R.color.transparent));
        txt_policy.setMovementMethod(LinkMovementMethod.getInstance());
        txt_policy.setText(style);


    }


    @OnClick(R.id.txt_next)
    void next() {
        // The number is validated before any network call; an invalid one only shows a toast and
        // stops here.
        if (!RexUtisl.checkMobile(edit_tel.getText().toString())) {
            JToastUtils.show(getString(R.string.valid_phone));
            return;
        }

        vesCode(edit_tel.getText().toString(), "2");
    }

    @OnClick(R.id.lay_login)
    void login() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing here means pressing back from the login screen does not return to
        // registration.
        finish();
    }


    @OnClick(R.id.lay_policy)
    void lay_policy() {
        String url = JRetrofitHelper.HOST + "static/html/appRemark.html?remarkNo=secondPrivacyPolicy";
        Intent intent = new Intent(this, MAppWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getString(R.string.privacy_policy));
        startActivity(intent);
    }

    private void vesCode(final String phone, String codeTipe) {
        // The response first passes through JRxUtils.rxRetrofitHelper with this activity. Success
        // is decided by the error field equalling "success", not by the result code.
        JRetrofitHelper.verificationCode(phone, codeTipe)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {

                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.enclosed));
                            Intent intent = new Intent(RegisterActivity.this, FindCodeActivity.class);
                            // The phone number passed on is the value that was sent with the
                            // request.
                            intent.putExtra("phonenumber",phone);
                            startActivity(intent);

                        } else {
                            // Only result code 301009 shows a dialog, and confirming it calls
                            // finishAllActivity(), which this screen joined in onCreate(). Any
                            // other failure code is only logged.
                            if(bean.getResultCode().equals("301009")){
                               RadioDialog.getInstance().showErrorDialog(RegisterActivity.this,getString(R.string.register_message));
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        FinishActivityManager.getManager().finishAllActivity();
                                    }
                                });
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request failures are only logged, so the user gets no message from this
                        // callback.
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                } );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns false for null or empty input. Otherwise the whole string must be 11 digits: a 1,
     * then 3, 4, 5, 7 or 8, then nine more digits. For example, "13800000000" passes and
     * "12800000000" fails.
     */
    public static boolean isMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        return mobile.matches("[1][34578]\\d{9}");
    }
}
