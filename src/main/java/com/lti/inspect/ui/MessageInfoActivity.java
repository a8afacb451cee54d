/*
 * Shows the details of one system message whose id comes from the launching Intent's "id" extra.
 * onCreate sets up the header with a back icon that finishes the screen, reads the id and calls
 * initview, which starts querySysMessageInfo. The request's JSON reply either fills the title,
 * time and content views or hides the info block. Some result codes log the user out: the app
 * opens LoginActivity, clears the local message table and shared preferences, disconnects RongIM
 * and finishes. Any failure hides the info block and shows a network-failure toast.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.view.AutoWrapTextView;

import io.rong.imkit.RongIM;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

public class MessageInfoActivity extends JBaseHeaderActivity {
    @BindView(R.id.txt_titles)
    TextView txt_titles;//标题
    @BindView(R.id.txt_time)
    TextView txt_time;//时间
    @BindView(R.id.txt_content)
    AutoWrapTextView txt_content;//内容
    @BindView(R.id.lay_info)
    LinearLayout lay_info;
    /**
     * Replaced in onCreate by the Intent extra, which is null when the caller leaves "id" out.
     */
    private String id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(R.string.system_messages);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        // The status bar is made fully opaque and the action bar background fully transparent.
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        id=getIntent().getStringExtra("id");

        // The query is started only after id has been read, so it always uses the extra's value.
        initview();

    }

    private void initview(){

        querySysMessageInfo(id);

    }

    @Override
    protected int requestLayout() {

        return R.layout.activity_message_info;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    /**
     * 查看系统消息详情
     */
    private void querySysMessageInfo(String id) {
        JRetrofitHelper.querySysMessageInfo(id)
            .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
            .subscribe(new Action1<ResponseBody>() {
                @Override
                public void call(ResponseBody responseBody) {
                    try {
                        // string() reads the whole body, and an OkHttp body can be read only once.
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        if (jsonObject.getString("result").equals("success")) {
                            // getString throws if "data" is missing, which goes to the catch
                            // below; an empty data string hides the info block.
                            if (jsonObject.getString("data") == null||jsonObject.getString("data").equals("")){
                                lay_info.setVisibility(View.GONE);
                            }else {
                                // getJSONObject throws if data is a non-empty value that is not an
                                // object.
                                jsonObject = jsonObject.getJSONObject("data");
                                lay_info.setVisibility(View.VISIBLE);
                                String content = jsonObject.getString("title");
                                txt_titles.setText(content);
                                txt_time.setText(jsonObject.getString("createTime"));
                                txt_content.setText(jsonObject.getString("content"));
                            }
                        } else {
                            // For "101004" the server message is shown in a dialog, and the logout
                            // runs only when the user confirms it.
                            if (jsonObject.getString("resultCode").equals("101004")){
                                RadioDialog.getInstance().showErrorDialog(MessageInfoActivity.this, jsonObject.getString("resultMsg"));
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(MessageInfoActivity.this,LoginActivity.class);
                                        startActivity(intent);
                                        //清空消息表
                                        JDBUtils.clear();
                                        //清空xml
                                        JSharedPreferenceUtils.clearSharedPreferences(MessageInfoActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            }else if (jsonObject.getString("resultCode").equals("101003")){
                                Intent intent = new Intent(MessageInfoActivity.this,LoginActivity.class);
                                startActivity(intent);
                                //清空消息表
                                JDBUtils.clear();
                                //清空xml
                                JSharedPreferenceUtils.clearSharedPreferences(MessageInfoActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            }else {
                                JToastUtils.show(jsonObject.getString("resultMsg"));
                            }
                            // Logged for every non-success reply, including both logout cases.
                            JLogUtils.i("错误提示","错误："+jsonObject.getString("resultCode"));
                        }
                    } catch (Exception e) {
                        // Any parse or read error is rethrown with only its message kept; in
                        // RxJava 1 an exception thrown here reaches the error action below, so bad
                        // JSON also gives the network-failure toast.
                        throw Exceptions.propagate(new Throwable(e.getMessage()));
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Details stay hidden on any failure, whether network or parsing.
                    lay_info.setVisibility(View.GONE);
                    JToastUtils.show(getString(R.string.network_failed));
                    JLogUtils.i("错误", "网络请求失败 " + throwable.getMessage());
                }
            });
    }
}
