/*
 * Shows and edits an inspector's technical ability on one screen: work years, English level, two
 * lists of expertise fields and uploaded certificate images. On create it loads everything with
 * queryTechnicalAbility, which fills the text views, rebuilds the image grid and rebinds both
 * field label sets. Field lists are edited in TerritoryActivity, and a reload happens only when
 * that screen returns the agreed "resh" value. Images are picked with PictureSelector, uploaded as
 * multipart parts, and deleted through a confirm dialog reached from the image adapter via
 * mHandler. Each server call handles the result codes "101004" and "101003" by logging the user
 * out to LoginActivity.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.adapter.FieldListAdapter;
import com.lti.inspect.adapter.ImageListAdapter;
import com.lti.inspect.adapter.SecondFieldAdapter;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.TechnicalAbilityBean;
import com.lti.inspect.module.bean.UploadFileBean;
import com.lti.inspect.module.bean.base.JRetrofitBaseBean;
import com.lti.inspect.module.bean.base.LabelBean;
import com.lti.inspect.module.http.JRetrofitHelper;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JLogUtils;
import com.lti.inspect.utils.JRxUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JThrowableUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.RoleUtils;
import com.lti.inspect.view.MarqueeTextView;
import com.lti.inspect.view.tagsView.LabelsView;
import com.lti.inspect.view.tagsView.TagContainerLayout;
import com.lti.inspect.view.tagsView.TagView;
import com.lti.inspect.widget.ProgressManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * Screen state lives in the fields below and is rebuilt from the server after most edits, so views
 * should be refreshed from these lists, not edited on their own.
 */
public class TechnicalActivity extends JBaseHeaderActivity {

