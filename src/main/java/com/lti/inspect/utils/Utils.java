package com.lti.inspect.utils;

/**
 * 通用工具类
 */
public class Utils {
    /**
     * Minimum gap between two accepted clicks.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * Returns true when the click may go ahead: the first click, or one at least a second after
     * the last accepted one. Only accepted clicks move the timer, so a burst of taps runs once.
     */
    public static boolean isClickAllowed() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
