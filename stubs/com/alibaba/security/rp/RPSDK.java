// Stand-in for Alibaba's real-person verification SDK (com.alibaba.security.rp): no verification
// service is here, so no one can be verified. start() answers on the main thread through the
// listener: AUDIT_EXCEPTION when no token is given, otherwise AUDIT_FAIL, with a code and a message
// saying why.
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RPSDK {

    private RPSDK() {
    }

    public static void start(final String verifyToken, Context context, final RPCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(verifyToken)) {
                    listener.onAuditResult(AUDIT.AUDIT_EXCEPTION, "no_token", "no verification token was given");
                } else {
                    listener.onAuditResult(AUDIT.AUDIT_FAIL, "unavailable", "real-person verification is unavailable");
                }
            }
        });
    }

    public enum AUDIT {
        AUDIT_PASS,
        AUDIT_FAIL,
        AUDIT_IN_AUDIT,
        AUDIT_NOT,
        AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code, String message);
    }
}
