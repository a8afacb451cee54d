/*
 * Starts and stops DownloadApkService, which fetches a newer installation package. The download
 * URL and the version label are passed to it as intent extras.
 */
package com.lti.inspect.utils;

import android.content.Context;
import android.content.Intent;

import com.lti.inspect.service.DownloadApkService;

/**
 * 服务工具类
 */
public class ServiceUtils {
    /**
     * 启动下载最新安装包的服务
     *
     * @param mContext
     * @param downLoadUrl
     * @param newVersion
     */
    public static void startDownloadService(Context mContext, String downLoadUrl, String newVersion) {
        Intent intent = new Intent();
        intent.setClass(mContext, DownloadApkService.class);
        // The keys "url" and "newVersion" have to match the ones DownloadApkService reads.
        intent.putExtra("url", downLoadUrl);
        intent.putExtra("newVersion", newVersion);
        mContext.startService(intent);
    }

    /**
     * 停止下载安装包
     * @param mContext
     */
    public static void stopDownloadService(Context mContext) {
        // Stopping needs only the component, so a running instance stops no matter which URL it
        // was started with.
        mContext.stopService(new Intent(mContext, DownloadApkService.class));
    }


    public static void startNetService(Context mContext) {
    }
}
