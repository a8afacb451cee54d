/*
 * Runs once per process, before any activity, and leaves two static handles that getApp() and
 * getSql() return: the App itself and a LiteOrm instance on "inspect.db". Start-up order matters,
 * because the saved host is copied into JRetrofitHelper.HOST before JRetrofitHelper.init() runs,
 * and lifecycle callbacks are registered last. After that the class keeps currentActivity, the
 * last activity resumed, and the activities list that keepCurrentActivity() fills from it. A
 * destroyed activity leaves both, and FinishActivityManager is told about it in the same callback.
 */
package com.lti.inspect;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.litesuits.orm.LiteOrm;
import com.lti.inspect.im.OrderPrivateConversationProvider;
import com.lti.inspect.im.listener.IMConnectionStatusListener;
import com.lti.inspect.im.model.OrderInfo;
import com.lti.inspect.module.bean.base.FinishActivityManager;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.utils.JSharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/**
 * The Application: holds the app instance and its LiteOrm database, points JRetrofitHelper at the
 * HOST setting written by LoginActivity's host dialog, registers the IM parts (connection status
 * listener, order message type and its provider), and follows the activity in front so that
 * keepCurrentActivity() can remember it.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate, so getApp() gives null if it is read before the Application is created.
     */
    private static App app;
    private static LiteOrm liteOrm;
    private static boolean appStatus;

    private final List<Activity> activities = new ArrayList<>();
    /**
     * Only onActivityResumed and onActivityDestroyed change this, so it still points at an
     * activity that has paused or stopped.
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Fresco.initialize(this);
        liteOrm = LiteOrm.newSingleInstance(this, "inspect.db");
        String host = JSharedPreferenceUtils.getHost();
        // An empty or missing saved host keeps HOST at its default; otherwise a slash is added
        // when absent, so "api" becomes "api/" and "api/" stays as it is.
        if (!TextUtils.isEmpty(host)) {
            JRetrofitHelper.HOST = host.endsWith("/") ? host : host + "/";
        }
        JRetrofitHelper.init();
        RongIM.setConnectionStatusListener(new IMConnectionStatusListener());
        RongIM.registerMessageType(OrderInfo.class);
        RongIM.registerMessageTemplate(new OrderPrivateConversationProvider());
        registerActivityLifecycleCallbacks(this);
    }

    public static App getApp() {
        return app;
    }

    public static LiteOrm getSql() {
        return liteOrm;
    }

    public static void setAppStatus(boolean status) {
        appStatus = status;
    }

    /**
     * The activities kept by keepCurrentActivity() that are still alive.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    public void keepCurrentActivity() {
        // Does nothing when no activity is current, and the contains() check stops the same
        // activity being listed twice.
        if (currentActivity != null && !activities.contains(currentActivity)) {
            activities.add(currentActivity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        FinishActivityManager.getManager().removeActivity(activity);
        // Clearing it stops a later keepCurrentActivity() from adding an activity that is already
        // destroyed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
