/*
 * Builds and shows the app's pop-up dialogs: bottom sheets for picking a label, entering a
 * password and sharing, and centred alert dialogs for messages, confirmations, inspection-type
 * choice, grade entry, a QR code and notifications. Each show method inflates its own layout,
 * wires its buttons and reports the outcome through one of five listener fields that callers set
 * beforehand with chainable setters. The listeners live on one shared instance, so the most recent
 * setter call decides which code every later dialog notifies. Dialogs that fix their size apply
 * width and height to the window only after show().
 */
package com.lti.inspect.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lti.inspect.R;
import com.lti.inspect.module.bean.base.LabelBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-dialog state apart from the listener fields and the check-dialog selection in
 * ivResult and result, which later calls overwrite.
 */
public class RadioDialog {

    /**
     * Lazily created single instance returned by getInstance, so listener fields set through it
     * are seen by every dialog shown from it.
     */
    private static RadioDialog radioDialog = null;

    /**
     * Creates the instance on first call and returns that same object afterwards.
     */
    public static RadioDialog getInstance() {
        if (radioDialog == null) {
            radioDialog = new RadioDialog();
        }

        return radioDialog;
    }

    /**
     * Receives the chosen label text from showtDialog, the option string from showCheckDialog, and
     * an empty string from the notification dialog's confirm button.
     */
    public interface OnFinishListener {
        void onFinish(String potDs);
    }

    /**
     * Called directly by the save or confirm buttons, so it must be set before those buttons are
     * tapped.
     */
    private OnFinishListener callback;

    public RadioDialog setOnFinishListener(OnFinishListener onFinishListener) {
        this.callback = onFinishListener;
        return this;
    }


    /**
     * Fired, with no data, by the confirm button of the error, message, login and confirm dialogs.
     */
    public interface OnConfimListener {
        void onConfim();
    }

    /**
     * Shared by all four confirm-style dialogs, so setting it for one replaces it for the others.
     */
    private OnConfimListener confim;

    public RadioDialog setOnConfimListener(OnConfimListener onConfimListener) {
        this.confim = onConfimListener;
        return this;
    }

    /**
     * Receives the raw text of the password field when the password sheet is saved.
     */
    public interface OnEditListener {
        void OnEdit(String str);
    }

    private OnEditListener edit;

    public RadioDialog setOnEditListener(OnEditListener onEditListener) {
        this.edit = onEditListener;
        return this;
    }

    /**
     * Receives the three grade fields from showeReportDialog, in the order critical, major, minor.
     */
    private OnInputListener inputListener;

    public interface OnInputListener {
        void OnInput(String maxAQL, String majorAQL, String minorAQL);
    }

