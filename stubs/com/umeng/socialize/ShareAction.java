// Stand-in for the Umeng share SDK (com.umeng.socialize): no share service or platform app is here,
// so share() cannot deliver anything. It logs why, naming the platform and media asked for; the
// app's callers set no listener to tell.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private Object mMedia;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public void share() {
        if (mPlatform == null) {
            Log.e(TAG, "share failed: no platform set");
        } else if (mMedia == null) {
            Log.e(TAG, "share to " + mPlatform + " failed: nothing to share");
        } else {
            Log.e(TAG, "share of " + mMedia + " to " + mPlatform + " failed: sharing is unavailable");
        }
    }
}
