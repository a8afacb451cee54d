/*
 * Tests the task list reached from the messages tab. A report that the server rejects with a
 * reason becomes a task row showing the order number and the description, with the reason in
 * parentheses. Tapping that row opens the order's detail screen, whose report entry opens the
 * report screen for the same order id. An inspector with no rejected report sees the empty view.
 */
package com.lti.inspect.orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lti.inspect.R;
import com.lti.inspect.ui.NewInspectionReportActivity;
import com.lti.inspect.ui.OrderDetailActivity;
import com.lti.inspect.ui.TaskInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TaskInfoTest extends OrdersTestBase {

    @Test
    public void aRejectedReportIsATaskThatOpensItsOrder() throws Exception {
        signIn("13600000021");
        grab("O1001");
        // The rejection reason passed here is the text that later appears in parentheses in the
        // row title.
        server.state().auditReport("O1001", false, "照片不清晰");
        // MessageFragment's entry
        TaskInfoActivity tasks = (TaskInfoActivity) host.start(TaskInfoActivity.class);
        waitForServer();
        RecyclerView list = (RecyclerView) tasks.findViewById(R.id.recyclerviewedu);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Exactly one task is expected: a single rejected report gives a single row.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals(tasks.getString(R.string.order_number) + "YH20240001",
                ((TextView) row.findViewById(R.id.txt_id)).getText().toString());
        assertEquals(tasks.getString(R.string.order_desc) + "儿童玩具出货前检验 (照片不清晰)",
                ((TextView) row.findViewById(R.id.txt_title)).getText().toString());

        Thread.sleep(1000);
        row.findViewById(R.id.lay_task).performClick();
        OrderDetailActivity detail = waitFor(OrderDetailActivity.class);
        waitForServer();
        // The detail screen shows the public number YH20240001, while the report screen receives
        // the internal id O1001.
        assertEquals("YH20240001", text(detail, R.id.txt_orderid));
        click(detail, R.id.txt_report);
        assertEquals("O1001", waitFor(NewInspectionReportActivity.class).getIntent().getStringExtra("orderId"));
    }

    @Test
    public void noTasksShowsTheEmptyView() throws Exception {
        // This test signs in with its own phone number and grabs the order but files no rejection,
        // so the task list has nothing to show.
        signIn("13600000022");
        grab("O1001");
        TaskInfoActivity tasks = (TaskInfoActivity) host.start(TaskInfoActivity.class);
        waitForServer();
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.empty_view_layout).getVisibility());
        assertEquals(tasks.getString(R.string.no_data), text(tasks, R.id.empty_view));
    }
}
