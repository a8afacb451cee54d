/*
 * Wraps system queries and window tweaks for activities: network presence, showing and hiding the
 * soft keyboard, status bar height, external storage state, window brightness, and whether a
 * service, activity or process of this app is running. Each method asks the matching system
 * service or window attributes on demand and keeps no state between calls.
 */
package com.lti.inspect.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.common.base.Preconditions;
import com.lti.inspect.App;

import java.util.List;

public class JSystemUtils {

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        // Only checks that an active network exists; its connection state is not examined, so a
        // network that is still connecting also counts.
        return activeNetworkInfo != null;
    }

    public static void showSoftwareKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void hideSoftwareKeyboard(@NonNull Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (context.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(
                    context.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static int getStatusHeight(Context context) {
        // -1 is returned when the reflection below fails for any reason.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The field holds a resource id, not a height; getDimensionPixelSize turns that id
            // into pixels for the current density.
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 判断sdcard是否可用
     *
     * @return sd卡是否可用
     */
    public static boolean existSDCard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /*
    *获取当前窗口的亮度值 0-1
     */
    public static float getActivityWindowBrightness(Activity activity) {
        float screenBrightness = activity.getWindow().getAttributes().screenBrightness;
        // BRIGHTNESS_OVERRIDE_NONE (-1) means the window follows the system. In that case the
        // system value 0-255 is scaled to 0-1, so 128 gives about 0.502. If that setting is
        // missing, -1 is returned.
        if (screenBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            try {
                screenBrightness = Settings.System.getInt(activity.getContentResolver(), "screen_brightness") / 255f;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        return screenBrightness;
    }

    /*
    对Activity中屏幕的设置
     */
    public static void setActivityWindowBrightness(Activity activity, float f) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Values 0 to 1 override the screen brightness for this window only; -1 hands control back
        // to the system setting.
        layoutParams.screenBrightness = f;
        window.setAttributes(layoutParams);
    }

    /**
     * 用来判断服务是否运行.
     *
     * @param context
     * @param className 判断的服务名字
     * @return true 在运行 false 不在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service rather than a capped number.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList == null || serviceList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // Both class name and package must match, so a service with the same name from another
            // app is ignored.
            if (serviceList.get(i).service.getClassName().equals(className) && TextUtils.equals
                    (serviceList.get(i).service.getPackageName(), context.getPackageName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 判断Activity是否在顶层运行
     *
     * @param context
     * @param className Activity的名字
     * @return true 在前台运行 false 不在
     */
    public static boolean isActivityForeground(Context context, String className) {
        // Null arguments throw NullPointerException here instead of returning false.
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(className);
        boolean isForeground = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is fetched, so this tests the activity on top of the stack, not any
        // activity in the back stack.
        List<ActivityManager.RunningTaskInfo> appTaskList = activityManager.getRunningTasks(1);
        if (appTaskList != null && appTaskList.size() > 0 && className.equals(appTaskList.get(0).topActivity
                .getClassName())) {
            isForeground = true;
        }
        return isForeground;
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            // Matches on this process's pid and returns null when no entry matches.
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
