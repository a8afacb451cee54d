/*
 * Exercises the audit report screens one level at a time: the main report's conclusion and
 * signatures, the album of a photo class, a product's result with one item conclusion, and the
 * result rows of a single inspect item. Each test calls grab with its own account and order O1003,
 * starts a screen directly with the extras it reads, and waits for the server before touching it.
 * After each save, the stored report, pictures or item result is read back synchronously through
 * JRetrofitHelper and compared with what was entered. The one-second sleeps let real time pass
 * between building rows and tapping them.
 */
package com.lti.inspect.reports;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.ClassifyPicturesBean;
import com.lti.inspect.module.bean.InspectReportResultItemBean;
import com.lti.inspect.module.bean.NewInspectReportBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.InsectionResultActivity;
import com.lti.inspect.ui.InspectReportActivity;
import com.lti.inspect.ui.ItemResultActivity;
import com.lti.inspect.ui.ProductInspectReportActivity;
import com.lti.inspect.ui.PhotoViewActivity;
import com.lti.inspect.ui.ReportPhotoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The audit report's main screen. Nothing in the app starts it; it is opened here with the one
 * extra it reads, the orderId.
 */
public class AuditMainScreenTest extends ReportTestBase {

    @Test
    public void conclusionAndSignaturesAreSaved() throws Exception {
        grab("13600000051", "O1003");
        InspectReportActivity report = (InspectReportActivity) host.start(
                new Intent(RuntimeEnvironment.getApplication(), InspectReportActivity.class).putExtra("orderId", "O1003"));
        waitForServer();
        // The conclusion sheet is finished without changing its choice, which is stored as
        // inspectedAccepted "1".
        click(report, R.id.txt_conclusion);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.txt_finish).performClick();
        type(report, R.id.edit_items, "唛头完好");
        // Both signature fields are signed. Each signature is stored as a URL, which the last two
        // assertions check by its http prefix.
        sign(report, R.id.txt__inpsetor_signer);
        sign(report, R.id.txt_site_signer);
        click(report, R.id.btn_save);
        waitForServer();

