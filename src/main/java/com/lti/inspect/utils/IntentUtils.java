/*
 * Starts activities from an Activity through a chain of overloads that all end in the
 * four-argument toActivity, which chooses between a plain start and a start for result. Overloads
 * without a request code pass -1, and those without an animation flag pass true.
 */
package com.lti.inspect.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 */

public class IntentUtils {
    /**
     * 跳转类
     *
     * @param act         从什么地方跳转
     * @param c           跳转到
     * @param isAnimation 动画标志（当前未使用）
     */
    public static void toActivity(final Activity act, Class<?> c, Boolean isAnimation) {
        toActivity(act, new Intent(act, c), isAnimation);
    }

    /**
     * 跳转类
     *
     * @param act
     * @param c
     * @param b
     * @param requestCode
     * @param isAnimation 动画标志（当前未使用）
     */
    public static void toActivity(final Activity act, Class<?> c, Bundle b, int requestCode, Boolean isAnimation) {
        Intent i = new Intent(act, c);
        // The whole Bundle is nested as one extra under the key "Bundle", so the target must read
        // it with getBundleExtra("Bundle") rather than from the top-level extras.
        i.putExtra("Bundle", b);
        toActivity(act, i, requestCode, isAnimation);
    }

    public static void toActivity(final Activity act, Intent i) {
        toActivity(act, i, true);
    }

    public static void toActivity(final Activity act, Intent i, boolean isAnimation) {
        toActivity(act, i, -1, isAnimation);
    }


    public static void toActivity(final Activity act, Class<?> c, final int requestCode, Boolean isAnimation) {
        toActivity(act, new Intent(act, c), requestCode, isAnimation);
    }

    public static void toActivity(final Activity act, final Intent i, final int requestCode, boolean isAnimation) {
        // The start is posted to the UI thread, so callers on a background thread can use this;
        // from the UI thread it runs immediately.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any negative code, such as the -1 from the shorter overloads, means no result is
                // expected.
                if (requestCode < 0) {
                    act.startActivity(i);
                } else {
                    act.startActivityForResult(i, requestCode);
                }
            }
        });
    }

    public static void toActivity(final Activity act, Intent i, final int requestCode) {
        toActivity(act, i, requestCode, true);
    }
}
