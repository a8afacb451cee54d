/*
 * Shows the user's withdrawable balance and bound bank card, both loaded from the server, and lets
 * them request a withdrawal. Typing an amount enables the withdraw button. withdraw checks the
 * amount against the balance and checks that a card exists. It then asks for a password through
 * the shared RadioDialog, MD5-hashes it and sends it with the amount in
 * checkPasswordAndWithdrawal. On success that call opens WithDrawExamineActivity.
 * queryWithdrawalAmount fills the balance, the card label and flag, which the withdraw-all path
 * reads later. Session errors from the server redirect to LoginActivity.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.base.FinishActivityManager;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.MD5;
import com.lti.inspect.view.MarqueeTextView;
import com.lti.inspect.widget.ProgressManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

public class WithDrawActivity extends JBaseHeaderActivity {


    @BindView(R.id.txt_amount)
    TextView txt_amount;
    @BindView(R.id.txt_allwithdraw)
    TextView txt_allwithdraw;
    @BindView(R.id.btn_withdraw)
    TextView btn_withdraw;
    @BindView(R.id.txt_rule)
    TextView txt_rule;
    @BindView(R.id.edit_amount)
    EditText edit_amount;
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;
    @BindView(R.id.txt_bank_name)
    TextView txt_bank_name;

    /**
     * 0 until queryWithdrawalAmount reports a non-empty bankName, then 1; allwithdraw refuses to
     * proceed while it is 0.
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.withdraw_deposit));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.bank_card));
        initview();

        // Registering with FinishActivityManager lets WithDrawExamineActivity close this screen
        // with finishAllActivity.
        FinishActivityManager.getManager().addActivity(this);
        initview();
        // The balance and card start as the layout's text and are only filled in when this request
        // returns.
        queryWithdrawalAmount();
    }


    @Override
    protected int requestLayout() {
        return R.layout.activity_withdraw_view;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }


    /**
     * The button starts disabled and is toggled only by whether the field is empty; numeric
     * validity is checked later in withdraw.
     */
    private void initview() {


        btn_withdraw.setEnabled(false);
        setEditTextHintSize(edit_amount, getString(R.string.fill_amount), 16);
        edit_amount.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String tex = charSequence.toString();
                // Any non-empty text, even ".", enables the button; clearing the field disables it
                // and swaps back the inactive background.
                if (tex != null && !tex.equals("")) {
                    btn_withdraw.setBackground(getResources().getDrawable(R.drawable.selector_withdraw_true));
                    btn_withdraw.setEnabled(true);

                } else {
                    btn_withdraw.setBackground(getResources().getDrawable(R.drawable.selector_withdraw_bg));
                    btn_withdraw.setEnabled(false);
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });
    }

    @OnClick(R.id.txt_allwithdraw)
    void allwithdraw() {


        // Withdraw-all sends the full displayed balance from txt_amount instead of the typed
        // amount.
        if (flag == 0) {
            JToastUtils.show(getString(R.string.bind_card));
        } else {
            // The dialog is a shared instance, so setting the listener replaces any listener left
            // by an earlier call.
            RadioDialog.getInstance().EdittDialog(this);
            RadioDialog.getInstance().setOnEditListener(new RadioDialog.OnEditListener() {
                @Override
                public void OnEdit(String password) {
                    String objectId = MD5.encode(password);
                    checkPasswordAndWithdrawal(txt_amount.getText().toString(), objectId);

                }
            });

        }

    }

    @OnClick(R.id.txt_revise)
    void bank() {
        startActivity(new Intent(this, BankCardActivity.class));

    }


    @OnClick(R.id.txt_rule)
    void rule() {

        Intent intent = new Intent();
        intent.setClass(this, HtmlTextViewActivity.class);
        intent.putExtra("title", getString(R.string.withdrawal_rules));
        // The remarkType value selects which text the HTML screen loads.
        intent.putExtra("remarkType", "WithdrawDesc");
        startActivity(intent);


    }


    @OnClick(R.id.btn_withdraw)
    void withdraw() {

        // The balance and the typed amount are compared as floats. Example: a balance of "100.00"
        // and an input of "150" gives 100 < 150, so the exceeded toast shows. Equal values pass. A
        // non-numeric value in either field, such as ".", throws NumberFormatException and shows
        // the fill-amount toast.
        try {
            if (Float.valueOf(txt_amount.getText().toString()) < Float.valueOf(edit_amount.getText().toString())) {
                JToastUtils.show(getString(R.string.exceeded_amount));
                return;
            }
        } catch (NumberFormatException e) {
            JToastUtils.show(getString(R.string.fill_amount));
            return;
        }
        // The card check compares the label text with the not_available string that
        // queryWithdrawalAmount sets, not with flag.
        if (txt_bank_name.getText().toString().equals(getString(R.string.not_available))) {

            JToastUtils.show(getString(R.string.add_card));

        } else {
            RadioDialog.getInstance().EdittDialog(this);
            RadioDialog.getInstance().setOnEditListener(new RadioDialog.OnEditListener() {
                @Override
                public void OnEdit(String password) {

                    // Only the MD5 hash of the typed password is sent to the server.
                    String objectId = MD5.encode(password);
                    checkPasswordAndWithdrawal(edit_amount.getText().toString(), objectId);
                }
            });
        }


    }

    /*
   * 查询用户当前提现金额
   * */
    private void queryWithdrawalAmount() {
        // closeProgress is called first in both callbacks below, so the spinner is dismissed
        // whatever the outcome.
        ProgressManager.showProgress(this, getString(R.string.under_load));
        JRetrofitHelper.queryWithdrawalAmount()
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                               @Override
                               public void call(ResponseBody responseBody) {

                                   ProgressManager.closeProgress();
                                   try {
                                       // The outer envelope is read with org.json, and its data
                                       // string is parsed again with fastjson.
                                       JSONObject jsonObject = new JSONObject(responseBody.string());
                                       if (jsonObject.getString("result").equals("success")) {
                                           com.alibaba.fastjson.JSONObject jsData = JSON.parseObject(jsonObject.getString("data"));
                                           // A missing withdrawalAmount is shown as "0.00", so
                                           // withdraw still has a parseable balance.
                                           if (jsData.getString("withdrawalAmount") != null)
                                               txt_amount.setText(jsData.getString("withdrawalAmount"));
                                           else
                                               txt_amount.setText("0.00");
                                           // A null or empty bankName counts as no card. Otherwise
                                           // the label becomes the name followed by the tail
                                           // digits in brackets, for example "Bank(1234)", and
                                           // flag is set to 1.
                                           if (jsData.getString("bankName") == null || jsData.getString("bankName").equals("")) {
                                               flag = 0;
                                               txt_bank_name.setText(getString(R.string.not_available));
                                           } else {
                                               flag = 1;
                                               txt_bank_name.setText(jsData.getString("bankName") + "(" + jsData.getString("bankCardTail") + ")");
                                           }


                                       } else {
                                           // Code 101004 shows a login dialog with the server
                                           // message and moves to login only when the user
                                           // confirms. Code 101003 moves to login at once. Any
                                           // other code just shows a toast. The code is logged in
                                           // every case.
                                           if (jsonObject.getString("resultCode").equals("101004")) {
                                               RadioDialog.getInstance().showLoginDialog(WithDrawActivity.this, jsonObject.getString("resultMsg"));
                                               RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                                   @Override
                                                   public void onConfim() {

                                                       Intent intent = new Intent(WithDrawActivity.this, LoginActivity.class);
                                                       startActivity(intent);
                                                       finish();
                                                   }
                                               });

                                           } else if (jsonObject.getString("resultCode").equals("101003")) {


                                               Intent intent = new Intent(WithDrawActivity.this, LoginActivity.class);
                                               startActivity(intent);
                                               finish();

                                           } else {

                                               JToastUtils.show(jsonObject.getString("resultMsg"));
                                           }
                                           JLogUtils.i("错误提示", "错误：" + jsonObject.getString("resultCode"));

                                       }
                                   } catch (Exception e) {
                                       // Parsing errors are rethrown unchecked, so RxJava passes
                                       // them to the error action below, which shows the
                                       // network-failed toast.
                                       throw Exceptions.propagate(new Throwable(e.getMessage()));
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   ProgressManager.closeProgress();
                                   JToastUtils.show(getString(R.string.network_failed));
                                   JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                               }
                           }
                );

    }

    /*
    * 校验提现密码并提现
    * */
    private void checkPasswordAndWithdrawal(String amount, String password) {
        // The amount is sent as typed text and the password is already an MD5 hash from the
        // caller.
        ProgressManager.showProgress(this, getString(R.string.under_load));
        JRetrofitHelper.checkPasswordAndWithdrawal(amount, password)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                               @Override
                               public void call(ResponseBody responseBody) {
                                   ProgressManager.closeProgress();
                                   try {
                                       JSONObject jsonObject = new JSONObject(responseBody.string());
                                       if (jsonObject.getString("result").equals("success")) {
                                           JToastUtils.show(getString(R.string.withdrawal_succeed));
                                           Intent intent = new Intent();
                                           intent.setClass(WithDrawActivity.this, WithDrawExamineActivity.class);
                                           // This screen stays open under the examine screen; that
                                           // screen closes both through FinishActivityManager.
                                           startActivity(intent);


                                       } else {
                                           JToastUtils.show(jsonObject.getString("resultMsg"));
                                           JLogUtils.i("错误提示", "错误：" + jsonObject.getString("resultCode"));

                                       }
                                   } catch (Exception e) {
                                       throw Exceptions.propagate(new Throwable(e.getMessage()));
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   ProgressManager.closeProgress();
                                   JToastUtils.show(getString(R.string.network_failed));
                                   JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                               }
                           }
                );

    }


    /**
     * Sets the hint text of the EditText with the given size in dp.
     */
    public static void setEditTextHintSize(EditText et, String hintStr,
                                           int size) {

        // The AbsoluteSizeSpan's true flag makes size a dp value, so 16 gives a 16 dp hint
        // whatever the field's own text size. The span covers the whole hint from 0 to its length.
        SpannableString ss = new SpannableString(hintStr);
        AbsoluteSizeSpan mAbsoluteSizeSpan = new AbsoluteSizeSpan(
                size, true);
        ss.setSpan(mAbsoluteSizeSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et.setHint(new SpannedString(ss));

    }
}
