package com.lti.inspect.background;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.TextView;

import com.lti.inspect.AppTestBase;
import com.lti.inspect.R;
import com.lti.inspect.app.JConstants;
import com.lti.inspect.module.bean.RoleBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.APKDownloadActivity;
import com.lti.inspect.ui.MainActivity;
import com.lti.inspect.ui.UpdateDiaActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.MD5;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppUpdateTest extends AppTestBase {

    @Before
    public void onWifi() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the system keeps the last connectivity change as a sticky broadcast
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a device keeps one storage folder, which the app reads once; Robolectric gives each test its own
        JConstants.APK_DOWNLOAD = Environment.getExternalStorageDirectory() + "/Download/lti/APK/";
    }

    /** Starts the service the app asked for, as the system would. */
    private static Service startRequestedService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndReadyToInstall() throws Exception {
        server.state().publishVersion("1.0.1", "修复若干问题");
        register("13500000001", "abc123");
        RoleBean role = JRetrofitHelper.login("13500000001", MD5.encode("abc123")).toBlocking().first();
        JDBUtils.save(JDBUtils.getRole(), role);

        host.start(MainActivity.class);
        UpdateDiaActivity prompt = waitFor(UpdateDiaActivity.class);
        click(prompt, R.id.updata_confirm);
        APKDownloadActivity download = waitFor(APKDownloadActivity.class);
        startRequestedService();
        File apk = new File(JConstants.APK_DOWNLOAD, "lti_1.0.1.apk");
        for (int i = 0; i < 50 && !apk.exists(); i++) {
            waitForServer();
        }
        waitForServer();
        assertTrue(apk.exists());
        assertEquals("placeholder package apk/lti_1.0.1.apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertEquals(download.getString(R.string.download_completed),
                ((TextView) download.findViewById(R.id.txt_download_progress)).getText().toString());

        // the installer gets the package, through the app's file provider since Android 7 and as a
        // file before it
        click(download, R.id.btn_download_action);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertEquals("application/vnd.android.package-archive", install.getType());
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            click(download, R.id.btn_download_action);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theCurrentVersionIsNotPromptedAgain() throws Exception {
        register("13500000002", "abc123");
        RoleBean role = JRetrofitHelper.login("13500000002", MD5.encode("abc123")).toBlocking().first();
        JDBUtils.save(JDBUtils.getRole(), role);
        host.start(MainActivity.class);
        waitForServer();
        assertTrue(host.current() instanceof MainActivity);
    }
}
