/*
 * Covers screens reached from the personal tab: sending feedback, reading the withdrawal rules and
 * the bank-card agreement, and showing the invitation QR picture. Each test signs in through
 * SignedInTest and opens a screen by clicks. It then checks both the UI and what the test server
 * holds, read through server.state() or fetched with a plain OkHttpClient. Feedback is checked end
 * to end: the record the server received must carry the chosen type, the text and the signed-in
 * user's id.
 */
package com.lti.inspect.messages;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lti.inspect.R;
import com.lti.inspect.ui.AddBankCardActivity;
import com.lti.inspect.ui.BankCardActivity;
import com.lti.inspect.ui.FeedbackActivity;
import com.lti.inspect.ui.HtmlTextViewActivity;
import com.lti.inspect.ui.InvitationCodeActivity;
import com.lti.inspect.ui.MAppWebViewActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.MyWalletActivity;
import com.lti.inspect.ui.WithDrawActivity;
import com.lti.inspect.utils.RoleUtils;
import com.lti.inspect.wallet.SignedInTest;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackAndPagesTest extends SignedInTest {

    @Test
    public void feedbackOfAChosenTypeReachesThePlatform() throws Exception {
        signIn("13900000041", "abc123");
        MainActivity main = personalTab();
        click(main, R.id.lay_feedback);
        FeedbackActivity feedback = waitFor(FeedbackActivity.class);
        // "太短了" is three characters, so the counter shows "3", and submitting it is refused with
        // the less_than toast before any type is chosen.
        type(feedback, R.id.edit_info, "太短了");
        assertEquals("3", text(feedback, R.id.txt_max));
        click(feedback, R.id.btn_add);
        assertEquals(feedback.getString(R.string.less_than), lastToast());

        // Ticking the checkbox in row 1 picks a feedback type, which arrives at the server as
        // feedbackType "2".
        tap(row(feedback, R.id.recyclerView, 1).findViewById(R.id.cb_check));
        type(feedback, R.id.edit_info, "抢单列表在弱网下刷新很慢，希望改进。");
        click(feedback, R.id.btn_add);
        // A successful submit returns to MainActivity.
        waitFor(MainActivity.class);
        assertEquals(feedback.getString(R.string.submit_successed), lastToast());
        List<JsonObject> received = server.state().feedbackReceived();
        // Exactly one record proves that the refused short text never reached the server.
        assertEquals(1, received.size());
        assertEquals("2", received.get(0).get("feedbackType").getAsString());
        assertEquals("抢单列表在弱网下刷新很慢，希望改进。", received.get(0).get("feedbackContent").getAsString());
        assertEquals(RoleUtils.getUserId(), received.get(0).get("userId").getAsString());
    }

    @Test
    public void withdrawalRulesAndTheBankCardAgreementComeFromTheServer() throws Exception {
        signIn("13900000042", "abc123");
        // Approves this inspector's certification on the test server before the wallet is opened,
        // so the withdraw screen is reached as a certified inspector.
        server.state().reviewCertification("13900000042", true);
        MainActivity main = personalTab();
        click(main, R.id.lay_wallet);
        click(waitFor(MyWalletActivity.class), R.id.txt_withdraw);
        WithDrawActivity withdraw = waitFor(WithDrawActivity.class);
        click(withdraw, R.id.txt_rule);
        HtmlTextViewActivity rules = waitFor(HtmlTextViewActivity.class);
        // The rules text is loaded from the server after the screen opens, so the test waits
        // before reading it.
        waitForServer();
        assertEquals(rules.getString(R.string.withdrawal_rules), text(rules, R.id.txt_title));
        // The whole text is passed as the failure message, so a mismatch shows what was actually
        // loaded.
        assertTrue(text(rules, R.id.txt_info), text(rules, R.id.txt_info).startsWith("1. 提现金额不能超过可提现余额。"));
        // Backing out returns to WithDrawActivity, where the bank-card path starts.
        rules.onBackPressed();

        click(waitFor(WithDrawActivity.class), R.id.txt_revise);
        click(waitFor(BankCardActivity.class), R.id.btn_add_card);
        click(waitFor(AddBankCardActivity.class), R.id.txt_agree_on);
        MAppWebViewActivity page = waitFor(MAppWebViewActivity.class);
        assertEquals(page.getString(R.string.service_agreement), text(page, R.id.txt_title));
        // The WebView shadow reports the last URL loaded, which must be the server's agreement
        // page with remarkType=BankCardProtocol.
        String url = shadowOf((WebView) page.findViewById(R.id.app_webview)).getLastLoadedUrl();
        assertEquals(server.getBaseUrl() + "static/html/appRemark.html?remarkType=BankCardProtocol", url);
        // The same URL is fetched directly to show that the server serves the agreement text with
        // status 200.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("绑定银行卡即表示您同意平台代收代付服务协议。"));
        }
    }

    @Test
    public void invitationQrCodePictureIsShown() throws Exception {
        signIn("13900000043", "abc123");
        MainActivity main = personalTab();
        click(main, R.id.lay_invitation);
        InvitationCodeActivity invitation = waitFor(InvitationCodeActivity.class);
        waitForServer();
        // the QR picture downloads on a thread of its own
        Thread.sleep(2000);
        // The options item with id 0x2 is selected directly, and the QR dialog it opens is then
        // taken as the latest dialog.
        invitation.onOptionsItemSelected(new RoboMenuItem(0x2));
        Dialog qr = ShadowDialog.getLatestDialog();
        // The drawable is cast to BitmapDrawable, so the test fails here if anything other than a
        // bitmap was set on the ImageView.
        Bitmap picture = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imag_qc)).getDrawable()).getBitmap();
        assertNotNull(picture);
        assertEquals(600, picture.getWidth());
    }
}
