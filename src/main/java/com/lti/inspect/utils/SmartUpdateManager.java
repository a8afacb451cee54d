/*
 * Checks a remote version record against the installed app version and, when the remote one is
 * newer, opens an update dialog. One eagerly created instance is shared through getInstance, and
 * checkUpdateFile returns that same instance so calls can chain. checkUpdateFile stops any running
 * download service, then queries version type "2" over Retrofit and RxJava. A null payload deletes
 * old packages from the download directory. Otherwise the payload is saved locally and its version
 * number is compared with the local version name through compareVersion. When isHintError is true,
 * the only action is clearing the mobile-network flag, and no query is sent.
 */
package com.lti.inspect.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lti.inspect.R;
import com.lti.inspect.app.JConstants;
import com.lti.inspect.module.bean.VersionBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.service.DownloadService;
import com.lti.inspect.ui.UpdateDiaActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;

public class SmartUpdateManager {

    private static SmartUpdateManager smartUpdateManager = new SmartUpdateManager();

    private SmartUpdateManager() {
    }

    public static SmartUpdateManager getInstance() {
        return smartUpdateManager;
    }
    public SmartUpdateManager checkUpdateFile(final Context context, final boolean isHintError) {
        // DownloadService is stopped at the start of every check, whichever branch runs after it.
        stopDownloadService(context);
        if (isHintError) {
            JSharedPreferenceUtils.setMobileNetAvailable(false);
        } else {
            // The query emits one VersionBean. The shared compose step runs before the filter, so
            // the filter and subscriber only see results that passed through it.
            JRetrofitHelper.queryAppVersionByType("2")
                    .compose(JRxUtils.rxRetrofitHelper(""))
                    .filter(new Func1<VersionBean, Boolean>() {
                        @Override
                        public Boolean call(VersionBean versionBean) {
                            // A null data payload means no newer version exists: leftover packages
                            // are deleted and the result is dropped, so the "already latest" case
                            // ends quietly without reaching the error handler.
                            if (versionBean.getData() == null) {
                                deleteUpdateFile();
                                return false;
                            } else {
                                return true;
                            }
                        }
                    })
                    .subscribe(new Action1<VersionBean>() {
                        @Override
                        public void call(final VersionBean versionBean) {
                            // The payload is saved before the "success" check, so it is stored
                            // even when the error field holds something else.
                            JDBUtils.save(JDBUtils.getApkUpdate(), versionBean.getData());
                            if (versionBean.getError().equals("success")) {
                                // Every "v" is removed from the local name, so "v1.2.0" becomes
                                // "1.2.0" and can be split into numeric segments.
                                String localVersion = ApkUpdateUtils.getVersionName().replace("v", "");//本地程序的版本号
                                // The condition only holds when the remote version number is
                                // non-null, non-empty and strictly newer. For example, remote
                                // "1.2.1" against local "1.2.0" gives compareVersion 1, while an
                                // equal or older remote version fails and nothing is shown.
                                if (versionBean.getData() != null && !versionBean.getData().equals("")
                                        && (versionBean.getData().getVersionNo() == null || versionBean.getData().getVersionNo().equals("") || compareVersion(versionBean.getData().getVersionNo(), localVersion) != 0)
                                        && versionBean.getData().getVersionNo() != null && !versionBean.getData().getVersionNo().equals("") && compareVersion(versionBean.getData().getVersionNo(), localVersion) == 1) {
                                    if (!isHintError) {
                                        UpdateDiaActivity.launch(context, versionBean.getData());
                                    } else {
                                        if (ApkUpdateUtils.fileHasExists(versionBean.getData().getVersionNo()) == null
                                                && NetWorkStateUtils.getNetState(context) == 1) {
                                                            new RxPermissions((Activity) context)
                                                                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                                    .doOnNext(new Action1<Boolean>() {
                                                                        @Override
                                                                        public void call(Boolean isGranted) {
                                                                            if (!isGranted) {
                                                                                throw Exceptions.propagate(new Throwable("权限被拒绝，无法下载！"));
                                                                            }
                                                                        }
                                                                    })
                                                                    .subscribe(new Action1<Boolean>() {
                                                                        @Override
                                                                        public void call(Boolean isGranted) {
                                                                            startDownloadService(context);
                                                                        }
                                                                    }, new Action1<Throwable>() {
                                                                        @Override
                                                                        public void call(Throwable throwable) {
                                                                            JLogUtils.d("ApkUpdate", "RxPermissions subscribe :"
                                                                                    + JThrowableUtils.toMessage(throwable));
                                                                        }
                                                                    });
                                        }
                                    }
                                }
                            } else {
                                JLogUtils.i("错误提示", "错误：" + versionBean.getResultCode());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any failure shows the same toast.
                            JToastUtils.show(context.getString(R.string.network_failed));
                            JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                        }
                    });
        }
        return smartUpdateManager;
    }

    /**
     * 删除文件内的所有更新包
     */
    private void deleteUpdateFile() {
        // Only entries directly inside the download directory are deleted. File.delete fails on a
        // non-empty subdirectory, so such folders and their contents remain.
        File file = new File(JConstants.APK_DOWNLOAD);
        if (file.exists() && file.listFiles().length > 0) {
            File[] files = file.listFiles();
            for (File file1 : files) {
                if (file1.exists()) {
                    file1.delete();
                }
            }
        }
    }

    //启动下载任务
    public void startDownloadService(Context context){
        // The intent names DownloadService explicitly by class, so no intent resolution is
        // involved.
        Intent updateService=new Intent();
        updateService.setClass(context,DownloadService.class);
        context.startService(updateService);
    }
    //结束下载任务
    public void stopDownloadService(Context context){
        // Stopping a service that is not running has no effect, so this is harmless when no
        // download is active.
        Intent updateService=new Intent(context,DownloadService.class);
        context.stopService(updateService);
    }

    //返回当前运行中的应用程序的安装文件路径
    public static String extractAPKLocalPath(Context context) {
        // sourceDir is the path of the installed base APK, not a copy or download location.
        return context.getApplicationContext().getApplicationInfo().sourceDir;
    }
    /**
     * 版本号比较
     */
    public static int compareVersion(String version1, String version2) {
        // Compares dotted numeric versions segment by segment and returns 1, 0 or -1. A segment
        // that is not an integer makes Integer.parseInt throw NumberFormatException. Identical
        // strings return 0 at once, without parsing.
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\."); // 注意此处为正则匹配，不能用"."；
        String[] version2Array = version2.split("\\.");
        int index = 0;
        // 获取最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        // 循环判断每位的大小
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {// version2Array[index]大于version1Array[index]时，diff小于0
            index++;
        }
        // Every shared segment is equal, so only the extra tail of the longer version decides. For
        // "1.2.3" against "1.2", index is 2 and segment 3 is positive, giving 1. For "1.0" against
        // "1", the tail is all zeros, giving 0.
        if (diff == 0) {
            // 如果位数不一致，比较多余位数
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }
            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;// diff大于0返回1，反之则返回-1；因为version1Array[index]减version2Array[index]
        }
    }
}
