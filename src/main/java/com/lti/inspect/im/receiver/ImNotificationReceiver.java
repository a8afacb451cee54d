/*
 * Receives RongIM push callbacks: on arrival it logs the push content, and on click it does
 * nothing. Both callbacks return false, which leaves the notification to the SDK's default
 * handling.
 */
package com.lti.inspect.im.receiver;

import android.content.Context;

import com.lti.inspect.utils.JLogUtils;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class ImNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {

        JLogUtils.e("RONGIM","onNotificationMessageArrived PushNotificationMessage = " + pushNotificationMessage.getPushContent());
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }
}
