package com.lti.inspect.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.lti.inspect.App;
import com.lti.inspect.R;
import com.lti.inspect.im.model.RongUserInfoBean;
import com.lti.inspect.module.bean.RoleBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JDialogUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JSystemUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.MD5;
import com.lti.inspect.utils.RoleUtils;
import com.lti.inspect.utils.switchs.SPUtils;
import com.lti.inspect.utils.switchs.Utils;
import com.lti.inspect.view.ClearEditText;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Locale;

import rx.functions.Action1;

/**
 * Description:登陆界面
 */

public class LoginActivity extends JBaseHeaderActivity{
    @BindView(R.id.txt_switchover)
    TextView txt_switchover;
    @BindView(R.id.loginname)
    ClearEditText mEditUsr;
    @BindView(R.id.loginnpassword)
    ClearEditText mEditPwd;
    /**
     * Loading dialog opened for a login request; it is also checked to tell whether a dialog is
     * already visible.
     */
    private Dialog dgLoading;
    private static final String TAG = "LoginActivity";
    /**
     * Preference key that switchEC reads to find the language saved for the app.
     */
    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";

    @BindView(R.id.btn_fetch_account_info)
    TextView btnLogin;

    @Override
    protected int requestLayout() {
        return R.layout.activity_login;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header is cleared, made fully transparent and hidden, so the login layout fills the
        // screen without the base class's header bar.
        clearNavigationIcon();
        setStatusBarBackgroundAlpha(0.0f);
        setActionBarBackgroundAlpha(0.0f);
        setActionBarVisible(false);
        initview();
    }

    @OnClick(R.id.btn_fetch_account_info)
    void switchclick() {

        String name = mEditUsr.getText().toString();
        String pwd = mEditPwd.getText().toString();

        // The password is hashed with MD5.encode up front, and only this hash reaches loadCourse;
        // the raw text is used just for the emptiness check.
        String code = MD5.encode(pwd);
        // The username is checked before the password, so when both are empty only the username
        // toast appears.
        if (TextUtils.isEmpty(name)) {
            JToastUtils.show(getString(R.string.login_no_username));

        } else if (TextUtils.isEmpty(pwd)) {

            JToastUtils.show(getString(R.string.passwords));

        } else {
            // When JSystemUtils reports no network, the tap does nothing here: no toast, no dialog
            // and no request.
            if (JSystemUtils.isNetworkConnected()) {
                showDialog();
                // The username is saved before the request is sent, so it is prefilled next time
                // even if the login fails.
                JSharedPreferenceUtils.setUsername(name);//保存登陆账号
                loadCourse(name, code);
            }
        }
    }

    @OnClick(R.id.txt_register)
    void register() {
        Intent mIntent = new Intent(this, RegisterActivity.class);
        startActivity(mIntent);
    }

    @OnClick(R.id.forget_password)
    void forget() {
        Intent mIntent = new Intent(this, RetrievePsActivity.class);
        startActivity(mIntent);
    }

    @OnClick(R.id.txt_switchover)
    void switchEC() {
        switch_language();

        // The default passed to SPUtils.get is the device locale's language, which is used when no
        // app language has been saved yet.
        String language = (String) SPUtils.get(LoginActivity.this, KEY_APP_LANGUAGE, Locale.getDefault().getLanguage());
        // The label names the language a tap would switch to: "zh" shows "English" and "en" shows
        // "Chinese". Any other saved value falls back to Utils.getAppLanguage, and if that is
        // neither, the label is left as it was.
        if (language.equals("zh")) {//如果是中文
            txt_switchover.setText("English");
        } else if (language.equals("en")) {
            txt_switchover.setText("Chinese");
        } else {
            String mLanguage = Utils.getAppLanguage(LoginActivity.this);
            if (mLanguage.equals("zh")) {
                txt_switchover.setText("English");
            } else if (mLanguage.equals("en")) {
                txt_switchover.setText("Chinese");
            }
        }

    }

