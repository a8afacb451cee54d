/*
 * Drives the personal-profile tab: it loads the inspector's profile from the server and shows the
 * avatar, nickname with a gender icon, a level badge chosen by the stored language, and the
 * authentication status. Each call to updateParentActivityHeader (from lazyLoad) resets the title
 * bar, reruns initview, which installs the pull-to-refresh listener and fetches the profile, and
 * registers a broadcast receiver that starts a refresh. The last good response is kept in
 * inspectorInfoBeans and passed to the user-info screen. The wallet entry first queries the
 * authentication status. Session-expiry result codes and the logout button end in the same
 * sequence: open login, clear local data, disconnect, finish the activity.
 */
package com.lti.inspect.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.fragment.base.JBaseTabFragment;
import com.lti.inspect.module.bean.InspectorInfoBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.FeedbackActivity;
import com.lti.inspect.ui.IntegralActivity;
import com.lti.inspect.ui.IntegralDetailActivity;
import com.lti.inspect.ui.InvitationCodeActivity;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.MyWalletActivity;
import com.lti.inspect.ui.ResumeActivity;
import com.lti.inspect.ui.SetUpActivity;
import com.lti.inspect.ui.UserInfoActivity;
import com.lti.inspect.utils.DynamicTimeFormat;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.RoleUtils;
import com.lti.inspect.view.AvatarView;
import com.lti.inspect.widget.ProgressManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

//个人信息页面
public class MyNewsFragment extends JBaseTabFragment {


    /**
     * Shows the nickname; initData also puts a gender icon at its right edge.
     */
    @BindView(R.id.txt_nickname)
    TextView txt_nickname;  //姓名
    /**
     * An ImageView despite its name: it holds the level badge and is hidden when the level is
     * empty or "0".
     */
    @BindView(R.id.txt_id)
    ImageView txt_id;
    @BindView(R.id.img_head)
    AvatarView mHead;

