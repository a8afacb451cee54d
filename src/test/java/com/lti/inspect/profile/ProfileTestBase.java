package com.lti.inspect.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lti.inspect.AppTestBase;
import com.lti.inspect.R;
import com.lti.inspect.module.bean.RoleBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.MD5;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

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


    /** Sets the wheels of the date picker the screen shows (year, month[, day]) and confirms. */
    protected static void pickDate(FragmentActivity screen, int... values) {
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("all");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        List<NumberPicker> wheels = wheels(dialog.getWindow().getDecorView(), new ArrayList<NumberPicker>());
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The person picks a picture in the system's picker that the picture selector opened. */
    protected static void pickPicture(Activity screen) {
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

    /** The row of the list (a list row or a nested list's row) whose label reads so. */
    protected static View rowLabelled(ViewGroup list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = (TextView) row.findViewById(R.id.txt_label);
            if (text != null && label.equals(text.getText().toString()) && !(row instanceof ExpandableListView)) {
                return row;
            }
        }
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.txt_label);
            seen.append(text == null ? "-" : text.getText()).append(' ');
        }
        throw new AssertionError("no row " + label + " among " + seen);
    }

    /** Taps a group row of an expandable list in its middle, as a person opens it. */
    protected static void open(ExpandableListView list, String label) {
        View row = rowLabelled(list, label);
        long t = SystemClock.uptimeMillis();
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The nested list shown under the opened group of the fields screen. */
    protected static ExpandableListView nested(ExpandableListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ExpandableListView) {
                return (ExpandableListView) list.getChildAt(i);
            }
        }
        throw new AssertionError("no group is open");
    }

    /** The texts of the tags of a tag row. */
    protected static List<String> tags(Activity screen, int id) {
        ViewGroup tags = (ViewGroup) screen.findViewById(id);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            names.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /** Taps confirm in the app's own confirmation dialog (dialog_reginer_view). */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
