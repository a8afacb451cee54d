/*
 * Adds, edits and deletes an education entry through the list and form screens, checking each step
 * against the server through onServer. openList walks from the personal tab through the resume to
 * the education list. row and rowText read list rows by their child position. chooseDegree drives
 * the degree dialog purely by the position of its views. A second test shows that a form without a
 * school is refused and stays open.
 */
package com.lti.inspect.profile;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.InspectorEducationBean.DataBean.InspectorEducationListBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.EduExperienceActivity;
import com.lti.inspect.ui.EducationExActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.ResumeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EducationTest extends ProfileTestBase {

    private EducationExActivity openList(String phone) throws Exception {
        MainActivity main = personalTab(phone);
        click(main, R.id.lay_resume);
        ResumeActivity resume = waitFor(ResumeActivity.class);
        waitForServer();
        click(resume, R.id.lay_edu);
        EducationExActivity list = waitFor(EducationExActivity.class);
        waitForServer();
        return list;
    }

    private static List<InspectorEducationListBean> onServer() {
        return JRetrofitHelper.queryInspectorEducation().toBlocking().first().getData().getInspectorEducationList();
    }

    private static View row(EducationExActivity list, int index) {
        // getChildAt counts only laid-out child views, so the index is a visible row position, not
        // an adapter position.
        return ((RecyclerView) list.findViewById(R.id.recyclerviewedu)).getChildAt(index);
    }

    private static String rowText(EducationExActivity list, int index, int id) {
        return ((TextView) row(list, index).findViewById(id)).getText().toString();
    }

    /** Turns the degree wheel to the given place and confirms. */
    private static void chooseDegree(int index) {
        Dialog wheel = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) wheel.findViewById(android.R.id.content);
        // The helper depends on the dialog's layout order. The content's second child holds the
        // NumberPicker, and the content's first child holds the confirm button as its third child.
        // Reordering that layout breaks the helper.
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        ((NumberPicker) ((ViewGroup) content.getChildAt(1)).getChildAt(0)).setValue(index);
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();
        // Idling the main looper runs the work the confirm tap posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inspectorAddsEditsAndDeletesAnEducation() throws Exception {
        EducationExActivity list = openList("13900000021");
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view_layout).getVisibility());

        click(list, R.id.btn_new);
        EduExperienceActivity form = waitFor(EduExperienceActivity.class);
        type(form, R.id.edit_school, "Donghua University");
        type(form, R.id.edit_major, "Textile Engineering");
        click(form, R.id.txt_degree);
        // Wheel position 3 is the one that ends up shown as the undergraduate degree, as asserted
        // below.
        chooseDegree(3);
        click(form, R.id.lay_entrance_time);
        // Only the year and month are set; the saved dates end in -01. The row joins the two dates
        // with "-", giving "2008-09-01-2012-06-01".
        pickDate(form, 2008, 9);
        click(form, R.id.lay_graduate_time);
        pickDate(form, 2012, 6);
        click(form, R.id.txt_revise);
        list = waitFor(EducationExActivity.class);
        waitForServer();

        assertEquals("Donghua University", rowText(list, 0, R.id.txt_school));
        assertEquals("2008-09-01-2012-06-01", rowText(list, 0, R.id.txt_time));
        assertEquals(list.getString(R.string.undergraduate_course), rowText(list, 0, R.id.txt_edu_bg));
        // The saved entry is kept so its id can be compared after the edit.
        InspectorEducationListBean saved = onServer().get(0);
        assertEquals("Textile Engineering", saved.getProfessional());

        row(list, 0).findViewById(R.id.lay_redact).performClick();
        form = waitFor(EduExperienceActivity.class);
        assertEquals("2012-06-01", text(form, R.id.txt_graduate_time));
        type(form, R.id.edit_major, "Textile Chemistry");
        click(form, R.id.txt_revise);
        list = waitFor(EducationExActivity.class);
        waitForServer();
        assertEquals("Textile Chemistry", rowText(list, 0, R.id.txt_major));
        assertEquals(1, onServer().size());
        // An edit keeps a single entry with the same id, so it updates the entry rather than
        // adding a new one.
        assertEquals(saved.getEducationId(), onServer().get(0).getEducationId());

        // Deleting takes two server waits: one after the tap, before the confirmation dialog is
        // answered, and one after confirming, before the toast and the empty view are checked.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        waitForServer();
        confirm();
        waitForServer();
        assertEquals(list.getString(R.string.successfully_delete), lastToast());
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view_layout).getVisibility());
        assertTrue(onServer().isEmpty());
    }

    @Test
    public void anEducationWithoutASchoolIsRefused() throws Exception {
        EducationExActivity list = openList("13900000022");
        click(list, R.id.btn_new);
        EduExperienceActivity form = waitFor(EduExperienceActivity.class);
        type(form, R.id.edit_major, "Textile Engineering");
        click(form, R.id.txt_revise);
        waitForServer();
        // The toast text doubles as the failure message, so a failing run shows what the toast
        // actually said.
        assertTrue(lastToast(), lastToast().contains("schoolName"));
        // The form must still be the current screen, meaning the refused save did not return to
        // the list.
        assertEquals(EduExperienceActivity.class, host.current().getClass());
        assertTrue(onServer().isEmpty());
    }
}
