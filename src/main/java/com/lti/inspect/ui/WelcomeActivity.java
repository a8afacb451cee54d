/*
 * Shows a full-screen launch image and, after a short timed wait, opens MainActivity or
 * LoginActivity depending on whether a user is logged in. If permissions have not yet been shown,
 * onStart sends the user to SplashActivity instead. initData schedules two delayed messages on
 * LauncherHandler: the first marks the screen ready and the second forces navigation. Message 0
 * then polls these flags and either navigates or runs AdCountDownTimer. gotoActivity ends every
 * path by starting the chosen intent and finishing this screen. The screen-state listener toggles
 * a one-pixel activity through ScreenManager when the display goes off or on.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lti.inspect.App;
import com.lti.inspect.R;
import com.lti.inspect.service.ScreenReceiverUtil;
import com.lti.inspect.service.alive.JobSchedulerManager;
import com.lti.inspect.service.alive.ScreenManager;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.RoleUtils;

import java.lang.ref.WeakReference;

public class WelcomeActivity extends JBaseHeaderActivity {
    public static final String TAG = "WelcomeActivity";
    /**
     * Delay in ms before message 2 sets isFinish, which makes the next message 0 navigate away.
     */
    private static final int MAX_TIME = 2500; //最大显示时间
    /**
     * Delay in ms before message 1 sets isprepare, which lets message 0 stop polling.
     */
    private static final int SHOULD_TIME = 1000; // 计算最后时间

    /**
     * Replaced on every initData call after the previous instance's queued messages are removed.
     */
    private LauncherHandler handler;

    @BindView(R.id.ad_image)
    ImageView mAdImage;
    @BindView(R.id.skip)
    TextView mSkip;

    /**
     * Chosen in initData from the login state and started by gotoActivity, so initData must run
     * before any path reaches gotoActivity.
     */
    private Intent intent;

    /**
     * Set by message 1; while false, message 0 re-posts itself every 100 ms.
     */
    private boolean isprepare;

    /**
     * Set by message 2; once true, message 0 navigates immediately instead of starting the
     * countdown.
     */
    private boolean isFinish;

    private CountDownTimer timer;

    private String adurl;

    private ScreenReceiverUtil mScreenListener;
    private ScreenManager mScreenManager;
    private JobSchedulerManager mJobManager;
    /**
     * Registered in onCreate; onUserPresent is left empty, so only screen on/off has an effect.
     */
    private ScreenReceiverUtil.SreenStateListener mScreenListenerer = new ScreenReceiverUtil.SreenStateListener() {


        @Override
        public void onSreenOn() {
            // 亮屏,finish 1个像素的Activity
            mScreenManager.finishActivity();
        }

        @Override
        public void onSreenOff() {
            // 熄屏,启动Activity(1个像素)
            mScreenManager.startActivity();

        }

        @Override
        public void onUserPresent() {

        }

    };

    @Override
    protected int requestLayout() {
        return R.layout.activity_guide;

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarVisible(false);
        setStatusBarBackgroundAlpha(0);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        App.setAppStatus(false);
        // The shared guide layout also holds a pager, so it is hidden and the static image is
        // shown in its place.
        ButterKnife.findById(this, R.id.pager_guide).setVisibility(View.GONE);
        mAdImage.setVisibility(View.VISIBLE);
        mAdImage.setImageResource(R.mipmap.ic_excessive_page);


        mScreenManager = ScreenManager.getScreenManagerInstance(WelcomeActivity.this);


        // The receiver helper is not kept in a field; only its listener stays referenced through
        // mScreenListenerer.
        new ScreenReceiverUtil(this).setScreenReceiverListener(mScreenListenerer);
    }

    @Override
    protected void onStart() {
        super.onStart();


        // onStart runs again whenever the screen comes back into view, so returning from
        // SplashActivity re-enters here and starts the timers once permissions have been shown.
        if (JSharedPreferenceUtils.hasShowedPermissions()) {


            checkAndInitDat();


        } else {

            startActivity(new Intent(this, SplashActivity.class));


        }
    }


    /**
     * Each of the three branches calls initData, so the launching intent and its data do not
     * change what happens.
     */
    public void checkAndInitDat() {
        if (getIntent() != null) {
            if (getIntent().getData() != null) {

                initData();
            } else {

                initData();
            }
        } else {

            initData();
        }


    }

    /**
     * Queued messages and any running countdown are cleared first, so a repeated onStart does not
     * stack a second set of timers. Example: message 1 fires at 1000 ms and sets isprepare;
     * message 2 fires at 2500 ms and sets isFinish; the message 0 it sends then calls
     * gotoActivity.
     */
    private void initData() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
        }
        this.handler = new LauncherHandler(WelcomeActivity.this);
        this.handler.sendEmptyMessageDelayed(1, SHOULD_TIME);
        this.handler.sendEmptyMessageDelayed(2, MAX_TIME);
        // The navigation target is fixed here and is not re-evaluated when gotoActivity runs
        // later.
        if (RoleUtils.isLogged())

            intent = new Intent(WelcomeActivity.this, MainActivity.class);
        else
            intent = new Intent(WelcomeActivity.this, LoginActivity.class);


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }


    /**
     * Uses a small message state machine: 1 marks the screen ready, 2 marks it finished, and 0
     * checks both flags and decides whether to navigate or start the countdown.
     */
    private class LauncherHandler extends Handler {
        WeakReference<WelcomeActivity> mActivityReference;

        LauncherHandler(WelcomeActivity activity) {
            this.mActivityReference = new WeakReference<>(activity);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // When the activity has been collected or is not yet ready, message 0 is
                    // re-posted after 100 ms and the check repeats.
                    if (mActivityReference.get() == null || !mActivityReference.get().isprepare) {
                        this.sendEmptyMessageDelayed(0, 100);
                        return;
                    }
                    // The finished flag is checked before the countdown branch, so message 2
                    // always leads to navigation once the screen is ready.
                    if (mActivityReference.get().isFinish) {
                        mActivityReference.get().gotoActivity();
                        return;
                    }
                    // While App's activity list contains this screen, only setAdImage runs and the
                    // countdown below is not started.
                    if (App.getApp().getActivities().contains(mActivityReference.get())) {

                        mActivityReference.get().setAdImage(mActivityReference.get().adurl);
                        return;
                    }
                    // Runs for 2000 ms with ticks every 1000 ms; when it finishes, it navigates.
                    timer = new AdCountDownTimer(2000, 1000);
                    timer.start();
                    break;
                case 1:

                    if (mActivityReference.get() != null) {

                        mActivityReference.get().isprepare = true;
                    }

                    // Drops any other queued copy of message 1, so the ready transition happens
                    // once per handler.
                    removeMessages(1);
                    sendEmptyMessage(0);
                    break;
                case 2:
                    removeMessages(2);
                    if (mActivityReference.get() != null) {

                        mActivityReference.get().isFinish = true;
                    }
                    sendEmptyMessage(0);
                    break;
                default:
                    break;
            }
            return;
        }
    }

    private void setAdImage(String url) {
    }

    /**
     * Each tick hides the skip label, and onFinish navigates through gotoActivity.
     */
    private class AdCountDownTimer extends CountDownTimer {

        AdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            mSkip.setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {
            App.getApp().keepCurrentActivity();
            gotoActivity();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The image animation and the countdown are stopped first, so neither can act after
            // this screen starts navigating.
            case R.id.skip:
                mAdImage.animate().cancel();
                timer.cancel();
                gotoActivity();
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * Removing message 0 stops the polling loop, and cancelling the timer stops a second onFinish
     * navigation; the activity then finishes so Back does not return here.
     */
    private void gotoActivity() {
        handler.removeMessages(0);
        if (timer != null) {
            timer.cancel();
        }
        startActivity(intent);
        finish();
    }
}
