/*
 * Checks the resume screen's completeness labels, its refused application, and its locking.
 * fillResumeParts writes every part directly through the same server calls the edit screens use,
 * so the resume screen must be reopened before it shows them. The first test sees all parts
 * incomplete and the real-name check failing. After filling, four parts read complete, and
 * applying is refused. The second test has the server approve certification and expects every
 * entry disabled and the personal tab to show success after a pull.
 */
package com.lti.inspect.profile;

import android.support.v4.app.Fragment;

import com.lti.inspect.R;
import com.lti.inspect.fragment.MyNewsFragment;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.ResumeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResumeTest extends ProfileTestBase {

    private ResumeActivity openResume(MainActivity main) throws Exception {
        click(main, R.id.lay_resume);
        ResumeActivity resume = waitFor(ResumeActivity.class);
        waitForServer();
        return resume;
    }

    /** The resume parts, as the work, education, areas and technical screens save them. */
    private static void fillResumeParts() {
        JRetrofitHelper.addAndModifyInspectorExperience("Huaxin Testing Co.", "2015-03-01", "2019-07-01", "", "QC inspector", "", "", "").toBlocking().first();
        JRetrofitHelper.addAndModifyInspectorEducation("Donghua University", "2008-09-01", "2012-06-01", "", "Textile Engineering", "").toBlocking().first();
        JRetrofitHelper.modifyExaminePlace("CN,ZJ,NB").toBlocking().first();
        JRetrofitHelper.addAndModifyField("firstModel", "F12").toBlocking().first();
        // Only this call's result is checked, through its error field reading "success".
        assertEquals("success", JRetrofitHelper.modifyTechnicalAbility("5-10", "Good").toBlocking().first().getError());
    }

    @Test
    public void resumeShowsThePartsAndTheFaceCheckThatCannotPassHereBlocksTheApplication() throws Exception {
        MainActivity main = personalTab("13900000051");
        ResumeActivity resume = openResume(main);
        // Before any data is filled, all five labels read not perfect.
        for (int id : new int[]{R.id.txt_realname, R.id.txt_area, R.id.txt_work, R.id.txt_edu, R.id.txt_technical}) {
            assertEquals(resume.getString(R.string.not_perfect), text(resume, id));
        }

        click(resume, R.id.lay_real_name);
        waitForServer();
        // The real-name check fails in this environment and reports failure as a toast.
        assertEquals(resume.getString(R.string.failure_certification), lastToast());

        fillResumeParts();
        // The resume screen loads its labels when it opens, so it is finished and reopened to pick
        // up the filled parts.
        resume.finish();
        main = waitFor(MainActivity.class);
        resume = openResume(main);
        for (int id : new int[]{R.id.txt_area, R.id.txt_work, R.id.txt_edu, R.id.txt_technical}) {
            assertEquals(resume.getString(R.string.has_perfect), text(resume, id));
        }
        // Real name stays not perfect because the check above failed, and that alone is enough to
        // block the application below.
        assertEquals(resume.getString(R.string.not_perfect), text(resume, R.id.txt_realname));

        click(resume, R.id.txt_revise);
        waitForServer();
        // Either language's text is accepted, so the assertion holds under both locales.
        assertTrue(lastToast(), Arrays.asList("请先完善简历资料并完成实名认证",
                "Please complete your resume and the identity check first").contains(lastToast()));
        assertEquals(ResumeActivity.class, host.current().getClass());
        // The refusal leaves the server's isAuthentication value at "1".
        assertEquals("1", JRetrofitHelper.queryInspectorInfo().toBlocking().first().getData().getIsAuthentication());
    }

    @Test
    public void aCertifiedInspectorsResumeIsLocked() throws Exception {
        MainActivity main = personalTab("13900000052");
        // Before the server review, the personal tab reads unverified.
        assertEquals(main.getString(R.string.unverified), text(main, R.id.txt_approve));
        fillResumeParts();
        // The review happens after the parts are filled and before the resume is opened, so the
        // screen loads in its certified state.
        server.state().reviewCertification("13900000052", true);

        ResumeActivity resume = openResume(main);
        for (int id : new int[]{R.id.lay_real_name, R.id.lay_area, R.id.lay_work, R.id.lay_edu, R.id.lay_technical_capacity}) {
            assertFalse(resume.findViewById(id).isEnabled());
        }
        resume.finish();
        main = waitFor(MainActivity.class);
        // the person pulls the personal tab down
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MyNewsFragment) {
                ((SmartRefreshLayout) tab.getView().findViewById(R.id.srl_refresh)).autoRefresh();
            }
        }
        waitForServer();
        // The approval shows only after that refresh and the server wait.
        assertEquals(main.getString(R.string.authentication_succeed), text(main, R.id.txt_approve));
    }
}
