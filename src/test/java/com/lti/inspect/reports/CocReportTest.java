/*
 * Drives a certificate-of-conformity report for order O1004 through the app's own screens. The
 * inspector opens the report with openReport, adds one container loading with its no-loading
 * cause, fills the totals and both signatures, and then saves. Each child screen comes back
 * through returnResult, which waits until the caller is on top again and the server has settled.
 * Blocking JRetrofitHelper queries between the steps read what the server actually stored, so the
 * asserts check persisted data as well as widgets.
 */
package com.lti.inspect.reports;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.CocLoadingBean;
import com.lti.inspect.module.bean.CocReportBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.CauseNoLoadingActivity;
import com.lti.inspect.ui.CocInspectReportActivity;
import com.lti.inspect.ui.LoadingActivity;
import com.lti.inspect.ui.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CocReportTest extends ReportTestBase {

    /** Takes the preselected choice of the app's choice sheet on top. */
    private static void finishChoice() {
        // getLatestDialog returns the most recently shown dialog, so this must run right after the
        // click that opened the sheet; a later dialog would be taken instead.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // txt_finish accepts whatever row the sheet has preselected, and the test relies on those
        // defaults: the size becomes the twenty string and the conclusion is stored as "1".
        sheet.findViewById(R.id.txt_finish).performClick();
    }

    @Test
    public void mainReportWithAContainerLoadingAndItsCauseIsSubmitted() throws Exception {
        // The cast holds only if orderType "3", passed to the order detail, makes txt_report open
        // CocInspectReportActivity.
        CocInspectReportActivity report = (CocInspectReportActivity) openReport("13600000031", "O1004", "3");
        assertEquals("绍兴华纺进出口有限公司", ((TextView) report.findViewById(R.id.export_merchant)).getText().toString());
        // One product row shows that the order's products were loaded before the report appears.
        assertEquals(1, ((LinearLayout) report.findViewById(R.id.lay_product)).getChildCount());

        click(report, R.id.ll_inspection_storage);
        LoadingActivity loading = waitFor(LoadingActivity.class);
        type(loading, R.id.edit_container_number, "TGHU1234567");
        type(loading, R.id.edit_seal_number, "SL-0088");
        click(loading, R.id.ll_size);
        finishChoice();
        click(loading, R.id.ll_cause_no_loading);
        CauseNoLoadingActivity cause = waitFor(CauseNoLoadingActivity.class);
        // The label of option ll_b is read from R.string.b_load, and the loading screen must both
        // show and store that label.
        click(cause, R.id.ll_b);
        click(cause, R.id.btn_save);
        returnResult(loading, cause);
        String because = loading.getString(R.string.b_load);
        assertEquals(because, ((TextView) loading.findViewById(R.id.txt_cause_no_loading)).getText().toString());
        click(loading, R.id.btn_save);
        // Saving the loading screen hands the loading back, and it becomes the single row of
        // ll_loading.
        returnResult(report, loading);
        assertEquals(1, ((LinearLayout) report.findViewById(R.id.ll_loading)).getChildCount());

        type(report, R.id.edit_total_gross_weight, "10350");
        type(report, R.id.edit_total_net_weight, "9800");
        type(report, R.id.edit_total_volume, "58");
        sign(report, R.id.txt_inpsetor_signer);
        sign(report, R.id.txt_site_signer);
        // no conclusion chosen yet: the required field is asked for and nothing is saved
        click(report, R.id.btn_save);
        // Waiting lets any request run out, so the empty conclusion read next proves that no save
        // reached the server, rather than that one was still in flight.
        waitForServer();
        assertTrue(host.current() instanceof CocInspectReportActivity);
        assertEquals("", JRetrofitHelper.queryCertificateCocReportMain("O1004").toBlocking().first().getData().getReportJson().getInspectedAccepted());
        click(report, R.id.txt_conclusion);
        finishChoice();
        click(report, R.id.btn_save);
        // A save that succeeds ends on the order detail.
        waitFor(OrderDetailActivity.class);
        // Checks that the closed report screen no longer has a receiver for INTENT_ReFRESH,
        // matched by the receiver's enclosing class.
        assertNoReceiverLeftBy(CocInspectReportActivity.class, CocInspectReportActivity.INTENT_ReFRESH);

        CocReportBean.DataBean held = JRetrofitHelper.queryCertificateCocReportMain("O1004").toBlocking().first().getData();
        assertEquals("1", held.getReportJson().getOperateStatus());
        assertEquals("1", held.getReportJson().getInspectedAccepted());
        assertEquals("10350", held.getReportJson().getTotalGrossWeight());
        assertEquals("9800", held.getReportJson().getTotalNetWeight());
        assertEquals("58", held.getReportJson().getTotalVolume());
        // Signatures are stored as URLs after upload, so only the http prefix can be checked.
        assertTrue(held.getReportJson().getInspectedBy().startsWith("http"));
        assertTrue(held.getReportJson().getSiteContactBy().startsWith("http"));
        CocLoadingBean row = held.getLoadingArray().get(0);
        assertEquals("TGHU1234567", row.getContainerSerialNum());
        assertEquals("SL-0088", row.getSealNum());
        assertEquals(loading.getString(R.string.twenty), row.getSize());
        assertEquals(because, row.getReasonSealing());
    }
}
