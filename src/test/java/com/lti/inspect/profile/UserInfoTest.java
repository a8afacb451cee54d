package com.lti.inspect.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.InspectorInfoBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.EditNicknameActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.UserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupWindow;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoTest extends ProfileTestBase {

    private UserInfoActivity openUserInfo(String phone) throws Exception {
        MainActivity main = personalTab(phone);
        click(main, R.id.lay_userinfo);
        return waitFor(UserInfoActivity.class);
    }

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
        LinearLayout labels = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.lay_label);
        ((CheckBox) labels.getChildAt(1).findViewById(R.id.cb_label)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_finish).performClick();
        assertEquals(info.getString(R.string.woman), text(info, R.id.txt_sex));

        click(info, R.id.lay_birth);
        DialogFragment picker = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("all");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        List<NumberPicker> wheels = wheels(dialog.getWindow().getDecorView(), new ArrayList<NumberPicker>());
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(20);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990-05-20", text(info, R.id.txt_birth));

        click(info, R.id.head_p);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_album).performClick();
        pickPicture(info);
        waitForServer();
        assertEquals(info.getString(R.string.successfully_upload), lastToast());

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
        assertTrue(saved.getHeadImg(), saved.getHeadImg().startsWith(server.getBaseUrl() + "files/"));
    }

    @Test
    public void aBlankNicknameIsNotSaved() throws Exception {
        UserInfoActivity info = openUserInfo("13900000002");
        edit(info, R.id.lay_mailbox, "li@example.com");
        click(info, R.id.txt_revise);
        waitForServer();
        assertEquals(info.getString(R.string.enter_nickname), lastToast());
        assertEquals(UserInfoActivity.class, host.current().getClass());
        assertEquals("", JRetrofitHelper.queryInspectorInfo().toBlocking().first().getData().getInspectorEmail());
    }

    /** The person picks a picture in the system's picker that the picture selector opened. */
    static void pickPicture(Activity screen) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://gallery.test/pictures/" + System.nanoTime());
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The year, month and day wheels of the date picker, in order. */
    static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
