package com.lti.inspect.reports;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.lti.inspect.AppTestBase;
import com.lti.inspect.R;
import com.lti.inspect.module.bean.RoleBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.sortImage.model.Image;
import com.lti.inspect.sortImage.ui.SelectImageActivity;
import com.lti.inspect.ui.OrderDetailActivity;
import com.lti.inspect.ui.SignatureActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.MD5;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in inspector with a grabbed order, reaching its report from the order's detail. */
abstract class ReportTestBase extends AppTestBase {

    /** Registers and signs in an inspector, grabs the order and opens its report from the order detail. */
    protected Activity openReport(String phone, String orderId, String orderType) throws Exception {
        grab(phone, orderId);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("orderType", orderType);
        OrderDetailActivity screen = (OrderDetailActivity) host.start(detail);
        waitForServer();
        click(screen, R.id.txt_report);
        waitForServer();
        return host.current();
    }

    /** Registers and signs in an inspector who grabs the order. */
    protected void grab(String phone, String orderId) throws Exception {
        register(phone, "abc123");
        RoleBean role = JRetrofitHelper.login(phone, MD5.encode("abc123")).toBlocking().first();
        JDBUtils.save(JDBUtils.getRole(), role);
        assertEquals("success", JRetrofitHelper.robOrder(orderId, "", "", "").toBlocking().first().getError());
    }

    /** Signs on the signature pad opened by clicking the caller's view, and hands its result back. */
    protected void sign(Activity caller, int id) throws Exception {
        click(caller, id);
        SignatureActivity pad = waitFor(SignatureActivity.class);
        View view = pad.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 40, 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 80, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 90, 40, 0));
        click(pad, R.id.btn_save_signature);
        returnResult(caller, pad);
    }

    /** Waits until the screen on top has finished and its result is back with the caller (Host hands it over). */
    protected void returnResult(Activity caller, Activity callee) throws Exception {
        waitFor(caller.getClass());
        waitForServer();
    }

    /** The person picks the given pictures in the picture screen opened on top of caller. */
    protected void pickPictures(Activity caller, String... names) throws Exception {
        SelectImageActivity picker = waitFor(SelectImageActivity.class);
        ArrayList<Image> picked = new ArrayList<>();
        for (String name : names) {
            Image image = new Image();
            image.setPath(photo(name).getAbsolutePath());
            image.setFolderName("Camera");
            picked.add(image);
        }
        picker.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(SelectImageActivity.EXTRA_RESULT, picked)
                .putExtra(SelectImageActivity.EXTRA_POSTION, picker.getIntent().getStringExtra(SelectImageActivity.EXTRA_POSTION)));
        picker.finish();
        returnResult(caller, picker);
    }

    /** Confirms the app's message dialog on top. */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /** Fails if a receiver of the screen, closed by now, still listens for the action. */
    protected static void assertNoReceiverLeftBy(Class<? extends Activity> screen, String action) {
        for (Object r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(action))) {
            assertNotEquals(screen, r.getClass().getEnclosingClass());
        }
    }

    /** A picture file as the system picker would hand it back. */
    protected static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    protected static View laidOut(View parent, int id, int position) {
        RecyclerView list = (RecyclerView) parent.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Long-presses a picture of the grid and drags it onto another one, as a finger does. */
    protected static void drag(RecyclerView grid, int from, int to) {
        laidOut((View) grid.getParent(), grid.getId(), from);
        View a = grid.getLayoutManager().findViewByPosition(from);
        View b = grid.getLayoutManager().findViewByPosition(to);
        float x = a.getLeft() + a.getWidth() / 2f;
        float y = a.getTop() + a.getHeight() / 2f;
        // a little past the other picture's edge, where the grid swaps them
        float dx = (b.getLeft() - a.getLeft() + Math.signum(b.getLeft() - a.getLeft()) * 20) / 10f;
        float dy = (b.getTop() - a.getTop() + Math.signum(b.getTop() - a.getTop()) * 20) / 10f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i, y + dy * i, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx * 10, y + dy * 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
