/*
 * Shows the inspector's integral total. onCreate sets up the shared header with a back icon that
 * finishes the screen and a visible txt_revise link, then calls queryIntegral. queryIntegral
 * fetches the total behind a progress dialog. A success response writes the amount into
 * txt_amount. A failure response either sends the user back to LoginActivity after wiping local
 * state, or toasts the server message. Tapping txt_revise opens IntegralDetailActivity.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.view.MarqueeTextView;
import com.lti.inspect.widget.ProgressManager;

import io.rong.imkit.RongIM;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

public class IntegralActivity extends JBaseHeaderActivity {


    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;

    @BindView(R.id.txt_amount)
    TextView txt_amount;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default navigation icon is cleared first so that the back icon set below, whose
        // listener only calls finish(), is the one shown.
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);

        setTitle(getString(R.string.my_integral));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        // The status bar is fully opaque while the action bar background is fully transparent.
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // txt_revise is made visible and given its label here. Its clicks reach detail() through
        // the view binding.
        txt_revise.setVisibility(View.VISIBLE);
        txt_revise.setText(getString(R.string.particulars));
        initview();
        queryIntegral();
    }

    @OnClick(R.id.txt_revise)
    void detail(){
        Intent intent = new Intent(IntegralActivity.this, IntegralDetailActivity.class);
        startActivity(intent);
    }

    private void queryIntegral(){
        // The progress dialog opened here is closed at the top of both the success and the error
        // callbacks, so every response path dismisses it.
        ProgressManager.showProgress(IntegralActivity.this, getString(R.string.under_load));
        JRetrofitHelper.queryInspectorIntegral()
                .compose(JRxUtils.<ResponseBody>rxRetrofitHelper(IntegralActivity.this, null,"请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        ProgressManager.closeProgress();
                        try {
                            // Reading responseBody.string() consumes the body, so it is read
                            // exactly once. org.json's getString throws if the "result" key is
                            // absent, and that lands in the catch below.
                            JSONObject result=new JSONObject(responseBody.string());
                            if(result.getString("result").equals("success")){
                                com.alibaba.fastjson.JSONObject json= JSON.parseObject(result.getString("data"));
                                // fastjson's getString returns null for a missing key, so a
                                // response whose data lacks "integral" shows "0.00" instead of an
                                // empty label.
                                if(json.getString("integral")!=null){
                                    txt_amount.setText(json.getString("integral"));
                                }else{
                                    txt_amount.setText("0.00");
                                }

                            }else{
                                // Two result codes end the session. 101004 first shows a login
                                // dialog and only acts once it is confirmed, while 101003 acts
                                // immediately. Both start LoginActivity, clear JDBUtils and shared
                                // preferences, disconnect RongIM and finish this screen.
                                if(result.getString("resultCode").equals("101004")){
                                    RadioDialog.getInstance().showLoginDialog(IntegralActivity.this,result.getString("resultMsg"));
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            Intent intent = new Intent(IntegralActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            // LoginActivity is started before local data is
                                            // cleared and before this screen finishes. Nothing
                                            // else runs after finish() here.
                                            JDBUtils.clear();
                                            JSharedPreferenceUtils.clearSharedPreferences(IntegralActivity.this);
                                            RongIM.getInstance().disconnect();
                                            finish();
                                        }
                                    });
                                }else if(result.getString("resultCode").equals("101003")){
                                    Intent intent = new Intent(IntegralActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(IntegralActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();
                                }else{
                                    JToastUtils.show(result.getString("resultMsg"));
                                }
                                // The code is logged for every non-success result, including the
                                // two session codes handled above.
                                JLogUtils.i("错误提示","错误："+result.getString("resultCode"));
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or from missing keys is rethrown
                            // unchecked through Exceptions.propagate. Only the message is kept, so
                            // the original stack trace is lost.
                            throw Exceptions.propagate(new Throwable(e.getMessage()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error path closes the dialog too, but it shows the generic
                        // network_failed text rather than any server message.
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示",
                                "接口错误："+ JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    private void initview() {


    }

    @Override
    protected int requestLayout() {
        // Supplies the layout resource that holds txt_revise and txt_amount.
        return R.layout.activity_integral_view;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }
}
