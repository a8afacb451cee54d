/*
 * Covers both ways of replacing a password: the forgotten-password flow from the login screen
 * through an SMS code, and the change from settings by an inspector already signed in. Each test
 * then checks with the server that only the new password works.
 */
package com.lti.inspect.account;

import com.lti.inspect.AppTestBase;
import com.lti.inspect.R;
import com.lti.inspect.module.bean.RoleBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.ChangePasswordActivity;
import com.lti.inspect.ui.EntryPsActivity;
import com.lti.inspect.ui.FindCodeActivity;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.RetrievePsActivity;
import com.lti.inspect.ui.SetUpActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.MD5;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PasswordTest extends AppTestBase {

    @Test
    public void forgottenPasswordIsReplacedThroughAnSmsCode() throws Exception {
        register("13700000001", "abc123");
        LoginActivity login = (LoginActivity) host.start(LoginActivity.class);
        click(login, R.id.forget_password);
        RetrievePsActivity retrieve = waitFor(RetrievePsActivity.class);
        type(retrieve, R.id.edit_tel, "13700000001");
        click(retrieve, R.id.txt_next);
        FindCodeActivity findCode = waitFor(FindCodeActivity.class);
        // Lets the code request reach the server so lastCodeFor has the code sent for this phone.
        waitForServer();
        type(findCode, R.id.edit_code, server.lastCodeFor("13700000001"));
        click(findCode, R.id.txt_next);
        EntryPsActivity entry = waitFor(EntryPsActivity.class);
        type(entry, R.id.set_password, "xyz789");
        type(entry, R.id.new_password, "xyz789");
        click(entry, R.id.txt_finish);
        login = waitFor(LoginActivity.class);
        assertEquals(login.getString(R.string.reset_successful), lastToast());

        // Asked of the server directly: the old password no longer signs in.
        assertEquals("error", JRetrofitHelper.login("13700000001", MD5.encode("abc123")).toBlocking().first().getError());
        type(login, R.id.loginname, "13700000001");
        type(login, R.id.loginnpassword, "xyz789");
        click(login, R.id.btn_fetch_account_info);
        waitFor(MainActivity.class);
    }

    @Test
    public void signedInInspectorChangesThePasswordFromSettings() throws Exception {
        register("13700000002", "abc123");
        // Signs in through the API and stores the returned role where the app keeps it, so
        // settings opens as for a signed-in inspector without the login screen.
        RoleBean role = JRetrofitHelper.login("13700000002", MD5.encode("abc123")).toBlocking().first();
        JDBUtils.save(JDBUtils.getRole(), role);

        SetUpActivity setUp = (SetUpActivity) host.start(SetUpActivity.class);
        click(setUp, R.id.lay_change_password);
        ChangePasswordActivity change = waitFor(ChangePasswordActivity.class);
        type(change, R.id.old_password, "wrong9");
        type(change, R.id.new_password, "new456");
        type(change, R.id.confirm_password, "new456");
        click(change, R.id.txt_finish);
        waitForServer();
        // A wrong old password keeps the change screen open.
        assertEquals(ChangePasswordActivity.class, host.current().getClass());

        // The new and confirm fields keep their text, so only the old password is retyped.
        type(change, R.id.old_password, "abc123");
        click(change, R.id.txt_finish);
        setUp = waitFor(SetUpActivity.class);
        // The change screen closes back to settings with the app's success toast.
        assertEquals(setUp.getString(R.string.changePassSuccess), lastToast());
        // The old password is refused and the new one accepted by the server.
        assertEquals("error", JRetrofitHelper.login("13700000002", MD5.encode("abc123")).toBlocking().first().getError());
        assertEquals("success", JRetrofitHelper.login("13700000002", MD5.encode("new456")).toBlocking().first().getError());
    }
}
