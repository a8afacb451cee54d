package com.lti.inspect.utils;

import android.os.Build;

/**
 * SDK level checks for the running device.
 */
public class JSDKUtils {

    /**
     * Android 4.4 (API 19) or later.
     */
    public static boolean hasKitkat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Android 5.0 (API 21) or later.
     */
    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Android 7.0 (API 24) or later.
     */
    public static boolean hasN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