    public RadioDialog setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
        return this;
    }

    /**
     * Invoked only by the cancel button of the notification dialog; other cancel buttons just
     * dismiss.
     */
    private OnCancleListener cancleListener;
    public interface OnCancleListener {
        void oncancle();
    }

    public RadioDialog setOnCancleListener(OnCancleListener cancleListener) {
        this.cancleListener = cancleListener;
        return this;
    }

    /**
     * @param context  context
     * @param beans    标签集合
     * @param textView 最后选中项标签
     */
    public void showtDialog(Context context, final ArrayList<LabelBean> beans, final TextView textView) {

        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_inspection, null);
        View cancleSave = ButterKnife.findById(view, R.id.txt_cancle);
        cancleSave.setTag(dialog);
        View save = ButterKnife.findById(view, R.id.txt_finish);
        save.setTag(dialog);
        LinearLayout lay_label = ButterKnife.findById(view, R.id.lay_label);
        // Fills the sheet with one checkbox row per bean before it is shown, ticking rows whose
        // flag is already set.
        addViews(context, beans, lay_label);
        cancleSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Saving copies the first flagged bean's label into textView, then reports whatever
        // textView holds. Example: flags [false, true, false] on labels A, B, C set the text to
        // "B" and call onFinish("B"); with no flag set, textView keeps its previous text and that
        // old text is reported.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).isFlag()) {
                        textView.setText(beans.get(i).getLbael());
                        break;
                    }
                }
                // Dismissing first and notifying second means the listener runs with the sheet
                // already closing.
                dialog.dismiss();
                RadioDialog.this.callback.onFinish(textView.getText().toString());
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 设置密码dialog
     *
     * @param context
     */
    public void EdittDialog(Context context) {
        // Password sheet: the back button only dismisses, while the finish button hands the typed
        // text to the edit listener.
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.JDialog_Transparent);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_password, null);
        View cancleSave = ButterKnife.findById(view, R.id.txt_balck);
        cancleSave.setTag(dialog);
        final EditText edit_password = ButterKnife.findById(view, R.id.edit_password);
        edit_password.setTag(dialog);
        View save = ButterKnife.findById(view, R.id.txt_finish);
        save.setTag(dialog);
        final LinearLayout lay_label = ButterKnife.findById(view, R.id.lay_label);
        cancleSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != s.toString()) {
                    s.toString().equals("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The text is read when finish is tapped, so the listener gets whatever is in the field at
        // that moment, including an empty string.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RadioDialog.this.edit.OnEdit(edit_password.getText().toString());
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * Error dialog: shows message with cancel and confirm buttons, and confirm notifies the
     * confirm listener after dismissing.
     */
    public void showErrorDialog(Context context, String message) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_reginer_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(dialogLayout).create();
        TextView text = ButterKnife.findById(dialogLayout, R.id.txt_message);
        Button canel = ButterKnife.findById(dialogLayout, R.id.bt_canel);
        Button confim = ButterKnife.findById(dialogLayout, R.id.btn_confirm);
        canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                RadioDialog.this.confim.onConfim();
            }
        });
        text.setText(message);
        relationDialog.show();
        // The window exists only after show(), so gravity and size are set afterwards to override
        // the dialog's default width and height.
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        // Fixed height dp150 here; the login variant uses dp200 and the message variant leaves
        // height unset.
        attributes.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(attributes);
    }

    /**
     * Same layout and buttons as the error dialog, but only the width is fixed, so height follows
     * the content.
     */
    public void showMessageDialog(Context context, String message) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_reginer_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(dialogLayout).create();
        TextView text = ButterKnife.findById(dialogLayout, R.id.txt_message);
        Button canel = ButterKnife.findById(dialogLayout, R.id.bt_canel);
        Button confim = ButterKnife.findById(dialogLayout, R.id.btn_confirm);
        canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                RadioDialog.this.confim.onConfim();
            }
        });
        text.setText(message);
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        window.setAttributes(attributes);
    }
    /**
     * Same as the error dialog except for a taller fixed height of dp200.
     */
    public void showLoginDialog(Context context, String message) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_reginer_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(dialogLayout).create();
        TextView text = ButterKnife.findById(dialogLayout, R.id.txt_message);
        Button canel = ButterKnife.findById(dialogLayout, R.id.bt_canel);
        Button confim = ButterKnife.findById(dialogLayout, R.id.btn_confirm);
        canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                RadioDialog.this.confim.onConfim();
            }
        });
        text.setText(message);
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        attributes.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp200);
        window.setAttributes(attributes);
    }

    /**
     * ivResult is the tick image currently shown as checked, and result is the option string that
     * save will report.
     */
    ImageView ivResult;
    String result;

    /**
     * Inspection-type picker: tapping one of four rows ticks it through selectExe and records its
     * string; save dismisses and passes result to the finish listener.
     */
    public void showCheckDialog(Context context) {
        // Clears the previous choice so a save without any tap reports null.
        this.result = null;
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_check_view, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(dialogLayout).create();
        LinearLayout ll_100 = (LinearLayout) dialogLayout.findViewById(R.id.ll_100);
        final ImageView iv_100 = (ImageView) dialogLayout.findViewById(R.id.iv_100);
        LinearLayout ll_simple_plan = (LinearLayout) dialogLayout.findViewById(R.id.ll_simple_plan);
        final ImageView iv_simple_plan = (ImageView) dialogLayout.findViewById(R.id.iv_simple_plan);
        LinearLayout ll_random = (LinearLayout) dialogLayout.findViewById(R.id.ll_random);
        final ImageView iv_random = (ImageView) dialogLayout.findViewById(R.id.iv_random);
        LinearLayout ll_other = (LinearLayout) dialogLayout.findViewById(R.id.ll_other);
        final ImageView iv_other = (ImageView) dialogLayout.findViewById(R.id.iv_other);
        Button btn_save = (Button) dialogLayout.findViewById(R.id.btn_save);
        ll_100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioDialog.this.selectExe(iv_100, "100%");
            }
        });
        ll_simple_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioDialog.this.selectExe(iv_simple_plan, "simple plan");
            }
        });
        ll_random.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioDialog.this.selectExe(iv_random, "random");
            }
        });
        ll_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioDialog.this.selectExe(iv_other, "other");
            }
        });
        // The reported value is one of "100%", "simple plan", "random", "other", or null.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                RadioDialog.this.callback.onFinish(RadioDialog.this.result);
            }
        });
        alertDialog.show();
    }

    /**
     * Wires a row so a tap calls selectExe with its image and string, the same wiring
     * showCheckDialog writes out inline for each row.
     */
    public void llClick(LinearLayout layout, final ImageView iv, final String str) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioDialog.this.selectExe(iv, str);
            }
        });
    }

    /**
     * Gives single-choice behaviour: the last ticked image is reset to the unchecked drawable
     * before the new one is ticked, so only one image shows as checked.
     */
    public void selectExe(ImageView result, String str) {
        // Skipped on the first tap in a session, when nothing has been ticked yet.
        if (this.ivResult != null) {
            this.ivResult.setImageResource(R.drawable.bg_checkbox_uncheck);
        }
        result.setImageResource(R.drawable.bg_checkbox_checked);
        ivResult = result;
        // result is null when a check dialog opens, until an option is tapped. Save in
        // showCheckDialog passes it through unchanged.
        this.result = str;
    }


    /**
     * Draws one checkbox row per bean from list_dialog_label and keeps the bean flags in step with
     * taps, allowing at most one flagged bean after a tick.
     */
    private void addViews(Context context, final ArrayList<LabelBean> beans, final LinearLayout lay_label) {
        // Clearing first lets this method be called again to redraw the whole list without
        // stacking duplicate rows.
        lay_label.removeAllViews();
        for (int i = 0; i < beans.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_dialog_label, null);
            final CheckBox cb_label = (CheckBox) view.findViewById(R.id.cb_label);
            cb_label.setText(beans.get(i).getLbael());
            if (beans.get(i).isFlag()) {
                cb_label.setChecked(true);
            }
            // Copied to a final local so each row's listener remembers its own index.
            final int postion = i;
            cb_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox has already toggled when onClick runs, so isChecked() is the
                    // new state.
                    if (cb_label.isChecked()) {
                        cb_label.setChecked(true);
                        beans.get(postion).setFlag(true);
                        // Every other bean is cleared while the tapped one keeps its flag.
                        // Example: flags [true, false, false] and a tick on index 1 give [false,
                        // true, false].
                        for (int i = 0; i < beans.size(); i++) {
                            if (i != postion || !beans.get(i).isFlag()) {
                                beans.get(i).setFlag(false);
                            }
                        }
                        // Rebuilding the rows makes the checkboxes of the cleared beans show
                        // unchecked.
                        addViews(context, beans, lay_label);
                    } else {
                        // Unticking only clears this bean's flag, which can leave no bean
                        // selected; save then leaves textView unchanged.
                        cb_label.setChecked(false);
                        beans.get(postion).setFlag(false);
                    }
                }
            });
            lay_label.addView(view);
        }
    }

    /*
     *flag==0分享网页
     *其他只分享图片
     */
    public void showShareDialog(final Activity context, final String imageUrl, final int flag) {
        // Share sheet with four targets; each target dismisses the sheet, sets its platform on the
        // shared ShareAction, attaches media chosen by flag and shares.
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        View tv_share_qq = ButterKnife.findById(view, R.id.tv_share_qq);
        tv_share_qq.setTag(dialog);
        View tv_share_wx = ButterKnife.findById(view, R.id.tv_share_wx);
        tv_share_wx.setTag(dialog);
        View tv_share_qzone = ButterKnife.findById(view, R.id.tv_share_qzone);
        tv_share_qzone.setTag(dialog);
        View tv_share_wxcircle = ButterKnife.findById(view, R.id.tv_share_wxcircle);
        tv_share_wxcircle.setTag(dialog);
        tv_share_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The image is built once when the sheet opens, before any target is tapped.
        UMImage umImage = null;
        try {
            // Glide's get() waits for the download and decodes the image at its original size.
            Bitmap bitmap = Glide.with(context).asBitmap().load(imageUrl).into(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).get();
            umImage = new UMImage(context, bitmap);
        } catch (Exception e) {
            // On any load failure the share image is built from the URL string instead of a
            // bitmap.
            umImage = new UMImage(context, imageUrl);
        }
        // Web card used when flag is 0, with a fixed link, title and description.
        final UMWeb umWeb = new UMWeb("https://share.example");
        umWeb.setTitle("检验通APP");
        umWeb.setDescription("检验通是专为有检验检测需求用户研发的一款APP");
        // One ShareAction serves all four buttons; each tap overwrites its platform and media
        // before share().
        final ShareAction shareAction = new ShareAction(context);
        final UMImage finalUmImage = umImage;
        tv_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareAction.setPlatform(SHARE_MEDIA.QQ);
                // flag 0 shares the web card; any other value shares the loaded image.
                if (flag == 0) {
                    shareAction.withMedia(umWeb);
                } else {
                    shareAction.withMedia(finalUmImage);
                }
                shareAction.share();
            }
        });
        // Assigning this listener replaces the dismiss-only listener set on the same view above.
        tv_share_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
                if (flag == 0) {
                    shareAction.withMedia(umWeb);
                } else {
                    shareAction.withMedia(finalUmImage);
                }
                shareAction.share();
            }
        });
        tv_share_wxcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                if (flag == 0) {
                    shareAction.withMedia(umWeb);
                } else {
                    shareAction.withMedia(finalUmImage);
                }
                shareAction.share();
            }
        });
        tv_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                if (flag == 0) {
                    shareAction.withMedia(umWeb);
                } else {
                    shareAction.withMedia(finalUmImage);
                }
                shareAction.share();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Shows the given bitmap in a centred dialog; close dismisses, while share dismisses and opens
     * the share sheet for qrCodeUrl.
     */
    public void showQCDialogfin(final Activity context, final String qrCodeUrl, Bitmap bitmap) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_share_qc, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(dialogLayout).create();
        ImageView ivCR = (ImageView) ButterKnife.findById(dialogLayout, R.id.imag_qc);
        ivCR.setImageBitmap(bitmap);
        TextView txt_close = (TextView) ButterKnife.findById(dialogLayout, R.id.txt_close);
        Button btn_share = (Button) ButterKnife.findById(dialogLayout, R.id.btn_share);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                // flag 1 makes the share sheet send the image at qrCodeUrl rather than the web
                // card.
                RadioDialog.this.showShareDialog(context, qrCodeUrl, 1);
            }
        });
        relationDialog.show();
        // Clearing these flags lets the dialog window take focus and interact with the soft
        // keyboard, and the next line asks for the keyboard to be shown.
        relationDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        relationDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        window.setAttributes(attributes);
    }

    /**
     * Confirmation dialog on its own layout; confirm dismisses and notifies the confirm listener,
     * while cancel only dismisses.
     */
    public void showConfirmDialog(Context context, String info) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(dialogLayout).create();
        TextView text = ButterKnife.findById(dialogLayout, R.id.txt_info);
        Button canel = ButterKnife.findById(dialogLayout, R.id.bt_canel);
        Button confim = ButterKnife.findById(dialogLayout, R.id.btn_confirm);
        // Text is set before show(), unlike the message dialogs, which set it just before showing.
        text.setText(info);
        canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                RadioDialog.this.confim.onConfim();
            }
        });
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        window.setAttributes(attributes);
    }

    /**
     * 录入等级
     *
     * @param context
     */
    public void showeReportDialog(Context context, List<String> str) {
        // Grade-entry dialog with three text fields; save reports all three fields to the input
        // listener and close only dismisses.
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_grade_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(dialogLayout).create();
        final EditText edit_critical = ButterKnife.findById(dialogLayout, R.id.edit_critical);
        final EditText edit_major = ButterKnife.findById(dialogLayout, R.id.edit_major);
        final EditText edit_minor = ButterKnife.findById(dialogLayout, R.id.edit_minor);
        TextView text = ButterKnife.findById(dialogLayout, R.id.txt_close);
        Button canel = ButterKnife.findById(dialogLayout, R.id.btn_save);
        // When the list is non-empty it must hold at least three entries, since indexes 0 to 2
        // fill critical, major and minor. A null or empty list leaves the fields blank.
        if (null != str && !str.equals("") && str.size() > 0) {
            edit_critical.setText(str.get(0));
            edit_major.setText(str.get(1));
            edit_minor.setText(str.get(2));
        }
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                // Values are passed as typed, with no parsing or checks, so empty fields arrive as
                // empty strings.
                RadioDialog.this.inputListener.OnInput(edit_critical.getText().toString(),
                        edit_major.getText().toString(), edit_minor.getText().toString());
            }
        });
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp280);
        attributes.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp410);
        window.setAttributes(attributes);
    }
    /**
     * Notification dialog whose two buttons both dismiss: cancel calls the cancel listener and
     * confirm calls the finish listener.
     */
    public void showtNotificateDialog(final Context context) {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_notification, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(dialogLayout).create();
        View canel = ButterKnife.findById(dialogLayout, R.id.bt_canel);
        View confim = ButterKnife.findById(dialogLayout, R.id.btn_confirm);
        canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                // Called with no null check, so setOnCancleListener must have been called before
                // cancel is tapped.
                cancleListener.oncancle();
            }
        });
        confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                // An empty string is the only data sent; the finish listener gets the same call
                // shape used by the label and check dialogs.
                RadioDialog.this.callback.onFinish("");
            }
        });
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // No gravity is set here, so the window keeps the position given by its style.
        attributes.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        attributes.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(attributes);
    }
}
