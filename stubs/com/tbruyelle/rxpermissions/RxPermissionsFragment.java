/*
 * Stand-in for RxPermissions' headless fragment (com.tbruyelle.rxpermissions): a view-less
 * support Fragment that asks for permissions and reports whether all of them were granted. The
 * picture selector's RxPermissions stand-in asks through it too.
 */
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

public class RxPermissionsFragment extends Fragment {
    private static final String TAG = "RxPermissionsFragment";

    public interface Callback {
        void onResult(boolean allGranted);
    }

    private final SparseArray<Callback> mCallbacks = new SparseArray<>();
    private final SparseArray<String[]> mPending = new SparseArray<>();
    private int mNextCode = 1;

    /**
     * This stub finds or adds the fragment through the support FragmentManager, so the activity
     * must be a FragmentActivity; the library's fragment is a platform Fragment added through
     * getFragmentManager, which any Activity has.
     */
    public static RxPermissionsFragment get(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            // commit, not commitNow: callers may run while the manager is executing transactions.
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    public void request(String[] permissions, Callback callback) {
        int code = mNextCode++;
        mCallbacks.put(code, callback);
        if (isAdded()) {
            requestPermissions(permissions, code);
        } else {
            mPending.put(code, permissions);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < mPending.size(); i++) {
            requestPermissions(mPending.valueAt(i), mPending.keyAt(i));
        }
        mPending.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Callback callback = mCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        mCallbacks.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onResult(granted);
    }
}
