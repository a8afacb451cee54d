/*
 * Drives the settings screen of a signed-in inspector through three flows: changing the language,
 * clearing the cache and signing out. Each test signs in with its own phone number, then reaches
 * settings through openSettings. Results are checked on the rebuilt screens, on values stored
 * through JDBUtils and on RoleUtils.isLogged, so each flow is shown to keep or end the session as
 * expected.
 */
package com.lti.inspect.main;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.SetUpActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.RoleUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends MainTestBase {

    /**
     * Opens settings the way a user does: the personal tab is clicked first so that its settings
     * row is there to click.
     */
    private SetUpActivity openSettings(MainActivity main) throws Exception {
        click(main, R.id.lyt_tab_personal);
        click(main, R.id.lay_set_up);
        return waitFor(SetUpActivity.class);
    }

    @Test
    public void switchingToChineseRebuildsTheAppInChinese() throws Exception {
        MainActivity main = signIn("13600000051");
        SetUpActivity setUp = openSettings(main);
        assertEquals("English", text(setUp, R.id.txt_language));
        assertEquals("1.0", text(setUp, R.id.txt_version));

        click(setUp, R.id.lay_language);
        // The language choices are the list of the latest AlertDialog; item 0 is picked, which the
        // assertions below show to be the Chinese choice, stored as "CN".
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        // Choosing a language brings up a fresh MainActivity, so the old reference is replaced
        // before its tab label is read.
        main = waitFor(MainActivity.class);
        assertEquals("消息", ((TextView) main.findViewById(R.id.tab_message)).getText().toString());
        assertEquals("CN", JDBUtils.get(JDBUtils.getlanguageType(), String.class));
        assertTrue(RoleUtils.isLogged());

        // Settings are reopened from the new main screen to show that the stored choice is read
        // back into the label.
        setUp = openSettings(main);
        assertEquals("简体中文", text(setUp, R.id.txt_language));
    }

    @Test
    public void clearingTheCacheEmptiesItAndKeepsTheInspectorSignedIn() throws Exception {
        MainActivity main = signIn("13600000052");
        // A 4096-byte file in the cache directory makes sure the shown size has something to drop
        // when the cache is cleared.
        File cached = new File(main.getCacheDir(), "picture.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SetUpActivity setUp = openSettings(main);
        String before = text(setUp, R.id.txt_cache_size);
        click(setUp, R.id.lay_clear_cache);
        // The clearing must finish before the file and the size label are checked.
        waitForServer();
        assertFalse(cached.exists());
        // Only a change in the label is required, not a particular value.
        assertFalse(before.equals(text(setUp, R.id.txt_cache_size)));
        assertEquals(setUp.getString(R.string.setting_cache_cleared), lastToast());
        assertTrue(RoleUtils.isLogged());
    }

    @Test
    public void signingOutFromSettingsClosesTheMainScreen() throws Exception {
        MainActivity main = signIn("13600000053");
        SetUpActivity setUp = openSettings(main);
        click(setUp, R.id.btn_sign_out);
        // Sign-out asks for confirmation first; the session ends only when confirm is pressed in
        // that dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(LoginActivity.class);
        assertFalse(RoleUtils.isLogged());
        // Either state is accepted, because the main screen may or may not be fully destroyed by
        // the time LoginActivity is up.
        assertTrue(main.isFinishing() || main.isDestroyed());
    }
}
