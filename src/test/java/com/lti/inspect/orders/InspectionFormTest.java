/*
 * Opens an order's application form from its detail after grabbing the order, and checks the
 * fields loaded from the server, including the counts of standard, product and inspection-item
 * rows. The form fills after its own request, so the test waits on the server before reading it.
 */
package com.lti.inspect.orders;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.ui.CheckInpectInfoActivity;
import com.lti.inspect.ui.OrderDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InspectionFormTest extends OrdersTestBase {

    @Test
    public void theApplicationFormOfAnOrderOpensFromItsDetail() throws Exception {
        signIn("13600000031");
        grab("O1002");
        OrderDetailActivity detail = openDetail("O1002", "1");
        click(detail, R.id.txt_application);
        CheckInpectInfoActivity form = waitFor(CheckInpectInfoActivity.class);
        waitForServer();
        assertEquals("YH20240002", text(form, R.id.txt_inspectnum));
        assertEquals("上海锦厨实业有限公司", text(form, R.id.txt_business));
        assertEquals("李主管", text(form, R.id.txt_contact));
        assertEquals("S-4", text(form, R.id.txt_sampling_level));
        // The limits are shown as a label, a space, a colon and the value, so the exact text
        // "Major :1.5" is compared.
        assertEquals("Major :1.5", text(form, R.id.cbin_major));
        assertEquals("Minor :2.5", text(form, R.id.cbin_minor));
        assertEquals(form.getString(R.string.final_test), text(form, R.id.txt_inspecrequirement));
        LinearLayout standards = (LinearLayout) form.findViewById(R.id.lay_inspectstandard);
        // The standards layout holds two children, and the "LFGB" standard is read from the
        // second.
        assertEquals(2, standards.getChildCount());
        assertEquals("LFGB", ((TextView) standards.getChildAt(1).findViewById(R.id.txt_standard)).getText().toString());
        assertEquals(1, ((LinearLayout) form.findViewById(R.id.lay_product)).getChildCount());
        assertEquals(4, ((LinearLayout) form.findViewById(R.id.lay_inspect_itme)).getChildCount());
    }
}
