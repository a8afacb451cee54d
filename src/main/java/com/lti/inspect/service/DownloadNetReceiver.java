/*
 * Reacts to connectivity-change broadcasts by starting or pausing a background download of the
 * update APK. The download URL and version number come from a VersionBean.DataBean that JDBUtils
 * loads when the receiver is constructed. On Wi-Fi the download always starts. On mobile data it
 * starts only if JSharedPreferenceUtils.getMobileNetAvailable() is true; otherwise it is paused
 * with a toast. In any other state it is paused. Each start also subscribes to download status,
 * and the first COMPLETED event posts on JRxBus if APKDownloadActivity is in the foreground.
 */
package com.lti.inspect.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lti.inspect.App;
import com.lti.inspect.app.JConstants;
import com.lti.inspect.module.bean.VersionBean;
import com.lti.inspect.ui.APKDownloadActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxBus;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JSystemUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.NetWorkStateUtils;

import java.io.File;

import rx.functions.Action0;
import rx.functions.Action1;

import zlc.season.rxdownload.RxDownload;
import zlc.season.rxdownload.entity.DownloadEvent;
import zlc.season.rxdownload.entity.DownloadFlag;

/**
 * 下载APK广播接受者，接受网络连接变化
 */

public class DownloadNetReceiver extends BroadcastReceiver {
    /**
     * Set by the first COMPLETED event seen by any status subscription of this receiver and never
     * reset, so later COMPLETED events are ignored.
     */
    private boolean isDownLoadSuccess = false;
    //apk升级信息
    private VersionBean.DataBean mUpdataInfoBean = JDBUtils.get(JDBUtils.getApkUpdate(), VersionBean.DataBean.class);
    //mDownUrl为apk下载的地址，这里也是使用rxdownload下载
    private String mDownUrl = mUpdataInfoBean.getVersionUrl();
    /**
     * The same RxDownload singleton both starts and pauses the download, keyed by mDownUrl.
     */
    private RxDownload mRxdownload = RxDownload.getInstance();
    private boolean isIncremental;

    @Override
    public void onReceive(final Context context, Intent intent) {
        //接收到开启网络服务广播事件变化之后，判断网络连接状态，做下载处理
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // netState is compared with the ConnectivityManager TYPE_* constants, so any value
            // other than TYPE_WIFI or TYPE_MOBILE falls through to default and pauses the
            // download.
            int netState = NetWorkStateUtils.getNetState(context);
            //判断网络状态
            switch (netState) {
                // On Wi-Fi the service download saves mDownUrl into JConstants.APK_DOWNLOAD as
                // lti_ plus the version number plus .apk; for example, a version number of 12
                // gives lti_12.apk.
                case ConnectivityManager.TYPE_WIFI:
                    //处于WIFI网络连接状态，启动下载
                    mRxdownload.context(context)
                            .serviceDownload(mDownUrl, "lti_" + mUpdataInfoBean.getVersionNo() + ".apk", JConstants.APK_DOWNLOAD)
                            .doOnSubscribe(new Action0() {
                                // Runs when the download is subscribed, before any file is
                                // written, and creates the target directory together with any
                                // missing parent directories.
                                @Override
                                public void call() {
                                    File mFile = new File(JConstants.APK_DOWNLOAD);
                                    if (!mFile.exists()) {
                                        mFile.mkdirs();
                                    }
                                }
                            })
                            .subscribe(
                                    new Action1<Object>() {
                                        // Values emitted by the start call are ignored; only an
                                        // error from it is logged below.
                                        @Override
                                        public void call(Object o) {
                                            //客户端已启动下载
                                        }
                                    },
                                    //下载错误
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            JLogUtils.i("UPDATE", "load down error:", throwable);
                                        }
                                    }
                            );

                    //状态监听
                    mRxdownload.context(context)
                            .receiveDownloadStatus(mDownUrl)
                            .subscribe(new Action1<DownloadEvent>() {
                                // A fresh status subscription is added on every Wi-Fi broadcast,
                                // and the flag check keeps the completion notice from being sent
                                // more than once per receiver.
                                @Override
                                public void call(DownloadEvent event) {
                                    if (event.getFlag() == DownloadFlag.COMPLETED) {//下载完成
                                        if (isDownLoadSuccess) {
                                            return;
                                        }
                                        isDownLoadSuccess = true;
                                        //下载界面在前台时通知下载完成
                                        if (JSystemUtils.isActivityForeground(App.getApp(), APKDownloadActivity.class.getCanonicalName())) {
                                            JRxBus.getInstance().post("create new APK success");
                                        }
                                    }
                                }
                            });
                    break;

                // Mobile data follows the same start and status steps as Wi-Fi, but only when the
                // stored mobile-data setting allows it.
                case ConnectivityManager.TYPE_MOBILE:
                    if (JSharedPreferenceUtils.getMobileNetAvailable()) {
                        //使用移动网络连接状态，且用户允许的情况下启动下载
                        mRxdownload.context(context)
                                .serviceDownload(mDownUrl, "lti_" + mUpdataInfoBean.getVersionNo() + ".apk", JConstants.APK_DOWNLOAD)
                                .doOnSubscribe(new Action0() {
                                    @Override
                                    public void call() {
                                        File mFile = new File(JConstants.APK_DOWNLOAD);
                                        if (!mFile.exists()) {
                                            mFile.mkdirs();
                                        }
                                    }
                                })
                                .subscribe(
                                        new Action1<Object>() {
                                            @Override
                                            public void call(Object o) {
                                                //客户端已启动下载

                                            }
                                        },
                                        //下载错误
                                        new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                JLogUtils.i("UPDATE", "load down error:", throwable);
                                            }
                                        }
                                );
                        //状态监听
                        mRxdownload.context(context)
                                .receiveDownloadStatus(mDownUrl)
                                .subscribe(new Action1<DownloadEvent>() {
                                    @Override
                                    public void call(DownloadEvent event) {
                                        if (event.getFlag() == DownloadFlag.COMPLETED) {//下载完成
                                            // This checks the same flag as the Wi-Fi branch, so a
                                            // completion already seen on Wi-Fi also suppresses
                                            // this notice.
                                            if (isDownLoadSuccess) {
                                                return;
                                            }
                                            isDownLoadSuccess = true;
                                            //下载界面在前台时通知下载完成
                                            if (JSystemUtils.isActivityForeground(App.getApp(), APKDownloadActivity.class.getCanonicalName())) {
                                                JRxBus.getInstance().post("create new APK success");
                                            }
                                        }
                                    }
                                });
                    } else {
                        //移动网络通信用户不允许
                        mRxdownload.pauseServiceDownload(mDownUrl);
                        // When mobile data is not allowed, any running download of the same URL is
                        // paused and the user is told why.
                        JToastUtils.show("正在使用移动网络，暂停下载！");
                    }
                    break;

                default:
                    //网络无法连接
                    JToastUtils.show("无法连接网络！");
                    // Here the toast is shown before pausing, unlike the mobile-data branch.
                    mRxdownload.pauseServiceDownload(mDownUrl);
                    break;
            }
        }
    }

}
