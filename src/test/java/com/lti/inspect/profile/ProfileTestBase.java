package com.lti.inspect.profile;

import android.app.Activity;

import com.lti.inspect.AppTestBase;
import com.lti.inspect.R;
import com.lti.inspect.module.bean.RoleBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.MD5;

/** Signs an inspector in and opens the personal tab of the main screen, where the profile screens start. */
abstract class ProfileTestBase extends AppTestBase {

    /** A registered and signed-in inspector (the role saved as LoginActivity saves it); the main screen on its personal tab. */
    protected MainActivity personalTab(String phone) throws Exception {
        register(phone, "abc123");
        RoleBean role = JRetrofitHelper.login(phone, MD5.encode("abc123")).toBlocking().first();
        JDBUtils.save(JDBUtils.getRole(), role);
        MainActivity main = (MainActivity) host.start(MainActivity.class);
        waitForServer();
        click(main, R.id.lyt_tab_personal);
        waitForServer();
        return main;
    }

    protected static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }
}
