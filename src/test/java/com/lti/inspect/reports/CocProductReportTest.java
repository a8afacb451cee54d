/*
 * Covers the certificate-of-conformity product report: choosing inspect items, adding measurement
 * rows, entering quantities and sampling, and attaching, naming and ordering product pictures.
 * Each test opens report O1004 through openReport and enters its first product from the report's
 * product list. Work happens on CocProductReportActivity, whose child screens hand their data back
 * through returnResult. Saves are checked by reading the stored result for product O1004-P1 back
 * from the server.
 */
package com.lti.inspect.reports;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.CocReportResultBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.sortImage.ui.PreviewImageActivity;
import com.lti.inspect.ui.CocInspectReportActivity;
import com.lti.inspect.ui.CocProductReportActivity;
import com.lti.inspect.ui.InspectItemActivity;
import com.lti.inspect.ui.RuleMeasurementActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CocProductReportTest extends ReportTestBase {

    /**
     * Exact label of the measurement item. Ticking it makes the rule section appear, and it starts
     * the joined item text that is stored.
     */
    private static final String MEASUREMENT = "DATA MEASUREMENT(SIZE/WEIGHT)";

    /**
     * Finishes the most recent choice dialog with whatever it has selected, without picking a row.
     */
    private static void finishChoice() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.txt_finish).performClick();
    }

    /** Ticks the item of the inspect-item list with the given name. */
    private static void tick(InspectItemActivity items, String name) {
        // Only rows already attached to the RecyclerView are searched, and the first row whose
        // label equals the name exactly is ticked. With no match, the test fails with an
        // AssertionError.
        RecyclerView list = (RecyclerView) items.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_label)).getText().toString().equals(name)) {
                row.findViewById(R.id.cb_checkchinese).performClick();
                return;
            }
        }
        throw new AssertionError("no item " + name);
    }

    @Test
    public void productResultWithInspectItemsAndAMeasurementIsSaved() throws Exception {
        CocInspectReportActivity report = (CocInspectReportActivity) openReport("13600000041", "O1004", "3");
        LinearLayout products = (LinearLayout) report.findViewById(R.id.lay_product);
        Thread.sleep(1000);
        products.getChildAt(0).findViewById(R.id.lay_info).performClick();
        CocProductReportActivity product = waitFor(CocProductReportActivity.class);
        waitForServer();
        assertEquals("涤纶面料", ((TextView) product.findViewById(R.id.txt_product_name)).getText().toString());

        click(product, R.id.txt_inpsect_item);
        InspectItemActivity items = waitFor(InspectItemActivity.class);
        waitForServer();
        // Items ticked in this order are stored joined with ", " as the inspectItem text.
        tick(items, MEASUREMENT);
        tick(items, "VISUAL INSPECTION");
        click(items, R.id.txt_revise);
        returnResult(product, items);
        // With the measurement item ticked, the rule section becomes visible.
        assertEquals(View.VISIBLE, product.findViewById(R.id.lay_rule).getVisibility());

        click(product, R.id.txt_add);
        RuleMeasurementActivity rule = waitFor(RuleMeasurementActivity.class);
        type(rule, R.id.edit_tool, "游标卡尺 0-150mm");
        click(rule, R.id.txt_measurement);
        // The calibrated sheet is finished with its preset choice, stored as calibrated "1" for
        // this first measurement.
        finishChoice();
        type(rule, R.id.edit_coc_no, "CAL-2024-118");
        type(rule, R.id.edit_measuring_project, "幅宽");
        type(rule, R.id.edit_result, "150cm");
        click(rule, R.id.txt_revise);
        returnResult(product, rule);
        assertEquals(1, ((LinearLayout) product.findViewById(R.id.lay_ruleinfo)).getChildCount());
        click(product, R.id.txt_add);
        rule = waitFor(RuleMeasurementActivity.class);
        type(rule, R.id.edit_measuring_project, "克重");
        click(rule, R.id.txt_measurement);
        // Choice 2 on the calibrated sheet shows as "NA" when the row is reopened and is stored as
        // "2".
        choose(2);
        click(rule, R.id.txt_revise);
        returnResult(product, rule);
        Thread.sleep(1000);
        ((LinearLayout) product.findViewById(R.id.lay_ruleinfo)).getChildAt(1).findViewById(R.id.lay_info).performClick();
        // The second row is reopened and closed with finish, without saving. The stored array
        // still ends up with two measurements, not three.
        rule = waitFor(RuleMeasurementActivity.class);
        assertEquals("NA", text(rule, R.id.txt_measurement));
        rule.finish();
        returnResult(product, rule);

        type(product, R.id.txt_inpsect_count, "20000");
        type(product, R.id.txt_inpsect_ctns, "40");
        type(product, R.id.txt_fail, "0%");
        ((CheckBox) product.findViewById(R.id.cb_check)).setChecked(true);
        // With the sampling box checked, isSampling is stored as "1" alongside the sample count of
        // 315.
        type(product, R.id.edit_sample, "315");
        click(product, R.id.txt_result);
        finishChoice();
        // The result sheet's preset choice is read back from the screen, so the stored results can
        // be compared with whatever text it shows.
        String conform = ((TextView) product.findViewById(R.id.txt_result)).getText().toString();
        click(product, R.id.txt_revise);
        waitFor(CocInspectReportActivity.class);
        // Leaving the product screen must leave no receiver registered by it for INTENT_ORDERLIST.
        assertNoReceiverLeftBy(CocProductReportActivity.class, CocProductReportActivity.INTENT_ORDERLIST);

        CocReportResultBean.DataBean held = JRetrofitHelper.queryCertificateCocReportResult("O1004-P1").toBlocking().first().getData();
        CocReportResultBean.DataBean.ReportResultBean result = held.getReportResultJson();
        assertEquals("20000", result.getInspectQuantity());
        assertEquals("40", result.getInspectPackages());
        assertEquals("1", result.getIsSampling());
        assertEquals("315", result.getSamplingQuantity());
        assertEquals(conform, result.getResults());
        assertEquals(MEASUREMENT + ", VISUAL INSPECTION", result.getInspectItem());
        assertEquals(2, held.getMeasurementArray().size());
        CocReportResultBean.DataBean.MeasurementBean m = held.getMeasurementArray().get(0);
        assertEquals("游标卡尺 0-150mm", m.getInstrumentNameModel());
        assertEquals("1", m.getCalibrated());
        assertEquals("CAL-2024-118", m.getCertificateNo());
        assertEquals("150cm", m.getResult());
        assertEquals("2", held.getMeasurementArray().get(1).getCalibrated());
        waitForServer();
        // Once saved, the first product on the report shows the verified status.
        assertEquals(report.getString(R.string.verified),
                ((TextView) ((LinearLayout) host.current().findViewById(R.id.lay_product)).getChildAt(0).findViewById(R.id.txt_inspect_status)).getText().toString());

        // the saved items come back once, also after a pull to refresh
        Thread.sleep(1000);
        ((LinearLayout) host.current().findViewById(R.id.lay_product)).getChildAt(0).findViewById(R.id.lay_info).performClick();
        product = waitFor(CocProductReportActivity.class);
        waitForServer();
        ((SmartRefreshLayout) product.findViewById(R.id.srl_refresh)).autoRefresh();
        waitForServer();
        assertEquals(2, ((ViewGroup) product.findViewById(R.id.labels)).getChildCount());
    }

    /**
     * Returns the image view of the grid cell at a position, after laying the cell out. Before any
     * picture is picked, cell 0 is the one that opens the picker.
     */
    private static View tile(CocProductReportActivity product, int position) {
        return laidOut(product.findViewById(android.R.id.content), R.id.rv_selected_image, position)
                .findViewById(R.id.iv_selected_image);
    }

    /** Opens the picture in the preview, names it there and comes back. */
    private void name(CocProductReportActivity product, int position, String name) throws Exception {
        // Waits a second of real time before tapping the picture. The preview is then closed with
        // finish and its result passed back, which is how the typed name reaches the product
        // screen.
        Thread.sleep(1000);
        tile(product, position).performClick();
        PreviewImageActivity preview = waitFor(PreviewImageActivity.class);
        type(preview, R.id.edit_pathname, name);
        preview.finish();
        returnResult(product, preview);
    }

    @Test
    public void productPicturesAreUploadedNamedAndSortedBeforeTheyAreSaved() throws Exception {
        CocInspectReportActivity report = (CocInspectReportActivity) openReport("13600000042", "O1004", "3");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Thread.sleep(1000);
        ((LinearLayout) report.findViewById(R.id.lay_product)).getChildAt(0).findViewById(R.id.lay_info).performClick();
        CocProductReportActivity product = waitFor(CocProductReportActivity.class);
        waitForServer();

        tile(product, 0).performClick();
        pickPictures(product, "front.jpg", "back.jpg");
        // Two picked pictures give three grid items, one more cell than there are pictures.
        assertEquals(3, ((RecyclerView) product.findViewById(R.id.rv_selected_image)).getAdapter().getItemCount());

        click(product, R.id.txt_revise);
        // Saving with unnamed pictures is refused with the picture_name toast. The product screen
        // stays current and the server holds no picture.
        assertEquals(product.getString(R.string.picture_name), lastToast());
        assertTrue(host.current() instanceof CocProductReportActivity);
        assertEquals(0, JRetrofitHelper.queryCertificateCocReportResult("O1004-P1").toBlocking().first().getData().getPictureArray().size());

        name(product, 0, "面料正面");
        name(product, 1, "面料反面");
        // Both pictures are named, then the second is dragged to first place. The stored order is
        // therefore reversed, and the name given at position 1 comes first.
        drag((RecyclerView) product.findViewById(R.id.rv_selected_image), 1, 0);
        click(product, R.id.txt_revise);
        waitFor(CocInspectReportActivity.class);

        List<CocReportResultBean.DataBean.PictureArray> held =
                JRetrofitHelper.queryCertificateCocReportResult("O1004-P1").toBlocking().first().getData().getPictureArray();
        assertEquals(2, held.size());
        assertEquals("面料反面", held.get(0).getPictureName());
        assertEquals("面料正面", held.get(1).getPictureName());
        // Uploaded pictures are stored as URLs on the server the test talks to.
        assertTrue(held.get(0).getPicturePath().startsWith(server.getBaseUrl()));
    }
}