    private void showDialog() {
        // Opens a new dialog only if none is showing, so repeated calls don't stack dialogs; the
        // login button is disabled together with it.
        if (dgLoading == null || !dgLoading.isShowing()) {
            dgLoading = JDialogUtils.showLoadDialog(this, getString(R.string.later_on));
            btnLogin.setEnabled(false);
        }
    }

    private void hideDialog() {
        // Re-enables the login button only when a visible dialog was actually dismissed, pairing
        // with showDialog.
        if (dgLoading != null && dgLoading.isShowing()) {
            dgLoading.dismiss();
            btnLogin.setEnabled(true);
        }
    }

    private void initview() {
        // Restores the last username saved by switchclick and puts the cursor after it; the length
        // check skips setSelection on an empty field.
        mEditUsr.setText(JSharedPreferenceUtils.getUsername());
        if (mEditUsr.getText().length() > 0) {
            mEditUsr.setSelection(mEditUsr.getText().length());//设置光标位置到文本末尾
        }
        mEditUsr.addTextChangedListener(new CodeTextWatch());
        mEditPwd.addTextChangedListener(new CodeTextWatch());
    }

    /**
     * 切换APP的中英文
     */
    public void switch_language() {

        String mLanguage = Utils.getAppLanguage(LoginActivity.this);
        String language = Locale.getDefault().getLanguage();
        // Only an app language of "en" switches to Simplified Chinese; every other value,
        // including "zh", switches to English.
        if (mLanguage.equals("en")) {
            setLocale(Locale.SIMPLIFIED_CHINESE);
        } else {
            setLocale(Locale.ENGLISH);
        }
    }

    /**
     * 应用语言设置，保存并重建界面
     *
     * @param locale 目标语言
     */
    @Override
    public void setLocale(Locale locale) {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // The change is written into the shared resource configuration so later string lookups use
        // the new locale; saveLanguageSetting persists the choice, and recreate reloads this
        // screen's text in that locale.
        config.locale = locale;
        resources.updateConfiguration(config, dm);
        Utils.saveLanguageSetting(LoginActivity.this, locale);
        recreate();
    }

