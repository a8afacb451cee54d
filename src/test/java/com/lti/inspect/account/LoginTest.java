/*
 * Drives the login screen against the stub server: a registered inspector reaches the main screen
 * and is stored as signed in, empty fields are stopped by the app before any request while a wrong
 * password brings the server's message, the long-press host dialog repoints the app and keeps that
 * address across a restart, and the language switch recreates the screen in the other language and
 * back again.
 */
package com.lti.inspect.account;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.lti.inspect.App;
import com.lti.inspect.AppTestBase;
import com.lti.inspect.R;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.utils.RoleUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    @Test
    public void rightCredentialsReachMain() throws Exception {
        // Registration goes straight through the API, so only the login screen itself is under
        // test.
        register("13800000002", "abc123");
        LoginActivity login = (LoginActivity) host.start(LoginActivity.class);
        type(login, R.id.loginname, "13800000002");
        type(login, R.id.loginnpassword, "abc123");
        click(login, R.id.btn_fetch_account_info);
        waitFor(MainActivity.class);
        assertTrue(RoleUtils.isLogged());
        // The stored inspector is the one the server returned for this phone, not just any
        // signed-in state.
        assertEquals("13800000002", RoleUtils.getInspectorInfoBean().getLoginName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsSendNothing() throws Exception {
        register("13800000003", "abc123");
        LoginActivity login = (LoginActivity) host.start(LoginActivity.class);

        // Both fields empty: the app toasts its own string, and the name is checked before the
        // password.
        click(login, R.id.btn_fetch_account_info);
        assertEquals(login.getString(R.string.login_no_username), lastToast());
        type(login, R.id.loginname, "13800000003");
        click(login, R.id.btn_fetch_account_info);
        assertEquals(login.getString(R.string.passwords), lastToast());

        type(login, R.id.loginnpassword, "wrong1");
        click(login, R.id.btn_fetch_account_info);
        waitForServer();
        // The toast carries the server's message text, so only its start is compared.
        assertTrue(lastToast(), lastToast().startsWith("密码错误"));
        assertFalse(RoleUtils.isLogged());
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void hostDialogPointsTheAppAtTheServer() throws Exception {
        register("13800000004", "abc123");
        // A port nothing listens on, so the final sign-in can only succeed if the dialog repoints
        // the app.
        JRetrofitHelper.HOST = "http://127.0.0.1:1/inspectpass_platform/";
        JRetrofitHelper.init();
        LoginActivity login = (LoginActivity) host.start(LoginActivity.class);
        login.findViewById(R.id.copyright_tv).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText address = (EditText) dialog.findViewById(R.id.edit_desc);
        // The dialog opens filled with the address in use.
        assertEquals(JRetrofitHelper.HOST, address.getText().toString());
        // typed without its closing "/"
        address.setText(server.getBaseUrl().replaceAll("/$", ""));
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The confirmed address equals the server's base URL again, closing slash included.
        assertEquals(server.getBaseUrl(), JRetrofitHelper.HOST);
        // a later start applies the saved address too
        App.getApp().onCreate();
        assertEquals(server.getBaseUrl(), JRetrofitHelper.HOST);

        type(login, R.id.loginname, "13800000004");
        type(login, R.id.loginnpassword, "abc123");
        click(login, R.id.btn_fetch_account_info);
        waitFor(MainActivity.class);
    }

    @Test
    public void languageSwitchRoundTrip() throws Exception {
        LoginActivity login = (LoginActivity) host.start(LoginActivity.class);
        String signIn = ((TextView) login.findViewById(R.id.btn_fetch_account_info)).getText().toString();
        click(login, R.id.txt_switchover);
        // The switch recreates the screen, so the new instance returned here replaces the old
        // reference.
        login = waitFor(LoginActivity.class);
        String switched = ((TextView) login.findViewById(R.id.btn_fetch_account_info)).getText().toString();
        assertFalse(signIn.equals(switched));
        click(login, R.id.txt_switchover);
        login = waitFor(LoginActivity.class);
        assertEquals(signIn, ((TextView) login.findViewById(R.id.btn_fetch_account_info)).getText().toString());
    }
}
