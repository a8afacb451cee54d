/*
 * Reports whether the app may post notifications by reaching hidden platform APIs through
 * reflection, with the path chosen by SDK level. Android O and above ask the system notification
 * service about this package; older versions query the app-ops check for the post-notification op.
 * Both paths use the app's own package name and uid. Any reflection or invocation failure is
 * logged and reported as false, so callers get the same answer for "disabled" and "could not
 * check".
 */
package com.lti.inspect.utils;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationUtils {
    public static int REQUEST_SETTING_NOTIFICATION = 9009;
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * 判断是否打开通知栏
     */
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isEnableV26(context);
        }
        return isEnableV19(context);
    }

    /**
     * Android4.4及以上才能使用
     *
     * @param context
     * @return
     */
    public static boolean isEnableV19(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            Class<?> appOpsClazz = Class.forName(AppOpsManager.class.getName());
            // The (int, int, String) overload of checkOpNoThrow is looked up by name and returns a
            // mode code instead of throwing when the op is denied.
            Method checkOpMethod = appOpsClazz.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClazz.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the object passed to get is ignored; the result is the
            // numeric op code handed to checkOpNoThrow.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; every other mode returned gives false.
            return ((Integer) checkOpMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            Log.e("notification setting", "error");
        } catch (NoSuchMethodException e) {
            Log.e("notification setting", "error");
        } catch (NoSuchFieldException e) {
            Log.e("notification setting", "error");
        } catch (InvocationTargetException e) {
            Log.e("notification setting", "error");
        } catch (IllegalAccessException e) {
            Log.e("notification setting", "error");
        }
        // Reached only when one of the reflective steps above threw.
        return false;
    }

    /**
     * Android8.0及以上才能使用
     */
    public static boolean isEnableV26(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // getService is not public on NotificationManager, hence getDeclaredMethod plus
            // setAccessible; it returns the proxy to the system notification service.
            Method sService = notificationManager.getClass().getDeclaredMethod("getService");
            sService.setAccessible(true);
            Object iNotificationManager = sService.invoke(notificationManager);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            // getDeclaredMethod searches only the proxy's own class, not its superclasses; if the
            // method isn't declared there, the catch below returns false.
            Method areNotificationsEnabledForPackage = iNotificationManager.getClass()
                    .getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);

            areNotificationsEnabledForPackage.setAccessible(true);
            return (boolean) areNotificationsEnabledForPackage.invoke(iNotificationManager, pkg, uid);
        } catch (Exception e) {
            Log.e("notification setting", "error");
        }
        return false;
    }

}
