/*
 * Opens a file for viewing in MAppWebViewActivity. Photos load their own URL directly, and other
 * files are wrapped in an online document preview service URL. The original URL is always passed
 * as the download address.
 */
package com.lti.inspect.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lti.inspect.R;
import com.lti.inspect.ui.MAppWebViewActivity;

public class MyFileOnlinePreviewUtils {
    /**
     * 预览文件
     *
     * @param context
     * @param fileName
     * @param fileNameAll
     */
    public static void previewFile(Context context, String fileName, String fileNameAll) {
        String urlMin = null;
        urlMin = getPreiewUrl(fileName, fileNameAll);
        Intent intent = new Intent(context, MAppWebViewActivity.class);
        intent.putExtra("flag", 0);
        // For photos both branches carry the same URL, since getPreiewUrl already returns
        // fileNameAll for them.
        if (JAttachUtils.isPhoto(fileName)) {//如果是图片 直接显示
            intent.putExtra("url", fileNameAll);
        } else {
            intent.putExtra("url", urlMin);
        }
        intent.putExtra("dowloadurl", fileNameAll);//下载地址
        // The file name extra is always the fixed pdf_application string, whatever fileName holds.
        intent.putExtra("fileName", context.getString(R.string.pdf_application));//文件名
        intent.putExtra("title", context.getString(R.string.preview));
        context.startActivity(intent);

    }

    /**
     * 获取文件预览地址
     *
     * @param fileName
     * @param fileNameAll
     * @return
     */
    private static String getPreiewUrl(String fileName, String fileNameAll) {
        String urlMin;
        if (JAttachUtils.isPhoto(fileName)) {// 如果是图片 直接
            urlMin = fileNameAll;
        } else {
            // A URL containing "https" anywhere gets ssl=1 and any other gets ssl=0; the file URL
            // is URL encoded and appended as the furl parameter.
            if (fileNameAll.contains("https")) {
                urlMin = "http://ow365.cn/?i=OW365_APP_ID" + "&ssl=1" + "&furl=" + Uri.encode(fileNameAll);
            } else {
                urlMin = "http://ow365.cn/?i=OW365_APP_ID" + "&ssl=0" + "&furl=" + Uri.encode(fileNameAll);
            }
        }
        return urlMin;
    }
}