    /**
     * Shows the authentication state text picked in initData from the codes "1" to "4".
     */
    @BindView(R.id.txt_approve)
    TextView txt_approve;
    /**
     * Pull-to-refresh container; its refresh listener refetches the profile and its header is cast
     * to ClassicsHeader in initview.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;

    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    /**
     * Cached in initview so the delayed refresh runnable can stamp the last-update time; that
     * runnable checks it for null.
     */
    private ClassicsHeader mClassicsHeader;
    //用户信息对象
    private InspectorInfoBean inspectorInfoBeans = new InspectorInfoBean();
    /**
     * The receiver compares the incoming action to this exact string, so senders must broadcast
     * this same value.
     */
    public static final String INTENT_REFRESH = "com.lti.inpsect.Refresh";  //收到此广播时自动刷新个人信息界面


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that the fragment adds options-menu items, so the host calls its menu
        // callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_msg, container, false);
        // Fills the @BindView fields and hooks the @OnClick methods through
        // MyNewsFragment_ViewBinding; the views must exist in fragment_personal_msg or binding
        // throws.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The flag keeps the receiver from being unregistered twice, or unregistered when it was
        // never registered, either of which would throw IllegalArgumentException.
        if (mReceiverRegistered) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiverRegistered = false;
        }
        super.onDestroyView();
    }

    @Override
    public void updateParentActivityHeader() {
        clearNavigationIcon();
        getTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.personal));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(1.0f);
        setStatusBar();
        initview();
        // The filter matches only INTENT_REFRESH, so the receiver's action check always passes for
        // broadcasts delivered through this registration.
        IntentFilter reFilter = new IntentFilter(INTENT_REFRESH);
        // Registers once; the receiver is unregistered in onDestroyView.
        if (!mReceiverRegistered) {
            getActivity().registerReceiver(mReceiver, reFilter);
            mReceiverRegistered = true;
        }

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        updateParentActivityHeader();
    }

    /**
     * Set on register and cleared on unregister, so repeated header updates add only one
     * registration per view lifetime.
     */
    private boolean mReceiverRegistered;

    /**
     * Turns an INTENT_REFRESH broadcast into a pull-to-refresh, so other screens can make this
     * page reload.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(INTENT_REFRESH)) {
                // autoRefresh plays the refresh animation and calls the OnRefreshListener set in
                // initview, which calls getInspectorInfo.
                mRefreshLayout.autoRefresh();
            }

        }
    };

    /**
     * 个人信息
     */
    @OnClick(R.id.lay_userinfo)
    void userInfo() {
        // Passes the last successfully loaded bean; before any success this is the empty bean
        // created when the field was declared.
        Intent intent = new Intent(getContext(), UserInfoActivity.class);
        intent.putExtra("inspectorInfoBean", inspectorInfoBeans);

        startActivity(intent);
    }

    /**
     * 我的钱包
     */
    @OnClick(R.id.lay_wallet)
    void wallet() {
        // Opening the wallet depends on a fresh status check, so the click only starts
        // queryInspectorStatus.
        queryInspectorStatus();
    }

    /**
     * 我的简历
     */
    @OnClick(R.id.lay_resume)
    void resume() {
        Intent intent = new Intent(getContext(), ResumeActivity.class);

        startActivity(intent);
    }

    /**
     * 设置
     */
    @OnClick(R.id.lay_set_up)
    void setUP() {
        Intent intent = new Intent(getContext(), SetUpActivity.class);
        startActivity(intent);
    }

    /**
     * 问题反馈
     */
    @OnClick(R.id.lay_feedback)
    void feedback() {
        Intent intent = new Intent(getContext(), FeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * 积分商城
     */
    @OnClick(R.id.lay_integral_store)
    void integral() {
        Intent intent = new Intent(getContext(), IntegralActivity.class);
        startActivity(intent);
    }

    /**
     * 纭宝账单
     */
    @OnClick(R.id.lay_integral_bill)
    void bill() {
        Intent intent = new Intent(getContext(), IntegralDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 邀请码
     */
    @OnClick(R.id.lay_invitation)
    void invitation() {
        Intent intent = new Intent(getContext(), InvitationCodeActivity.class);
        startActivity(intent);
    }


    private void initview() {
        // The layout's refresh header must be a ClassicsHeader, otherwise this cast throws
        // ClassCastException.
        mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This call replaces the formatter set on the line above, so the header shows times
        // through DynamicTimeFormat.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));

        mClassicsHeader.setEnableLastTime(true);
        // Setting the listener again on later calls replaces the earlier one, so refreshes do not
        // pile up handlers.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getInspectorInfo();
                // The spinner stops after a fixed 2000 ms whatever the request is doing. For
                // example, a pull at 10:00:00 stamps about 10:00:02 as the update time even if the
                // response arrives later or fails.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mClassicsHeader != null)
                            mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
                        mRefreshLayout.finishRefresh();
                    }
                }, 2000);

            }
        });
        //获取用户详细信息
        getInspectorInfo();

    }

    //获取用户详细信息
    private void getInspectorInfo() {
        // The result reaches the UI only through initData; inspectorInfoBeans changes only on a
        // success with data. The RxJava error callback just logs.
        JRetrofitHelper.queryInspectorInfo()
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<InspectorInfoBean>() {
                    @Override
                    public void call(InspectorInfoBean responseBody) {
                        // The server reports success through the error field holding the word
                        // "success"; any other value falls through to the result-code handling.
                        if (responseBody.getError().equals("success")) {
                            // Skips empty responses, so the screen and the cached bean keep their
                            // previous values when data is absent.
                            if (responseBody.getData() != null && !responseBody.getData().equals("")) {
                                initData(responseBody);
                                // Stored after initData, so the user-info screen receives the same
                                // bean the page displays.
                                inspectorInfoBeans = responseBody;
                            }
                        } else {
                            // Code 101004 asks the user first: the session is cleared only after
                            // they confirm the login dialog.
                            if (responseBody.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(getContext(), responseBody.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(getContext(), LoginActivity.class);
                                        getContext().startActivity(intent);
                                        // Clears the local database and shared preferences and
                                        // disconnects the RongIM client, then finishes the host
                                        // activity, so back navigation cannot return to the
                                        // logged-in screen.
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                        RongIM.getInstance().disconnect();
                                        getActivity().finish();
                                    }
                                });
                            } else if (responseBody.getResultCode().equals("101003")) {
                                // Code 101003 runs the same logout sequence at once, with no
                                // dialog.
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                getContext().startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                RongIM.getInstance().disconnect();
                                getActivity().finish();
                            } else {
                                //错误提示
                                JToastUtils.show(responseBody.getMessage());
                            }
                            //打印错误提示
                            JLogUtils.i("错误提示", "错误：" + responseBody.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    // Transport or parsing failures are only logged here; the page keeps what it
                    // showed before.
                    @Override
                    public void call(Throwable throwable) {
                        //打印错误提示
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }


    /**
     * Updates views in place and does not reset anything first, so a field whose code matches no
     * branch keeps what an earlier response set.
     */
    private void initData(InspectorInfoBean inspectorInfo) {
        if (inspectorInfo.getData().getHeadImg() != null && !inspectorInfo.getData().getHeadImg().equals("")) {
            String mHeads = inspectorInfo.getData().getHeadImg();
            mHead.setAvatarUrl(mHeads);
        }

        // Both drawables are loaded on every call even though at most one is attached.
        Drawable drawable_men = getResources().getDrawable(R.mipmap.icon_lti_men);
        Drawable drawable_women = getResources().getDrawable(R.mipmap.icon_lti_women);
        /// 这一步必不可少，否则不会显示
        drawable_men.setBounds(0, 0, drawable_men.getMinimumWidth(), drawable_men.getMinimumHeight());
        drawable_women.setBounds(0, 0, drawable_women.getMinimumWidth(), drawable_women.getMinimumHeight());

        //性别
        if (inspectorInfo.getData().getInspectorSex().equals("1")) {
            // Sex "1" uses the men icon and "2" the women icon; any other value leaves the current
            // icon as it was.
            txt_nickname.setCompoundDrawables(null, null, drawable_men, null);
        } else if (inspectorInfo.getData().getInspectorSex().equals("2")) {
            txt_nickname.setCompoundDrawables(null, null, drawable_women, null);
        }

        // Set after the icon so the nickname text and its right-side drawable update together.
        txt_nickname.setText(inspectorInfo.getData().getNickname());
        //按语言显示等级图标
        String getlanguageType = JDBUtils.get(JDBUtils.getlanguageType(), String.class);
        // With no stored language, or one other than CN or EN, the badge is left untouched.
        if (getlanguageType != null && !getlanguageType.equals("")) {

            if (getlanguageType.equals("CN")) {
                // An empty or "0" level hides the badge. A non-empty level outside "1" to "5",
                // such as "6", shows the badge but keeps its previous image.
                if (inspectorInfo.getData().getInspectorLevel() != null && !inspectorInfo.getData().getInspectorLevel().equals("") && !inspectorInfo.getData().getInspectorLevel().equals("0")) {
                    txt_id.setVisibility(View.VISIBLE);
                    // Levels "1" to "5" map in order to the probation, primary, intermediate,
                    // senior and expert images.
                    if (inspectorInfo.getData().getInspectorLevel().equals("1")) {
                        txt_id.setImageResource(R.mipmap.icon_probation_bg);
                    } else if (inspectorInfo.getData().getInspectorLevel().equals("2")) {
                        txt_id.setImageResource(R.mipmap.icon_primary_bg);
                    } else if (inspectorInfo.getData().getInspectorLevel().equals("3")) {
                        txt_id.setImageResource(R.mipmap.icon_intermediate_bg);
                    } else if (inspectorInfo.getData().getInspectorLevel().equals("4")) {
                        txt_id.setImageResource(R.mipmap.icon_senior_bg);
                    } else if (inspectorInfo.getData().getInspectorLevel().equals("5")) {
                        txt_id.setImageResource(R.mipmap.icon_expert_bg);
                    }
                } else {
                    // The badge is hidden here and shown again when a later refresh has a valid
                    // level.
                    txt_id.setVisibility(View.GONE);
                }
            } else if (getlanguageType.equals("EN")) {
                // Same rules as the CN branch, using the icone_ image set.
                if (inspectorInfo.getData().getInspectorLevel() != null && !inspectorInfo.getData().getInspectorLevel().equals("") && !inspectorInfo.getData().getInspectorLevel().equals("0")) {
                    txt_id.setVisibility(View.VISIBLE);
                    if (inspectorInfo.getData().getInspectorLevel().equals("1")) {
                        txt_id.setImageResource(R.mipmap.icone_probation_bg);
                    } else if (inspectorInfo.getData().getInspectorLevel().equals("2")) {
                        txt_id.setImageResource(R.mipmap.icone_primary_bg);
                    } else if (inspectorInfo.getData().getInspectorLevel().equals("3")) {
                        txt_id.setImageResource(R.mipmap.icone_intermediate_bg);
                    } else if (inspectorInfo.getData().getInspectorLevel().equals("4")) {
                        txt_id.setImageResource(R.mipmap.icone_senior_bg);
                    } else if (inspectorInfo.getData().getInspectorLevel().equals("5")) {
                        txt_id.setImageResource(R.mipmap.icone_expert_bg);
                    }
                } else {
                    txt_id.setVisibility(View.GONE);
                }
            }

        }
        //认证状态
        if (inspectorInfo.getData().getIsAuthentication().equals("1")) {
            // Codes "1" to "4" map to unverified, pending, succeeded and failed; any other code
            // leaves the text unchanged.
            txt_approve.setText(getString(R.string.unverified));
        } else if (inspectorInfo.getData().getIsAuthentication().equals("2")) {
            txt_approve.setText(getString(R.string.check_pending));
        } else if (inspectorInfo.getData().getIsAuthentication().equals("3")) {
            txt_approve.setText(getString(R.string.authentication_succeed));
        } else if (inspectorInfo.getData().getIsAuthentication().equals("4")) {
            txt_approve.setText(getString(R.string.authentication_failure));
        }

    }

    /**
     * 查询状态是否为认证时进入钱包页面
     */
    private void queryInspectorStatus() {

        // The progress dialog is closed in both the success and the error callbacks.
        ProgressManager.showProgress(getContext(), "正在加载中");
        // Reads the raw body because the status reply is parsed by hand, not mapped to a bean.
        JRetrofitHelper.queryInspectorStatus()
                .compose(JRxUtils.rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        ProgressManager.closeProgress();
                        try {

                            // Top-level fields are read with org.json and the nested data string
                            // with fastjson; a missing key in the org.json object throws
                            // JSONException and lands in the catch below.
                            JSONObject json = new JSONObject(responseBody.string());
                            if (json.getString("result").equals("success")) {
                                com.alibaba.fastjson.JSONObject jObject = JSON.parseObject(json.getString("data"));
                                // Only status "3" opens the wallet. Every other status shows a
                                // dialog whose confirm action does nothing.
                                if (jObject.getString("isAuthentication").equals("3")) {
                                    Intent intent = new Intent(getContext(), MyWalletActivity.class);
                                    startActivity(intent);
                                } else if (jObject.getString("isAuthentication").equals("1")) {
                                    // Statuses "1", "4" and any unknown value share the
                                    // resume_certified message; "2" shows resume_pending.
                                    RadioDialog.getInstance().showErrorDialog(getContext(), getString(R.string.resume_certified));
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {


                                        }
                                    });
                                } else if (jObject.getString("isAuthentication").equals("2")) {
                                    RadioDialog.getInstance().showErrorDialog(getContext(), getString(R.string.resume_pending));
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {

                                        }
                                    });
                                } else if (jObject.getString("isAuthentication").equals("4")) {
                                    RadioDialog.getInstance().showErrorDialog(getContext(), getString(R.string.resume_certified));
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {

                                        }
                                    });
                                } else {
                                    RadioDialog.getInstance().showErrorDialog(getContext(), getString(R.string.resume_certified));
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {

                                        }
                                    });
                                }

                            } else {
                                // Handles the same session result codes as getInspectorInfo, but
                                // reads them from resultCode and resultMsg in the raw JSON.
                                if (json.getString("resultCode").equals("101004")) {
                                    RadioDialog.getInstance().showLoginDialog(getContext(), json.getString("resultMsg"));
                                    RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                        @Override
                                        public void onConfim() {
                                            Intent intent = new Intent(getContext(), LoginActivity.class);
                                            getContext().startActivity(intent);
                                            JDBUtils.clear();
                                            JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                            RongIM.getInstance().disconnect();
                                            getActivity().finish();
                                        }
                                    });
                                } else if (json.getString("resultCode").equals("101003")) {
                                    Intent intent = new Intent(getContext(), LoginActivity.class);
                                    getContext().startActivity(intent);
                                    JDBUtils.clear();
                                    JSharedPreferenceUtils.clearSharedPreferences(getContext());
                                    RongIM.getInstance().disconnect();
                                    getActivity().finish();
                                } else {
                                    //错误提示
                                    JToastUtils.show(json.getString("resultMsg"));
                                }
                                //打印错误提示
                                JLogUtils.i("错误提示", "错误：" + json.getString("resultCode"));
                            }
                        } catch (Exception e) {

                            // Rethrown as an unchecked exception that carries only the original
                            // message, not its stack trace.
                            throw Exceptions.propagate(new Throwable(e.getMessage()));
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Closing here as well keeps the progress dialog from staying on screen
                        // after a failed request.
                        ProgressManager.closeProgress();
                        //打印错误提示
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });


    }

    /**
     * 退出登录
     */
    @OnClick(R.id.btn_logout)
    void onLogOutClick() {
        // Logging out needs a confirmation; only the dialog's confirm button calls loginOut.
        showErrorDialog(getString(R.string.out_not));

    }

    /**
     * Starts the login screen before clearing stored data and finishing the activity; getContext
     * and getActivity are still valid at that point.
     */
    private void loginOut() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        RoleUtils.getUserId();
        JDBUtils.clear();
        JSharedPreferenceUtils.clearSharedPreferences(getContext());
        RongIM.getInstance().disconnect();
        getActivity().finish();
    }

    private void showErrorDialog(String s) {
        // Inflated with a null parent because the dialog sets the root view through setView.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_reginer_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(getContext(), R.style.JDialog_Transparent)
                .setView(view)
                .create();
        TextView txt_message = ButterKnife.findById(view, R.id.txt_message);
        Button bt_canel = ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = ButterKnife.findById(view, R.id.btn_confirm);


        // Cancel only dismisses the dialog; nothing is cleared.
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
                // The dialog is dismissed before the host activity is finished by loginOut.
                loginOut();


            }
        });
        txt_message.setText(s);
        // Window gravity and size are set after show(), once the dialog window exists.
        relationDialog.show();
        Window window = relationDialog.getWindow();
        // 居中并设置对话框尺寸
        WindowManager.LayoutParams lParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Fixed size from the dp270 and dp150 dimension resources, converted to pixels.
        lParams.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        lParams.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(lParams);
    }

    @Override
    public void onResume() {
        // Starts page tracking under the name "MyNewsFragment"; onPause ends it with the same
        // name, and the two strings must match.
        super.onResume();
        //友盟页面统计 startPage
        MobclickAgent.onPageStart("MyNewsFragment");
    }

    @Override
    public void onPause() {
        // Ends the tracking session that onResume opened.
        super.onPause();
        //友盟页面统计 endPage
        MobclickAgent.onPageEnd("MyNewsFragment");
    }

}
