/*
 * Tests the packing-invoice screen, opened from a grabbed order's detail screen and fed by the
 * test server. An order with files lists each one with its name and number. Each row's preview
 * button opens the web view with that file's server address. An order without files shows the
 * empty view with the no-data text.
 */
package com.lti.inspect.orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.ui.MAppWebViewActivity;
import com.lti.inspect.ui.OrderDetailActivity;
import com.lti.inspect.ui.PackingInvoiceActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PackingInvoiceTest extends OrdersTestBase {

    @Test
    public void packingFilesAreListedAndAPictureIsPreviewedAsItIs() throws Exception {
        signIn("13600000041");
        grab("O1001");
        OrderDetailActivity detail = openDetail("O1001", "1");
        click(detail, R.id.txt_packing_invoice);
        PackingInvoiceActivity files = waitFor(PackingInvoiceActivity.class);
        waitForServer();
        RecyclerView list = (RecyclerView) files.findViewById(R.id.recyclervieworder);
        // A RecyclerView creates no child rows until it is measured and laid out, so getChildAt(0)
        // below would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("装箱单.png", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("PI-1001-1", ((TextView) row.findViewById(R.id.txt_time)).getText().toString());

        Thread.sleep(1000);
        row.findViewById(R.id.btn_preview).performClick();
        MAppWebViewActivity preview = waitFor(MAppWebViewActivity.class);
        // The preview gets the same address twice, once as the shown page and once under the extra
        // spelled "dowloadurl", which is the key the test reads.
        assertEquals(server.getBaseUrl() + "static/img/packing-O1001.png", preview.getIntent().getStringExtra("url"));
        assertEquals(server.getBaseUrl() + "static/img/packing-O1001.png", preview.getIntent().getStringExtra("dowloadurl"));

        // a picture with an upper-case extension, as cameras name them, is shown as it is too
        preview.finish();
        // Finishing the preview brings the files screen back, and the same list object is reused,
        // so child 1 is the second file's row.
        waitFor(PackingInvoiceActivity.class);
        Thread.sleep(1000);
        list.getChildAt(1).findViewById(R.id.btn_preview).performClick();
        preview = waitFor(MAppWebViewActivity.class);
        // An upper-case ".JPG" still opens directly in the web view, with its address passed
        // unchanged.
        assertEquals(server.getBaseUrl() + "static/img/mark-O1001.JPG", preview.getIntent().getStringExtra("url"));
    }

    @Test
    public void anOrderWithoutFilesShowsTheEmptyView() throws Exception {
        signIn("13600000042");
        grab("O1002");
        OrderDetailActivity detail = openDetail("O1002", "1");
        click(detail, R.id.txt_packing_invoice);
        PackingInvoiceActivity files = waitFor(PackingInvoiceActivity.class);
        waitForServer();
        // The test waits for the server before checking the view, so the empty view shows after
        // the file query returns nothing, not merely before it arrives.
        assertEquals(View.VISIBLE, files.findViewById(R.id.empty_view_layout).getVisibility());
        assertEquals(files.getString(R.string.no_data), text(files, R.id.empty_view));
    }
}
