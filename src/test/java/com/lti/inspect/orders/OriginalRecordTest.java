/*
 * Exercises the original record screen of a grabbed order: adding a picture through the picker,
 * saving, deleting a stored picture, and the read-only state once the order passes. The picker is
 * not driven; the test finishes SelectImageActivity with an EXTRA_RESULT list holding one Image,
 * which the record screen then uploads. Saving with txt_revise returns to the detail, and
 * JRetrofitHelper.queryOriginalrecord confirms what the server stored. Reopening the record shows
 * the list rebuilt from the server.
 */
package com.lti.inspect.orders;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.OrignalRecordBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.sortImage.model.Image;
import com.lti.inspect.sortImage.ui.SelectImageActivity;
import com.lti.inspect.ui.OrderDetailActivity;
import com.lti.inspect.ui.OriginalRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class OriginalRecordTest extends OrdersTestBase {

    @Test
    public void aPictureIsAddedToTheRecordAndSaved() throws Exception {
        // Storage permissions are granted here, unlike in the next test, where their absence
        // produces the storage_permission toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("13600000051");
        grab("O1001");
        OrderDetailActivity detail = openDetail("O1001", "1");
        click(detail, R.id.txt_record);
        OriginalRecordActivity record = waitFor(OriginalRecordActivity.class);
        waitForServer();

        click(record, R.id.lay_add);
        SelectImageActivity picker = waitFor(SelectImageActivity.class);
        // A small temp file gives the chosen Image a real path to upload.
        File picture = File.createTempFile("record", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Image image = new Image();
        image.setPath(picture.getPath());
        ArrayList<Image> chosen = new ArrayList<>();
        chosen.add(image);
        Intent result = new Intent().putParcelableArrayListExtra("EXTRA_RESULT", chosen);
        picker.setResult(Activity.RESULT_OK, result);
        picker.finish();
        // Finishing the picker hands its result to OriginalRecordActivity, whose upload is then
        // awaited.
        record = waitFor(OriginalRecordActivity.class);
        waitForServer();
        assertEquals(record.getString(R.string.successfully_upload), lastToast());
        assertEquals(1, ((RecyclerView) record.findViewById(R.id.rv_selected_image)).getAdapter().getItemCount());

        click(record, R.id.txt_revise);
        detail = waitFor(OrderDetailActivity.class);
        OrignalRecordBean saved = JRetrofitHelper.queryOriginalrecord("O1001").toBlocking().first();
        assertEquals(1, saved.getData().size());
        // The server keeps the file's own name, so it matches the temp file's name.
        assertEquals(picture.getName(), saved.getData().get(0).getName());

        click(detail, R.id.txt_record);
        record = waitFor(OriginalRecordActivity.class);
        waitForServer();
        // The reopened screen is a new instance, so the one picture it lists was read back from
        // the server.
        assertEquals(1, ((RecyclerView) record.findViewById(R.id.rv_selected_image)).getAdapter().getItemCount());
    }

    @Test
    public void nothingToSaveNoTemplateWithoutStorageAndAPassedOrderIsReadOnly() throws Exception {
        signIn("13600000052");
        grab("O1001");
        OrderDetailActivity detail = openDetail("O1001", "1");
        click(detail, R.id.txt_record);
        OriginalRecordActivity record = waitFor(OriginalRecordActivity.class);
        waitForServer();
        // Saving with no pictures is refused with the upload_pictures toast.
        click(record, R.id.txt_revise);
        assertEquals(record.getString(R.string.upload_pictures), lastToast());
        // templates are saved to the downloads folder only with the storage permission
        click(record, R.id.txt_lin_download);
        assertEquals(record.getString(R.string.storage_permission), lastToast());
        record.finish();

        // The audit is set after the record screen is finished; the detail is then waited on and
        // given time to load before the record is opened again.
        server.state().auditReport("O1001", true, "");
        detail = waitFor(OrderDetailActivity.class);
        waitForServer();
        click(detail, R.id.txt_record);
        record = waitFor(OriginalRecordActivity.class);
        // A passed order hides the save entry and disables adding.
        assertEquals(View.GONE, record.findViewById(R.id.txt_revise).getVisibility());
        assertFalse(record.findViewById(R.id.lay_add).isEnabled());
    }

    @Test
    public void aSavedPictureIsDeletedAndTheRestSaved() throws Exception {
        signIn("13600000053");
        grab("O1001");
        String url = server.getBaseUrl() + "static/img/";
        // Two pictures are stored directly through saveOriginalrecord as a JSON list of url and
        // name, so the screen opens with existing records.
        assertEquals("success", JRetrofitHelper.saveOriginalrecord("O1001", "[{\"url\":\"" + url + "a.png\",\"name\":\"a.png\"},"
                + "{\"url\":\"" + url + "b.png\",\"name\":\"b.png\"}]").toBlocking().first().getError());
        OrderDetailActivity detail = openDetail("O1001", "1");
        click(detail, R.id.txt_record);
        OriginalRecordActivity record = waitFor(OriginalRecordActivity.class);
        waitForServer();
        RecyclerView list = (RecyclerView) record.findViewById(R.id.rv_selected_image);
        // Measuring and laying out the RecyclerView gives it child views, which getChildAt needs
        // below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) record.findViewById(R.id.srl_refresh)).autoRefresh();
        waitForServer();
        assertEquals(2, list.getAdapter().getItemCount());

        // The pause lets the list settle before the delete button of its first child is clicked.
        Thread.sleep(1000);
        list.getChildAt(0).findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // settle runs pending work so that the adapter reflects the removal.
        host.settle(100);
        assertEquals(1, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) record.findViewById(R.id.srl_refresh)).autoRefresh();
        waitForServer();
        assertEquals(1, list.getAdapter().getItemCount());
        click(record, R.id.txt_revise);
        waitFor(OrderDetailActivity.class);
        OrignalRecordBean saved = JRetrofitHelper.queryOriginalrecord("O1001").toBlocking().first();
        assertEquals(1, saved.getData().size());
        assertEquals("b.png", saved.getData().get(0).getName());
    }
}
