/*
 * Checks how RequestError.error reacts to server result codes on an open screen. signIn registers,
 * logs in through JRetrofitHelper, saves the role so that RoleUtils reports a session, and starts
 * SetUpActivity as the screen passed in. Code 101004 keeps the session until confirm is pressed in
 * a dialog, 101003 signs out and opens LoginActivity at once, and 100003 only shows its message as
 * a toast.
 */
package com.lti.inspect.module.http;

import android.app.Activity;
import android.app.Dialog;

import com.lti.inspect.AppTestBase;
import com.lti.inspect.R;
import com.lti.inspect.module.bean.RoleBean;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.SetUpActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.MD5;
import com.lti.inspect.utils.RoleUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RequestErrorTest extends AppTestBase {

    private Activity signIn() {
        register("13600000001", "abc123");
        RoleBean role = JRetrofitHelper.login("13600000001", MD5.encode("abc123")).toBlocking().first();
        JDBUtils.save(JDBUtils.getRole(), role);
        return host.start(SetUpActivity.class);
    }

    @Test
    public void expiredTokenAsksThenSignsOut() throws Exception {
        Activity screen = signIn();
        RequestError.error(screen, "101004", "登录已过期");
        // The session is still active here: the expiry code alone only raises the dialog.
        assertTrue(RoleUtils.isLogged());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Signing out happens only on this confirm, after which LoginActivity appears.
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(LoginActivity.class);
        assertFalse(RoleUtils.isLogged());
    }

    @Test
    public void missingTokenSignsOutAtOnceAndOtherCodesOnlyTell() throws Exception {
        Activity screen = signIn();
        RequestError.error(screen, "100003", "不允许");
        assertEquals("不允许", lastToast());
        // An unrelated code leaves the session intact, which makes the sign-out below attributable
        // to 101003 alone.
        assertTrue(RoleUtils.isLogged());

        RequestError.error(screen, "101003", "未登录");
        waitFor(LoginActivity.class);
        assertFalse(RoleUtils.isLogged());
    }
}
