/*
 * Keeps a DownloadNetReceiver registered for connectivity changes for exactly as long as the
 * service exists. The receiver is registered in onCreate and unregistered in onDestroy, so
 * download start and pause decisions happen only while the service is alive. Binding is not
 * supported, and onStartCommand only logs before returning the default result.
 */
package com.lti.inspect.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lti.inspect.utils.JLogUtils;

/**
 * 下载Service
 */

public class DownloadService extends Service {

    /**
     * Assigned in onCreate and unregistered in onDestroy; both calls must use this same instance.
     */
    DownloadNetReceiver mReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        JLogUtils.d("ApkUpdate", "DownloadService onCreate");
        //初始化网络状态变化监听广播
        mReceiver = new DownloadNetReceiver();
        IntentFilter filter = new IntentFilter();
        //添加监听网络连接状态变化的Action
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //注册网络状态变化监听广播
        registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JLogUtils.d("ApkUpdate", "DownloadService onDestroy");
        //取消注册网络状态变化监听广播
        unregisterReceiver(mReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JLogUtils.d("ApkUpdate", "DownloadService onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
