package com.lti.inspect.wallet;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lti.inspect.AppTestBase;
import com.lti.inspect.R;
import com.lti.inspect.module.bean.RoleBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.MD5;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An inspector registered and signed in on the server, with the main screen's personal tab at hand. */
public abstract class SignedInTest extends AppTestBase {

    /** Registers the inspector and signs in as LoginActivity does (RoleBean saved). */
    protected RoleBean signIn(String phone, String password) {
        register(phone, password);
        RoleBean role = JRetrofitHelper.login(phone, MD5.encode(password)).toBlocking().first();
        assertEquals("success", role.getError());
        JDBUtils.save(JDBUtils.getRole(), role);
        return role;
    }

    /** Opens the main screen and its personal tab (MyNewsFragment). */
    protected MainActivity personalTab() throws InterruptedException {
        MainActivity main = (MainActivity) host.start(MainActivity.class);
        waitForServer();
        click(main, R.id.tab_personal);
        waitForServer();
        return main;
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The row of a list as it is laid out on the screen. */
    protected static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static int rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps a view of the screen (a list row, a dialog button) at a person's pace. */
    protected static void tap(View view) throws InterruptedException {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
