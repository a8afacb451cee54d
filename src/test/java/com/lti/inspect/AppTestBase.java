package com.lti.inspect;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.stubserver.PlatformStubServer;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the stand-in platform server on this machine, with the app's HOST setting
 * pointed at it, and drives the screens through Host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected PlatformStubServer server;
    protected final Host host = new Host();

    @Before
    public void startServer() throws Exception {
        server = new PlatformStubServer();
        server.start(0);
        // what LoginActivity's host dialog does
        JSharedPreferenceUtils.setHost(server.getBaseUrl());
        JRetrofitHelper.HOST = JSharedPreferenceUtils.getHost();
        JRetrofitHelper.init();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Follows the app until the given screen is on top, letting requests to the server finish. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T waitFor(Class<T> screen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Activity top = host.settle(100);
            if (screen.isInstance(top)) {
                return (T) top;
            }
            Thread.sleep(50);
        }
        fail("expected " + screen.getSimpleName() + " but " + host.current() + " is on top; last toast: " + lastToast());
        return null;
    }

    /** Lets pending requests finish while the same screen stays on top. */
    protected void waitForServer() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            host.settle(100);
            Thread.sleep(50);
        }
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks at a person's pace: a second after what came before. */
    protected static void click(Activity screen, int id) throws InterruptedException {
        // Utils.isClickAllowed reads the wall clock
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers an inspector and signs in from the login screen, up to the loaded main screen. */
    protected MainActivity signIn(String phone) throws Exception {
        register(phone, "abc123");
        LoginActivity login = (LoginActivity) host.start(LoginActivity.class);
        type(login, R.id.loginname, phone);
        type(login, R.id.loginnpassword, "abc123");
        click(login, R.id.btn_fetch_account_info);
        MainActivity main = waitFor(MainActivity.class);
        waitForServer();
        return main;
    }

    /** Checks the choice at this place in the choice sheet the screen shows, and taps finish. */
    protected static void choose(int index) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        LinearLayout labels = (LinearLayout) sheet.findViewById(R.id.lay_label);
        ((CheckBox) labels.getChildAt(index).findViewById(R.id.cb_label)).performClick();
        sheet.findViewById(R.id.txt_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.msg_text)).getText().toString();
    }

    /** Registers an inspector on the server as the register screens do. */
    protected void register(String phone, String password) {
        JRetrofitHelper.verificationCode(phone, "2").toBlocking().first();
        String code = server.lastCodeFor(phone);
        assertEquals("success", JRetrofitHelper.validateIdentifyCodeToInspector(phone, code, "2").toBlocking().first().getError());
        assertEquals("success", JRetrofitHelper.commitInspectorInfo(phone, MD5.encode(password), code, "").toBlocking().first().getError());
    }
}
