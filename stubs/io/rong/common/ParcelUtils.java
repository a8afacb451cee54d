// Stand-in for the Rong IM library (io.rong.common): writes and reads message fields to and from a
// Parcel; values are read back in the order they were written.
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {

    private ParcelUtils() {
    }

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }
}
