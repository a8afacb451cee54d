package com.lti.inspect.background;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.lti.inspect.AppTestBase;
import com.lti.inspect.R;
import com.lti.inspect.module.bean.RoleBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.OriginalRecordActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.MD5;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Downloading the record templates from the original record screen, with its notification. */
public class FileDownloadTest extends AppTestBase {

    private OriginalRecordActivity openRecords(String phone) throws Exception {
        register(phone, "abc123");
        RoleBean role = JRetrofitHelper.login(phone, MD5.encode("abc123")).toBlocking().first();
        JDBUtils.save(JDBUtils.getRole(), role);
        assertEquals("success", JRetrofitHelper.robOrder("O1001", "", "", "").toBlocking().first().getError());
        // as the order detail screen opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OriginalRecordActivity.class)
                .putExtra("orderId", "O1001").putExtra("operateStatus", "0");
        host.start(intent);
        OriginalRecordActivity records = waitFor(OriginalRecordActivity.class);
        waitForServer();
        return records;
    }

    @Test
    public void withNotificationsOffTheInspectorIsSentToTurnThemOn() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        OriginalRecordActivity records = openRecords("13500000011");
        click(records, R.id.txt_lin_download);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent settings = shadowOf(records).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.lti.inspect", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void withoutTheStoragePermissionNothingIsDownloaded() throws Exception {
        OriginalRecordActivity records = openRecords("13500000012");
        click(records, R.id.txt_coc_download);
        assertEquals(records.getString(R.string.storage_permission), lastToast());
    }
}
