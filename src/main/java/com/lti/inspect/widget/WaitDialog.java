/*
 * Dialog that shows a text message from the common_wait_dialog layout at wrap-content size over a
 * background dimmed to 0.3. Text given to setMessage before creation is applied in onCreate. After
 * creation, changeMessage stores new text and posts a message so the Handler sets it on the
 * TextView. The integer flag is only stored here and read by ProgressManager to pick the close
 * method.
 */
package com.lti.inspect.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.lti.inspect.R;

public class WaitDialog extends Dialog {
    private String message = "";
    private TextView messageText = null;
    public static final int CHANGE_WAIT_DIALOG = 1;
    private int isCannelable;
    /**
     * Built with no Looper argument, so it handles messages on the constructing thread's looper,
     * and it reads the message field when it handles one, so the latest text wins.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WaitDialog.CHANGE_WAIT_DIALOG:
                    WaitDialog.this.messageText.setText(WaitDialog.this.message);
                default:
            }
        }
    };

    public WaitDialog(Context context) {
        super(context);
    }

    public WaitDialog(Context context, int theme) {
        super(context, theme);
    }

    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.common_wait_dialog);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.dimAmount = 0.3F;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        // Enables dimming behind the dialog at dimAmount 0.3.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.messageText = (TextView) this.findViewById(R.id.waitMessage);
        // A null or empty message leaves the layout's own text in place.
        if (this.message != null && !"".equals(this.message)) {
            this.messageText.setText(this.message);
        }

        super.onCreate(savedInstanceState);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void changeMessage(String message) {
        // Before onCreate runs, messageText is null, so the call is ignored and the text is not
        // even stored; setMessage covers that case.
        if (this.messageText != null) {
            this.message = message;
            this.mHandler.sendEmptyMessage(CHANGE_WAIT_DIALOG);
        }

    }

    public int getIsCannelable() {
        return this.isCannelable;
    }

    public void setIsCannelable(int isCannelable) {
        this.isCannelable = isCannelable;
    }
}
