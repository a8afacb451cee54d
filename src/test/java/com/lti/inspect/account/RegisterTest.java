/*
 * Registers inspectors through the app's screens: the login screen leads to phone entry, the SMS
 * code screen and the password screen, which return to login with a success toast, and the new
 * account then signs in. The second test walks the refusals: a phone the app rejects sends no
 * code, a wrong code keeps the code screen, and mismatched or digits-only passwords are turned
 * down before the server keeps anything.
 */
package com.lti.inspect.account;

import com.lti.inspect.AppTestBase;
import com.lti.inspect.R;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.FindCodeActivity;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.RegisterActivity;
import com.lti.inspect.ui.SetPasswordActivity;
import com.lti.inspect.utils.MD5;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppTestBase {

    @Test
    public void phoneCodeAndPasswordMakeAnInspectorWhoCanSignIn() throws Exception {
        LoginActivity login = (LoginActivity) host.start(LoginActivity.class);
        click(login, R.id.txt_register);
        RegisterActivity register = waitFor(RegisterActivity.class);
        type(register, R.id.edit_tel, "13900000001");
        click(register, R.id.txt_next);
        FindCodeActivity findCode = waitFor(FindCodeActivity.class);
        waitForServer();
        // The code the stub server recorded for this phone is what a user would read from the SMS.
        type(findCode, R.id.edit_code, server.lastCodeFor("13900000001"));
        click(findCode, R.id.txt_next);
        SetPasswordActivity setPassword = waitFor(SetPasswordActivity.class);
        type(setPassword, R.id.set_password, "abc123");
        type(setPassword, R.id.confirm_password, "abc123");
        click(setPassword, R.id.txt_finish);
        login = waitFor(LoginActivity.class);
        assertEquals(login.getString(R.string.registered_successfully), lastToast());

        type(login, R.id.loginname, "13900000001");
        type(login, R.id.loginnpassword, "abc123");
        click(login, R.id.btn_fetch_account_info);
        waitFor(MainActivity.class);
    }

    @Test
    public void badPhoneWrongCodeAndMismatchedPasswordsAreRefused() throws Exception {
        RegisterActivity register = (RegisterActivity) host.start(RegisterActivity.class);
        type(register, R.id.edit_tel, "2390000000");
        click(register, R.id.txt_next);
        assertEquals(register.getString(R.string.valid_phone), lastToast());
        // Refused in the app: the server never received a code request for this number.
        assertNull(server.lastCodeFor("2390000000"));

        type(register, R.id.edit_tel, "13900000002");
        click(register, R.id.txt_next);
        FindCodeActivity findCode = waitFor(FindCodeActivity.class);
        waitForServer();
        String code = server.lastCodeFor("13900000002");
        // A code sure to differ from the real one: zeros, unless the real code is zeros, then
        // ones.
        type(findCode, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        click(findCode, R.id.txt_next);
        waitForServer();
        // The wrong code keeps the user on the code screen.
        assertTrue(host.current() instanceof FindCodeActivity);

        type(findCode, R.id.edit_code, code);
        click(findCode, R.id.txt_next);
        SetPasswordActivity setPassword = waitFor(SetPasswordActivity.class);
        type(setPassword, R.id.set_password, "abc123");
        type(setPassword, R.id.confirm_password, "abc124");
        click(setPassword, R.id.txt_finish);
        // Mismatched entries are refused by the app with its own toast.
        assertEquals(setPassword.getString(R.string.not_match), lastToast());
        type(setPassword, R.id.confirm_password, "abc123");
        type(setPassword, R.id.set_password, "123456");
        type(setPassword, R.id.confirm_password, "123456");
        click(setPassword, R.id.txt_finish);
        // Equal but digits-only passwords get the letters-and-numbers toast.
        assertEquals(setPassword.getString(R.string.letters_number), lastToast());
        // No account was committed with the refused password.
        assertEquals("error", JRetrofitHelper.login("13900000002", MD5.encode("123456")).toBlocking().first().getError());

        type(setPassword, R.id.set_password, "1abc23");
        type(setPassword, R.id.confirm_password, "1abc23");
        click(setPassword, R.id.txt_finish);
        waitForServer();
        // Only this accepted password became the inspector's password on the server.
        assertEquals("success", JRetrofitHelper.login("13900000002", MD5.encode("1abc23")).toBlocking().first().getError());
    }
}
