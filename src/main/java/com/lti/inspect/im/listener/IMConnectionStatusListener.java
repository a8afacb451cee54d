/*
 * Logs every RongIM connection status change and, only when the new status is CONNECTED, stores
 * that status's value through JSharedPreferenceUtils; any other status leaves the stored value as
 * it was.
 */
package com.lti.inspect.im.listener;

import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;

import io.rong.imlib.RongIMClient;

/**
 * 融云连接状态监听
 */

public class IMConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

    private static final String TAG = "IMConnectionStatusListener";

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        JLogUtils.e("RONGIM_STATE", "连接状态 = " + connectionStatus);

        switch (connectionStatus) {
            case CONNECTED:
                JSharedPreferenceUtils.setIMState(connectionStatus.getValue());
                break;
            default:
                break;
        }
    }
}
