package com.lti.inspect.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 通知栏权限
 */
public class NotificationPermissionUtils {

    /**
     * Opens the page where the user can switch this app's notifications back on: the app's
     * notification settings on Android 8.0 and later, the app details page before that. The
     * result comes back under NotificationUtils.REQUEST_SETTING_NOTIFICATION.
     */
    public static void goToSet(Activity activity) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivityForResult(intent, NotificationUtils.REQUEST_SETTING_NOTIFICATION);
    }
}
