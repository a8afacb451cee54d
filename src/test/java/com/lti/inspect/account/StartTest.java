package com.lti.inspect.account;

import com.lti.inspect.AppTestBase;
import com.lti.inspect.R;
import com.lti.inspect.module.bean.RoleBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.SplashActivity;
import com.lti.inspect.ui.WelcomeActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.MD5;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestBase {

    @Test
    public void newInstallShowsThePermissionNoteThenLogin() throws Exception {
        host.start(WelcomeActivity.class);
        click(waitFor(SplashActivity.class), R.id.btn_agree);
        waitFor(LoginActivity.class);

        // the note is shown once: the next start goes straight on
        host.start(WelcomeActivity.class);
        waitFor(LoginActivity.class);
    }

    @Test
    public void signedInUserGoesToMain() throws Exception {
        register("13800000001", "abc123");
        RoleBean role = JRetrofitHelper.login("13800000001", MD5.encode("abc123")).toBlocking().first();
        assertEquals("success", role.getError());
        JDBUtils.save(JDBUtils.getRole(), role);

        host.start(WelcomeActivity.class);
        click(waitFor(SplashActivity.class), R.id.btn_agree);
        waitFor(MainActivity.class);
    }
}
