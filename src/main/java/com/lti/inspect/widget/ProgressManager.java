/*
 * Shows and dismisses WaitDialog progress indicators through static state: a list of dialogs that
 * were shown successfully, and a field holding the dialog most recently built by createDialog. The
 * int overloads of showProgress first call closeProgress and return null if show throws. The
 * boolean overloads set a system-alert window type and leave earlier dialogs open. Each dialog's
 * integer flag decides which close method dismisses it, and message changes and the showing check
 * act only on the newest dialog.
 */
package com.lti.inspect.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.lti.inspect.R;

import java.util.ArrayList;
import java.util.Iterator;

public class ProgressManager {
    /**
     * Every dialog added here was shown, and entries leave only through the two close methods.
     */
    private static ArrayList<WaitDialog> mProgressList = new ArrayList();
    /**
     * Set by createDialog before show is attempted, so it points at the newest dialog even when
     * show failed and the dialog was never added to the list.
     */
    private static WaitDialog mProgress;

    public ProgressManager() {
    }

    private static WaitDialog createDialog(Context context, String message, final int cannelable) {
        mProgress = new WaitDialog(context, R.style.waitingDialogStyle);
        mProgress.setIsCannelable(cannelable);
        // Turns off the dialog's own back-key cancel, so the OnKeyListener below decides what BACK
        // does.
        mProgress.setCancelable(false);
        mProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only dialogs created with cannelable 0 dismiss on BACK; for
                // any other value the key passes through and the dialog stays up.
                if (keyCode == KeyEvent.KEYCODE_BACK && cannelable == 0) {
                    dialog.dismiss();
                    // Returning true consumes the key event so it goes no further.
                    return true;
                } else {
                    return false;
                }
            }
        });
        mProgress.setMessage(message);
        return mProgress;
    }

    public static WaitDialog showProgress(Context context, String message) {
        closeProgress();
        // The local shadows the static field but holds the same object, because createDialog has
        // just assigned it.
        WaitDialog mProgress = createDialog(context, message, 0);

        try {
            mProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        mProgressList.add(mProgress);
        return mProgress;
    }

    /**
     * Example: cannelable 1 gives a dialog that closeProgress leaves open and only
     * closeCannelProgress dismisses, while a value such as 2 is dismissed by neither method while
     * it is showing.
     */
    public static WaitDialog showProgress(Context context, String message, int cannelable) {
        closeProgress();
        WaitDialog mProgress = createDialog(context, message, cannelable);

        try {
            mProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        mProgressList.add(mProgress);
        return mProgress;
    }

    public static void showProgress(Context context, String message, boolean cannelable) {
        WaitDialog mProgress = createDialog(context, message, 0);
        // TYPE_SYSTEM_ALERT lets the dialog show above other apps' windows, so this overload does
        // not need an activity context.
        mProgress.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        mProgress.show();
        mProgress.show();
        mProgressList.add(mProgress);
    }

    public static void showProgress(Context context, String message, boolean cannelable, int cancelMode) {
        WaitDialog mProgress = createDialog(context, message, cancelMode);
        mProgress.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        mProgress.show();
        mProgress.show();
        mProgressList.add(mProgress);
    }

    /**
     * Acts only on the dialog from the latest createDialog call; older dialogs still in the list
     * keep their text.
     */
    public static void changeProgressShowMessage(String msg) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.changeMessage(msg);
        }

    }

    public static boolean isProgressShowing() {
        return mProgress != null && mProgress.isShowing();
    }

    public static boolean closeProgress() {
        try {
            if (!mProgressList.isEmpty()) {
                Iterator iterator = mProgressList.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    WaitDialog dialog = (WaitDialog) iterator.next();
                    // Showing dialogs with flag 0 are dismissed and removed; dialogs no longer showing are removed.
                    if (!dialog.isShowing()) {
                        iterator.remove();
                    } else if (dialog.getIsCannelable() == 0) {
                        dialog.dismiss();
                        iterator.remove();
                    }
                }
            }

            // Returns true on both paths, including when an exception was caught.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Unlike closeProgress, this leaves dialogs that are no longer showing in the list.
     */
    public static boolean closeCannelProgress() {
        try {
            if (!mProgressList.isEmpty()) {
                Iterator iterator = mProgressList.iterator();

                while (iterator.hasNext()) {
                    WaitDialog dialog = (WaitDialog) iterator.next();
                    if (dialog.isShowing() && dialog.getIsCannelable() == 1) {
                        dialog.dismiss();
                        iterator.remove();
                    }
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
