/*
 * Robolectric tests of withdrawing wallet earnings: binding a bank card, asking for a withdrawal,
 * and the checks that refuse one. walletWithEarnings certifies PHONE and approves one order's
 * report on the test server, giving 300.00. openWithdraw waits for the server so the amount and
 * card label are loaded, and enterPassword answers the password sheet that the withdraw buttons
 * open. The other tests start screens directly with a fresh or signed-out inspector.
 */
package com.lti.inspect.wallet;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.lti.inspect.R;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.AddBankCardActivity;
import com.lti.inspect.ui.BankCardActivity;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.MyWalletActivity;
import com.lti.inspect.ui.WithDrawActivity;
import com.lti.inspect.ui.WithDrawExamineActivity;
import com.lti.inspect.utils.RoleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WithdrawTest extends SignedInTest {

    /**
     * Also passed to settleWithdrawals, so it must stay the number walletWithEarnings signs in.
     */
    private static final String PHONE = "13900000011";

    /** A certified inspector with 300.00 earned from an audited order. */
    private MyWalletActivity walletWithEarnings() throws Exception {
        signIn(PHONE, "abc123");
        server.state().reviewCertification(PHONE, true);
        assertEquals("success", JRetrofitHelper.robOrder("O1001", "", "", "").toBlocking().first().getError());
        server.state().auditReport("O1001", true, null);
        MainActivity main = personalTab();
        click(main, R.id.lay_wallet);
        // Returns without waiting for the server; openWithdraw does that wait.
        return waitFor(MyWalletActivity.class);
    }

    private WithDrawActivity openWithdraw(MyWalletActivity wallet) throws Exception {
        click(wallet, R.id.txt_withdraw);
        WithDrawActivity withdraw = waitFor(WithDrawActivity.class);
        waitForServer();
        return withdraw;
    }

    /** Types the password into the withdrawal password sheet and confirms it. */
    private void enterPassword(String password) throws Exception {
        // Takes the latest dialog, so it must run right after the click that opens the sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edit_password)).setText(password);
        tap(sheet.findViewById(R.id.txt_finish));
        waitForServer();
    }

    @Test
    public void bankCardIsAddedThenAWithdrawalWaitsForReview() throws Exception {
        MyWalletActivity wallet = walletWithEarnings();
        WithDrawActivity withdraw = openWithdraw(wallet);
        assertEquals("300.00", text(withdraw, R.id.txt_amount));
        // No card is bound yet, so the bank label says not available.
        assertEquals(withdraw.getString(R.string.not_available), text(withdraw, R.id.txt_bank_name));

        click(withdraw, R.id.txt_revise);
        BankCardActivity cards = waitFor(BankCardActivity.class);
        waitForServer();
        assertEquals(cards.getString(R.string.add_bank), text(cards, R.id.btn_add_card));
        click(cards, R.id.btn_add_card);
        AddBankCardActivity add = waitFor(AddBankCardActivity.class);
        type(add, R.id.edit_bank_num, "6222020012345678");
        // The field groups the 16 digits in fours with spaces as they are typed.
        assertEquals("6222 0200 1234 5678", text(add, R.id.edit_bank_num));
        click(add, R.id.cb_checkchinese);
        click(add, R.id.btn_agree);
        cards = waitFor(BankCardActivity.class);
        assertEquals(cards.getString(R.string.save_successfully), lastToast());
        ((SmartRefreshLayout) cards.findViewById(R.id.srl_refresh)).autoRefresh();
        waitForServer();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.recyclervieworder).getVisibility());
        View card = row(cards, R.id.recyclervieworder, 0);
        // The bank name is the one given for this number; the row shows only the last four digits.
        assertEquals("中国工商银行", text(card.findViewById(R.id.txt_bankname)));
        assertEquals("5678", text(card.findViewById(R.id.txt_end_num)));
        // Back to the wallet and into withdrawal again, so the screen loads the new card.
        cards.onBackPressed();
        waitFor(WithDrawActivity.class).onBackPressed();
        wallet = waitFor(MyWalletActivity.class);

        withdraw = openWithdraw(wallet);
        // Bank name followed by the last four digits in brackets.
        assertEquals("中国工商银行(5678)", text(withdraw, R.id.txt_bank_name));
        type(withdraw, R.id.edit_amount, "100");
        click(withdraw, R.id.btn_withdraw);
        enterPassword("abc123");
        WithDrawExamineActivity pending = waitFor(WithDrawExamineActivity.class);
        assertEquals(pending.getString(R.string.withdrawal_succeed), lastToast());
        click(pending, R.id.txt_finish);
        wallet = waitFor(MyWalletActivity.class);
        wallet.onBackPressed();

        MainActivity main = waitFor(MainActivity.class);
        click(main, R.id.lay_wallet);
        wallet = waitFor(MyWalletActivity.class);
        waitForServer();
        assertEquals("300.00", text(wallet, R.id.txt_amount));
        // The balance stays 300.00 while the 100.00 under review is taken off what can be
        // withdrawn: 300.00 - 100.00 = 200.00. This label is compared as a literal.
        assertEquals("Withdrawable: 200.00", text(wallet, R.id.txt_withdraw_amount));
        // Type position 2 lists the withdrawal as a debit still under review.
        tap(row(wallet, R.id.recyclerviewtype, 2).findViewById(R.id.lay_type));
        waitForServer();
        View bill = row(wallet, R.id.recyclervieworder, 0);
        assertEquals("-100.00", text(bill.findViewById(R.id.txt_wallet_amount)));
        assertEquals(wallet.getString(R.string.under_review), text(bill.findViewById(R.id.txt_status)));
    }

    @Test
    public void cardNumberThePlatformRejectsIsNotSaved() throws Exception {
        signIn("13900000012", "abc123");
        AddBankCardActivity add = (AddBankCardActivity) host.start(AddBankCardActivity.class);
        // An empty number is refused with a toast even before the checkbox is ticked.
        click(add, R.id.btn_agree);
        assertEquals(add.getString(R.string.enter_bank), lastToast());
        // Six digits get past the screen's own empty check, and the toast that follows is the
        // platform's error text.
        type(add, R.id.edit_bank_num, "622202");
        click(add, R.id.cb_checkchinese);
        click(add, R.id.btn_agree);
        waitForServer();
        assertEquals("银行卡号格式错误", lastToast());
        assertEquals(AddBankCardActivity.class, host.current().getClass());
        // The card list from the server stays empty, so nothing was stored.
        assertEquals(0, JRetrofitHelper.queryBankCardInfo().toBlocking().first().getData().size());
    }

    @Test
    public void withdrawalScreenSendsASignedOutInspectorToSignIn() throws Exception {
        signIn("13900000013", "abc123");
        // An empty token counts as signed out, and the withdrawal screen sends the user straight
        // to sign-in.
        RoleUtils.setToken("");
        host.start(WithDrawActivity.class);
        waitFor(LoginActivity.class);
    }

    @Test
    public void withdrawalNeedsACardTheRightPasswordAndEnoughBalance() throws Exception {
        MyWalletActivity wallet = walletWithEarnings();
        WithDrawActivity withdraw = openWithdraw(wallet);
        type(withdraw, R.id.edit_amount, "100");
        click(withdraw, R.id.btn_withdraw);
        // Without a card, both the withdraw button and withdraw-all are refused, each with its own
        // toast.
        assertEquals(withdraw.getString(R.string.add_card), lastToast());
        click(withdraw, R.id.txt_allwithdraw);
        assertEquals(withdraw.getString(R.string.bind_card), lastToast());

        // Binds a card through the API instead of the screens; the withdrawal screen sees it only
        // after being reopened.
        assertEquals("success", JRetrofitHelper.updateBankCardInfo("6217000012345678").toBlocking().first().getError());
        withdraw.onBackPressed();
        withdraw = openWithdraw(waitFor(MyWalletActivity.class));
        // One cent over the 300.00 available.
        type(withdraw, R.id.edit_amount, "300.01");
        click(withdraw, R.id.btn_withdraw);
        assertEquals(withdraw.getString(R.string.exceeded_amount), lastToast());
        // A lone dot is not an amount, so the fill-amount toast shows, not the limit one.
        type(withdraw, R.id.edit_amount, ".");
        click(withdraw, R.id.btn_withdraw);
        assertEquals(withdraw.getString(R.string.fill_amount), lastToast());

        type(withdraw, R.id.edit_amount, "100");
        click(withdraw, R.id.btn_withdraw);
        enterPassword("wrong1");
        // The toast is the failure message, so a mismatch shows what was actually shown.
        assertTrue(lastToast(), lastToast().startsWith("Wrong password"));
        assertEquals(WithDrawActivity.class, host.current().getClass());

        // Withdraw-all opens the password sheet straight away for the whole withdrawable amount,
        // which is why the settled amount below is 0.00.
        click(withdraw, R.id.txt_allwithdraw);
        enterPassword("abc123");
        waitFor(WithDrawExamineActivity.class);
        // Approving the pending withdrawals on the server leaves nothing to withdraw.
        server.state().settleWithdrawals(PHONE, true);
        assertEquals("0.00", JRetrofitHelper.queryWithdrawalAmount().map(b -> {
            try {
                // The body is read as JSON and data.withdrawalAmount taken as text.
                return new org.json.JSONObject(b.string()).getJSONObject("data").getString("withdrawalAmount");
            } catch (Exception e) {
                // map cannot throw checked exceptions, so failures reading or parsing the body are
                // wrapped unchecked and fail the test.
                throw new IllegalStateException(e);
            }
        }).toBlocking().first());
    }
}
