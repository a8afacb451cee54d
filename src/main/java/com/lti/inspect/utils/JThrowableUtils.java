/*
 * Turns exceptions from network calls into text for the user. Known no-network messages become one
 * fixed notice, and Retrofit errors that start with a request-failed prefix are passed to
 * JToastUtils.show.
 */
package com.lti.inspect.utils;

import android.text.TextUtils;

public class JThrowableUtils {

    private static final String NO_INTERNET_1 = "No address associated with hostname";
    private static final String NO_INTERNET_2 = "Unable to resolve host";
    private static final String NO_INTERNET_4 = "timed out";
    private static final String NO_INTRANET = "Failed to connect to";
    private static final String NO_INTERNET_3 = "Socket closed";

    public static String toMessage(Throwable e) {
        String message = "";
        try {
            // The cause's message is preferred; when there is no cause, the NullPointerException
            // from getMessage lands in the catch and the exception's own message is used.
            Throwable throwable = e.getCause();
            message = throwable.getMessage();
            message = attchMessage(message);
            return message;
        } catch (Exception cause) {
            message = e.getMessage();
        }
        message = attchMessage(message);
        return message;
    }

    private static String attchMessage(String message) {
        if (!TextUtils.isEmpty(message) && noInternet(message))
            return "网络不给力";
        return message;
    }

    private static boolean noInternet(String message) {
        // Any of the five markers anywhere in the text counts; for example, "connect timed out"
        // matches "timed out".
        return message.contains(NO_INTERNET_1) || message.contains(NO_INTERNET_2) || message.contains(NO_INTRANET) || message.contains(NO_INTERNET_3) || message.contains(NO_INTERNET_4);
    }

    /**
     * 处理Retrofit网络请求中的异常
     *
     * @param throwable
     * @return true 表示已经处理完异常, 可以返回
     */
    public static boolean handleRetrofitThrowable(Throwable throwable) {
        String message = "";
        Throwable realThrowable = throwable.getCause() != null ? throwable.getCause() : throwable;
        message = realThrowable.getMessage();
        // Messages starting with "Token exception" are not shown and return false.
        if (!TextUtils.isEmpty(message) && !message.startsWith("Token exception")) {
            String prefix = "请求失败:";
            // For "请求失败:timeout", only "timeout" is passed to JToastUtils.show and true is
            // returned.
            if (message.startsWith(prefix)) {
                JToastUtils.show(message.substring(prefix.length()));
                return true;
            }
        }
        return false;
    }
}
