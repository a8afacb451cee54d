/*
 * Stand-in for the picture selector's RxPermissions (com.luck.picture.lib.permissions, RxJava 2):
 * request(...) emits true at once when every permission is already granted; otherwise it asks
 * through a headless support Fragment added to the activity (which must be a FragmentActivity)
 * and emits whether all were granted, then completes.
 */
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.tbruyelle.rxpermissions.RxPermissionsFragment;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                boolean granted = true;
                for (String permission : permissions) {
                    granted &= ContextCompat.checkSelfPermission(mActivity, permission)
                            == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    return Observable.just(true);
                }
                final PublishSubject<Boolean> subject = PublishSubject.create();
                RxPermissionsFragment.get((FragmentActivity) mActivity).request(permissions,
                        new RxPermissionsFragment.Callback() {
                            @Override
                            public void onResult(boolean allGranted) {
                                subject.onNext(allGranted);
                                subject.onComplete();
                            }
                        });
                return subject;
            }
        });
    }
}
