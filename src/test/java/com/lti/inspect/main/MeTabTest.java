package com.lti.inspect.main;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.ui.FeedbackActivity;
import com.lti.inspect.ui.IntegralActivity;
import com.lti.inspect.ui.IntegralDetailActivity;
import com.lti.inspect.ui.InvitationCodeActivity;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.MyWalletActivity;
import com.lti.inspect.ui.ResumeActivity;
import com.lti.inspect.ui.SetUpActivity;
import com.lti.inspect.ui.UserInfoActivity;
import com.lti.inspect.utils.RoleUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MeTabTest extends MainTestBase {

    @Test
    public void theMeTabShowsTheCertificationAndOpensTheWalletOnlyOnceCertified() throws Exception {
        MainActivity main = signIn("13600000041");
        click(main, R.id.lyt_tab_personal);
        waitForServer();
        assertEquals(main.getString(R.string.unverified), text(main, R.id.txt_approve));

        click(main, R.id.lay_wallet);
        waitForServer();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.resume_certified), ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();

        // the platform's reviewer certifies the inspector
        server.state().reviewCertification("13600000041", true);
        click(main, R.id.lyt_tab_homepage_msg);
        click(main, R.id.lyt_tab_personal);
        waitForServer();
        assertEquals(main.getString(R.string.authentication_succeed), text(main, R.id.txt_approve));
        click(main, R.id.lay_wallet);
        waitFor(MyWalletActivity.class);
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        MainActivity main = signIn("13600000042");
        click(main, R.id.lyt_tab_personal);
        int[] entries = {R.id.lay_userinfo, R.id.lay_resume, R.id.lay_set_up, R.id.lay_feedback,
                R.id.lay_integral_store, R.id.lay_integral_bill, R.id.lay_invitation};
        Class<?>[] screens = {UserInfoActivity.class, ResumeActivity.class, SetUpActivity.class, FeedbackActivity.class,
                IntegralActivity.class, IntegralDetailActivity.class, InvitationCodeActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            waitFor(screens[i].asSubclass(Activity.class)).finish();
            main = waitFor(MainActivity.class);
        }
    }

    @Test
    public void signingOutFromTheMeTabReturnsToSignIn() throws Exception {
        MainActivity main = signIn("13600000043");
        click(main, R.id.lyt_tab_personal);
        click(main, R.id.btn_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.out_not), ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(LoginActivity.class);
        assertFalse(RoleUtils.isLogged());
    }
}
