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
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 手机号校验, e.g. "13800138000" passes and "23800138000" or "1380013800" fail.
     */
    public static boolean checkMobile(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }

    /**
     * 邮箱校验, e.g. "name@example.com" passes and "name@example" fails.
     */
    public static boolean checkEmail(String email) {
        return EMAIL.matcher(email).matches();
    }
}
