/*
 * Displays a server-provided HTML description. The page title comes from the "title" intent extra
 * and the content key from "remarkType". onCreate sets up the header, then queryDesc fetches the
 * raw response, checks its result field and renders data.desc into txt_info through Html.fromHtml.
 * A progress dialog covers the request and is closed by either callback.
 */
package com.lti.inspect.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lti.inspect.R;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.widget.ProgressManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

public class HtmlTextViewActivity extends JBaseHeaderActivity {
    @BindView(R.id.txt_info)
    TextView txt_info;

    /**
     * Both are read once from the intent in onCreate and used without a null check.
     */
    private String remarkType,title;
    @Override
    protected int requestLayout() {
        return R.layout.activity_html_view;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HtmlTextViewActivity.this.finish();
            }
        });
        remarkType=getIntent().getStringExtra("remarkType");
        title=getIntent().getStringExtra("title");
        setTitle(title);
        queryDesc(remarkType);
    }

    /**
     * Parses the body in two passes: org.json reads the envelope's result and its data string,
     * then fastjson parses that data string into an object.
     */
    private void queryDesc(String remarkType) {
        ProgressManager.showProgress(this,"正在加载中");
        JRetrofitHelper.queryDesc(remarkType).
                compose(JRxUtils.rxRetrofitHelper(this,null,"请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody)  {
                        ProgressManager.closeProgress();
                        try {
                            // string() consumes the response body, so it is read exactly once
                            // here.
                            JSONObject resultRespone = new JSONObject(responseBody.string());
                            if (resultRespone.getString("result").equals("success")){
                                com.alibaba.fastjson.JSONObject data = JSON.parseObject(resultRespone.getString("data"));
                                // A missing desc sets empty text rather than leaving the view
                                // untouched.
                                if (data.getString("desc") !=null ){
                                    txt_info.setText(Html.fromHtml(data.getString("desc")));
                                }else {
                                    txt_info.setText("");
                                }
                            }else {
                                // A non-success result only logs the code. The user sees no
                                // message, and the view keeps its earlier text.
                                JLogUtils.i("错误提示","错误："+ resultRespone.getString("resultCode"));
                            }
                        } catch (Exception e) {
                            // Any parse failure is rethrown, including a missing result or data
                            // key. RxJava's subscriber wrapper routes an exception from this
                            // action to the error action, which shows the network-error toast.
                            throw Exceptions.propagate(new Throwable(e.getMessage()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Closed on the error path as well, since a failure thrown from the
                        // success action also ends up here.
                        ProgressManager.closeProgress();
                        JToastUtils.show("网络请求错误");
                        JLogUtils.i("接口错误提示","接口错误："+JThrowableUtils.toMessage(throwable));
                    }
                });
    }
}
