/*
 * Screen where the user writes and submits feedback of one of three types. initview builds three
 * tabs (suggest, complaint, other, with types "1", "2", "3") and shows them in a horizontal
 * RecyclerView through FeedbackAdapter. The adapter gets mHandler, whose messages change
 * feedbackType and rebuild the list. A text watcher keeps txt_max showing the typed length.
 * Tapping btn_add builds a JSON request and rejects text shorter than 10 characters; otherwise
 * addFeedbackInfo posts it. Depending on the response, the screen closes, sends the user to login,
 * or shows the server message.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.adapter.FeedbackAdapter;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.TabBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.RoleUtils;
import com.lti.inspect.widget.ProgressManager;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class FeedbackActivity extends JBaseHeaderActivity {
    @BindView(R.id.edit_info)
    EditText edit_info;
    @BindView(R.id.txt_max)
    TextView txt_max;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Type code sent as feedbackType: set to "1" by initview, then replaced by mHandler whenever a
     * tab message arrives.
     */
    private String feedbackType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.feedback));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        // Tapping the navigation icon closes the soft keyboard via closeKeyboard.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard(FeedbackActivity.this);
            }
        });
        initview();
    }

    private void initview() {
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.suggest));
        tabs.add(getString(R.string.complaint));
        tabs.add(getString(R.string.other));

        List<TabBean> mlistTabBean = new ArrayList<>();

        // The index decides title and type. Index 0 gets "1" and the selected flag, matching the
        // default feedbackType. Indexes 1 and 2 get "2" and "3" and no flag.
        for (int i = 0; i < tabs.size(); i++) {
            TabBean mTabBean = new TabBean();
            if (i==0){
                mTabBean.setTitle(tabs.get(i));
                mTabBean.setType("1");
                feedbackType ="1";
                mTabBean.setFlag(true);
            }else if (i==1){
                mTabBean.setTitle(tabs.get(i));
                mTabBean.setType("2");
            }else if (i ==2){
                mTabBean.setTitle(tabs.get(i));
                mTabBean.setType("3");
            }
            mlistTabBean.add(mTabBean);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Passing mHandler is how a tab tap in the adapter reaches this activity.
        FeedbackAdapter feedbackAdapter = new FeedbackAdapter(this, mlistTabBean,mHandler);
        recyclerView.setAdapter(feedbackAdapter);
        edit_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the text is exactly 240 characters long, a length filter stops further
                // input while deleting still works; at 239 no filter is applied yet.
                if (s.toString().length() == 240) {
                    edit_info.setFilters(new InputFilter[]{new InputFilter.LengthFilter(240)});
                } else {
                    edit_info.setEnabled(true);
                }
                // txt_max shows the current character count, not the number remaining.
                txt_max.setText(String.valueOf(s.toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_feedback_view;
    }

    @OnClick(R.id.btn_add)
    void add() {
        // createTime holds only the device's local date in yyyy-MM-dd form, with no time of day.
        Long currentTime = System.currentTimeMillis();

        Date dat = new Date(currentTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String createTime = simpleDateFormat.format(dat);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", RoleUtils.getUserId());
            // userType and isHandler are fixed strings. Only userId, feedbackType, content and
            // date vary between requests.
            jsonObject.put("userType", "2");
            jsonObject.put("feedbackType", feedbackType);
            jsonObject.put("isHandler", "0");
            jsonObject.put("feedbackContent", edit_info.getText().toString());
            jsonObject.put("createTime", createTime);
            // The length check runs after the JSON is built. A 9-character text only shows the
            // less_than toast and sends nothing; 10 or more characters is submitted.
            if (edit_info.getText().toString().length() < 10) {
                JToastUtils.show(getString(R.string.less_than));
            } else {
                addFeedbackInfo(jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addFeedbackInfo(String s) {
        // The progress dialog opened here is closed in both the response and the error callback.
        ProgressManager.showProgress(this, getString(R.string.under_load));
        JRetrofitHelper.addFeedbackInfo(s)
                .compose(JRxUtils.rxRetrofitHelper(FeedbackActivity.this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean mData) {
                        ProgressManager.closeProgress();
                        // getError() equal to "success" marks an accepted submission: toast, then
                        // close the screen.
                        if (mData.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.submit_successed));
                            finish();
                        } else {
                            // Result code 101004 shows a dialog and logs out only after the user
                            // confirms; 101003 logs out immediately. Any other code just shows the
                            // server message.
                            if (mData.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(FeedbackActivity.this, mData.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        // Logout order: open LoginActivity, clear the local
                                        // database and shared preferences, disconnect RongIM, then
                                        // finish this screen.
                                        Intent intent = new Intent(FeedbackActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(FeedbackActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (mData.getResultCode().equals("101003")) {
                                Intent intent = new Intent(FeedbackActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(FeedbackActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(mData.getMessage());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures that produce no response show a generic network toast and log
                        // the throwable's message.
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

     /**
      * Receives tab selections from FeedbackAdapter. msg.obj carries the tab list and msg.arg1 the
      * selected index; messages with other what values are ignored.
      */
     Handler mHandler = new Handler() {
         @Override
         public void handleMessage(Message msg) {
             if (msg.what ==1){
                 List<TabBean> mlistTabBean = (List<TabBean>) msg.obj;
                 int position = msg.arg1;
                 feedbackType = mlistTabBean.get(position).getType();
                 // A fresh adapter built from the received list replaces the old one, so every tab
                 // is redrawn from that list's state.
                 recyclerView.setAdapter(new FeedbackAdapter(FeedbackActivity.this, mlistTabBean, mHandler));
             }

         }
     };

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }
}
