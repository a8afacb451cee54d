/*
 * Checks whether the running app processes reported by ActivityManager include one whose process
 * name equals a given package name.
 */
package com.lti.inspect.service.alive;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {
    /**
     * 判断app是否存活
     *
     * @param context
     * @param packageName 应用包名
     * @return true代表存活，反之死亡
     */
    public static boolean isAPPALive(Context context, String packageName) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            // The match must be exact, so a process such as packageName:remote does not count; the
            // loop stops at the first match.
            if (packageName.equals(info.processName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }
}
