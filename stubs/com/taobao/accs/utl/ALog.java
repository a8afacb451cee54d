// Stand-in for the Taobao ACCS SDK's logger (com.taobao.accs.utl): writes to the Android log, with
// any extra values appended to the message.
package com.taobao.accs.utl;

import android.util.Log;

import java.util.Arrays;

public class ALog {

    private ALog() {
    }

    public static void d(String tag, String msg, Object... values) {
        Log.d(tag, values == null || values.length == 0 ? msg : msg + " " + Arrays.toString(values));
    }
}
