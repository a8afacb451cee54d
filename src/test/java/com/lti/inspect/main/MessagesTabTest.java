/*
 * Drives the messages tab of the main screen against the test server. It reads both badge counts,
 * has the auditor reject a freshly grabbed order, and checks that this adds two system messages
 * and one pending task. It ends by opening the task screen and the system message screen from
 * their rows.
 */
package com.lti.inspect.main;

import android.view.View;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.SystemMessageActivity;
import com.lti.inspect.ui.TaskInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MessagesTabTest extends MainTestBase {

    /**
     * Gives the badge text, or null while the badge is hidden, so a hidden badge is asserted as
     * null.
     */
    private static String count(MainActivity main, int id) {
        TextView count = (TextView) main.findViewById(id);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
    }

    @Test
    public void theMessagesTabCountsUnreadMessagesAndPendingTasks() throws Exception {
        MainActivity main = signIn("13600000031");
        click(main, R.id.lyt_tab_message);
        waitForServer();
        // parseInt fails here if the system badge is hidden, since count then gives null.
        int unread = Integer.parseInt(count(main, R.id.txt_system_count));
        assertEquals(null, count(main, R.id.txt_task_count));

        // the inspector's order comes back from the platform's auditor: a new message and a task
        grab("O1002");
        server.state().auditReport("O1002", false, "照片不清晰");
        click(main, R.id.lyt_tab_homepage_msg);
        click(main, R.id.lyt_tab_message);
        waitForServer();
        assertEquals(String.valueOf(unread + 2), count(main, R.id.txt_system_count));
        assertEquals("1", count(main, R.id.txt_task_count));

        click(main, R.id.lay_task_info);
        waitFor(TaskInfoActivity.class).finish();
        main = waitFor(MainActivity.class);
        click(main, R.id.lay_system_message);
        waitFor(SystemMessageActivity.class);
    }
}
