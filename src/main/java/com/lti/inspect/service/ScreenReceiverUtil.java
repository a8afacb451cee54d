package com.lti.inspect.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Listens for the screen going on and off and for the user unlocking it, and passes each to a
 * SreenStateListener. The receiver is registered on the application context when the listener is
 * set, so it keeps working after the activity that set it has finished: WelcomeActivity uses it to
 * start the one-pixel keep-alive activity while the screen is off.
 */
public class ScreenReceiverUtil {
    private final Context mContext;
    private SreenStateListener mStateReceiverListener;
    private static BroadcastReceiver sScreenReceiver;
    private static Context sReceiverContext;

    public ScreenReceiverUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public interface SreenStateListener {
        // 亮屏
        void onSreenOn();

        // 熄屏
        void onSreenOff();

        // 解锁
        void onUserPresent();
    }

    /**
     * Registers the screen receiver and sends its events to listener.
     */
    public void setScreenReceiverListener(SreenStateListener listener) {
        mStateReceiverListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // One receiver per application: replace the one it registered before.
        if (sScreenReceiver != null && sReceiverContext == mContext) {
            mContext.unregisterReceiver(sScreenReceiver);
        }
        sScreenReceiver = new SreenBroadcastReceiver();
        sReceiverContext = mContext;
        mContext.registerReceiver(sScreenReceiver, filter);
    }

    private class SreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mStateReceiverListener.onSreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mStateReceiverListener.onSreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mStateReceiverListener.onUserPresent();
            }
        }
    }
}
