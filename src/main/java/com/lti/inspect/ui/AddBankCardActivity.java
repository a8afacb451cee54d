/*
 * Lets the user enter or edit a bank card number and save it to the server. The number arrives
 * through the "bankcard" extra and prefills the field. The save button starts disabled, and
 * ticking the agreement checkbox enables it. On save, spaces are removed from the number and it is
 * sent with a loading dialog shown. The screen closes only when the server answers "success". A
 * separate link opens the card agreement page in a web view.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.lti.inspect.utils.BankCardTextWatcher;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.widget.ProgressManager;

import rx.functions.Action1;

/** 银行卡 */
public class AddBankCardActivity extends JBaseHeaderActivity {

    /**
     * Value of the "bankcard" intent extra; null or empty leaves the number field blank.
     */
    private String bankcard;
    @BindView(R.id.edit_bank_num)
    EditText edit_bank_num;// 银行卡号
    @BindView(R.id.btn_agree)
    TextView btn_agree;//保存银行卡
    @BindView(R.id.cb_checkchinese)
    CheckBox cb_checkchinese;

    @Override
    protected int requestLayout() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default navigation icon with a plain header: visible title, no title arrow
        // and no title click action.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.bank_card));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);//设置标题是否可见
        setStatusBarBackgroundAlpha(1f);
        // Status bar is opaque while the action bar background is fully transparent.
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        // The back icon only closes this screen; nothing entered is kept.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        // Registers this screen with the shared FinishActivityManager instance.
        FinishActivityManager.getManager().addActivity(this);
        // Read before initview, which uses it to prefill the field.
        bankcard =getIntent().getStringExtra("bankcard");
        initview();
    }

    private void initview(){
        // Null and "" both count as no card number.
        if (bankcard!=null&&!bankcard.equals("")){
            edit_bank_num.setText(bankcard);
        }
        edit_bank_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (str!=null&&!str.equals("")){
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Attaches BankCardTextWatcher to the field, in addition to the empty watcher above.
        BankCardTextWatcher.bind(edit_bank_num);
    }

    @OnClick({R.id.cb_checkchinese})
    void check(){
        // Runs after the click has already toggled the box, so isChecked is the new state; checked
        // enables save with the active background, unchecked disables it again.
        if (cb_checkchinese.isChecked()){
            cb_checkchinese.setChecked(true);
            btn_agree.setBackground(getResources().getDrawable(R.drawable.selector_withdraw_true));
            btn_agree.setEnabled(true);
        }else {
            cb_checkchinese.setChecked(false);
            btn_agree.setBackground(getResources().getDrawable(R.drawable.selector_withdraw_bg));
            btn_agree.setEnabled(false);
        }

    }

    @OnClick(R.id.btn_agree)
    void save(){
        // Only a field that is exactly empty is rejected here.
        if (edit_bank_num.getText().toString().equals("")){
            JToastUtils.show(getString(R.string.enter_bank));
        }else {
            // Spaces are removed before sending, so "6222 0212 3456" is sent as "622202123456".
            updateBankCardInfo(edit_bank_num.getText().toString().replace(" ",""));
        }
    }


    /**
     * Shows the loading dialog, then subscribes to the request; both the result and the error
     * callbacks close the dialog first.
     */
    private void updateBankCardInfo(String bankcardid){
        //加载中提示
        ProgressManager.showProgress(this,getString(R.string.under_load));
        JRetrofitHelper.updateBankCardInfo(bankcardid)
                .compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean JRetrofitBaseBean) {
                        ProgressManager.closeProgress();
                        // A reply counts as saved only when its error field equals "success"; any
                        // other value shows the server's message and keeps the screen open for
                        // another try.
                        if(JRetrofitBaseBean.getError().equals("success")){
                            JToastUtils.show(getString(R.string.save_successfully));
                            finish();
                        }else{
                            JToastUtils.show(JRetrofitBaseBean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport or parsing failures show a generic network message and log the
                        // throwable's text.
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示","接口错误："+ JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    @OnClick(R.id.txt_agree_on)
    void agree(){
        // The agreement page is a static server page chosen by the remarkType query value, opened
        // in MAppWebViewActivity with url and title extras.
        String url = JRetrofitHelper.HOST+"static/html/appRemark.html?remarkType=BankCardProtocol";
        Intent intent = new Intent(this,MAppWebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",getString(R.string.service_agreement));
        startActivity(intent);
    }
}
