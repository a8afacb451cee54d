/*
 * Shows short, vertically centred toasts with a custom message layout. It keeps at most one on
 * screen by cancelling the previous toast before each new one. Empty messages are dropped and,
 * unless the caller opts out, so are token-exception messages.
 */
package com.lti.inspect.utils;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.lti.inspect.App;
import com.lti.inspect.R;

public class JToastUtils {
    private static Toast toast;

    /**
     * 显示提示
     *
     * @param msg
     */
    public static void show(String msg) {
        show(msg, true);
    }

    public static void show(String msg, boolean isShowErr) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // With isShowErr true, any message beginning with "Token exception" is dropped without a
        // toast; pass false to show it anyway.
        if (isShowErr) {// 是否过滤token异常信息
            if (msg.startsWith("Token exception")) {// 不显示token异常
                return;
            }
        }
        // The static toast is shared by every caller, so cancelling it here replaces a pending
        // message instead of queueing behind it.
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(App.getApp());
        View view = LayoutInflater.from(App.getApp()).inflate(R.layout.layout_popupwindow_msg, null);
        AppCompatTextView viewById = (AppCompatTextView) view.findViewById(R.id.msg_text);
        viewById.setText(msg);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);

        toast.show();
    }
}
