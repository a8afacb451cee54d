/*
 * Follows the first picture class of the factory report. It starts with a single tile, which opens
 * the picker; picking two pictures uploads them. It then renames the second picture, previews the
 * first one and saves the class with txt_size. The stored list must keep the order, the default
 * name of the untouched picture and paths on the test server. Row and grid views are re-measured
 * and looked up again after each change, because adapter updates replace the item views.
 */
package com.lti.inspect.reports;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.NewInspectReportBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.sortImage.model.Image;
import com.lti.inspect.sortImage.ui.PreviewImageActivity;
import com.lti.inspect.ui.NewInspectionReportActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportPicturesTest extends ReportTestBase {

    /**
     * Measures the photo list at an exact width of 1080 and an unbounded height, so every row is
     * laid out, then returns the view at that position, or null if none is laid out there.
     */
    private static View row(NewInspectionReportActivity report, int row) {
        RecyclerView rows = (RecyclerView) report.findViewById(R.id.recyclerviewphoto);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows.getLayoutManager().findViewByPosition(row);
    }

    /**
     * Lays out the album grid nested in a row the same way, and returns the list itself so that
     * both the adapter count and the item views can be read.
     */
    private static RecyclerView grid(View row) {
        RecyclerView grid = (RecyclerView) row.findViewById(R.id.recyclerViewalbum);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid;
    }

    @Test
    public void picturesArePickedUploadedPreviewedAndSavedToTheirClass() throws Exception {
        NewInspectionReportActivity report = (NewInspectionReportActivity) openReport("13600000011", "O1001", "1");

        RecyclerView grid = grid(row(report, 0));
        // Before any pick, the grid holds only the tile that opens the picker.
        assertEquals(1, grid.getAdapter().getItemCount());
        // This click opens SelectImageActivity, which pickPictures waits for.
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_selected_image).performClick();
        pickPictures(report, "box1.jpg", "box2.jpg");
        assertEquals(report.getString(R.string.successfully_upload), lastToast());

        View row = row(report, 0);
        grid = grid(row);
        // Two pictures plus the tile make 3 items; position 0 now holds the first picture and
        // position 1 the second.
        assertEquals(3, grid.getAdapter().getItemCount());
        EditText name = (EditText) grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.edit_pathname);
        name.setText("外箱侧面");
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_selected_image).performClick();
        PreviewImageActivity preview = waitFor(PreviewImageActivity.class);
        // The preview receives only the two pictures, not the tile.
        List<Image> shown = preview.getIntent().getParcelableArrayListExtra("preview_images");
        assertEquals(2, shown.size());
        preview.finish();
        waitFor(NewInspectionReportActivity.class);
        assertEquals(3, grid(row(report, 0)).getAdapter().getItemCount());
        // After the preview closes, the grid is unchanged and txt_size still shows empty text.
        assertEquals("", ((TextView) row(report, 0).findViewById(R.id.txt_size)).getText().toString());

        // Clicking txt_size is what saves the class, and waitForServer lets the request finish.
        row(report, 0).findViewById(R.id.txt_size).performClick();
        waitForServer();

        NewInspectReportBean.DataBean held = JRetrofitHelper.queryInspectReport("O1001").toBlocking().first().getData();
        List<NewInspectReportBean.DataBean.PictureClassifyArrayBean.ReportPictureArrayBean> saved =
                held.getPictureClassifyArray().get(0).getReportPictureArray();
        assertEquals(2, saved.size());
        // The first picture was never renamed, so it keeps the default name NEW1.
        assertEquals("NEW1", saved.get(0).getPictureName());
        assertEquals("外箱侧面", saved.get(1).getPictureName());
        assertTrue(saved.get(0).getPicturePath().startsWith(server.getBaseUrl()));
    }
}
