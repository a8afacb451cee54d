/*
 * Treats a call as a fast double click if it comes within 900 ms of the last accepted one;
 * rejected calls leave the timer unchanged.
 */
package com.lti.inspect.utils;

public class ClickUtils {
    private static long lastClickTime;

    public static boolean isFastDoubleClick(){
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 900){
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
