/*
 * Returns "" for null or empty text and the text itself otherwise, so callers can use the result
 * without a null check.
 */
package com.lti.inspect.utils;

import android.text.TextUtils;

/**
 * 判断
 */

public class JPreditionUtils {
    /**
     * 判空，防止空指针
     * @param text
     * @return
     */
    public static String nullToEmpty(String text){
        String ntext = text;
        if (TextUtils.isEmpty(ntext)) {
            ntext = "";
        }
        return ntext;
    }
}
