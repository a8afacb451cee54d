package com.lti.inspect.main;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.im.ConversationActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.utils.JDBUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends MainTestBase {

    private static String title(MainActivity main) {
        View title = main.findViewById(R.id.txt_title);
        return title.getVisibility() == View.VISIBLE ? ((TextView) title).getText().toString() : null;
    }

    private static int page(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.content_layout)).getCurrentItem();
    }

    private static boolean checked(MainActivity main, int id) {
        return ((CheckedTextView) main.findViewById(id)).isChecked();
    }

    @Test
    public void theTabBarSwitchesBetweenHomeOrdersMessagesAndMe() throws Exception {
        MainActivity main = signIn("13600000001");
        // the first start stores the language the requests carry
        assertEquals("EN", JDBUtils.get(JDBUtils.getlanguageType(), String.class));
        assertEquals(0, page(main));
        assertTrue(checked(main, R.id.tab_homepage_msg));
        assertEquals(View.GONE, main.findViewById(R.id.lyt_tab_grab).getVisibility());

        click(main, R.id.lyt_tab_message);
        assertEquals(1, page(main));
        assertTrue(checked(main, R.id.tab_message));
        assertEquals(main.getString(R.string.message_center), title(main));

        click(main, R.id.lyt_tab_orderform);
        assertEquals(2, page(main));
        assertTrue(checked(main, R.id.tab_orderform));
        assertEquals(main.getString(R.string.order_form), title(main));

        click(main, R.id.lyt_tab_personal);
        assertEquals(3, page(main));
        assertTrue(checked(main, R.id.tab_personal));
        assertEquals(main.getString(R.string.personal), title(main));

        click(main, R.id.lyt_tab_homepage_msg);
        assertEquals(0, page(main));
        assertTrue(checked(main, R.id.tab_homepage_msg));
        assertTrue(!checked(main, R.id.tab_personal));
        assertEquals(null, title(main));
    }

    @Test
    public void backOnTheMainScreenGoesToTheHomeScreenAndKeepsTheApp() throws Exception {
        MainActivity main = signIn("13600000003");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void theHelpButtonOpensTheChatWithCustomerService() throws Exception {
        MainActivity main = signIn("13600000002");
        View help = main.findViewById(R.id.float_id);
        long t = SystemClock.uptimeMillis();
        help.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        help.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ConversationActivity chat = waitFor(ConversationActivity.class);
        Uri uri = chat.getIntent().getData();
        assertEquals("service_1", uri.getQueryParameter("targetId"));
    }
}
