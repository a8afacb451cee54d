package com.lti.inspect.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetWorkStateUtils {
    /**
     * The type of the connected network as ConnectivityManager numbers it: TYPE_WIFI (1) for
     * WIFI, TYPE_MOBILE (0) for mobile data, or -1 when nothing is connected.
     */
    public static int getNetState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }
}