    private class CodeTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int before, int count, int start) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 先finish当前界面，再以新任务打开欢迎页
     */
    public void refreshSelf() {
        finish();
        Intent mIntent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK together with CLEAR_TASK wipes the whole back stack, so the welcome screen
        // starts a fresh task and Back cannot return here.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);
    }

    // 将px值转换为dip并取整
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value: 45 px at density 2.0 gives
        // 22.5 + 0.5 = 23 dip, where plain truncation would give 22.
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadCourse(final String name, String pwd) {
        // The stream is passed through JRxUtils.rxRetrofitHelper with this activity and a failure
        // text, and the results then arrive in the two Action1 callbacks below.
        JRetrofitHelper.login(name, pwd)
                .compose(JRxUtils.rxRetrofitHelper(LoginActivity.this, null, "请求失败"))
                .subscribe(new Action1<RoleBean>() {
                    @Override
                    public void call(final RoleBean regLoginBean) {
                        // The dialog is hidden first on every response, success or not, so the
                        // login button is usable again.
                        hideDialog();
                        // Success is signalled by the error field being equal to "success", not by
                        // the result code.
                        if (regLoginBean.getError().equals("success")) {
                            //存储返回结果
                            JDBUtils.save(JDBUtils.getRole(), regLoginBean);
                            // MainActivity receives the extra "login" set to "0", and this screen
                            // is finished so Back does not return to login; chat registration
                            // starts only after that.
                            Intent mIntent = new Intent(LoginActivity.this, MainActivity.class);
                            mIntent.putExtra("login", "0");
                            LoginActivity.this.startActivity(mIntent);
                            LoginActivity.this.finish();

                            //注册融云
                            regRongyun();
                        } else {
                            // Three result codes each get their own toast text with the server
                            // message embedded, such as an error count or minutes of lockout; any
                            // other code shows the server message alone, and the code is logged in
                            // every failure case.
                            if (regLoginBean.getResultCode().equals("102004")) {
                                JToastUtils.show("密码错误，错误五次将被锁定当前错误次数" + regLoginBean.getMessage());
                            } else if (regLoginBean.getResultCode().equals("102005")) {
                                JToastUtils.show("用户被锁定" + regLoginBean.getMessage() + "分钟后重试");
                            } else if (regLoginBean.getResultCode().equals("102003")) {
                                JToastUtils.show("用户被锁定,剩余时间" + regLoginBean.getMessage() + "分钟");
                            } else {
                                JToastUtils.show(regLoginBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "登陆错误：" + regLoginBean.getResultCode());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures also hide the dialog and show the generic
                        // network-failed string, with the details only in the log.
                        hideDialog();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 获取融云用户信息并连接融云服务器
     */
    private void regRongyun() {
        // Runs only after a successful login; the returned chat user info is stored through
        // JDBUtils, and its token is handed to connectRongServer.
        JRetrofitHelper.getRongUserInfo("2").compose(JRxUtils.rxRetrofitHelper(LoginActivity.this, null, "请求失败"))
                .subscribe(new Action1<RongUserInfoBean>() {
                    @Override
                    public void call(final RongUserInfoBean rongUserInfoBean) {
                        hideDialog();
                        // On a non-success response the user sees nothing; only the result code is
                        // logged.
                        if (rongUserInfoBean.getError().equals("success")) {
                            //存储返回结果
                            JDBUtils.save(JDBUtils.getRongyunUser(), rongUserInfoBean);

                            //连接融云服务器
                            connectRongServer(App.getApp(), rongUserInfoBean.getData().getCustomerRongUser().getCustomerRongUserToken());


                        } else {
                            JLogUtils.i("错误提示", "登陆错误：" + rongUserInfoBean.getResultCode());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideDialog();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * 连接融云服务器
     */
    private void connectRongServer(Context context, final String token) {
        // 仅在主进程中连接
        if (context.getApplicationInfo().packageName
                .equals(JSystemUtils.getCurProcessName(context.getApplicationContext()))) {
            // RongIM.connect reports back through one of three callbacks, and only onSuccess
            // stores anything, saving the token under RoleUtils.getUserId().
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    // A rejected token, like the other connection errors below, is only logged; no
                    // message reaches the user.
                    Log.e(TAG, "token is error ,please check token and app key");
                }

                @Override
                public void onSuccess(String userId) {
                    JSharedPreferenceUtils.setIMToken(RoleUtils.getUserId(), token);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e(TAG, "connect failure errorCode is : " + errorCode.getValue());
                }
            });
        }
    }

    public void showEditDialog(Context mContext, String msg) {
        View dialogView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_edit_ip, null);
        // The dialog shows msg, the current host, in an editable field; Cancel just closes it
        // without saving.
        final AlertDialog relationDialog = new AlertDialog.Builder(mContext, R.style.JDialog_Transparent).setView(dialogView).create();
        final ClearEditText edit_desc = ButterKnife.findById(dialogView, R.id.edit_desc);
        TextView txtTitle = ButterKnife.findById(dialogView, R.id.txt_title);
        Button cancelButton = ButterKnife.findById(dialogView, R.id.bt_canel);
        Button confirmButton = ButterKnife.findById(dialogView, R.id.btn_confirm);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                JSharedPreferenceUtils.setHost(edit_desc.getText().toString());
                // The stored host is normalised to end with '/': a value typed without one gets it
                // appended, and one already ending in '/' is kept as is. JRetrofitHelper.init runs
                // only after HOST holds the normalised value.
                JRetrofitHelper.HOST = JSharedPreferenceUtils.getHost().endsWith("/") ? JSharedPreferenceUtils.getHost() : JSharedPreferenceUtils.getHost() + "/";
                JRetrofitHelper.init();
            }
        });
        edit_desc.setText(msg);
        relationDialog.show();
        // Gravity and width are applied after show(); the width comes from the dp300 dimension,
        // and the dialog is centred.
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        window.setAttributes(params);
    }

    @OnLongClick(R.id.copyright_tv)
    boolean onChangeHost() {
        showEditDialog(this, JRetrofitHelper.HOST);
        // Returning true marks the long press as consumed, so no ordinary click is also delivered
        // for it.
        return true;
    }
}
