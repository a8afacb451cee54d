/*
 * Creates a loading dialog and adjusts the window of an existing dialog: gravity to bottom or
 * center, a fixed width, or a given width and height. Each setter reads the window's current
 * attributes, changes them and writes them back with setAttributes.
 */
package com.lti.inspect.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lti.inspect.R;

public class JDialogUtils {


    /**
     * 显示加载对话框
     *
     * @param context
     * @param message 提示文字
     */
    public static Dialog showLoadDialog(Context context, String message) {
        // The dialog is shown before it is returned, so the caller holds it and must dismiss it.
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(message);
        progress.show();
        return progress;
    }

    /**
     * 下方弹出类设置参数
     *
     * @param dialog
     */
    public static void setBottomDialogParams(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes(); //获取对话框当前的参数值
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
    }

    public static void setCenterDialogParams(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes(); //获取对话框当前的参数值
        window.setGravity(Gravity.CENTER);
        // Centered dialogs take the pixel size of the dp280 dimension as their width.
        layoutParams.width = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp280);
        window.setAttributes(layoutParams);
    }

    /**
     * 下方弹出类设置参数
     *
     * @param dialog
     */
    public static void setBottomDialogParamsWidthAndHeight(Dialog dialog, int width, int height) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes(); //获取对话框当前的参数值
        // -1 means keep the current value; because WindowManager.LayoutParams.MATCH_PARENT is also
        // -1, passing it keeps the current size rather than filling the screen.
        if (height != -1) {
            layoutParams.height = height;//高度
        }
        if (width != -1) {
            layoutParams.width = width;//宽度
        }
        window.setAttributes(layoutParams);
    }
}
