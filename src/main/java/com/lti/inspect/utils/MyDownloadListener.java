/*
 * Turns download callbacks, which arrive off the main thread, into UI work on the owning activity.
 * Each callback switches to the UI thread and updates a download notification through
 * ShowNotificationUtils; completion and failure also show a toast. Subclasses supply refresh(),
 * which runs after start and after failure but not after completion.
 */
package com.lti.inspect.utils;

import android.app.Activity;
import android.content.Context;

import com.lti.inspect.R;

public abstract class MyDownloadListener implements SDownloadUtils.DownloadListener {
    Activity mContext;
    ShowNotificationUtils notificationUtils = null;

    public MyDownloadListener(Context context) {
        // The context must be an Activity because runOnUiThread is needed; any other context fails
        // this cast with ClassCastException.
        mContext = (Activity) context;
        notificationUtils = new ShowNotificationUtils(context);
    }

    @Override
    public void complete(String filePath, String url) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                JToastUtils.show(mContext.getString(R.string.download_complete));
                notificationUtils.onDownloadComplete(filePath, url);
            }
        });

    }

    @Override
    public void start(long size) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                notificationUtils.onDownloadStart();
                refresh();
            }
        });
    }

    @Override
    public void loadfail(String msg) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notificationUtils.onDownloadFailed();
                JToastUtils.show(mContext.getString(R.string.download_fail));

                refresh();
            }
        });
    }

    public abstract void refresh();
}
