/*
 * Drives one download notification through its states (preparing, progressing, failed, complete)
 * by changing a single shared NotificationCompat builder and reposting it under a fixed id. Each
 * state first clears the builder's action list and then adds only the buttons that state needs.
 * The buttons fire broadcasts with service.* actions. On completion the downloaded file is also
 * opened. MyDownloadListener calls these methods from the UI thread.
 */
package com.lti.inspect.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lti.inspect.R;
import com.lti.inspect.service.DownloadFileService;

import java.io.File;
import java.util.UUID;

public class ShowNotificationUtils {

    /**
     * On Android O and above, setChannelId(id) overrides the channel given to the builder, so id
     * is the value that counts there; below O channels are ignored.
     */
    String id = "inspectorpass";
    String name = "inspectorpass";
    /**
     * One id per process, shared by all instances, so each post replaces the previous download
     * notification; a new app launch picks a new id and does not replace a notification left by an
     * earlier run.
     */
    private static final int NOTIFICATION_ID = UUID.randomUUID().hashCode();
    private DownloadFileService.DownloadReceiver mDownloadReceiver;
    private Context mContext;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Action cancelAction;
    private NotificationCompat.Action pauseAction;
    private NotificationCompat.Action continueAction;
    private NotificationCompat.Action retryAction;

    public ShowNotificationUtils(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW shows the notification without sound, and creating a channel with an
            // id that already exists does not add a second channel.
            NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(notificationChannel);
            mBuilder = new NotificationCompat.Builder(mContext, name).setChannelId(id);
        } else {
            mBuilder = new NotificationCompat.Builder(mContext, name);
        }
        createActions();
    }

    /**
     * Each button fires a broadcast PendingIntent. They share request code 0 but differ by intent
     * action, so the system keeps them apart, and FLAG_UPDATE_CURRENT refreshes the extras of an
     * existing one.
     */
    private void createActions() {
        // cancel action
        cancelAction = new NotificationCompat.Action(R.mipmap.ic_cancel, mContext.getString(R.string.cancel_download)
                , PendingIntent.getBroadcast(mContext, 0, new Intent("service.cancel"), PendingIntent.FLAG_UPDATE_CURRENT));
        // pause action
        pauseAction = new NotificationCompat.Action(R.mipmap.ic_pause, mContext.getString(R.string.pause_download)
                , PendingIntent.getBroadcast(mContext, 0, new Intent("service.pauseDownload"), PendingIntent.FLAG_UPDATE_CURRENT));
        // continue action
        continueAction = new NotificationCompat.Action(R.mipmap.ic_continue, mContext.getString(R.string.continue_download)
                , PendingIntent.getBroadcast(mContext, 0, new Intent("service.continue"), PendingIntent.FLAG_UPDATE_CURRENT));
        retryAction = new NotificationCompat.Action(R.mipmap.ic_action_reload, mContext.getString(R.string.re_download)
                , PendingIntent.getBroadcast(mContext, 0, new Intent("service.retry"), PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void onDownloadStart() {
        // mActions lives on the shared builder across calls; without clearing it, every state
        // change would add another pair of buttons.
        mBuilder.mActions.clear();
        // Max 0 with indeterminate true shows an unbounded busy bar until real progress arrives.
        mBuilder.setContentTitle(mContext.getString(R.string.title))
                .setContentText(mContext.getString(R.string.download_prepare))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setProgress(0, 0, true)
                .addAction(pauseAction).addAction(cancelAction);

        Notification build = mBuilder.build();
        mNotificationManager.notify(NOTIFICATION_ID, build);
    }

    /**
     * isRate chooses the bar style. When true, the bar is indeterminate and the text and buttons
     * stay as they are. When false, the text changes to "started", pause and cancel are rebuilt,
     * and the bar shows mProgress of max, so 40 of 100 draws 40%.
     */
    public void onDownloadNext(boolean isRate, int mProgress, int max) {
        if (!isRate) {
            mBuilder.mActions.clear();
            mBuilder.setContentText(mContext.getString(R.string.download_started))
                    .addAction(pauseAction).addAction(cancelAction);
        }
        mBuilder.setProgress(max, mProgress, isRate);
        Notification build = mBuilder.build();
        mNotificationManager.notify(NOTIFICATION_ID, build);
    }

    public void onDownloadFailed() {
        // Failure removes all buttons, and setProgress(0, 0, false) removes the bar.
        mBuilder.mActions.clear();
        mBuilder.setContentText(mContext.getString(R.string.download_failed))
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setProgress(0, 0, false);
        Notification build = mBuilder.build();
        mNotificationManager.notify(NOTIFICATION_ID, build);
    }

    public void onDownloadComplete(String filePath, String url) {
        mBuilder.mActions.clear();
        Uri imagePath = Uri.parse(filePath);
        // FileOpenUtils builds the intent that opens the path. It is launched right away, before
        // the notification is updated.
        Intent intent = FileOpenUtils.openFile(filePath);
        try {
            File file = new File(filePath);
            // setFlags replaces any flags already on the intent, and then NEW_TASK is added
            // because the context need not be an activity. A launch failure, such as no app to
            // handle the file, is only printed, and the notification is still updated.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(mContext.getString(R.string.download_completed))
                .setProgress(0, 0, false).setContentIntent(null);
        Notification build = mBuilder.build();
        mNotificationManager.notify(NOTIFICATION_ID, build);
    }

    /**
     * Returns true when the intent resolves to an app outside the "android" package, which owns
     * the system chooser activity, meaning a default handler is set.
     */
    public boolean hasPreferredApplication(Context context, Intent intent) {
        final PackageManager manager = context.getPackageManager();
        final ResolveInfo info = manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && !"android".equals(info.activityInfo.packageName);
    }
}
