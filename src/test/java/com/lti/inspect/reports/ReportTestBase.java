package com.lti.inspect.reports;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lti.inspect.AppTestBase;
import com.lti.inspect.R;
import com.lti.inspect.module.bean.RoleBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.OrderDetailActivity;
import com.lti.inspect.ui.SignatureActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.MD5;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in inspector with a grabbed order, reaching its report from the order's detail. */
abstract class ReportTestBase extends AppTestBase {

    /** Registers and signs in an inspector, grabs the order and opens its report from the order detail. */
    protected Activity openReport(String phone, String orderId, String orderType) throws Exception {
        register(phone, "abc123");
        RoleBean role = JRetrofitHelper.login(phone, MD5.encode("abc123")).toBlocking().first();
        JDBUtils.save(JDBUtils.getRole(), role);
        assertEquals("success", JRetrofitHelper.robOrder(orderId, "", "", "").toBlocking().first().getError());
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("orderType", orderType);
        OrderDetailActivity screen = (OrderDetailActivity) host.start(detail);
        waitForServer();
        click(screen, R.id.txt_report);
        waitForServer();
        return host.current();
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

    /** What Android does when the screen on top finishes: its result goes to the one that started it. */
    protected void returnResult(Activity caller, Activity callee) throws Exception {
        ShadowActivity done = shadowOf(callee);
        Intent request = callee.getIntent();
        int code = done.getResultCode();
        Intent data = done.getResultIntent();
        if (data != null) {
            // across processes, as Android hands it over: the caller gets its own copy
            Parcel parcel = Parcel.obtain();
            data.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            data = Intent.CREATOR.createFromParcel(parcel);
            data.setExtrasClassLoader(caller.getClassLoader());
            parcel.recycle();
        }
        waitFor(caller.getClass());
        shadowOf(caller).receiveResult(request, code, data);
        waitForServer();
    }

    /** Confirms the app's message dialog on top. */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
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
}
