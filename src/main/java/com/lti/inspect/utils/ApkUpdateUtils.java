/*
 * Provides the app's update and session helpers. It reads the installed version name and refreshes
 * the login token over the network; on result code 101003 it logs the user out to the login
 * screen. It also launches the system installer for a downloaded APK and then ends the process,
 * turns a semicolon-separated description into lines, and finds an already downloaded APK by
 * version. The flags hasShow and isHome are static and are written only through their setters.
 */
package com.lti.inspect.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.lti.inspect.App;
import com.lti.inspect.app.JConstants;
import com.lti.inspect.module.bean.TokenBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.LoginActivity;

import io.rong.imkit.RongIM;

import java.io.File;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import zlc.season.rxdownload.RxDownload;

public class ApkUpdateUtils {
    public static final String TAG = ApkUpdateUtils.class.getSimpleName();
    private static boolean hasShow = true;
    public static boolean isHome = true;

    public static void setIsHome(boolean isHomePage) {
        isHome = isHomePage;
    }

    public static void setHasShow(boolean show) {
        hasShow = show;
    }

    public static String getVersionName() {
        try {
            // Any failure of the lookup is caught and printed, and the method then returns an
            // empty string instead of throwing.
            PackageInfo pi = App.getApp().getPackageManager().
                    getPackageInfo(App.getApp().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void getUpgardingInfo(final Context context) {
    }

    public static void getCheckToken(final Activity context, String token) {
        // The identity map passes the bean through unchanged. doAfterTerminate runs after either
        // completion or error, so the finish flag is set whichever way the request ends.
        JRetrofitHelper.getNewToken(token).compose(JRxUtils.<TokenBean>rxRetrofitHelper("")).map(new Func1<TokenBean, TokenBean>() {
            @Override
            public TokenBean call(TokenBean tokenBean) {
                return tokenBean;
            }
        }).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                JConstants.IS_CHECKTOKEN_FINISH = true;
            }
        }).subscribe(new Action1<TokenBean>() {
            @Override
            public void call(TokenBean bean) {
                // A new token is stored only when data is present and the user is still logged in.
                // Otherwise only result code 101003 forces a logout, and any other result shows
                // the server message as a toast.
                if (bean.getData() != null && RoleUtils.isLogged()) {
                    RoleUtils.setToken(bean.getData().getToken());
                } else if (bean.getResultCode().equals("101003")) {
                    // The logout starts the login screen, wipes the local database and shared
                    // preferences, disconnects RongIM and finishes the calling activity.
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    JDBUtils.clear();
                    JSharedPreferenceUtils.clearSharedPreferences(context);
                    RongIM.getInstance().disconnect();
                    context.finish();
                } else
                    JToastUtils.show(bean.getMessage());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors are only logged, and the finish flag is still set by doAfterTerminate.
                JLogUtils.i(TAG, "检查token出错: " + throwable.getMessage());
            }
        });
    }

    /**
     * 启动APK安装
     */
    public static void openAPKFile(Activity activity, File file) {
        // If the file is missing, no intent is sent and the process keeps running.
        if (!file.exists()) {
            return;
        }
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setAction(Intent.ACTION_VIEW);
        // The category and the flags are set only on this branch, where the file is shared through
        // the app's FileProvider; data and type are set on every version.
        if (JSDKUtils.hasN()) {
            installIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // The authority is the package name plus ".FileProvider". FileProvider.getUriForFile
            // throws IllegalArgumentException unless a provider with that authority is declared
            // and covers the file's directory.
            Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", file);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            // setFlags replaces any existing flags, and the read grant lets the installer open the
            // content URI.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        activity.startActivity(installIntent);
        // The app process is killed right after the intent is handed off, so nothing after this
        // call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static String formartDesc(String desc) {
        // Example: "a;b;c" becomes "a\nb\nc". String.split drops trailing empty parts, so "a;b;"
        // gives "a\nb", and an empty string gives "". A null desc throws.
        String[] sp1 = desc.split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(sp1[0]);
        for (int i = 1; i < sp1.length; i++) {
            sb.append("\n");
            sb.append(sp1[i]);
        }
        return sb.toString();
    }

    public static File fileHasExists(String version) {
        // For version "1.2.0" the name looked up is "lti_1.2.0.apk" in the APK download directory.
        // Only the first returned file is checked, and null means it is not on disk.
        File fall = RxDownload.getInstance().getRealFiles(("lti_" + version + ".apk"), JConstants.APK_DOWNLOAD)[0];
        return fall.exists() ? fall : null;
    }
}
