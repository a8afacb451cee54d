/*
 * Reads theme attributes and the system status bar height from the given context's theme and
 * resources.
 */
package com.lti.inspect.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;

import com.lti.inspect.R;

public class JThemeUtils {

    public static int getPrimaryColor(Context context) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimary});
        try {
            return array.getColor(0, 0);
        } finally {
            // The TypedArray is recycled in finally, so it goes back to the pool even when reading
            // fails.
            array.recycle();
        }
    }


    public static int getActionBarSize(@NonNull Context context) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        try {
            // -1 is returned when the theme defines no action bar size.
            return array.getDimensionPixelSize(0, -1);
        } finally {
            array.recycle();
        }
    }


    public static int getStatusBarHeight(@NonNull Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such resource.
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

}
