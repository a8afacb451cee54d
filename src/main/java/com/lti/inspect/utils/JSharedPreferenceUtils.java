/*
 * Reads and writes small app settings in the private preferences file "jsp": server host,
 * username, login state, mobile-network flag, permission-notice flag, IM tokens per user and IM
 * connection state. Only the language uses the default preferences file. Getters fall back to ""
 * or false when nothing is stored. Most writes use apply, which updates memory at once and saves
 * to disk in the background.
 */
package com.lti.inspect.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.lti.inspect.App;

import io.rong.imlib.RongIMClient;

public class JSharedPreferenceUtils {
    private static final String NAME = "jsp";
    private static final String PREF_USERNAME = "username";
    private static final String UPDATE_NET_MOBILE = "update_net_mobile";
    private static final String PREF_LOGIN = "statusLogin";//登陆状态
    private static final String PREF_SHOWED_PERMISSIONS = "showed_permissions";//是否已显示权限说明

    /**
     * Uses the application context from App, so these calls need no Context argument and work from
     * any screen.
     */
    private static SharedPreferences getSharedPreferences() {
        return App.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }


    public static void setHost(String host) {
        getSharedPreferences().edit().putString("HOST", host).apply();
    }

    public static String getHost() {
        return getSharedPreferences().getString("HOST", "");
    }


    public static void setHasShowedPermissions() {
        getSharedPreferences().edit().putBoolean(PREF_SHOWED_PERMISSIONS, true).apply();
    }

    public static boolean hasShowedPermissions() {
        return getSharedPreferences().getBoolean(PREF_SHOWED_PERMISSIONS, false);
    }

    public static void setUsername(String account) {
        getSharedPreferences().edit().putString(PREF_USERNAME, account).apply();
    }

    public static String getUsername() {
        return getSharedPreferences().getString(PREF_USERNAME, "");
    }

    public static void setMobileNetAvailable(boolean able) {
        getSharedPreferences().edit().putBoolean(UPDATE_NET_MOBILE, able).apply();
    }

    public static boolean getMobileNetAvailable() {
        return getSharedPreferences().getBoolean(UPDATE_NET_MOBILE, false);
    }


    /**
     * 设置登陆的状态
     *
     * @param account 账号
     */
    public static void setStartLogin(String account) {
        getSharedPreferences().edit().putString(PREF_LOGIN, account).apply();
    }

    /**
     * 获取账号
     *
     * @return
     */
    public static String getStartLogin() {
        // An empty result means no stored login, which is also the state after
        // clearSharedPreferences.
        return getSharedPreferences().getString(PREF_LOGIN, "");
    }

    /*
     * 清除保存的用户信息
     * @param context
     */
    public static void clearSharedPreferences(Context context) {
        // This removes the saved login from the "jsp" file that setStartLogin writes, and keeps
        // the other settings, such as the host and the username the login screen fills in.
        SharedPreferences preferences = context.getSharedPreferences(
                NAME, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.remove(PREF_LOGIN);
        // commit writes synchronously, so the login is gone from disk before this returns.
        editor.commit();
    }


    public static void setIMToken(String userId, String token) {
        // The key is the user id plus "_IM", for example "42_IM", so each user keeps one token;
        // setOrderIm writes the same key, so whichever of the two calls ran last wins.
        getSharedPreferences().edit().putString(userId + "_IM", token).apply();
    }

    /**
     * 连接IM
     *
     * @param userId 用户id
     */
    public static String getIMToken(String userId) {
        return getSharedPreferences().getString(userId + "_IM", "");
    }

    /**
     * 连接IM
     *
     * @param token token
     */
    public static void setOrderIm(String userId, String token) {
        getSharedPreferences().edit().putString(userId + "_IM", token).apply();
    }

    /**
     * 连接IM
     *
     * @return token
     */
    public static String getOrderIm(String userId) {
        // Reads the same key as getIMToken, so it returns whatever either setter stored last.
        return getSharedPreferences().getString(userId + "_IM", "");
    }


    /**
     * im
     * 设置IM状态
     */
    public static void setIMState(int state) {
        getSharedPreferences().edit().putInt("IM_state", state).apply();
    }

    /**
     * 获取状态
     */
    public static int getIMState() {
        // Without a stored state this reports the RongIM DISCONNECTED value, so a fresh install
        // counts as not connected.
        return getSharedPreferences().getInt("IM_state", RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED.getValue());
    }

    /**
     * 保存语言
     *
     * @param language
     */
    public static void setLanguageLocal(Context context, String language) {
        // Stored in the default preferences file, not "jsp", so clearing the saved login leaves
        // the language in place.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Editor editor = preferences.edit();
        editor.putString("language", language);
        editor.commit();
    }

    /*
     * 获取应用中语言
     * @param context
     */
    public static String getLanguageLocal(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty result means no language was chosen.
        return preferences.getString("language", "");
    }


}
