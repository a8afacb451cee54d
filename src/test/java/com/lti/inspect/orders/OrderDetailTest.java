/*
 * Checks the order detail screen for a grabbed order: cancelling it, hiding the cancel entry once
 * a report is audited, staying put when the detail did not load, and the customer service chat.
 * Orders are taken through grab and opened through openDetail, while server.state() sets the audit
 * result or reads the SMS sent to the customer. The chat test makes sure the order card is shown
 * once, even after the chat is opened twice from the detail and again from the floating help
 * button on the main screen.
 */
package com.lti.inspect.orders;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lti.inspect.R;
import com.lti.inspect.im.ConversationActivity;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.OrderDetailActivity;
import com.lti.inspect.utils.JSharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderDetailTest extends OrdersTestBase {

    @Test
    public void inspectorCancelsAGrabbedOrderAndTheCustomerIsTold() throws Exception {
        signIn("13600000011");
        grab("O1001");
        OrderDetailActivity detail = openDetail("O1001", "1");
        assertEquals("YH20240001", text(detail, R.id.txt_orderid));
        assertEquals("王经理", text(detail, R.id.txt_contacts));
        assertEquals("宁波乐童玩具有限公司", text(detail, R.id.txt_apply_business));
        // The cancel entry is visible for a freshly grabbed order, unlike for the audited one in
        // the next test.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lay_cancel_order).getVisibility());

        click(detail, R.id.txt_cancel_order);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(MainActivity.class);
        assertEquals(detail.getString(R.string.cancelled_successfully), lastToast());
        assertEquals("100002", JRetrofitHelper.queryInspectorOrderInfoById("O1001", "1").toBlocking().first().getResultCode());
        String notice = server.state().lastSmsTo("13900000001");
        // The notice text is the failure message, so a mismatch shows what was sent.
        assertTrue(notice, notice.contains("YH20240001"));
    }

    @Test
    public void aSubmittedOrderCannotBeCancelled() throws Exception {
        signIn("13600000012");
        grab("O1003");
        // The report is marked as audited and passed on the server before the detail is opened.
        server.state().auditReport("O1003", true, "");
        OrderDetailActivity detail = openDetail("O1003", "1");
        assertEquals(View.GONE, detail.findViewById(R.id.lay_cancel_order).getVisibility());
    }

    @Test
    public void entriesOfADetailThatDidNotLoadKeepTheScreenOpen() throws Exception {
        signIn("13600000015");
        // not taken by this inspector, so the server refuses the detail
        OrderDetailActivity detail = openDetail("O1001", "1");
        // None of the three entries may open another screen when the detail failed to load.
        click(detail, R.id.txt_record);
        click(detail, R.id.txt_report);
        click(detail, R.id.txt_customer_service);
        assertTrue(host.current() instanceof OrderDetailActivity);
    }

    @Test
    public void customerServiceOpensTheChatWithTheOrderCardSentOnce() throws Exception {
        signIn("13600000013");
        // Sign-in must leave the IM connection state at CONNECTED before the chat is tried.
        assertEquals(ConnectionStatus.CONNECTED.getValue(), JSharedPreferenceUtils.getIMState());
        grab("O1001");
        OrderDetailActivity detail = openDetail("O1001", "1");
        // Two visits check that reopening the chat does not send the order card again.
        for (int visit = 0; visit < 2; visit++) {
            click(detail, R.id.txt_customer_service);
            ConversationActivity chat = waitFor(ConversationActivity.class);
            assertEquals("客服", text(chat, R.id.txt_title));
            assertEquals(1, shown(chat, "YH20240001"));
            assertEquals(1, shown(chat, "儿童玩具出货前检验"));
            // finish returns to the detail, so the next round taps the same entry.
            chat.finish();
            waitFor(OrderDetailActivity.class);
        }
        detail.finish();
        View help = waitFor(MainActivity.class).findViewById(R.id.float_id);
        // A down and an up 50 ms apart at the same spot make a tap on the floating view, which
        // opens the chat again.
        long t = SystemClock.uptimeMillis();
        help.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        help.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // There is still one card after a third opening from a different entry point.
        assertEquals(1, shown(waitFor(ConversationActivity.class), "YH20240001"));
    }

    /**
     * Counts the views in the whole window whose text contains the given string, so a duplicated
     * card would give 2 instead of 1.
     */
    private static int shown(Activity screen, String text) {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.size();
    }

    @Test
    public void noChatOnceTheOrderIsPassed() throws Exception {
        signIn("13600000014");
        grab("O1001");
        server.state().auditReport("O1001", true, "");
        OrderDetailActivity detail = openDetail("O1001", "1");
        click(detail, R.id.txt_customer_service);
        waitForServer();
        // A passed order gets the allocation_customer toast instead of a chat, and the detail
        // stays open.
        assertEquals(detail.getString(R.string.allocation_customer), lastToast());
        assertTrue(host.current() instanceof OrderDetailActivity);
    }
}
