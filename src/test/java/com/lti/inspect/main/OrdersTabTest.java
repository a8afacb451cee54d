/*
 * Checks the orders tab of the main screen against the test server: today's orders page, the two
 * order list pages, and the travel flow of setting out, signing in on site and opening the
 * inspection report. The helpers find a page among the tab's child fragments, read the row texts
 * or item count of its list, and read an order's travel status straight from the server. The tests
 * compare that status before and after each tap.
 */
package com.lti.inspect.main;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.baidumap.RoutePlanActivity;
import com.lti.inspect.fragment.GrabOrderFragment;
import com.lti.inspect.fragment.OrderFormListFragment;
import com.lti.inspect.fragment.OrderFragment;
import com.lti.inspect.module.bean.HomeOrderBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.NewInspectionReportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTabTest extends MainTestBase {

    private static List<Fragment> pages(MainActivity main) {
        return tab(main, OrderFragment.class).getChildFragmentManager().getFragments();
    }

    /**
     * Counts only fragments of the given type, so index 1 of OrderFormListFragment is the second
     * list page however many pages of other types come before it. Throws an AssertionError when
     * there are too few.
     */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type, int index) {
        int i = 0;
        for (Fragment f : pages(main)) {
            if (type.isInstance(f) && i++ == index) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + index);
    }

    /** The text of the given view in each row of the page's list, or null when the list is hidden. */
    private static List<String> rows(Fragment page, int id) {
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recyclervieworder);
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) {
            return null;
        }
        List<String> texts = new ArrayList<>();
        // Only rows laid out as children are read, so this list can be shorter than the adapter's
        // item count.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static int count(Fragment page) {
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recyclervieworder);
        // Uses the adapter's item count, so rows not yet laid out are counted too. A hidden list,
        // or one without an adapter, counts as 0.
        return list.getVisibility() != View.VISIBLE || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The order's travel status as the server holds it. */
    private static String travelStatus(String orderId) {
        for (HomeOrderBean.DataBean o : JRetrofitHelper.queryTodyOrderInfo(0, 10).toBlocking().first().getData()) {
            if (o.getOrderId().equals(orderId)) {
                return o.getInspectorTravelStatus();
            }
        }
        // Null when the order is not among those the query returns.
        return null;
    }

    @Test
    public void theOrdersTabListsTodaysWaitingAndRunningOrders() throws Exception {
        MainActivity main = signIn("13600000021");
        grab("O1001");
        grab("O1002");
        click(main, R.id.lyt_tab_orderform);
        waitForServer();

        // today's orders, ready to set out
        GrabOrderFragment today = page(main, GrabOrderFragment.class, 0);
        List<String> rows = rows(today, R.id.txt_desc);
        // Both orders are grabbed, but only one row shows on today's page.
        assertEquals(1, rows.size());
        assertEquals("儿童玩具出货前检验", rows.get(0));
        assertEquals(main.getString(R.string.set_out), rows(today, R.id.txt_depart).get(0));
        // every order not yet reported, and none running
        assertEquals(2, count(page(main, OrderFormListFragment.class, 0)));
        assertEquals("YH20240001", rows(page(main, OrderFormListFragment.class, 0), R.id.txt_orderid).get(0));
        assertEquals(0, count(page(main, OrderFormListFragment.class, 1)));
    }

    @Test
    public void settingOutThenSigningInOnSiteOpensTheReport() throws Exception {
        MainActivity main = signIn("13600000022");
        grab("O1001");
        click(main, R.id.lyt_tab_orderform);
        waitForServer();
        GrabOrderFragment today = page(main, GrabOrderFragment.class, 0);
        RecyclerView list = (RecyclerView) today.getView().findViewById(R.id.recyclervieworder);

        list.getChildAt(0).findViewById(R.id.txt_depart).performClick();
        waitFor(RoutePlanActivity.class).finish();
        main = waitFor(MainActivity.class);
        // Setting out moves the server's travel status to "1"; signing in on site below moves it
        // to "2".
        assertEquals("1", travelStatus("O1001"));

        click(main, R.id.lyt_tab_orderform);
        waitForServer();
        // The same row's button now reads sign_in, and tapping it asks for the destination sign-in
        // in a dialog.
        assertEquals(main.getString(R.string.sign_in), rows(today, R.id.txt_depart).get(0));
        list.getChildAt(0).findViewById(R.id.txt_depart).performClick();
        host.settle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.destination_sign), ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        NewInspectionReportActivity report = waitFor(NewInspectionReportActivity.class);
        assertEquals("O1001", report.getIntent().getStringExtra("orderId"));
        assertEquals("2", travelStatus("O1001"));

        // setting out on another order, then Arrived on the route signs in at once
        report.finish();
        grab("O1006");
        main = waitFor(MainActivity.class);
        click(main, R.id.lyt_tab_orderform);
        waitForServer();
        // Measuring with a zero spec (unspecified size) and laying out a 1000 by 2000 area makes
        // the second row a child, which getChildAt(1) needs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).findViewById(R.id.txt_depart).performClick();
        // Tapping Arrived on the route screen signs in after a confirmation and opens the report
        // without going back to the orders tab.
        click(waitFor(RoutePlanActivity.class), R.id.btn_arrived);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        report = waitFor(NewInspectionReportActivity.class);
        assertEquals("O1006", report.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void settingOutWithGpsOffSignsNothingIn() throws Exception {
        MainActivity main = signIn("13600000023");
        grab("O1001");
        click(main, R.id.lyt_tab_orderform);
        waitForServer();
        // Turns the GPS provider off through Robolectric's LocationManager shadow before the tap.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        GrabOrderFragment today = page(main, GrabOrderFragment.class, 0);
        RecyclerView list = (RecyclerView) today.getView().findViewById(R.id.recyclervieworder);

        list.getChildAt(0).findViewById(R.id.txt_depart).performClick();
        waitForServer();
        // Travel status still becomes "1", yet the main screen stays on top, so no route screen
        // opened.
        assertEquals("1", travelStatus("O1001"));
        // travel has started, but no report opens before the inspector signs in on site
        assertSame(main, host.current());
    }
}
