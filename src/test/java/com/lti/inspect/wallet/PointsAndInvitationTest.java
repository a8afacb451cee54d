/*
 * Tests the personal tab's points and invitation screens against the test server, for an inspector
 * signed in through SignedInTest. The points case grabs an order and has the server approve its
 * audit, then reads the total and this month's log. The invitation case reads and copies the
 * six-character code and tries to share it. It then registers a second inspector with that code
 * and reopens the screen to see the count, the masked phone in the list and the referrer's points.
 */
package com.lti.inspect.wallet;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.lti.inspect.R;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.IntegralActivity;
import com.lti.inspect.ui.IntegralDetailActivity;
import com.lti.inspect.ui.InvitationCodeActivity;
import com.lti.inspect.ui.InvitationListActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.utils.MD5;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PointsAndInvitationTest extends SignedInTest {

    /** Another inspector registers with the given referral code, as RegisterActivity sends it. */
    private void registerReferred(String phone, String referralCode) {
        // Runs the same three calls as registration, each with type "2"; lastCodeFor can read the
        // code only after verificationCode has asked the server to issue one.
        JRetrofitHelper.verificationCode(phone, "2").toBlocking().first();
        String code = server.lastCodeFor(phone);
        assertEquals("success", JRetrofitHelper.validateIdentifyCodeToInspector(phone, code, "2").toBlocking().first().getError());
        assertEquals("success", JRetrofitHelper.commitInspectorInfo(phone, MD5.encode("abc123"), code, referralCode)
                .toBlocking().first().getError());
    }

    @Test
    public void pointsShowTheirTotalAndTheMonthsDetail() throws Exception {
        signIn("13900000021", "abc123");
        assertEquals("success", JRetrofitHelper.robOrder("O1002", "", "", "").toBlocking().first().getError());
        // The server marks the audit of O1002 as passed, and the asserts below expect 10 points
        // and one log row from that single order.
        server.state().auditReport("O1002", true, null);
        MainActivity main = personalTab();

        click(main, R.id.lay_integral_store);
        IntegralActivity points = waitFor(IntegralActivity.class);
        waitForServer();
        assertEquals("10", text(points, R.id.txt_amount));
        click(points, R.id.txt_revise);
        IntegralDetailActivity detail = waitFor(IntegralDetailActivity.class);
        waitForServer();
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), text(detail, R.id.txt_date));
        assertEquals(1, rows(detail, R.id.recyclervieworder));
        View log = row(detail, R.id.recyclervieworder, 0);
        assertEquals("+10", text(log.findViewById(R.id.txt_wallet_amount)));
        assertEquals("完成订单 YH20240002", text(log.findViewById(R.id.txt_wallet_title)));
    }

    @Test
    public void invitationCodeIsSharedAndTheInvitedAreListed() throws Exception {
        signIn("13900000022", "abc123");
        MainActivity main = personalTab();
        click(main, R.id.lay_invitation);
        InvitationCodeActivity invitation = waitFor(InvitationCodeActivity.class);
        waitForServer();
        String code = text(invitation, R.id.txt_code);
        assertEquals(6, code.length());
        // The count reads "0人" before anyone has registered with the code.
        assertEquals("0人", text(invitation, R.id.txt_invitation_num));
        assertEquals("13900000022", text(invitation, R.id.txt_invitation_name));
        assertEquals("邀请好友注册成为验货员，好友注册成功后您将获得20积分。", text(invitation, R.id.txt_html).trim());
        click(invitation, R.id.txt_copy);
        ClipboardManager clipboard = (ClipboardManager) invitation.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());

        // The share sheet is the dialog shown once this options item is selected; the item is
        // handed to the activity directly.
        invitation.onOptionsItemSelected(new RoboMenuItem(0x1));
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.tv_share_wx));
        // No share target exists here, so the first ShareAction log entry must end with the
        // unavailable message.
        assertTrue(ShadowLog.getLogsForTag("ShareAction").get(0).msg.endsWith("sharing is unavailable"));

        registerReferred("13900000023", code);
        // Going back and reopening makes the screen fetch the invitation count again, after the
        // referred registration.
        invitation.onBackPressed();
        main = waitFor(MainActivity.class);
        click(main, R.id.lay_invitation);
        invitation = waitFor(InvitationCodeActivity.class);
        waitForServer();
        assertEquals("1人", text(invitation, R.id.txt_invitation_num));
        click(invitation, R.id.lay_num);
        InvitationListActivity invited = waitFor(InvitationListActivity.class);
        waitForServer();
        assertEquals(1, rows(invited, R.id.recyclerview));
        // The invited phone is listed with its middle four digits masked.
        assertEquals("139****0023", text(row(invited, R.id.recyclerview, 0).findViewById(R.id.txt_name)));
        // queryInspectorIntegral gives the raw body, so data.integral is parsed out of its JSON;
        // the referrer holds 20 points from the one referral.
        assertEquals("20", JRetrofitHelper.queryInspectorIntegral().map(b -> {
            try {
                return new org.json.JSONObject(b.string()).getJSONObject("data").getString("integral");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).toBlocking().first());
    }
}
