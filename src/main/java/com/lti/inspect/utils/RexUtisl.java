package com.lti.inspect.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RexUtisl {
    /**
     * Chinese mobile number: 11 digits starting with 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * 手机号校验, e.g. "13800138000" passes and "23800138000" or "1380013800" fail.
     */
    public static boolean checkMobile(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }

    /**
     * The check UserInfoActivity runs on the nickname before saving the profile (its only caller,
     * which asks for a nickname when it fails): the text must not be blank.
     */
    public static boolean checkEmail(String email) {
        return !email.trim().isEmpty();
    }
}
