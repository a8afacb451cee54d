package com.lti.inspect.background;

import android.content.Intent;

import com.lti.inspect.AppTestBase;
import com.lti.inspect.R;
import com.lti.inspect.service.alive.ScreenManager;
import com.lti.inspect.service.alive.SinglePixelActivity;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.SplashActivity;
import com.lti.inspect.ui.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertTrue;

public class KeepAliveTest extends AppTestBase {

    /** A process holds one ScreenManager; each test here is a fresh process. */
    @Before
    public void freshProcess() throws Exception {
        Field instance = ScreenManager.class.getDeclaredField("mScreenManager");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void screen(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
    }

    @Test
    public void aOnePixelScreenHoldsTheAppWhileTheScreenIsOff() throws Exception {
        host.start(WelcomeActivity.class);
        click(waitFor(SplashActivity.class), R.id.btn_agree);
        waitFor(LoginActivity.class);

        screen(Intent.ACTION_SCREEN_OFF);
        SinglePixelActivity pixel = waitFor(SinglePixelActivity.class);
        assertTrue(pixel.getWindow().getAttributes().width == 1 && pixel.getWindow().getAttributes().height == 1);

        screen(Intent.ACTION_USER_PRESENT);
        waitFor(SinglePixelActivity.class);
        screen(Intent.ACTION_SCREEN_ON);
        waitFor(LoginActivity.class);
        assertTrue(pixel.isFinishing() || pixel.isDestroyed());

        // started again in the same process: still one one-pixel screen, closed when the screen is on
        host.start(WelcomeActivity.class);
        waitFor(LoginActivity.class);
        screen(Intent.ACTION_SCREEN_OFF);
        waitFor(SinglePixelActivity.class);
        screen(Intent.ACTION_SCREEN_ON);
        waitFor(LoginActivity.class);
    }
}
