package com.lti.inspect.sortImage.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 设备相关工具类
 */
public class TDevice {

    /**
     * dp to pixels for the screen of resources, e.g. 1dp is 3px on a 480dpi screen.
     */
    public static float dipToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
