/*
 * Covers the résumé's work-experience list and its form: adding, editing and deleting an entry,
 * and the checks the form makes before it saves. The list is reached from the personal tab through
 * the résumé. Rows are read straight from the RecyclerView's attached children, and each stored
 * value is confirmed by reading the experience list back through onServer.
 */
package com.lti.inspect.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.InspectorExperienceListBean.DataBean.InsepectorExperienceJsonListBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.ResumeActivity;
import com.lti.inspect.ui.WorkExperienceActivity;
import com.lti.inspect.ui.WorkExperienceListActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WorkExperienceTest extends ProfileTestBase {

    /**
     * Taps résumé and then its work row, waiting for the server after each screen opens so the
     * list reflects stored entries.
     */
    private WorkExperienceListActivity openList(String phone) throws Exception {
        MainActivity main = personalTab(phone);
        click(main, R.id.lay_resume);
        ResumeActivity resume = waitFor(ResumeActivity.class);
        waitForServer();
        click(resume, R.id.lay_work);
        WorkExperienceListActivity list = waitFor(WorkExperienceListActivity.class);
        waitForServer();
        return list;
    }

    private static List<InsepectorExperienceJsonListBean> onServer() {
        return JRetrofitHelper.queryInspectorExperience().toBlocking().first().getData().getInsepectorExperienceJsonList();
    }

    /**
     * The index counts the RecyclerView's currently attached children, not adapter positions, so
     * it only reaches rows already laid out.
     */
    private static View row(WorkExperienceListActivity list, int index) {
        return ((RecyclerView) list.findViewById(R.id.recyclerviewwork)).getChildAt(index);
    }

    private static String rowText(WorkExperienceListActivity list, int index, int id) {
        return ((TextView) row(list, index).findViewById(id)).getText().toString();
    }

    @Test
    public void inspectorAddsEditsAndDeletesAWorkExperience() throws Exception {
        WorkExperienceListActivity list = openList("13900000011");
        // A new account has no entries, so the empty view is shown in place of the list.
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view_layout).getVisibility());

        click(list, R.id.btn_new);
        WorkExperienceActivity form = waitFor(WorkExperienceActivity.class);
        type(form, R.id.edit_company, "Huaxin Testing Co.");
        type(form, R.id.edit_job_title, "QC inspector");
        click(form, R.id.lay_type_work);
        choose(1);
        click(form, R.id.lay_entry_time);
        // Only year and month are picked, and the day is filled in as the first. So 2015/3 and
        // 2019/7 are shown together as 2015-03-01-2019-07-01.
        pickDate(form, 2015, 3);
        click(form, R.id.lay_resignation_time);
        pickDate(form, 2019, 7);
        type(form, R.id.edit_desc, "Garment and textile inspections");
        click(form, R.id.txt_revise);
        list = waitFor(WorkExperienceListActivity.class);
        waitForServer();

        assertEquals(View.VISIBLE, list.findViewById(R.id.recyclerviewwork).getVisibility());
        assertEquals("Huaxin Testing Co.", rowText(list, 0, R.id.txt_school));
        assertEquals("2015-03-01-2019-07-01", rowText(list, 0, R.id.txt_time));
        InsepectorExperienceJsonListBean saved = onServer().get(0);
        assertEquals("QC inspector", saved.getJobName());
        assertEquals(list.getString(R.string.part_time), saved.getJobType());
        // Profession was never typed, so it is stored as an empty string.
        assertEquals("", saved.getProfession());
        assertEquals("Garment and textile inspections", saved.getJobDesc());

        // The row's edit action reopens the form filled from the stored entry.
        row(list, 0).findViewById(R.id.lay_redact).performClick();
        form = waitFor(WorkExperienceActivity.class);
        assertEquals("Huaxin Testing Co.", text(form, R.id.edit_company));
        assertEquals("2019-07-01", text(form, R.id.txt_resignation_time));
        type(form, R.id.edit_company, "Huaxin Testing Ltd.");
        click(form, R.id.txt_revise);
        list = waitFor(WorkExperienceListActivity.class);
        waitForServer();
        assertEquals("Huaxin Testing Ltd.", rowText(list, 0, R.id.txt_school));
        // An edit updates the entry in place: the server still holds one entry, under the same
        // experience id as before.
        assertEquals(1, onServer().size());
        assertEquals(saved.getExperienceId(), onServer().get(0).getExperienceId());

        // Delete asks for confirmation after a server round trip. Afterwards the toast appears,
        // the empty view returns and the server holds no entry.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        waitForServer();
        confirm();
        waitForServer();
        assertEquals(list.getString(R.string.successfully_delete), lastToast());
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view_layout).getVisibility());
        assertTrue(onServer().isEmpty());
    }

    @Test
    public void anEntryThatEndsBeforeItStartsIsRefusedAndAShownEntryCannotBeSaved() throws Exception {
        WorkExperienceListActivity list = openList("13900000012");
        click(list, R.id.btn_new);
        WorkExperienceActivity form = waitFor(WorkExperienceActivity.class);
        type(form, R.id.edit_company, "Huaxin Testing Co.");
        click(form, R.id.lay_entry_time);
        // Start July 2019 and end March 2015 are picked, so the end lies before the start.
        pickDate(form, 2019, 7);
        click(form, R.id.lay_resignation_time);
        pickDate(form, 2015, 3);
        click(form, R.id.txt_revise);
        waitForServer();
        // The refusal toast is accepted in either of the two languages listed. The form stays open
        // and nothing is stored.
        assertTrue(lastToast(), Arrays.asList("开始时间不能晚于结束时间", "The start date is after the end date").contains(lastToast()));
        assertEquals(WorkExperienceActivity.class, host.current().getClass());
        assertTrue(onServer().isEmpty());

        click(form, R.id.lay_resignation_time);
        // Moving the end to January 2020 makes the range valid, so the same form now saves and
        // returns to the list.
        pickDate(form, 2020, 1);
        click(form, R.id.txt_revise);
        list = waitFor(WorkExperienceListActivity.class);
        waitForServer();
        // Tapping the row body, rather than its edit action, opens the form for viewing only. The
        // fields are filled but the save action is hidden.
        row(list, 0).findViewById(R.id.ll_content_view).performClick();
        form = waitFor(WorkExperienceActivity.class);
        assertEquals("Huaxin Testing Co.", text(form, R.id.edit_company));
        assertEquals(View.GONE, form.findViewById(R.id.txt_revise).getVisibility());
    }
}
