/*
 * Robolectric tests of the wallet screen, reached from the main screen's personal tab and run
 * against the test server, whose state each test sets directly. Each test signs in its own phone
 * number and shapes the server: certification, an audited order, or a short token lifetime. It
 * then drives the screens and checks the balance, the bills under the type and month filters, or
 * the dialog that blocks entry. pickMonth works the month picker dialog and uses wheels to find
 * its NumberPickers.
 */
package com.lti.inspect.wallet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;
import android.view.ViewGroup;

import com.lti.inspect.R;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.LoginActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.MyWalletActivity;

import com.lti.inspect.utils.RoleUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class WalletTest extends SignedInTest {

    @Test
    public void walletShowsTheBalanceAndTheBillsOfAMonthByType() throws Exception {
        // The order is taken through the API and its report approved on the server, which the
        // asserts below show as one 300.00 credit.
        signIn("13900000001", "abc123");
        server.state().reviewCertification("13900000001", true);
        assertEquals("success", JRetrofitHelper.robOrder("O1001", "", "", "").toBlocking().first().getError());
        server.state().auditReport("O1001", true, null);

        MainActivity main = personalTab();
        click(main, R.id.lay_wallet);
        MyWalletActivity wallet = waitFor(MyWalletActivity.class);
        waitForServer();
        assertEquals("300.00", text(wallet, R.id.txt_amount));
        assertEquals(wallet.getString(R.string.withdrawal_amount) + "300.00", text(wallet, R.id.txt_withdraw_amount));
        // With no month picked, the date label shows the current month as yyyy-MM.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), text(wallet, R.id.txt_date));
        assertEquals(1, rows(wallet, R.id.recyclervieworder));
        View bill = row(wallet, R.id.recyclervieworder, 0);
        assertEquals("+300.00", text(bill.findViewById(R.id.txt_wallet_amount)));
        assertEquals(wallet.getString(R.string.succeed), text(bill.findViewById(R.id.txt_status)));

        // Position 2 of the type list is the one that lists withdrawals in WithdrawTest, and none
        // were made here, so the empty view shows; position 1 brings the credit back.
        tap(row(wallet, R.id.recyclerviewtype, 2).findViewById(R.id.lay_type));
        waitForServer();
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.empty_view_layout).getVisibility());
        assertEquals(wallet.getString(R.string.no_data), text(wallet, R.id.empty_view));
        tap(row(wallet, R.id.recyclerviewtype, 1).findViewById(R.id.lay_type));
        waitForServer();
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.recyclervieworder).getVisibility());
        assertEquals(1, rows(wallet, R.id.recyclervieworder));

        // Calendar.add rolls the year too, so in January this gives December of the year before.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        pickMonth(wallet, lastMonth);
        assertEquals(new SimpleDateFormat("yyyy-MM").format(lastMonth.getTime()), text(wallet, R.id.txt_date));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.empty_view_layout).getVisibility());
        // Picking the current month again must bring the credit back, so the list follows the
        // picked month, not only the first load.
        pickMonth(wallet, Calendar.getInstance());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.recyclervieworder).getVisibility());
        assertEquals("+300.00", text(row(wallet, R.id.recyclervieworder, 0).findViewById(R.id.txt_wallet_amount)));
    }

    @Test
    public void walletIsClosedUntilTheInspectorIsCertified() throws Exception {
        signIn("13900000002", "abc123");
        MainActivity main = personalTab();
        click(main, R.id.lay_wallet);
        waitForServer();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.resume_certified), text(notice.findViewById(R.id.txt_message)));
        assertEquals(MainActivity.class, host.current().getClass());
    }

    @Test
    public void expiredSessionLeadsFromTheWalletEntryBackToSignIn() throws Exception {
        signIn("13900000003", "abc123");
        server.state().reviewCertification("13900000003", true);
        MainActivity main = personalTab();
        // A 1 ms lifetime, set after sign-in, makes the server treat the app's token as expired on
        // the wallet request.
        server.state().tokenTtlMs = 1;
        click(main, R.id.lay_wallet);
        waitForServer();
        Dialog notice = ShadowDialog.getLatestDialog();
        // The message is compared as an English literal, not a resource, so it must match the
        // shown text word for word.
        assertEquals("Your session has expired, please sign in again", text(notice.findViewById(R.id.txt_message)));
        tap(notice.findViewById(R.id.btn_confirm));
        waitFor(LoginActivity.class);
        assertFalse(RoleUtils.isLogged());
    }

    /** Opens the month picker from the date label, turns its wheels to the month and confirms. */
    private void pickMonth(MyWalletActivity wallet, Calendar month) throws Exception {
        click(wallet, R.id.txt_date);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        // The wheels are taken in view-tree order, year first, then month.
        wheels.get(0).setValue(month.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0 and the wheel from 1: March is 2 in Calendar and 3 on the
        // wheel.
        wheels.get(1).setValue(month.get(Calendar.MONTH) + 1);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForServer();
    }

    /**
     * Collects NumberPickers depth-first in child order; a NumberPicker is itself a ViewGroup, so
     * it is matched first and its inner views are not searched.
     */
    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
