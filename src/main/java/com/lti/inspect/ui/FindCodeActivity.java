/*
 * Drives the verification-code step of two flows chosen by the int extra flag. With 0 it uses code
 * type "2" and, on a correct code, opens SetPasswordActivity with the phone and code. Any other
 * value uses type "4" and opens EntryPsActivity with the phone only. initview sends a code as soon
 * as the screen opens, and each successful send starts a 60-second countdown on txt_count_down,
 * driven by delayed messages on handler that share the recLen field. Tapping txt_count_down
 * resends, txt_next submits the typed code, and certain server result codes raise a dialog whose
 * confirm button closes every activity registered with FinishActivityManager.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.lti.inspect.utils.Utils;

import rx.functions.Action1;

/**
 * 验证码页面
 */

public class FindCodeActivity extends JBaseHeaderActivity {

    @BindView(R.id.txt_phone)
    TextView txt_phone;

    @BindView(R.id.edit_code)
    EditText edit_code;

    @BindView(R.id.txt_next)
    TextView txt_next;

    @BindView(R.id.txt_count_down)
    TextView txt_count_down;


    //0 为注册，1为设置密码
    private int flag = 0;
    /**
     * Overwritten in onCreate by the phonenumber extra; getStringExtra returns null when the extra
     * is missing, so this can be null afterwards.
     */
    private String phonenumber = "";

    @Override
    protected int requestLayout() {
        return R.layout.activity_identifying_code;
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
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registers this activity so the error dialog's confirm button can finish it together with
        // the other managed activities.
        FinishActivityManager.getManager().addActivity(this);

        // A missing extra defaults to 0, the registration path; any non-zero value selects the
        // password-retrieval path.
        flag = getIntent().getIntExtra("flag", 0);
        phonenumber = getIntent().getStringExtra("phonenumber");

        initview();

    }

