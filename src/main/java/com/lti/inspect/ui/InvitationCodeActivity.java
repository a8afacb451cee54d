/*
 * Shows the referral page: a description text, the invitation count, a name, the referral code
 * with a copy button, and a share menu. onCreate sets up the pull-to-refresh header and then sends
 * two independent requests: queryDesc fills the description and queryReferralInfo fills everything
 * else. Only queryReferralInfo runs again on pull-to-refresh. queryReferralInfo also stores
 * shareUrl and qrCodeUrl and starts a background thread that downloads the QR image into myBitmap;
 * the options menu later passes these three fields to the share and QR dialogs. Tapping the count
 * row opens InvitationListActivity.
 */
package com.lti.inspect.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.base.FinishActivityManager;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.DynamicTimeFormat;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

public class InvitationCodeActivity extends JBaseHeaderActivity {


    @BindView(R.id.txt_html)
    TextView txt_html;
    @BindView(R.id.txt_code)
    TextView txt_code;
    @BindView(R.id.txt_copy)
    TextView txt_copy;
    @BindView(R.id.txt_invitation_num)
    TextView txt_invitation_num;
    @BindView(R.id.txt_invitation_name)
    TextView txt_invitation_name;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Taken from mRefreshLayout in initview; the cast there throws ClassCastException unless the
     * layout's refresh header is a ClassicsHeader.
     */
    private ClassicsHeader mClassicsHeader;


