/*
 * Fills the result panel of the first product on order O1001 and two of its check items, saves
 * that product through its own txt_save, and reads productArray[0] back from the server. Rows are
 * reached through laidOut, which measures and lays out a RecyclerView so that item views exist for
 * findViewById.
 */
package com.lti.inspect.reports;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.NewInspectReportBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.NewInspectionReportActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ProductReportTest extends ReportTestBase {

    /**
     * The row must be a bound item view from laidOut, or findViewById returns null here.
     */
    private static void set(View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
    }

    @Test
    public void productResultsAndItemConclusionsAreSavedPerProduct() throws Exception {
        NewInspectionReportActivity report = (NewInspectionReportActivity) openReport("13600000021", "O1001", "1");
        // android.R.id.content is the root of the report's layout, and position 0 is the first
        // product.
        View product = laidOut(report.findViewById(android.R.id.content), R.id.recyclerviewproduct, 0);
        assertEquals("积木套装", ((TextView) product.findViewById(R.id.txt_title)).getText().toString());
        product.findViewById(R.id.txt_show).performClick();

        set(product, R.id.edit_reference, "YES");
        set(product, R.id.edit_sample_number, "80");
        set(product, R.id.editmx_maj, "5");
        set(product, R.id.editde_maj, "2");
        ((RadioButton) product.findViewById(R.id.radio_con)).setChecked(true);
        // The item list is nested inside the product row, so it is laid out from that row.
        View item = laidOut(product, R.id.recyclerviewitems, 0);
        ((RadioButton) item.findViewById(R.id.radio_nopass)).setChecked(true);
        set(item, R.id.edit_reference, "2");
        set(item, R.id.edit_description, "两箱唛头错印");
        // The second item's description is typed and then cleared, and must be stored as "" rather
        // than the earlier text.
        View second = laidOut(product, R.id.recyclerviewitems, 1);
        set(second, R.id.edit_description, "轻微划伤");
        set(second, R.id.edit_description, "");
        Thread.sleep(1000);
        product.findViewById(R.id.txt_save).performClick();
        waitForServer();

        NewInspectReportBean.DataBean.ProductArrayBean held = JRetrofitHelper.queryInspectReport("O1001").toBlocking().first()
                .getData().getProductArray().get(0);
        assertEquals("YES", held.getReferenceSampleAvailable());
        assertEquals("80", held.getResultJson().getSampleQty());
        assertEquals("2", held.getResultJson().getDefectsFoundMajor());
        // Checking radio_con is stored as overallResult "CONFORMED"; the "5" in editmx_maj is not
        // asserted.
        assertEquals("CONFORMED", held.getResultJson().getOverallResult());
        NewInspectReportBean.DataBean.ProductArrayBean.ItemArrayBean first = held.getItemArray().get(0);
        // radio_nopass on an item is stored as confirm "N".
        assertEquals("N", first.getConfirm());
        assertEquals("2", first.getDefectiveSamplesQty());
        assertEquals("两箱唛头错印", first.getDefectiveDescription());
        assertEquals("", held.getItemArray().get(1).getDefectiveDescription());
    }
}
