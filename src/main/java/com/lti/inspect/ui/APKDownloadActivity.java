/*
 * Shows the download progress of the update package and hands the finished file to the installer.
 * onCreate subscribes to the JRxBus success message. It then either shows the install state at
 * once, if ApkUpdateUtils already finds the file for newVersion, or calls startDownload, which
 * starts the service and follows RxDownload's status for url. Both streams drive showProgress,
 * showCompleted, showFailed and installApk on the main thread. isCompleted stops later progress or
 * failure events from overwriting the finished state, and isInstalling stops the two completion
 * signals from opening the installer twice. onDestroy releases both subscriptions.
 */
package com.lti.inspect.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.app.JConstants;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.ApkUpdateUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxBus;
import com.lti.inspect.utils.SmartUpdateManager;

import java.io.File;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import zlc.season.rxdownload.RxDownload;
import zlc.season.rxdownload.entity.DownloadEvent;
import zlc.season.rxdownload.entity.DownloadFlag;
import zlc.season.rxdownload.entity.DownloadStatus;

/**
 * 新版本APK下载界面。UpdateDiaActivity 用 "url" 和 "newVersion" 打开本页。
 * 下载本身交给 DownloadService：它注册的 DownloadNetReceiver 按网络状态用 RxDownload 把
 * lti_<newVersion>.apk 下到 JConstants.APK_DOWNLOAD，下完且本页在前台时经 JRxBus 发出
 * "create new APK success"。本页只订阅同一个 URL 的下载状态来显示进度，下完后用
 * ApkUpdateUtils 打开安装。
 */
public class APKDownloadActivity extends JBaseHeaderActivity {
    /**
     * Log tag used when the status stream reports an error.
     */
    public static final String TAG = "APKDownloadActivity";
    /**
     * The message DownloadNetReceiver posts on JRxBus when the download has finished.
     */
    private static final String APK_SUCCESS = "create new APK success";

    @BindView(R.id.txt_download_version)
    TextView txt_download_version;
    @BindView(R.id.progress_download)
    ProgressBar progress_download;
    @BindView(R.id.txt_download_progress)
    TextView txt_download_progress;
    @BindView(R.id.btn_download_action)
    Button btn_download_action;

    private String url;
    private String newVersion;
    /**
     * True once the file is there, so the action button installs instead of downloading again.
     */
    private boolean isCompleted;
    /**
     * Set when openAPKFile is called. The bus message and the COMPLETED status can both arrive for
     * one download, so this flag makes sure the installer opens once; the action button clears it
     * to allow another try.
     */
    private boolean isInstalling;

    /**
     * Replaced on every startDownload. The old subscription is unsubscribed first, so only one
     * status stream updates the views.
     */
    private Subscription statusSubscription;
    /**
     * Stays subscribed for the page's whole life, across any number of retries.
     */
    private Subscription busSubscription;