    @BindView(R.id.txt_workyear)
    TextView txt_workyear;
    @BindView(R.id.txt_english_level)
    TextView txt_english_level;
    @BindView(R.id.labelsone)
    LabelsView labelsone;
    @BindView(R.id.recyclerViewone)
    RecyclerView recyclerViewone;
    @BindView(R.id.labelstwo)
    LabelsView labelstwo;
    @BindView(R.id.recyclerViewtwo)
    RecyclerView recyclerViewtwo;
    @BindView(R.id.lay_imge)
    RecyclerView lay_imge;
    /**
     * Used as the header's save action: onCreate sets its text to the save string and saveData is
     * bound to its click.
     */
    @BindView(R.id.txt_revise)
    MarqueeTextView txt_revise;
    /**
     * Shows the second field list; setLabelTwo fills it and clicking a tag or its cross deletes
     * that field.
     */
    @BindView(R.id.tagcontainerLayout1)
    TagContainerLayout mTagContainerLayout1;
    /**
     * Shows the first field list, not the second; setLabelsone fills it and its clicks delete
     * first-list fields.
     */
    @BindView(R.id.tagcontainerLayout2)
    TagContainerLayout tagcontainerLayout2;
    /**
     * The photo-source popup while it is open; closePopupWindow dismisses it and sets it back to
     * null.
     */
    private PopupWindow pop;
    /**
     * Local paths from the latest picker result only; onActivityResult clears it before refilling,
     * and updateList uploads exactly these files.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Certificate files shown in lay_imge, in display order; deletefile removes by index, so this
     * order must match the adapter's positions.
     */
    private List<UploadFileBean.DataBean.FileArrayBean> fileArrayBeans = new ArrayList<>();
    /**
     * First expertise list from the last successful query; it is sent to TerritoryActivity and
     * saveData refuses to save while it is empty.
     */
    private List<TechnicalAbilityBean.DataBean.FirstFieldBean> firstFieldBeanList = new ArrayList<>();
    /**
     * Second expertise list from the last successful query, sent to TerritoryActivity with status
     * 1.
     */
    private List<TechnicalAbilityBean.DataBean.SecondFieldBean> secondFieldBeanList = new ArrayList<>();
    private int maxSelectNum = 1;
    private String certificatePath = "";

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_technical_capacity;
    }

    /**
     * The header is set up before the first query so the save action is visible while the initial
     * progress dialog shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.technical_capacity));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_revise.setText(getString(R.string.save));
        txt_revise.setVisibility(View.VISIBLE);
        // Loads all screen data; the views stay empty until this call succeeds.
        queryTechnicalAbility();
    }

    /**
     * Opens the English level picker. The option that matches the current text is flagged; when
     * the text is empty the first option is flagged instead. For example, if the text equals the
     * second option, that option is flagged and the others are not set here; if the text matches
     * none of the options and is not empty, no flag is set by this loop.
     */
    @OnClick(R.id.lay_english_level)
    void englishlevel() {
        ArrayList<LabelBean> labelBeans = new ArrayList<>();
        List<String> labelBeanList = new ArrayList<>();
        labelBeanList.add(getString(R.string.excellent));
        labelBeanList.add(getString(R.string.well));
        labelBeanList.add(getString(R.string.ordinary));
        // Index i matters only when the text is empty, where i == 0 preselects the first option.
        for (int i = 0; i < labelBeanList.size(); i++) {
            LabelBean labelBean = new LabelBean();
            labelBean.setLbael(labelBeanList.get(i).toString());
            if (txt_english_level.getText().toString().equals(labelBeanList.get(i))) {
                labelBean.setFlag(true);
            } else if (txt_english_level.getText().toString().equals("")) {
                if (i == 0) {
                    labelBean.setFlag(true);
                } else {
                    labelBean.setFlag(false);
                }
            }
            labelBeans.add(labelBean);
        }
        showtDialog(labelBeans, txt_english_level);
    }

    /**
     * Opens the work year picker with the same preselection rule as englishlevel: a matching
     * option is flagged, or the first option when the text is empty.
     */
    @OnClick(R.id.lay_workyear)
    void workyear() {
        ArrayList<LabelBean> labelBeans = new ArrayList<>();
        List<String> labelBeanList = new ArrayList<>();
        labelBeanList.add(getString(R.string.one_three));
        labelBeanList.add(getString(R.string.three_five));
        labelBeanList.add(getString(R.string.five_ten));
        for (int i = 0; i < labelBeanList.size(); i++) {
            LabelBean labelBean = new LabelBean();
            labelBean.setLbael(labelBeanList.get(i).toString());
            if (txt_workyear.getText().toString().equals(labelBeanList.get(i))) {
                labelBean.setFlag(true);
            } else if (txt_workyear.getText().toString().equals("")) {
                if (i == 0) {
                    labelBean.setFlag(true);
                } else {
                    labelBean.setFlag(false);
                }
            }
            labelBeans.add(labelBean);
        }
        showtDialog(labelBeans, txt_workyear);
    }

    /**
     * Shows a bottom sheet listing labelBeans as check boxes. Finish writes the first flagged
     * label into textView and closes; cancel closes without writing. When no label is flagged,
     * finish leaves textView unchanged.
     */
    private void showtDialog(ArrayList<LabelBean> labelBeans, TextView textView) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.JDialog_Transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_inspection, null);
        View txt_cancle = ButterKnife.findById(view, R.id.txt_cancle);
        txt_cancle.setTag(dialog);
        View txt_finsh = ButterKnife.findById(view, R.id.txt_finish);
        txt_finsh.setTag(dialog);
        LinearLayout lay_label = (LinearLayout) ButterKnife.findById(view, R.id.lay_label);
        // The check boxes edit labelBeans in place, so the finish listener below sees the user's
        // choice through the same list.
        addViews(labelBeans, lay_label);
        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        txt_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first flagged entry is used; addViews keeps at most one flagged after a
                // check, so this is the single selection.
                for (int i = 0; i < labelBeans.size(); i++) {
                    if (labelBeans.get(i).isFlag()) {
                        textView.setText(labelBeans.get(i).getLbael());
                        break;
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Rebuilds lay_label with one check box per label, checked when its flag is set. Checking a
     * box flags it and clears every other flag, then rebuilds the views so the others show
     * unchecked, giving single choice. Unchecking only clears that label's flag, which can leave
     * nothing selected.
     */
    private void addViews(final ArrayList<LabelBean> labelBeans, final LinearLayout lay_label) {
        // Clearing first is needed because this method is called again from a click to redraw the
        // whole list.
        lay_label.removeAllViews();
        for (int i = 0; i < labelBeans.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.list_dialog_label, null);
            final CheckBox cb_label = (CheckBox) view.findViewById(R.id.cb_label);
            cb_label.setText(labelBeans.get(i).getLbael());
            if (labelBeans.get(i).isFlag()) {
                cb_label.setChecked(true);
            }
            // Copied into a final local so the click listener keeps the index of its own row.
            final int postion = i;
            cb_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cb_label.isChecked()) {
                        cb_label.setChecked(true);
                        labelBeans.get(postion).setFlag(true);
                        ArrayList<LabelBean> labelBeans1 = labelBeans;
                        for (int j = 0; j < labelBeans1.size(); j++) {
                            // For every index except the clicked one the flag is cleared; the
                            // clicked one is kept because it was just set true. With three labels
                            // and a click on index 1, indexes 0 and 2 end false and 1 stays true.
                            if (j != postion || !labelBeans1.get(j).isFlag()) {
                                labelBeans1.get(j).setFlag(false);
                            }
                        }
                        // Redrawing from inside a listener replaces the view that owns this
                        // listener; later clicks go to the new rows.
                        addViews(labelBeans1, lay_label);
                    } else {
                        cb_label.setChecked(false);
                        labelBeans.get(postion).setFlag(false);
                    }
                }
            });
            lay_label.addView(view);
        }
    }

    @OnClick(R.id.lay_add_img)
    void relevant() {
        showPop();
    }

    /**
     * Shows a bottom popup with album, camera and cancel. The window behind is dimmed to alpha 0.5
     * while it is open and set back to 1 when it is dismissed by any means, including outside
     * touch.
     */
    private void showPop() {
        View view = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView tv_album = (TextView) view.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // A non-null background, outside touch and focus together let a tap outside or the back
        // key dismiss the popup.
        pop = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Restoring alpha in the dismiss listener covers all ways of closing, not only the
        // buttons.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 设置点击事件
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel has no case, so it only reaches closePopupWindow below.
                switch (v.getId()) {
                    case R.id.tv_album:
                        // 相册选择
                        PictureSelector.create(TechnicalActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(9)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;

                    case R.id.tv_camera:
                        PictureSelector.create(TechnicalActivity.this).openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                }

                // Runs for all three buttons after the picker is started.
                closePopupWindow();
            }
        };
        tv_album.setOnClickListener(listener);
        tv_camera.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }
    /**
     * Safe to call when nothing is showing; nulling pop means a later showPop always builds a
     * fresh popup.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Starts field editing for the first list with request code 222; onActivityResult reloads only
     * when the reply's "resh" is "0".
     */
    @OnClick(R.id.lay_territory_one)
    void territory() {
        Intent intent = new Intent(TechnicalActivity.this, TerritoryActivity.class);
        intent.putExtra("firstFieldBeanList", (Serializable) firstFieldBeanList);
        startActivityForResult(intent, 222);
    }

    /**
     * Starts field editing for the second list with status 1 and request code 333; a reply "resh"
     * of "1" triggers the reload.
     */
    @OnClick(R.id.lay_territory_two)
    void territoryTwo() {
        Intent intent = new Intent(TechnicalActivity.this, TerritoryActivity.class);
        intent.putExtra("status", 1);
        intent.putExtra("secondFieldBeanList", (Serializable) secondFieldBeanList);
        startActivityForResult(intent, 333);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album and camera both return under PictureConfig.CHOOSE_REQUEST. pathList holds the
        // paths of this pick only, and is sent to updateList.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // A null intent means the picker was left without a result, so nothing is uploaded.
            if (data != null) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                localMedias.get(0).getPath();
                // Earlier picks are discarded, so an upload never repeats files that were sent
                // before.
                pathList.clear();
                for (int i = 0; i < localMedias.size(); i++) {
                    pathList.add(localMedias.get(i).getPath());
                }
                // The upload starts right after picking; there is no separate confirm step.
                updateList();
            }
        } else if (requestCode == 222) {
            if (data != null) {
                // Only the value "0" reloads here; any other value keeps the current lists.
                String changedDomainSet = data.getStringExtra("resh");
                if (changedDomainSet.equals("0")) {
                    queryTechnicalAbility();
                }
            }
        } else if (requestCode == 333) {
            if (data != null) {
                // The second list reloads on "1", a different value from the first list's "0".
                String changedDomainSet = data.getStringExtra("resh");
                if (changedDomainSet.equals("1")) {
                    queryTechnicalAbility();
                }
            }
        }
    }

    @OnClick(R.id.txt_revise)
    void saveData() {
        // Saving is blocked with an error dialog when firstFieldBeanList is null or empty.
        if (firstFieldBeanList == null || firstFieldBeanList.isEmpty()) {
            RadioDialog.getInstance().showErrorDialog(this, getString(R.string.red_empty));
        } else {
            saveapi(txt_workyear.getText().toString(), txt_english_level.getText().toString());
        }
    }

    /**
     * Sends the two texts as shown, so an untouched empty view sends an empty string. Success
     * shows a toast and closes the screen. "101004" shows a login dialog whose confirm clears the
     * local database, shared preferences and the RongIM connection and opens LoginActivity;
     * "101003" does the same at once; other codes show the server message.
     */
    private void saveapi(String workYear, String englishLevel) {
        ProgressManager.showProgress(this, getString(R.string.is_save));
        JRetrofitHelper.modifyTechnicalAbility(workYear, englishLevel)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        // The progress dialog is closed before branching so every result path,
                        // including logout, leaves it closed.
                        ProgressManager.closeProgress();
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.save_successfully));
                            finish();
                        } else {
                            // The result code is compared as a string, so codes must match
                            // exactly, with no number parsing.
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(TechnicalActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(TechnicalActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        // Local data is cleared after LoginActivity is started but
                                        // before this screen finishes, so the next login starts
                                        // with no stored session.
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(TechnicalActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(TechnicalActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(TechnicalActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            // Logged for every non-success result, after the matching branch runs.
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network or parse error only the progress dialog and a toast are
                        // shown; the screen stays open with its old data.
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Fetches the full technical ability record and rewrites the screen from it. It is called on
     * create, after field editing returns the agreed value and after each field delete, so it must
     * stay safe to call again. Error handling matches saveapi.
     */
    private void queryTechnicalAbility() {
        // The progress dialog uses the save message string, also for this load.
        ProgressManager.showProgress(this, getString(R.string.is_save));
        JRetrofitHelper.queryTechnicalAbility()
                .compose(JRxUtils.<TechnicalAbilityBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<TechnicalAbilityBean>() {
                    @Override
                    public void call(TechnicalAbilityBean bean) {
                        ProgressManager.closeProgress();
                        if (bean.getError().equals("success")) {
                            txt_english_level.setText(bean.getData().getEnglishLevel());
                            txt_workyear.setText(bean.getData().getWorkYear());
                            // Cleared and refilled in place so the list reference stays the same
                            // for any adapter built from it.
                            fileArrayBeans.clear();
                            // Each certificate entry is copied into an upload file bean with the
                            // same id, name and url, so loaded and newly uploaded images share one
                            // type in fileArrayBeans.
                            for (int i = 0; i < bean.getData().getRelatedCertificateUrlList().size(); i++) {
                                UploadFileBean.DataBean.FileArrayBean fileBean = new UploadFileBean.DataBean.FileArrayBean();
                                fileBean.setFileId(bean.getData().getRelatedCertificateUrlList().get(i).getFileId());
                                fileBean.setName(bean.getData().getRelatedCertificateUrlList().get(i).getFileName());
                                fileBean.setUrl(bean.getData().getRelatedCertificateUrlList().get(i).getFileUrl());
                                fileArrayBeans.add(fileBean);
                            }
                            // The image grid is rebuilt even when the list is empty, so it stays
                            // visible with no items.
                            ImageaddView(fileArrayBeans);
                            // Both field lists are replaced by the server's fields on every query.
                            // An empty result clears its labels and hides its views.
                            firstFieldBeanList = bean.getData().getFirstField();
                            if (firstFieldBeanList.size() > 0) {
                                tagcontainerLayout2.setVisibility(View.VISIBLE);
                                setLabelsone(bean.getData().getFirstField());
                            } else {
                                // Calling the setter with the empty list clears old labels and
                                // tags so deleted fields do not linger.
                                setLabelsone(firstFieldBeanList);
                                recyclerViewtwo.setVisibility(View.GONE);
                                tagcontainerLayout2.setVisibility(View.GONE);
                            }
                            secondFieldBeanList = bean.getData().getSecondField();
                            if (secondFieldBeanList.size() > 0) {
                                mTagContainerLayout1.setVisibility(View.VISIBLE);
                                setLabelTwo(bean.getData().getSecondField());
                            } else {
                                setLabelTwo(secondFieldBeanList);
                                recyclerViewtwo.setVisibility(View.GONE);
                                mTagContainerLayout1.setVisibility(View.GONE);
                            }
                        } else {
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(TechnicalActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(TechnicalActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(TechnicalActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(TechnicalActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(TechnicalActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            // Logged for every non-success result after the branch runs.
                            JLogUtils.i("错误提示", "登陆错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ProgressManager.closeProgress();
                        JToastUtils.show(getString(R.string.network_failed));
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    private void Oneterritory(List<TechnicalAbilityBean.DataBean.FirstFieldBean> firstFieldBeans) {
        recyclerViewone.setVisibility(View.VISIBLE);
        recyclerViewone.removeAllViews();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerViewone.setLayoutManager(gridLayoutManager);
        FieldListAdapter fieldListAdapter = new FieldListAdapter(this, firstFieldBeans, mHandler);
        recyclerViewone.setAdapter(fieldListAdapter);
    }

    private void Twoterritory(List<TechnicalAbilityBean.DataBean.SecondFieldBean> secondFieldBeans) {
        recyclerViewone.setVisibility(View.VISIBLE);
        recyclerViewone.removeAllViews();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerViewone.setLayoutManager(gridLayoutManager);
        SecondFieldAdapter secondFieldAdapter = new SecondFieldAdapter(this, secondFieldBeans, mHandler);
        recyclerViewone.setAdapter(secondFieldAdapter);
    }

    /**
     * Binds the first field list to two views, labelsone and tagcontainerLayout2, both showing
     * each field's Chinese name. A label click, a tag click or a tag cross click deletes that
     * field from the server as type "firstModel"; long click and drag do nothing.
     */
    private void setLabelsone(final List<TechnicalAbilityBean.DataBean.FirstFieldBean> dataBeanList) {
        labelsone.setLabels(dataBeanList, new LabelsView.LabelTextProvider<TechnicalAbilityBean.DataBean.FirstFieldBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TechnicalAbilityBean.DataBean.FirstFieldBean data) {
                return data.getFieldCnName();
            }
        });
        labelsone.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {

            @Override
            public void onLabelClick(TextView view, Object data, int position) {
                // position is an index into dataBeanList, captured as final, so it stays tied to
                // the list passed in, not to a later firstFieldBeanList.
                deleteFieldModel(dataBeanList.get(position).getFieldId(), "firstModel");
            }
        });
        // names are built in list order so a tag position equals the index into dataBeanList used
        // by the delete calls.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            names.add(dataBeanList.get(i).getFieldCnName());
        }
        tagcontainerLayout2.setTags(names);
        tagcontainerLayout2.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                deleteFieldModel(dataBeanList.get(position).getFieldId(), "firstModel");
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {
                deleteFieldModel(dataBeanList.get(position).getFieldId(), "firstModel");
            }
        });
    }

    /**
     * Binds the second field list to mTagContainerLayout1 and labelstwo, deleting a clicked field
     * as type "secondModel". Tags are set before the listener, but both use dataBeanList's order,
     * so positions line up as in setLabelsone.
     */
    private void setLabelTwo(final List<TechnicalAbilityBean.DataBean.SecondFieldBean> dataBeanList) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            names.add(dataBeanList.get(i).getFieldCnName());
        }
        mTagContainerLayout1.setTags(names);
        labelstwo.setLabels(dataBeanList, new LabelsView.LabelTextProvider<TechnicalAbilityBean.DataBean.SecondFieldBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TechnicalAbilityBean.DataBean.SecondFieldBean data) {
                return data.getFieldCnName();
            }
        });
        labelstwo.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {

            @Override
            public void onLabelClick(TextView view, Object data, int position) {
                deleteFieldModel(dataBeanList.get(position).getFieldId(), "secondModel");
            }
        });
        mTagContainerLayout1.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                deleteFieldModel(dataBeanList.get(position).getFieldId(), "secondModel");
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {
                deleteFieldModel(dataBeanList.get(position).getFieldId(), "secondModel");

            }
        });
    }

    /**
     * Shows the certificate images in a two-column grid with a new ImageListAdapter. mHandler is
     * handed to the adapter; handleMessage treats what 1 as a delete request.
     */
    private void ImageaddView(List<UploadFileBean.DataBean.FileArrayBean> file) {
        // Made visible here because deletefile hides the grid when the last image goes.
        lay_imge.setVisibility(View.VISIBLE);
        lay_imge.removeAllViews();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        lay_imge.setLayoutManager(gridLayoutManager);
        ImageListAdapter imageListAdapter = new ImageListAdapter(this, file, mHandler);

        lay_imge.setAdapter(imageListAdapter);
    }

    /**
     * Uploads the files in pathList as multipart parts named "files", together with form fields
     * for user id, token, login name, a fixed sub path and otherId set to the user id. On success
     * fileArrayBeans is replaced by the server's file array and the grid is rebuilt; failure codes
     * are handled as in saveapi.
     */
    private void updateList() {
        List<String> stringList = new ArrayList<>();

        Map<String, RequestBody> params = new HashMap<>();
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), RoleUtils.getUserId());
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), RoleUtils.getToken());
        RequestBody loginName = RequestBody.create(MediaType.parse("multipart/form-data"), RoleUtils.getInspectorInfoBean().getLoginName());
        RequestBody subFilePath = RequestBody.create(MediaType.parse("multipart/form-data"), "/inspector/relatedCertificate");

        RequestBody otherId = RequestBody.create(MediaType.parse("multipart/form-data"), RoleUtils.getUserId());
        params.put("userId", userId);
        params.put("token", token);
        params.put("loginName", loginName);
        params.put("subFilePath", subFilePath);
        params.put("otherId", otherId);

        // toArray with a sized array gives one entry per picked path; an empty pathList gives an
        // empty parts list.
        String filePaths[] = pathList.toArray(new String[pathList.size()]);
        List<MultipartBody.Part> files = files2Parts("files", filePaths, MediaType.parse("multipart/form-data"));
        JRetrofitHelper.updateList(params, files)
                .compose(JRxUtils.<UploadFileBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<UploadFileBean>() {
                    @Override
                    public void call(UploadFileBean bean) {
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.successfully_upload));
                            // The list is replaced, not appended, so after upload the grid shows
                            // exactly what the server returns.
                            fileArrayBeans = bean.getData().getFileArray();
                            ImageaddView(fileArrayBeans);
                        } else {
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(TechnicalActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(TechnicalActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(TechnicalActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(TechnicalActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(TechnicalActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    // Upload failures are only logged; no toast is shown, and no progress dialog
                    // was opened for the upload.
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Receives messages from the image adapter on the main thread. what 1 asks to delete an image,
     * with arg1 the index in fileArrayBeans and obj the file id; other values are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message mes) {
            switch (mes.what) {
                case 1: //删除图片
                    int postion = mes.arg1;
                    // The file id string goes in as fileId and the index goes in as position, in that
                    // order.
                    showErrorDialog(getString(R.string.whether_delete_img), mes.obj.toString(), postion);
                    break;
            }
        }
    };

    //图片
    private void showErrorDialog(String errorMessage, String fileId, final int position) {
        // Builds a centered confirm dialog for deleting one image. Cancel only closes it; confirm
        // closes it and calls deletefile with the same file id and index.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reginer_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(this, R.style.JDialog_Transparent).setView(view).create();
        TextView view1 = (TextView) ButterKnife.findById(view, R.id.txt_message);
        Button button = (Button) ButterKnife.findById(view, R.id.bt_canel);
        Button button1 = (Button) ButterKnife.findById(view, R.id.btn_confirm);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relationDialog.dismiss();
                deletefile(fileId, position);
            }
        });
        view1.setText(errorMessage);
        // Width and height are set after show, once the dialog window exists, at the dp270 and
        // dp150 dimension sizes.
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置对话框显示居中
        window.setGravity(Gravity.CENTER);
        //设置对话框宽度
        attributes.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        attributes.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(attributes);
    }

    /**
     * Deletes one file on the server by id. On success the entry at position is removed from
     * fileArrayBeans, and the grid is hidden when the list becomes empty or rebuilt otherwise.
     * Position must still be the index of that file, so the list must not be reordered between the
     * dialog and the reply.
     */
    private void deletefile(String fileId, final int position) {
        JRetrofitHelper.deleteAppFile(fileId)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.successfully_delete));
                            // Removing by int index, not by object; with three images and position
                            // 1, the middle one goes and the grid is rebuilt with two.
                            fileArrayBeans.remove(position);
                            if (fileArrayBeans.size() <= 0) {
                                lay_imge.setVisibility(View.GONE);
                            } else {
                                ImageaddView(fileArrayBeans);
                            }
                        } else {
                            if (bean.getResultCode().equals("101004")) {
                                RadioDialog.getInstance().showLoginDialog(TechnicalActivity.this, bean.getMessage());
                                RadioDialog.getInstance().setOnConfimListener(new RadioDialog.OnConfimListener() {
                                    @Override
                                    public void onConfim() {
                                        Intent intent = new Intent(TechnicalActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        JDBUtils.clear();
                                        JSharedPreferenceUtils.clearSharedPreferences(TechnicalActivity.this);
                                        RongIM.getInstance().disconnect();
                                        finish();
                                    }
                                });
                            } else if (bean.getResultCode().equals("101003")) {
                                Intent intent = new Intent(TechnicalActivity.this, LoginActivity.class);
                                startActivity(intent);
                                JDBUtils.clear();
                                JSharedPreferenceUtils.clearSharedPreferences(TechnicalActivity.this);
                                RongIM.getInstance().disconnect();
                                finish();
                            } else {
                                JToastUtils.show(bean.getMessage());
                            }
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network errors are only logged, so the image stays in the grid.
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Deletes one expertise field by id, with fieldType "firstModel" or "secondModel" saying which
     * list it belongs to. On success the whole record is reloaded so both lists and the save check
     * see the new state; a failed result or error is only logged.
     */
    private void deleteFieldModel(String fieldId, String fieldType) {
        JRetrofitHelper.deleteFieldModel(fieldType, fieldId)
                .compose(JRxUtils.<JRetrofitBaseBean>rxRetrofitHelper(this, null, "请求失败"))
                .subscribe(new Action1<JRetrofitBaseBean>() {
                    @Override
                    public void call(JRetrofitBaseBean bean) {
                        if (bean.getError().equals("success")) {
                            JToastUtils.show(getString(R.string.successfully_delete));
                            queryTechnicalAbility();
                        } else {
                            JLogUtils.i("错误提示", "错误：" + bean.getResultCode());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.i("接口错误提示", "接口错误：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Turns each path into a multipart part under partName, using the file's own name as the
     * upload file name and mediaType as its content type. Paths map to parts one to one and in
     * order, so two paths give two parts named partName; an empty array gives an empty list.
     */
    public static List<MultipartBody.Part> files2Parts(String partName, String[] filePaths, MediaType mediaType) {
        List<MultipartBody.Part> parts = new ArrayList<>(filePaths.length);
        for (String filePath : filePaths) {
            File file = new File(filePath);

            // The body is built from the File, so the file is read when the request is written,
            // not here.
            RequestBody requestBody = RequestBody.create(mediaType, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }
}
