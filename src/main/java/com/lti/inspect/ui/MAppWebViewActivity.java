/*
 * Shows one web page in a header-styled screen. onCreate reads the "url" and "title" extras,
 * records the url as the first history entry, and then initUI sets up the WebView, its two clients
 * and a JavaScript bridge before loading the page. The WebViewClient shows and hides the loading
 * overlay and records load failures in isError. The WebChromeClient reads that flag once progress
 * passes 90 to show or hide the error layout. Back presses walk the WebView history until the
 * first recorded url is showing, then close the screen with RESULT_OK.
 */
package com.lti.inspect.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.common.collect.Lists;
import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JSDKUtils;
import com.lti.inspect.utils.JSystemUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.view.AnimationView;
import com.lti.inspect.view.MAppWebViewActivityView;

import java.util.List;

public class MAppWebViewActivity extends JBaseHeaderActivity implements MAppWebViewActivityView {

    @BindView(R.id.app_webview) WebView webView;
    @BindView(R.id.layout_web_error) RelativeLayout errLayout;
    @BindView(R.id.web_refresh) TextView btnRefresh;
    @BindView(R.id.my_progresss) ContentLoadingProgressBar progress;
    @BindView(R.id.loading_img) AnimationView loadingImg;
    @BindView(R.id.layout_web_loading) LinearLayout mLayoutWebLoading;

    /**
     * Registered under the name getHtml, so page scripts can call getHtml.show(html). The
     * annotation on show is what makes the method callable from JavaScript on API 17 and later;
     * the HTML it receives is only written to the log.
     */
    public static class HtmlResource {
        @JavascriptInterface
        public void show(String html) {
            JLogUtils.i("HtmlSource", html);
        }
    }

    /**
     * Only the start url from onCreate is ever added, so element 0 is the page where onBackPressed
     * stops walking back.
     */
    private List<String> urlHistorys = Lists.newArrayList();
    /**
     * Set by onReceivedError and cleared by the refresh button; onProgressChanged reads it to
     * choose whether the error layout is visible.
     */
    private boolean isError;
    private String url;
    private String resourceId;
    private AnimationDrawable animationDrawable;

    /**
     * Hold the file-chooser callbacks handed over by the WebChromeClient. release records which
     * form was set last: false for the single-Uri form, true for the Uri[] form.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private boolean release;

    @Override
    protected int requestLayout() {
        return R.layout.activity_app_web;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    public void onClick(View v){
            // Routes the header click through onBackPressed, so the same web-history rules apply
            // as for the back key.
            onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle("新闻资讯");
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();

        // The back icon finishes at once, skipping the web-history walk that the back key gets in
        // onBackPressed.
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The same value is stored as history entry 0 and later passed to loadUrl, so the
        // back-stop comparison uses exactly the loaded url.
        url = getIntent().getStringExtra("url");
        addHistory(url);
        setTitle(getIntent().getStringExtra("title"));
        initUI();
    }

    private void addHistory(String url) {
        urlHistorys.add(url);
    }

    @Override
    public void releaseUI(){
    }

    @Override
    public void initUI() {
        loadingImg.setImageResource(R.drawable.loading_anim);
        // The cache is cleared before loading so the page is fetched again. The no-network toast
        // is only a warning, and loading goes ahead anyway.
        webView.clearCache(true);
        if (!JSystemUtils.isNetworkConnected()){
            JToastUtils.show("当前无网络，请联网后重试！");
        }
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.addJavascriptInterface(new HtmlResource(), "getHtml");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        // MIXED_CONTENT_ALWAYS_ALLOW lets an HTTPS page load HTTP subresources. The setting only
        // exists from Lollipop on, hence the version guard.
        if (JSDKUtils.hasLollipop()){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        webView.setWebViewClient(new WebViewClient(){
            // The overlay appears at every page start and hides at every finish, so redirects and
            // failed loads toggle it too.
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mLayoutWebLoading.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override public void onPageFinished(WebView view, String url) {
                mLayoutWebLoading.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                    WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override public void onReceivedError(final WebView view, int errorCode, String description,
                    final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This only marks the failure; the error layout is shown later by
                // onProgressChanged once progress passes 90. The refresh button reloads the
                // failing url, disables itself and clears the flag, and a new failure arms it
                // again.
                isError = true;
                // 当webview载入网页出错时，显示相对应的布局，提供给用户友好提示
                btnRefresh.setClickable(true);
                btnRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //刷新当前失败页面
                        view.loadUrl(failingUrl);
                        btnRefresh.setClickable(false);
                        isError = false;
                    }
                });
            }

            // Returning false leaves the WebView to load the url itself.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null){
                    view.loadUrl(url);
                }
                return false;
            }

            @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes any page with a certificate error fail to load instead of
                // continuing.
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                // startFrames runs on every progress update and stopFrames from 91 upward, so the
                // error layout is decided only near the end of a load. For example, a failed load
                // reaching 100 shows errLayout, and a later successful reload reaching 95 hides
                // it.
                loadingImg.startFrames();
                if(newProgress > 90) {
                    loadingImg.stopFrames();
                    if (isError){
                        errLayout.setVisibility(View.VISIBLE);
                    }else{
                        errLayout.setVisibility(View.GONE);
                    }
                }
            }

            // Returning true suppresses the WebView's own alert. confirm is called right away, so
            // the script resumes while the dialog is still on screen.
            @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setTitle("提示").setMessage(message).setPositiveButton("确定", null);
                b.setCancelable(false);
                b.create().show();
                result.confirm();
                return true;
            }

            // These overloads are not part of the public WebChromeClient API and carry no
            // @Override. All three forward to openFileChooserImpl and ignore the accept type and
            // capture arguments.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooserImpl(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooserImpl(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooserImpl(valueCallback);
            }

            // Returning true claims the request, so the WebView leaves filePathCallback to the
            // app, which stores it here.
            @Override public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                openFileChooserImplForAndroid5(filePathCallback);
                return true;
            }
        });
        // The page is loaded only after both clients are set, so its first events reach them.
        webView.loadUrl(url);
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        release = false;
        mUploadMessage = uploadMsg;
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        release = true;
        mUploadMessageForAndroid5 = uploadMsg;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed(){
        // Go back in the web history until the first loaded page is reached
        if (webView.canGoBack() && !TextUtils.equals(webView.getUrl(), urlHistorys.get(0))){
            // Example: after loading A, then B, then C, back goes C to B and B to A. On A, getUrl
            // equals entry 0, so the next press closes the screen.
            webView.goBack();
        }else {
            // Reached when there is no history or the first url is showing. The result is set
            // before finishing so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy. The cache is cleared both here and at load start in
        // initUI.
        webView.clearCache(true);
        webView.clearHistory();
    }

    /**
     * Returns true when the value after "&nohead=" equals 1. For example, "a?x=2&nohead=1&y=3"
     * splits into a tail "1&y=3", whose part before "&" is "1". A url with nohead as its first
     * parameter ("?nohead=1") has no "&nohead=" and returns false.
     */
    private boolean checkHeadIsVisible(String url){
        String[] tempStr = url.split("&nohead=");
        if (tempStr.length >= 2){
            if (tempStr[1].indexOf("&") < 0){
                return TextUtils.equals(tempStr[1], "1");
            }else{
                if (TextUtils.equals(tempStr[1].substring(0, tempStr[1].indexOf("&")), "1")){
                    return true;
                }
            }
        }
        return false;
    }
}
