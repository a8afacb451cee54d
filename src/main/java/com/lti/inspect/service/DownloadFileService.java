package com.lti.inspect.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.io.File;

/**
 * File downloads. OriginalRecordActivity saves the record templates it downloads into
 * DOWNLOAD_SAVE_PATH, and ShowNotificationUtils shows the progress of such a download. Nothing in
 * the app starts or binds this service.
 */
public class DownloadFileService extends Service {
    /**
     * The Download folder at the root of external storage (the device's public downloads), without
     * a trailing "/". It is created if missing, since the download writes straight into it.
     */
    public static final String DOWNLOAD_SAVE_PATH = downloadFolder();

    private static String downloadFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getPath();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Receiver type for the broadcasts of the download notification's buttons ("service.cancel",
     * "service.pauseDownload", "service.continue", "service.retry"). ShowNotificationUtils keeps a
     * field of this type but never registers one, and the downloads (SDownloadUtils) can be neither
     * paused nor cancelled, so a broadcast that reaches it changes nothing.
     */
    public static class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
