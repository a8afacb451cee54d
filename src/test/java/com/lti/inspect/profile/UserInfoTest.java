/*
 * Edits the inspector's personal profile through its screens and checks both the personal tab and
 * the stored profile. Nickname, residence and e-mail all go through the same nickname edit screen,
 * sex and birth date through pickers, and the head picture through the album popup. The stored
 * profile changes only when save is pressed on the profile screen, and a blank nickname blocks
 * that save.
 */
package com.lti.inspect.profile;

import android.widget.PopupWindow;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.InspectorInfoBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.EditNicknameActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.UserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoTest extends ProfileTestBase {

    /**
     * Each test logs in with its own phone number and opens the profile from the personal tab, so
     * tests do not share a stored profile.
     */
    private UserInfoActivity openUserInfo(String phone) throws Exception {
        MainActivity main = personalTab(phone);
        click(main, R.id.lay_userinfo);
        return waitFor(UserInfoActivity.class);
    }

    /**
     * Every text row is edited in the same EditNicknameActivity. The row is tapped, the value
     * typed into its single field and saved, and the flow returns to the profile screen with the
     * row updated.
     */
    private void edit(UserInfoActivity info, int row, String value) throws Exception {
        click(info, row);
        EditNicknameActivity edit = waitFor(EditNicknameActivity.class);
        type(edit, R.id.edit_nickname, value);
        click(edit, R.id.txt_revise);
        waitFor(UserInfoActivity.class);
    }

    @Test
    public void inspectorEditsTheProfileAndTheTabShowsIt() throws Exception {
        UserInfoActivity info = openUserInfo("13900000001");
        edit(info, R.id.lay_nickname, "Wang Li");
        edit(info, R.id.lay_residential, "Shenzhen, Nanshan");
        edit(info, R.id.lay_mailbox, "wang.li@example.com");
        assertEquals("Wang Li", text(info, R.id.txt_nickname));
        assertEquals("wang.li@example.com", text(info, R.id.txt_mailbox));

        click(info, R.id.lay_sex);
        // Choice 1 on the sex sheet shows as the "woman" string and is stored as "2" once saved.
        choose(1);
        assertEquals(info.getString(R.string.woman), text(info, R.id.txt_sex));

        click(info, R.id.lay_birth);
        pickDate(info, 1990, 5, 20);
        // The picked year, month and day come back as a zero-padded date, 1990-05-20, the same
        // form the server stores.
        assertEquals("1990-05-20", text(info, R.id.txt_birth));

        click(info, R.id.head_p);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_album).performClick();
        pickPicture(info);
        waitForServer();
        assertEquals(info.getString(R.string.successfully_upload), lastToast());

        // Saving returns to the main screen, whose tab shows the new nickname once it has
        // reloaded.
        click(info, R.id.txt_revise);
        MainActivity main = waitFor(MainActivity.class);
        waitForServer();
        assertEquals("Wang Li", text(main, R.id.txt_nickname));

        InspectorInfoBean.DataBean saved = JRetrofitHelper.queryInspectorInfo().toBlocking().first().getData();
        assertEquals("Wang Li", saved.getNickname());
        assertEquals("2", saved.getInspectorSex());
        assertEquals("Shenzhen, Nanshan", saved.getInspectorPlace());
        assertEquals("wang.li@example.com", saved.getInspectorEmail());
        assertEquals("1990-05-20", saved.getInspectorBirthday());
        // The head picture is stored as a URL under the server's files path. The assertion message
        // is the stored value itself.
        assertTrue(saved.getHeadImg(), saved.getHeadImg().startsWith(server.getBaseUrl() + "files/"));
    }

    @Test
    public void aBlankNicknameIsNotSaved() throws Exception {
        UserInfoActivity info = openUserInfo("13900000002");
        edit(info, R.id.lay_mailbox, "li@example.com");
        click(info, R.id.txt_revise);
        waitForServer();
        // Only the e-mail was filled and the nickname left blank, so save shows the enter_nickname
        // toast. The profile screen stays current and the stored e-mail stays empty.
        assertEquals(info.getString(R.string.enter_nickname), lastToast());
        assertEquals(UserInfoActivity.class, host.current().getClass());
        assertEquals("", JRetrofitHelper.queryInspectorInfo().toBlocking().first().getData().getInspectorEmail());
    }

    @Test
    public void aNicknameOverItsLimitIsCutAndStaysEditable() throws Exception {
        UserInfoActivity info = openUserInfo("13900000003");
        click(info, R.id.lay_nickname);
        EditNicknameActivity edit = waitFor(EditNicknameActivity.class);
        type(edit, R.id.edit_nickname, "Wang Li of the Shenzhen Nanshan inspection team 512");
        // The field keeps at most 50 characters: 51 are typed and the last one is dropped. The
        // field stays enabled for further edits.
        assertEquals("Wang Li of the Shenzhen Nanshan inspection team 51", text(edit, R.id.edit_nickname));
        assertTrue(edit.findViewById(R.id.edit_nickname).isEnabled());
    }
}