    @Override
    protected int requestLayout() {
        return R.layout.activity_apk_download;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // url selects the download whose status is followed. newVersion names the file that
        // ApkUpdateUtils.fileHasExists looks for.
        url = getIntent().getStringExtra(JConstants.EXTRA_URL);
        newVersion = getIntent().getStringExtra(JConstants.EXTRA_NEW_VERSION);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.apk_download_title));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0F);
        setActionBarBackgroundAlpha(0.0F);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download goes on in DownloadService after this page is closed.
                finish();
            }
        });

        txt_download_version.setText(getString(R.string.apk_download_version, newVersion));
        progress_download.setProgress(0);
        txt_download_progress.setText(getString(R.string.download_prepare));

        // The filter passes only the exact APK_SUCCESS string and ignores every other bus object.
        // observeOn moves the view updates onto the main thread whatever thread posts to the bus.
        busSubscription = JRxBus.getInstance().toObservable()
                .filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        return APK_SUCCESS.equals(o);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        showCompleted();
                        installApk();
                    }
                });

        // fileHasExists returns the file or null. A non-null result skips the service entirely, so
        // the button installs when tapped.
        if (ApkUpdateUtils.fileHasExists(newVersion) != null) {
            // Already downloaded earlier: offer the install straight away.
            showCompleted();
        } else {
            startDownload();
        }
    }

    /**
     * Starts DownloadService, whose receiver downloads the package, and follows its progress.
     */
    private void startDownload() {
        // Reset so that progress and failure events are shown again after a retry.
        isCompleted = false;
        btn_download_action.setVisibility(View.GONE);
        txt_download_progress.setText(getString(R.string.download_started));
        SmartUpdateManager.getInstance().startDownloadService(this);
        if (statusSubscription != null) {
            statusSubscription.unsubscribe();
        }
        // Each DownloadEvent for url is handled by its flag. COMPLETED installs at once, FAILED
        // offers a new download, and every other flag is treated as progress.
        statusSubscription = RxDownload.getInstance().context(this)
                .receiveDownloadStatus(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DownloadEvent>() {
                    @Override
                    public void call(DownloadEvent event) {
                        if (event.getFlag() == DownloadFlag.COMPLETED) {
                            showCompleted();
                            installApk();
                        } else if (event.getFlag() == DownloadFlag.FAILED) {
                            showFailed();
                        } else {
                            showProgress(event.getDownloadStatus());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error in the status stream ends that subscription. It is shown as a
                        // failure, so the button offers a new download.
                        JLogUtils.i(TAG, "download status error:", throwable);
                        showFailed();
                    }
                });
    }

    private void showProgress(DownloadStatus status) {
        // Ignored after completion, so a late progress event cannot pull the bar back below 100.
        if (status == null || isCompleted) {
            return;
        }
        long total = status.getTotalSize();
        long done = status.getDownloadSize();
        // An unknown total (0 or less) leaves the bar where it is and shows only the bytes so far.
        if (total > 0) {
            // Gives an integer percentage. For example, 3,500,000 of 7,000,000 bytes gives
            // 350,000,000 / 7,000,000 = 50. Multiplying before dividing keeps precision, and long
            // arithmetic avoids the int overflow that done * 100 would hit above about 21 MB.
            progress_download.setProgress((int) (done * 100 / total));
        }
        // Math.max shows an unknown negative total as 0 B rather than as a negative size.
        txt_download_progress.setText(getString(R.string.apk_download_progress,
                Formatter.formatFileSize(this, done),
                Formatter.formatFileSize(this, Math.max(total, 0))));
    }

    private void showCompleted() {
        // Set before the views change, so showProgress and showFailed ignore any event that comes
        // after.
        isCompleted = true;
        progress_download.setProgress(100);
        txt_download_progress.setText(getString(R.string.download_completed));
        btn_download_action.setText(getString(R.string.apk_download_install));
        btn_download_action.setVisibility(View.VISIBLE);
    }

    private void showFailed() {
        // A failure reported after completion is ignored, so the install button is not turned back
        // into a retry.
        if (isCompleted) {
            return;
        }
        txt_download_progress.setText(getString(R.string.download_failed));
        btn_download_action.setText(getString(R.string.re_download));
        btn_download_action.setVisibility(View.VISIBLE);
    }

    /**
     * 打开安装。ApkUpdateUtils.openAPKFile ends this process once the installer is started.
     */
    private void installApk() {
        if (isInstalling) {
            return;
        }
        // The file is looked up again rather than taken from the event. If none is found, nothing
        // happens and isInstalling stays false, so a later signal can still install.
        File file = ApkUpdateUtils.fileHasExists(newVersion);
        if (file == null) {
            return;
        }
        // Set before opening, so a second completion signal that arrives meanwhile returns early.
        isInstalling = true;
        ApkUpdateUtils.openAPKFile(this, file);
    }

    @OnClick(R.id.btn_download_action)
    void onActionClick() {
        if (isCompleted) {
            // Cleared so that a tap retries the install even if an earlier attempt had set the
            // flag.
            isInstalling = false;
            installApk();
        } else {
            // A fresh service start registers a fresh receiver, which starts the download again.
            SmartUpdateManager.getInstance().stopDownloadService(this);
            startDownload();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribed before the views are released, so no callback updates a destroyed page.
        if (statusSubscription != null) {
            statusSubscription.unsubscribe();
        }
        if (busSubscription != null) {
            busSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
