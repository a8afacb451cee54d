/*
 * Lets the user enter or edit the loading record of one container. Container and seal numbers are
 * typed in; size, outside condition, inside condition and cargo type are picked in a radio dialog;
 * the reason is picked on CauseNoLoadingActivity. A record passed in the Intent fills the form.
 * Saving writes the form into a CocLoadingBean, which goes back to the caller with its position
 * and a sign that is 1 when a record was passed in and 0 otherwise. All pickers share one
 * RadioDialog instance and rely on the type field, so a result only updates the row that opened
 * the dialog.
 */
package com.lti.inspect.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.dialog.RadioDialog;
import com.lti.inspect.module.bean.CocLoadingBean;
import com.lti.inspect.module.bean.base.FinishActivityManager;
import com.lti.inspect.module.bean.base.LabelBean;
import com.lti.inspect.ui.base.JBaseHeaderActivity;

import java.util.ArrayList;
import java.util.List;

public class LoadingActivity extends JBaseHeaderActivity {
    @BindView(R.id.edit_container_number)
    EditText containerNumber;
    @BindView(R.id.edit_seal_number)
    EditText sealNumber;
    @BindView(R.id.ll_size)
    LinearLayout llSize;
    @BindView(R.id.txt_size)
    TextView tvSize;
    @BindView(R.id.ll_condition_appearance)
    LinearLayout llConditionAppearance;
    @BindView(R.id.txt_condition_appearance)
    TextView tvConditionAppearance;
    @BindView(R.id.ll_condition_interior)
    LinearLayout llConditionInterior;
    @BindView(R.id.txt_condition_interior)
    TextView tvConditionInterior;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.txt_goods)
    TextView tvGoods;
    @BindView(R.id.ll_cause_no_loading)
    LinearLayout llCauseNoLoading;
    @BindView(R.id.txt_cause_no_loading)
    TextView tvCauseNoLoading;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Stays 0 unless initview receives a loadingInfo record, and is returned as "sign".
     */
    private int sign=0;
    /**
     * Index read from the "postion" extra (0 when missing) and handed back unchanged on save; the
     * key spelling must match the caller's.
     */
    private int postion=0;

    /**
     * Last reason returned from CauseNoLoadingActivity.
     */
    String cause = "";
 /**
  * Records which picker opened the dialog last; each finish listener checks it before writing.
  */
 Type type;
    /**
     * Null until a record arrives in the Intent or initData creates one on save.
     */
    private CocLoadingBean loadingBean;
    @Override
    protected int requestLayout() {
        return R.layout.activity_loading;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.inspection_storage));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0f);
        setStatusBar();
        //重写返回事件
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard(LoadingActivity.this);
            }
        });
        FinishActivityManager.getManager().addActivity(this);

        getIntent().getStringExtra("bankcard");
         postion = getIntent().getIntExtra("postion",0);
        initview();
    }

    public void initview() {

        // Fills every field from the loadingInfo extra when it is present and sets sign to 1.
        // Without it the form starts empty and sign stays 0.
        if (getIntent().hasExtra("loadingInfo")) {
            loadingBean = (CocLoadingBean) getIntent().getSerializableExtra("loadingInfo");
        }
        if (loadingBean != null) {
            containerNumber.setText(loadingBean.getContainerSerialNum());
            sealNumber.setText(loadingBean.getSealNum());
            tvSize.setText(loadingBean.getSize());
            tvConditionAppearance.setText(loadingBean.getExternal());
            tvConditionInterior.setText(loadingBean.getInternal());
            tvGoods.setText(loadingBean.getCargo());
            tvCauseNoLoading.setText(loadingBean.getReasonSealing());
            sign=1;
        }
    }

    /**
     * Creates a bean only when none was passed in, so an edited record keeps any fields this form
     * does not show. It then overwrites the seven on-screen values with the current view text,
     * empty strings included.
     */
    private void initData() {
        if (loadingBean==null){
            loadingBean=new CocLoadingBean();
        }
        loadingBean.setContainerSerialNum(containerNumber.getText().toString());
        loadingBean.setSealNum(sealNumber.getText().toString());
        loadingBean.setSize(tvSize.getText().toString());
        loadingBean.setExternal(tvConditionAppearance.getText().toString());
        loadingBean.setInternal(tvConditionInterior.getText().toString());
        loadingBean.setCargo(tvGoods.getText().toString());
        loadingBean.setReasonSealing(tvCauseNoLoading.getText().toString());
    }

    enum Type{
        SIZE,APPREAANCE,INTERIOR,GOODS
    }

    /**
     * Offers the twenty, forty and other string resources, preselecting the current size. The
     * listener set after showing replaces the one left on the shared dialog by any earlier picker,
     * and the type check stops it writing into another row.
     */
    @OnClick(R.id.ll_size)
    void llSize() {
        type = Type.SIZE;
        initSelect(new int[]{R.string.twenty, R.string.forty, R.string.other}, tvSize);

         RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
            @Override
            public void onFinish(String s) {
                if (type.equals(Type.SIZE)) {
                    tvSize.setText(s);
                }
            }
        });
    }

    @OnClick(R.id.ll_condition_appearance)
    void llAppearance() {
        type = Type.APPREAANCE;
        // Appearance and interior offer the same three choices under separate types, so each
        // result lands in its own row.
        initSelect(new int[]{R.string.clean, R.string.dirty, R.string.rusty}, tvConditionAppearance);

            RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
                @Override
                public void onFinish(String s) {
                    if (type.equals(Type.APPREAANCE)) {
                        tvConditionAppearance.setText(s);
                    }
                }
            });
    }

    @OnClick(R.id.ll_condition_interior)
    void llInterior() {
        type = Type.INTERIOR;
        initSelect(new int[]{R.string.clean, R.string.dirty, R.string.rusty}, tvConditionInterior);

            RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
                @Override
                public void onFinish(String s) {
                    if (type.equals(Type.INTERIOR)) {
                        tvConditionInterior.setText(s);
                    }
                }
            });
    }

    @OnClick(R.id.ll_goods)
    void llGoods() {
        type = Type.GOODS;
        // Cargo offers two choices; initSelect flags the one matching the current text.
        initSelect(new int[]{R.string.fcl, R.string.lcl}, tvGoods);

            RadioDialog.getInstance().setOnFinishListener(new RadioDialog.OnFinishListener() {
                @Override
                public void onFinish(String s) {
                    if (type.equals(Type.GOODS)) {
                        tvGoods.setText(s);
                    }
                }
            });
    }

    /**
     * Opens the reason screen with request code 100, which onActivityResult matches.
     */
    @OnClick(R.id.ll_cause_no_loading)
    void  llCauseNoLoading(){
        Intent intent=new Intent();
        intent.setClass(this,CauseNoLoadingActivity.class);
        startActivityForResult(intent, 100);
    }
    /**
     * Copies the form into loadingBean, then returns it as back_loading_info, together with
     * postion and sign, under RESULT_OK.
     */
    @OnClick(R.id.btn_save)
    void btnSave(){
        initData();
        Intent intent=new Intent();
        intent.putExtra("back_loading_info",loadingBean);
        intent.putExtra("postion", postion);
        intent.putExtra("sign",sign);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply to request 100 that carries an Intent updates the reason, whatever its result
        // code.
        if (requestCode == 100 && data != null) {
            cause = data.getStringExtra("cause");
            tvCauseNoLoading.setText(cause);
        }
    }



    /**
     * Resolves the string ids to labels and flags the one equal to the row's current text. An
     * empty row flags the first label and sets the rest to false. For example, tvGoods showing the
     * lcl string flags index 1, while an empty tvGoods flags fcl. The dialog receives the target
     * TextView as well as the labels.
     */
    public void initSelect(int[] array, TextView textView) {
        List<LabelBean> list = new ArrayList<LabelBean>();
        ArrayList<String> stringList = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            stringList.add(getString(array[i]));
        }
        for (int i = 0; i < stringList.size(); i++) {
            LabelBean bean = new LabelBean();
            bean.setLbael(stringList.get(i).toString());
            if (textView.getText().toString().equals(stringList.get(i))) {
                bean.setFlag(true);
            } else {
                if (textView.getText().toString().equals("")) {
                    if (i == 0) {
                        bean.setFlag(true);
                    } else {
                        bean.setFlag(false);
                    }
                }
            }
            list.add(bean);
        }
        RadioDialog.getInstance().showtDialog(this, (ArrayList<LabelBean>) list, textView);
    }


}
