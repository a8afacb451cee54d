package com.lti.inspect.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lti.inspect.app.JConstants;
import com.lti.inspect.utils.FileOpenUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.SDownloadUtils;

import java.io.File;

/**
 * Downloads a newer installation package and opens it for installing. ServiceUtils starts it with
 * the package URL under "url" and the version under "newVersion". The file is saved as
 * lti_<newVersion>.apk in JConstants.APK_DOWNLOAD, the name ApkUpdateUtils.fileHasExists looks
 * for; once it is complete the installer is opened on it and the service stops.
 */
public class DownloadApkService extends Service {
    private static final String TAG = "ApkUpdate";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String url = intent.getStringExtra("url");
        String newVersion = intent.getStringExtra("newVersion");
        File dir = new File(JConstants.APK_DOWNLOAD);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File apkFile = new File(dir, "lti_" + newVersion + ".apk");
        // A package left by an earlier try is removed first.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        new SDownloadUtils().download(apkFile.getPath(), url, new SDownloadUtils.DownloadListener() {
            @Override
            public void complete(String filePath, String url) {
                JLogUtils.d(TAG, "apk downloaded: " + filePath);
                // The intent carries FLAG_ACTIVITY_NEW_TASK, needed to start from a service.
                startActivity(FileOpenUtils.openFile(filePath));
                stopSelf(startId);
            }

            @Override
            public void start(long size) {
                JLogUtils.d(TAG, "apk download started, size " + size);
            }

            @Override
            public void loadfail(String msg) {
                JLogUtils.e(TAG, "apk download failed: " + msg);
                stopSelf(startId);
            }
        });
        // A download cut off by the process being killed is not resumed.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
