package com.lti.inspect.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lti.inspect.AppTestBase;
import com.lti.inspect.im.receiver.ImNotificationReceiver;
import com.lti.inspect.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushAndShareTest extends AppTestBase {

    @Test
    public void pushNotificationsReachTheAppsReceiver() {
        for (String action : new String[]{PushMessageReceiver.ACTION_ARRIVED, PushMessageReceiver.ACTION_CLICKED}) {
            boolean found = false;
            for (Object r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(action))) {
                found |= r instanceof ImNotificationReceiver;
            }
            assertTrue(action, found);
            // the app only logs the push and leaves it to the push library
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
                    .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new PushNotificationMessage("新订单")));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theWeChatCallbackScreenClosesAtOnce() {
        Activity callback = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(callback.isFinishing());
    }

    @Test
    public void aFinishedDexOptimisationIsRecorded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Class<?> loaderType = Class.forName("com.taobao.accs.dex.ACCSClassLoader");
        Object loader = loaderType.getConstructor(Context.class, ClassLoader.class).newInstance(context, getClass().getClassLoader());
        Constructor<?> thread = Class.forName("com.taobao.accs.dex.DexOptThread")
                .getDeclaredConstructor(loaderType, String.class, String.class);
        thread.setAccessible(true);
        File dir = context.getDir("accs", Context.MODE_PRIVATE);
        ((Thread) thread.newInstance(loader, new File(dir, "accs.dex").getPath(), dir.getPath())).run();
        assertTrue(context.getSharedPreferences("ACCS_SDK", 0).getBoolean("update_done", false));
    }
}