        // After the save, the stored report carries operateStatus "1" together with the typed
        // special-attention text.
        NewInspectReportBean.DataBean held = JRetrofitHelper.queryInspectReport("O1003").toBlocking().first().getData();
        assertEquals("1", held.getOperateStatus());
        assertEquals("1", held.getInspectedAccepted());
        assertEquals("唛头完好", held.getSpecialAttention());
        assertTrue(held.getInspectedBy().startsWith("http"));
        assertTrue(held.getSiteContactBy().startsWith("http"));
    }

    /**
     * Opens the first class of the album: position 0 of the outer list, then position 0 of its
     * nested album list. Each is laid out first so the row exists before its photo entry is
     * tapped.
     */
    private PhotoViewActivity openFirstClass(ReportPhotoActivity album) throws Exception {
        waitForServer();
        View group = laidOut(album.findViewById(android.R.id.content), R.id.recyclerview, 0);
        View first = laidOut(group, R.id.recyclerViewalbum, 0);
        Thread.sleep(1000);
        first.findViewById(R.id.lay_photo).performClick();
        PhotoViewActivity photos = waitFor(PhotoViewActivity.class);
        waitForServer();
        return photos;
    }

    @Test
    public void picturesOfAClassArePickedSortedAndSavedFromTheAlbum() throws Exception {
        grab("13600000052", "O1003");
        // Storage permissions are granted before the report opens, so the album and picker are
        // reached with storage access already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InspectReportActivity report = (InspectReportActivity) host.start(
                new Intent(RuntimeEnvironment.getApplication(), InspectReportActivity.class).putExtra("orderId", "O1003"));
        waitForServer();
        // a finger on "Add pictures", delivered through its row
        View row = report.findViewById(R.id.lay_photo), button = report.findViewById(R.id.btn_addimage);
        // The touch point is the centre of the button, built from getX and getY, which are
        // relative to the button's parent. For a button at x 40 with width 100, the touch lands at
        // x 90.
        float x = button.getX() + button.getWidth() / 2f, y = button.getY() + button.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point form a tap, which the row dispatches to
        // the child under that point.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ReportPhotoActivity album = waitFor(ReportPhotoActivity.class);
        waitForServer();
        PhotoViewActivity photos = openFirstClass(album);
        // The first class opened carries classifyId PC1, the class whose pictures are queried
        // below.
        assertEquals("PC1", photos.getIntent().getStringExtra("classifyId"));

        click(photos, R.id.lay_add);
        pickPictures(photos, "carton1.jpg", "carton2.jpg");
        RecyclerView grid = (RecyclerView) photos.findViewById(R.id.rv_selected_image);
        assertEquals(2, grid.getAdapter().getItemCount());
        View cell = grid.getLayoutManager().findViewByPosition(0);
        // The name field of a picked picture is laid out wider than its thumbnail.
        assertTrue(cell.findViewById(R.id.edit_pathname).getWidth() > cell.findViewById(R.id.iv_selected_image).getWidth());
        // The first picture's name field already holds the expected label before anything is typed
        // into it.
        assertEquals("外箱", ((TextView) laidOut(photos.findViewById(android.R.id.content), R.id.rv_selected_image, 0)
                .findViewById(R.id.edit_pathname)).getText().toString());
        click(photos, R.id.txt_revise);
        album = waitFor(ReportPhotoActivity.class);
        // Saving stores both pictures under order O1003 and class PC1. Their order here is the
        // reference for the reorder check.
        List<ClassifyPicturesBean.DataBean> saved = JRetrofitHelper.queryInspectReportClassifyPictures("O1003", "PC1").toBlocking().first().getData();
        assertEquals(2, saved.size());

        photos = openFirstClass(album);
        grid = (RecyclerView) photos.findViewById(R.id.rv_selected_image);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The second picture is dragged to first place. After saving, the stored paths come back
        // swapped: the old second is first and the old first is second.
        drag(grid, 1, 0);
        click(photos, R.id.txt_revise);
        waitFor(ReportPhotoActivity.class);
        List<ClassifyPicturesBean.DataBean> sorted = JRetrofitHelper.queryInspectReportClassifyPictures("O1003", "PC1").toBlocking().first().getData();
        assertEquals(saved.get(1).getPicturePath(), sorted.get(0).getPicturePath());
        assertEquals(saved.get(0).getPicturePath(), sorted.get(1).getPicturePath());
    }

    @Test
    public void productResultAndAnItemConclusionAreSavedFromTheProductScreen() throws Exception {
        grab("13600000053", "O1003");
        InspectReportActivity report = (InspectReportActivity) host.start(
                new Intent(RuntimeEnvironment.getApplication(), InspectReportActivity.class).putExtra("orderId", "O1003"));
        waitForServer();
        // The first product row's info area opens the product screen, which loads its items before
        // one is opened.
        Thread.sleep(1000);
        ((LinearLayout) report.findViewById(R.id.lay_product)).getChildAt(0).findViewById(R.id.lay_info).performClick();
        ProductInspectReportActivity product = waitFor(ProductInspectReportActivity.class);
        waitForServer();

        Thread.sleep(1000);
        ((LinearLayout) product.findViewById(R.id.lay_item)).getChildAt(0).findViewById(R.id.txt_adddata).performClick();
        // The first item's add-data link opens its result screen. The conclusion sheet is finished
        // with its preset choice, and the text it leaves is kept to compare with the stored
        // confirm value.
        ItemResultActivity item = waitFor(ItemResultActivity.class);
        waitForServer();
        click(item, R.id.txt_conclusion);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_finish).performClick();
        String conclusion = ((TextView) item.findViewById(R.id.txt_conclusion)).getText().toString();
        type(item, R.id.edit_reference, "1");
        type(item, R.id.edit_description, "一箱唛头模糊");
        click(item, R.id.btn_save);
        waitFor(ProductInspectReportActivity.class);

        // The rejected field opens a dialog of critical, major and minor counts. Entered as 0, 1
        // and 3, they are stored as major "1" and minor "3".
        click(product, R.id.edit_rejected);
        Dialog defects = ShadowDialog.getLatestDialog();
        ((TextView) defects.findViewById(R.id.edit_critical)).setText("0");
        ((TextView) defects.findViewById(R.id.edit_major)).setText("1");
        ((TextView) defects.findViewById(R.id.edit_minor)).setText("3");
        defects.findViewById(R.id.btn_save).performClick();
        type(product, R.id.edit_sample_number, "125");
        type(product, R.id.edit_result, "FAIL");
        click(product, R.id.btn_save);
        waitFor(InspectReportActivity.class);
        // After leaving the product screen, assertNoReceiverLeftBy checks that no receiver it
        // registered for INTENT_ORDERLIST is still registered.
        assertNoReceiverLeftBy(ProductInspectReportActivity.class, ProductInspectReportActivity.INTENT_ORDERLIST);

        // Sample 125 and overall FAIL are stored in the first product's result, and the item's
        // conclusion and defect text in its first item.
        NewInspectReportBean.DataBean.ProductArrayBean held = JRetrofitHelper.queryInspectReport("O1003").toBlocking().first()
                .getData().getProductArray().get(0);
        assertEquals("125", held.getResultJson().getSampleQty());
        assertEquals("1", held.getResultJson().getDefectsFoundMajor());
        assertEquals("3", held.getResultJson().getDefectsFoundMinor());
        assertEquals("FAIL", held.getResultJson().getOverallResult());
        assertEquals(conclusion, held.getItemArray().get(0).getConfirm());
        assertEquals("一箱唛头模糊", held.getItemArray().get(0).getDefectiveDescription());
    }

    @Test
    public void itemResultRowsAreConcludedAndSaved() throws Exception {
        grab("13600000054", "O1003");
        // started by nothing in the app; the extras it reads, as ItemResultActivity has them
        InsectionResultActivity results = (InsectionResultActivity) host.start(
                new Intent(RuntimeEnvironment.getApplication(), InsectionResultActivity.class)
                        .putExtra("inspectItemId", "O1003-P1-I3").putExtra("productId", "O1003-P1").putExtra("operateStatus", "0"));
        waitForServer();
        // With operateStatus "0" passed, the item shows two result rows and both the add-item and
        // add-device links.
        LinearLayout rows = (LinearLayout) results.findViewById(R.id.lay_resultitem);
        assertEquals(2, rows.getChildCount());
        assertNotNull(results.findViewById(R.id.txt_additem));
        assertNotNull(results.findViewById(R.id.txt_adddevice));
        ((TextView) rows.getChildAt(0).findViewById(R.id.edit_result)).setText("长度(mm)");
        Thread.sleep(1000);
        // Ticking the first label in the first row's conclusion sheet shows as the accord_with
        // string and is stored as result value "1".
        rows.getChildAt(0).findViewById(R.id.txt_conclusion).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((LinearLayout) sheet.findViewById(R.id.lay_label)).getChildAt(0).findViewById(R.id.cb_label).performClick();
        sheet.findViewById(R.id.txt_finish).performClick();
        assertEquals(results.getString(R.string.accord_with), ((TextView) rows.getChildAt(0).findViewById(R.id.txt_conclusion)).getText().toString());
        // The stored result is then read back by the same inspect item id that was passed in.
        click(results, R.id.txt_revise);
        waitForServer();

        InspectReportResultItemBean.DataBean held = JRetrofitHelper.queryInspectReportResultByItemId("O1003-P1-I3").toBlocking().first().getData();
        assertEquals("1", held.getResultArray().get(0).getResultValue());
    }
}
