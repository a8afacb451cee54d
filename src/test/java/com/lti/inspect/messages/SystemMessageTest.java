/*
 * Walks the system message list: the list is loaded, one message is opened to show its full title
 * and content, and the first message is deleted after confirmation. The test starts MainActivity
 * itself, waits for its first server calls, and opens the list from the message tab. After the
 * deletion, both the rows shown and the server's own list, read through
 * JRetrofitHelper.querySysMessageInfoList, must drop from three to two.
 */
package com.lti.inspect.messages;

import android.app.Dialog;
import android.view.View;

import com.lti.inspect.R;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.MessageInfoActivity;
import com.lti.inspect.ui.SystemMessageActivity;
import com.lti.inspect.wallet.SignedInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class SystemMessageTest extends SignedInTest {

    @Test
    public void messagesAreListedReadAndDeleted() throws Exception {
        signIn("13900000031", "abc123");
        MainActivity main = (MainActivity) host.start(MainActivity.class);
        waitForServer();
        click(main, R.id.tab_message);

        click(main, R.id.lay_system_message);
        SystemMessageActivity messages = waitFor(SystemMessageActivity.class);
        waitForServer();
        assertEquals(3, rows(messages, R.id.recyclerviewedu));
        assertEquals("欢迎加入", text(row(messages, R.id.recyclerviewedu, 0).findViewById(R.id.txt_title)));
        View second = row(messages, R.id.recyclerviewedu, 1);
        assertEquals("验货规范更新", text(second.findViewById(R.id.txt_title)));

        // Tapping the row's content area, not its delete button, opens the detail.
        tap(second.findViewById(R.id.ll_content_view));
        MessageInfoActivity info = waitFor(MessageInfoActivity.class);
        waitForServer();
        assertEquals("验货规范更新", text(info, R.id.txt_titles));
        assertEquals("验货报告照片要求已更新，请在提交前核对照片分类。", text(info, R.id.txt_content));
        info.onBackPressed();
        // After going back, the list activity is looked up again so that later row lookups use the
        // resumed screen.
        messages = waitFor(SystemMessageActivity.class);

        // tv_delete on the first row asks first; the row stays until confirm is pressed in the
        // dialog.
        tap(row(messages, R.id.recyclerviewedu, 0).findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(messages.getString(R.string.delete_message), text(confirm.findViewById(R.id.txt_message)));
        tap(confirm.findViewById(R.id.btn_confirm));
        waitForServer();
        assertEquals(messages.getString(R.string.delete_succeed), lastToast());
        assertEquals(2, rows(messages, R.id.recyclerviewedu));
        // The former second message moves up to row 0 once the first is removed.
        assertEquals("验货规范更新", text(row(messages, R.id.recyclerviewedu, 0).findViewById(R.id.txt_title)));
        // Queried with arguments 0 and 10, the server's list must also hold two entries, so the
        // deletion reached the server and did not only change the screen.
        assertEquals(2, JRetrofitHelper.querySysMessageInfoList(0, 10).toBlocking().first().getData().size());
    }
}
