/*
 * Turns a server error code into a reaction for the user. Code 101004 shows a dialog whose confirm
 * button logs the user out, 101003 logs out at once, and any other code shows the message as a
 * toast. Both requestError overloads only forward to error, which needs just a plain Activity.
 * throwable only logs a message built from the Throwable.
 */
package com.lti.inspect.module.http;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.rong.imkit.RongIM;

/**
 * 请求错误信息提示类
 */

public class RequestError {

    public static void requestError(final RxAppCompatActivity activity, String errCode, String errMessage) {
        error(activity, errCode, errMessage);
    }

    public static void requestError(final FragmentActivity activity, String errCode, String errMessage) {
        error(activity, errCode, errMessage);
    }

    public static void error(final Activity activity, String errCode, String errMessage) {
        // errCode must not be null because equals is called on it; whichever branch runs, the code
        // is logged at the end.
        if (errCode.equals("101004")) {//弹窗提示，确认后退出登录
            RadioDialog.getInstance().showErrorDialog(activity, errMessage);
            // The listener is attached to the shared RadioDialog instance, so the logout steps run
            // only when the user confirms, not when the dialog is shown.
            RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                @Override
                public void onConfim() {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    JDBUtils.clear();
                    JSharedPreferenceUtils.clearSharedPreferences(activity);
                    RongIM.getInstance().disconnect();
                    activity.finish();
                }
            });
        } else if (errCode.equals("101003")) {//直接退出登录
            // Logout opens LoginActivity, calls JDBUtils.clear, clears shared preferences,
            // disconnects RongIM, and then finishes the current activity so it is left behind.
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            JDBUtils.clear();
            JSharedPreferenceUtils.clearSharedPreferences(activity);
            RongIM.getInstance().disconnect();
            activity.finish();
        } else {
            JToastUtils.show(errMessage);
        }
        JLogUtils.i("错误提示", "错误：" + errCode);
    }


    /**
     * Throwable错误异常提示
     */
    public static void throwable(Throwable error) {
        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(error));
    }
}
