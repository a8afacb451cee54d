/*
 * Covers the factory audit report (orderType "1", NewInspectionReportActivity), where a save keeps
 * operateStatus "0" and a submit sets it to "1". The first case saves, reopens the report from the
 * order detail and submits, then checks the stored fields and both signature URLs. The second case
 * shows a submit without signatures refused with the red_empty message, and a submitted report
 * reopened read-only. Every posting action goes through confirm() on the app's dialog and then
 * waitForServer before the server is queried.
 */
package com.lti.inspect.reports;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.NewInspectReportBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.NewInspectionReportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FactoryAuditReportTest extends ReportTestBase {

    @Test
    public void mainFieldsAndBothSignaturesReachTheServer() throws Exception {
        NewInspectionReportActivity report = (NewInspectionReportActivity) openReport("13600000001", "O1001", "1");
        assertEquals("O1001", JRetrofitHelper.queryInspectReport("O1001").toBlocking().first().getData().getOrderId());
        // A non-empty address shows that the order's data was filled in when the report opened.
        assertTrue(((TextView) report.findViewById(R.id.txt_adress)).getText().length() > 0);

        sign(report, R.id.txt__inpsetor_signer);
        sign(report, R.id.txt_site_signer);
        click(report, R.id.radio_pass);
        type(report, R.id.edit_items, "外箱有轻微压痕");
        click(report, R.id.btn_save);
        // Save asks for confirmation first; without confirm() nothing is posted.
        confirm();
        waitForServer();
        assertEquals("0", JRetrofitHelper.queryInspectReport("O1001").toBlocking().first().getData().getOperateStatus());
        // txt_report on the current screen reopens the report, which then loads the saved data
        // from the server before submit.
        click(host.current(), R.id.txt_report);
        report = waitFor(NewInspectionReportActivity.class);
        waitForServer();
        click(report, R.id.btn_submit);
        confirm();
        waitForServer();

        NewInspectReportBean.DataBean held = JRetrofitHelper.queryInspectReport("O1001").toBlocking().first().getData();
        assertEquals("1", held.getInspectedAccepted());
        assertEquals("外箱有轻微压痕", held.getSpecialAttention());
        assertEquals("1", held.getOperateStatus());
        assertTrue(held.getInspectedBy(), held.getInspectedBy().startsWith("http"));
        assertTrue(held.getSiteContactBy(), held.getSiteContactBy().startsWith("http"));
    }

    @Test
    public void saveWithoutSignaturesIsRefusedAndASubmittedReportCannotBeEdited() throws Exception {
        NewInspectionReportActivity report = (NewInspectionReportActivity) openReport("13600000002", "O1002", "1");
        click(report, R.id.radio_nopass);
        click(report, R.id.btn_submit);
        confirm();
        waitForServer();
        Dialog refused = ShadowDialog.getLatestDialog();
        // The refusal comes as a message dialog; its text must be red_empty, and it has to be
        // dismissed before the next step.
        assertEquals(report.getString(R.string.red_empty), ((TextView) refused.findViewById(R.id.txt_message)).getText().toString());
        refused.findViewById(R.id.btn_confirm).performClick();
        // The refused submit left the report unsubmitted.
        assertEquals("0", JRetrofitHelper.queryInspectReport("O1002").toBlocking().first().getData().getOperateStatus());

        sign(report, R.id.txt__inpsetor_signer);
        sign(report, R.id.txt_site_signer);
        click(report, R.id.btn_submit);
        confirm();
        waitForServer();
        assertEquals("1", JRetrofitHelper.queryInspectReport("O1002").toBlocking().first().getData().getOperateStatus());

        // Finishing the report returns to the order detail that openReport started.
        report.finish();
        waitForServer();
        click(host.current(), R.id.txt_report);
        report = waitFor(NewInspectionReportActivity.class);
        waitForServer();
        // Once submitted, the save button is gone and the items field is disabled.
        assertEquals(View.GONE, report.findViewById(R.id.btn_save).getVisibility());
        assertFalse(report.findViewById(R.id.edit_items).isEnabled());
        // radio_nopass is stored as inspectedAccepted "0".
        assertEquals("0", JRetrofitHelper.queryInspectReport("O1002").toBlocking().first().getData().getInspectedAccepted());
    }
}
