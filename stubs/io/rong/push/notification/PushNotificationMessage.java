// Stand-in for the Rong push library (io.rong.push.notification): the text of a push notification,
// passed to PushMessageReceiver inside a broadcast.
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This stub carries only the push text, while the Rong SDK's class also carries the push title,
 * push data and sender and target ids.
 */
public class PushNotificationMessage implements Parcelable {
    private final String pushContent;

    public PushNotificationMessage(String pushContent) {
        this.pushContent = pushContent;
    }

    protected PushNotificationMessage(Parcel in) {
        pushContent = in.readString();
    }

    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pushContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel source) {
            return new PushNotificationMessage(source);
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
