/*
 * Stand-in for the picture selector's PictureSelectionModel (com.luck.picture.lib): the options
 * chain after openGallery/openCamera. The system picker has no grid, so imageSpanCount and
 * minSelectNum are taken but not used; maxSelectNum cuts the result list.
 */
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

public final class PictureSelectionModel {
    private final Activity mActivity;
    private final boolean mCamera;
    private int mMaxSelectNum = 9;
    private boolean mMultiple;

    PictureSelectionModel(Activity activity, boolean camera) {
        mActivity = activity;
        mCamera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mMultiple = selectionMode == PictureConfig.MULTIPLE;
        return this;
    }

    public void forResult(final int requestCode) {
        final FragmentActivity activity = (FragmentActivity) mActivity;
        if (!mCamera) {
            PictureResultFragment.start(activity, requestCode, false, mMultiple ? mMaxSelectNum : 1);
            return;
        }
        // An app that declares CAMERA may start the camera app only once CAMERA is granted.
        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    PictureResultFragment.start(activity, requestCode, true, 1);
                }
            }
        });
    }
}