    @Override
    protected boolean requestNavigationIcon() {
        // Returns false, and onCreate then clears the icon and installs its own back icon, which
        // just finishes this screen without returning a result.
        return false;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_invitation_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.my_invitation_code));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FinishActivityManager.getManager().addActivity(this);

        // The two requests below run concurrently and may finish in either order; each one writes
        // only its own views, so neither depends on the other.
        initview();
        // The string is passed unchanged to JRetrofitHelper.queryDesc as its only argument.
        queryDesc("CustomerReferralDesc");
        queryReferralInfo();
    }

    private void initview() {
        // Must run after view binding, because mRefreshLayout is only set once the layout's views
        // are bound.
        mClassicsHeader   = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // Makes the header display the last update time, which the refresh handler below sets
        // after each pull.
        mClassicsHeader.setEnableLastTime(true);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新数据
                queryReferralInfo();
                // The spinner is stopped on a fixed 2000 ms timer, not when queryReferralInfo
                // answers, so the time stamp and the end of the animation do not show whether the
                // request succeeded or is still running.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新时间
                        if (mClassicsHeader != null) {
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        }
                        //结束刷新动画，标志着刷新结束
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }
    @OnClick(R.id.lay_num)
    void num(){
        // Opens the referral list screen; nothing is passed in the Intent.
        startActivity(new Intent(this,InvitationListActivity.class));
    }

    @OnClick(R.id.txt_copy)
    void copy(){
        // 复制文本到剪切板
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever txt_code shows at that moment, which is an empty string before the first
        // successful response or when the response had no referralCode.
        cmb.setText(txt_code.getText());
    }
    /**
     * Loads the description text shown in txt_html; it is called once from onCreate and is not
     * repeated on refresh.
     */
    private void queryDesc(String referralCode) {

        // Both queries called from onCreate open the progress indicator, and each one closes it in
        // its success and error callbacks.
        ProgressManager.showProgress(this,getString(R.string.under_load));
        JRetrofitHelper.queryDesc(
                referralCode)
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        // Closed before parsing, so a malformed body that throws below cannot
                        // leave the indicator on screen.
                        ProgressManager.closeProgress();

                        try {
                            // string() reads the whole body. org.json's getString throws
                            // JSONException when "result" is missing, and the catch below handles
                            // that case.
                            JSONObject object = new JSONObject(responseBody.string());
                            if(object.getString("result").equals("success")) {

                                // fastjson's getString returns null for an absent key, which the
                                // null check turns into an empty text; a present desc is rendered
                                // as HTML markup.
                                com.alibaba.fastjson.JSONObject obJect = JSON.parseObject(object.getString("data"));
                                if(obJect.getString("desc")!=null ){
                                    txt_html.setText(Html.fromHtml(obJect.getString("desc")));
                                }else {
                                    txt_html.setText("");
                                }

                            }else{
                                // A non-success result is only logged, so txt_html keeps whatever
                                // it showed before.
                                JLogUtils.i("错误提示","错误："+object.getString("resultCode"));
                            }
                        } catch (Exception e) {
                            // Wraps the checked JSON/IO failure in an unchecked exception so it
                            // can leave the callback; only the message is kept, not the original
                            // stack or cause.
                            throw Exceptions.propagate(new Throwable(e.getMessage()));
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示","接口错误："+JThrowableUtils.toMessage(throwable));
                    }
                });
    }
    /**
     * Both stay null until the first successful referral response, and each is set to an empty
     * string when its key is missing from that response.
     */
    private String shareUrl,qrCodeUrl;
    /**
     * Fetches the count, name, code and the two URLs. It runs from onCreate and on every
     * pull-to-refresh, and each run opens the progress indicator again.
     */
    private void queryReferralInfo() {

        ProgressManager.showProgress(this,getString(R.string.under_load));
        JRetrofitHelper.queryReferralInfo()
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        ProgressManager.closeProgress();

                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            if(object.getString("result").equals("success")) {
                                com.alibaba.fastjson.JSONObject obJect = JSON.parseObject(object.getString("data"));

                                if(obJect.getString("count")!=null){
                                    // The count is shown with a suffix; for example, count "3" is
                                    // displayed as "3人".
                                    txt_invitation_num.setText(obJect.getString("count")+"人");
                                }else {
                                    txt_invitation_num.setText("");
                                }

                                if(obJect.getString("inspectorName")!=null){
                                    txt_invitation_name.setText(obJect.getString("inspectorName"));
                                }else {
                                    txt_invitation_name.setText("");
                                }

                                if(obJect.getString("referralCode")!=null){
                                    txt_code.setText(obJect.getString("referralCode"));
                                }else {
                                    txt_code.setText("");
                                }

                                if(obJect.getString("shareUrl")!=null){
                                    shareUrl=obJect.getString("shareUrl");
                                }else {
                                    shareUrl="";
                                }

                                if(obJect.getString("qrCodeUrl")!=null){
                                    qrCodeUrl=obJect.getString("qrCodeUrl");
                                    // A new download thread starts on every successful response
                                    // that carries qrCodeUrl, so repeated refreshes can run
                                    // several at once, and the last one to assign myBitmap wins.
                                    new UIThread().start();
                                }else {
                                    // No download starts here, so myBitmap keeps any image loaded
                                    // earlier.
                                    qrCodeUrl="";
                                }

                            }else {
                                // getString throws if resultCode is absent; the catch below then
                                // handles it like any other parse failure.
                                if(object.getString("resultCode").equals("101004")) {
                                    // Nothing is cleared yet; the session is only torn down if the
                                    // user confirms the dialog.
                                    RadioDialog.getInstance().showLoginDialog(InvitationCodeActivity.this,object.getString("resultMsg"));
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            // Opens login, then clears the local database and
                                            // shared preferences, disconnects RongIM and closes
                                            // this screen.
                                            Intent intent = new Intent(InvitationCodeActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            JDBUtils.clear();
                                            JSharedPreferenceUtils.clearSharedPreferences(InvitationCodeActivity.this);
                                            RongIM.getInstance().disconnect();
                                            finish();
                                        }
                                    });


                                }else if(object.getString("resultCode").equals("101003")) {
                                    // Same teardown as the confirm handler above, but done at once
                                    // without asking.
                                    Intent intent=new Intent(InvitationCodeActivity.this,LoginActivity.class);
                                    startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(InvitationCodeActivity.this);
                                    RongIM.getInstance().disconnect();
                                    finish();

                                }else {
                                    JToastUtils.show(object.getString("resultMsg"));

                                }


                                // Every non-success code is logged, including the ones that just
                                // started the logout.
                                JLogUtils.i("错误提示","错误："+object.getString("resultCode"));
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
                        JLogUtils.i("接口错误提示","接口错误："+JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Written by UIThread on a background thread and read on the UI thread when the QR menu item
     * is tapped; it is null until a download completes and stays null if every download fails.
     */
    private Bitmap myBitmap;

    /**
     * Item IDs for the two entries of the share submenu; onOptionsItemSelected dispatches on them.
     */
    private static final int ACTION_SHARE = 0x1;
    private static final int ACTION_SHOW_QR_CODE = 0x2;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The submenu has an empty title, so it appears only as the share icon.
        SubMenu sub = menu.addSubMenu("");
        sub.setIcon(R.drawable.icon_share_bg);
        sub.add(0, ACTION_SHARE, 0, "分享");
        sub.add(0, ACTION_SHOW_QR_CODE, 0, "我的二维码");
        // Keeps the icon in the action bar instead of the overflow menu.
        sub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case ACTION_SHARE:
                // shareUrl can still be null if the referral response has not arrived yet.
                RadioDialog.getInstance().showShareDialog(this, shareUrl,0);
                return true;
            case ACTION_SHOW_QR_CODE:
                // qrCodeUrl and myBitmap may be null or stale here, depending on whether the
                // response and the background download have finished.
                RadioDialog.getInstance().showQCDialogfin(this, qrCodeUrl, myBitmap);
                return true;
            default: {
                return super.onOptionsItemSelected(item);
            }
        }

    }

    // Loads the QR code image in the background so it can be shown in the dialog
    private class UIThread extends Thread {
        @Override
        public void run() {
            try {
                // Glide's get() blocks until the image is decoded and must not run on the main
                // thread, which is why this runs on its own thread; SIZE_ORIGINAL keeps the
                // image's own pixel size.
                myBitmap = Glide.with(InvitationCodeActivity.this)
                        .asBitmap()
                        .load(qrCodeUrl)
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } catch (Exception e) {
                // Failures are only printed, and myBitmap keeps its previous value.
                e.printStackTrace();
            }
        }
    }

}