    /**
     * 初始化控件
     */
    private void initview() {
        txt_phone.setText(phonenumber);
        // The first send always goes through verificationCode, even on the retrieval path; resends
        // on that path go through retrieveCode instead (see count).
        if (flag == 0) {
            vesCode(phonenumber, "2");
        } else {
            vesCode(phonenumber, "4");

        }
        edit_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // s.toString() never yields null, so only the empty check matters here: the button
                // is enabled for one or more characters and disabled when the field is cleared.
                String phone = s.toString();
                if (phone == null || phone.equals("")) {
                    txt_next.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
                    txt_next.setEnabled(false);
                } else {
                    txt_next.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
                    txt_next.setEnabled(true);
                }
                //最多输入六位
                InputFilter[] filter = {new InputFilter.LengthFilter(6)};
                // setFilters replaces the whole filter array on every change with a single
                // six-character length filter, which governs the edits that follow the one
                // triggering this call.
                edit_code.setFilters(filter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Sets the starting button state, because the watcher only reacts to later edits.
        if (edit_code.getText().toString().equals("")) {
            txt_next.setBackground(getResources().getDrawable(R.drawable.selector_reginer_btn));
            txt_next.setEnabled(false);
        } else {
            txt_next.setBackground(getResources().getDrawable(R.drawable.btn_selector_login));
            txt_next.setEnabled(true);
        }
    }

    //下一步
    @OnClick(R.id.txt_next)
    void next() {
        // The code is read from the field at tap time; there is no local length check, so
        // validation is left to the server response.
        if (Utils.isClickAllowed()) {
            if (flag == 0) {
                validateIdentifyCodeToInspector(phonenumber, edit_code.getText().toString(), "2");
            } else {
                validateCode(phonenumber, edit_code.getText().toString(), "4");
            }
        }

    }


    /**
     * 发送验证码
     */
    private void vesCode(String phone, String verCodeType) {
        // Success is judged only by getError() equal to "success". Result code "301009" also shows
        // the error dialog, and every failure code is logged. Throwables are only logged, so the
        // countdown does not start and txt_count_down keeps its current state.
        JRetrofitHelper.verificationCode(phone, verCodeType)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(FindCodeActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        if (jRetrofitBaseBean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.enclosed));
                            Count_down();
                        } else {
                            if (jRetrofitBaseBean.getResultCode().equals("301009")) {
                                showErrorDialog();
                            }
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });

    }

    //验证验证码(注册)
    private void validateIdentifyCodeToInspector(final String phonenumber, final String verCode, String verCodeType) {
        // On failure, "102012" shows the error dialog and any other code shows the fixed
        // R.string.membercode toast rather than the server's message.
        JRetrofitHelper.validateIdentifyCodeToInspector(phonenumber, verCode, verCodeType)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(FindCodeActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        if(jRetrofitBaseBean.getError().equals("success")){
                            // The entered code goes along to SetPasswordActivity, as it was read
                            // from the field at the time of the tap.
                            Intent intent = new Intent(FindCodeActivity.this,SetPasswordActivity.class);
                            intent.putExtra("phonenumber",phonenumber);
                            intent.putExtra("verCode",verCode);
                            startActivity(intent);
                        }else {
                            if(jRetrofitBaseBean.getResultCode().equals("102012")){
                                showErrorDialog();
                            }else {
                                JToastUtils.show(getString(R.string.membercode));
                            }
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });

    }

    //发送验证码(找回密码)
    private void retrieveCode(final String phone, final String verCodeType) {
        // Same flow as vesCode, except that the dialog is triggered by "102012" and other failures
        // toast the server's own message.
        JRetrofitHelper.sendInspectorGetbackPasswordCode(phone, verCodeType)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(FindCodeActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        if(jRetrofitBaseBean.getError().equals("success")){
                            JToastUtils.show(getString(R.string.enclosed));
                            Count_down();
                        }else {
                            if(jRetrofitBaseBean.getResultCode().equals("102012")){
                                showErrorDialog();
                            }else {
                                JToastUtils.show(jRetrofitBaseBean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    //验证验证码(找回密码)
    private void validateCode(String phonenumber, String verCode, String verCodeType) {
        JRetrofitHelper.validateInspectorGetbackPasswordCode(phonenumber, verCode, verCodeType)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(FindCodeActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean jRetrofitBaseBean) {
                        if(jRetrofitBaseBean.getError().equals("success")){
                            // Unlike the registration path, only the phone number is passed on;
                            // the verified code is not forwarded.
                            Intent intent = new Intent(FindCodeActivity.this,EntryPsActivity.class);
                            intent.putExtra("phonenumber",phonenumber);
                            startActivity(intent);
                        }else {
                            if(jRetrofitBaseBean.getResultCode().equals("102012")){
                                showErrorDialog();
                            }else {
                                JToastUtils.show(jRetrofitBaseBean.getMessage()); }
                            JLogUtils.i("错误提示", "错误：" + jRetrofitBaseBean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });

    }

    //开始倒计时
    private void Count_down() {
        // Traced: the label first shows 59s one second after this call and reaches 0 after 60
        // ticks. txt_count_down is only disabled at the first tick, so it stays tappable during
        // that first second.
        recLen = 60;  //倒计时60秒
        //向handler 发送消息
        Message message = handler.obtainMessage(1);
        // Each call removes any pending tick first, so only one message chain runs at a time.
        handler.removeMessages(1);
        handler.sendMessageDelayed(message, 1000);
    }

    //倒计时
    private int recLen;
    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, the
     * main thread, so handleMessage may touch views. As an anonymous inner class it holds the
     * activity, which is why onDestroy clears its queue.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Example: tick 59 drops recLen from 2 to 1, shows "1s" and reschedules; tick 60
                // drops it to 0, stops rescheduling and overwrites the just-set "0s" with the
                // resend label.
                recLen--;
                txt_count_down.setText(recLen + "s");
                if (recLen > 0) {
                    //获取验证码不可点
                    txt_count_down.setEnabled(false);
                    //更新颜色
                    txt_count_down.setTextColor(getResources().getColor(R.color.color_gaode_search_pressed));
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000); // send message，循环发送
                } else {
                    //获取验证码可点击
                    txt_count_down.setEnabled(true);
                    //更新颜色
                    txt_count_down.setTextColor(getResources().getColor(R.color.bg_blue));
                    txt_count_down.setText(getString(R.string.resend));

                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the chain ends and no message runs against this destroyed
        // activity's views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @OnClick(R.id.txt_count_down)
    void count() {
        // This uses its own 900 ms guard instead of Utils.isClickAllowed. A tap within 900 ms of the
        // last accepted tap is dropped and does not move the window forward.
        if (!isFastDoubleClick()) {
            // Registration resends through the same call as the first send; retrieval resends
            // through retrieveCode.
            if (flag == 0) {
                vesCode(phonenumber, "2");
            } else {
                retrieveCode(phonenumber, "4");
            }

        }
    }

    private void showErrorDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_reginer_view, null);
        // Built from a custom layout in a transparent dialog style; both buttons are looked up
        // inside that inflated view, not in the activity.
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent)
                .setView(view)
                .create();

        Button bt_canel = ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(view, R.id.btn_confirm);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                // Finishes every activity registered with the manager, this one included.
                FinishActivityManager.getManager().finishAllActivity();
            }
        });
        relationDialog.show();
        // Gravity and the size from the dp270 and dp150 dimension resources are applied to the
        // window after show(), overriding the layout's own size.
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        attrs.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);//设置dialog大小
        attrs.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(attrs);
    }

    /**
     * Static, so one timestamp is shared by all instances of this activity; it starts at 0, so the
     * first tap is always accepted.
     */
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: with lastClickTime 1000, a tap at 1950 gives timeD 950 and is accepted. A zero
        // or negative gap, as after a clock change, is also accepted and resets the timestamp.
        if (0L < timeD && timeD < 900) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
