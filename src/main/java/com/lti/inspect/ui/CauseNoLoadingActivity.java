/*
 * Shows four selectable reasons as rows and keeps at most one of them marked at a time. On save it
 * returns the chosen reason text to the screen that started it. Each row click passes that row's
 * checkbox image and string resource to selectExe, which moves the checked drawable and records
 * the text. clickBtnSave then returns that text under the "cause" extra and closes the screen.
 */
package com.lti.inspect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.base.FinishActivityManager;
import com.lti.inspect.ui.base.JBaseHeaderActivity;

/**
 * 不能装货原因
 */
public class CauseNoLoadingActivity extends JBaseHeaderActivity {

    @BindView(R.id.ll_a)
    LinearLayout llA;
    @BindView(R.id.iv_a)
    ImageView ivA;
    @BindView(R.id.ll_b)
    LinearLayout llB;
    @BindView(R.id.iv_b)
    ImageView ivB;
    @BindView(R.id.ll_c)
    LinearLayout llC;
    @BindView(R.id.iv_c)
    ImageView ivC;
    @BindView(R.id.ll_d)
    LinearLayout llD;
    @BindView(R.id.iv_d)
    ImageView ivD;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Image of the row that is currently checked. It is null until the first row is tapped, so
     * selectExe skips the uncheck step that first time.
     */
    ImageView ivResult;
    String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.clearNavigationIcon();
        this.getTxtTitle().setVisibility(View.VISIBLE);
        this.setTitle(getString(R.string.cause_no_loading));
        this.setTitleArrowVisible(false);
        this.setTitleClickListener(null);
        this.setActionBarVisible(true);
        this.setStatusBarBackgroundAlpha(1);
        this.setActionBarBackgroundAlpha(0);
        setStatusBar();
        this.setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FinishActivityManager.getManager().addActivity(this);
    }
    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_cause_no_loading;
    }
    /**
     * The previous mark is cleared before the new one is set. Tapping A then C leaves only C
     * checked, and result holds C's text. Tapping the same row twice just checks it again.
     */
    public void selectExe(ImageView iv, String cause) {
        if (ivResult != null) {
            ivResult.setImageResource(R.drawable.bg_checkbox_uncheck);
        }
        iv.setImageResource(R.drawable.bg_checkbox_checked);
        ivResult = iv;
        result = cause;
    }
    @OnClick(R.id.ll_a)
    void  clickllA(){
        selectExe(ivA,getResources().getString(R.string.a_load));
    }
    @OnClick(R.id.ll_b)
    void  clickllB(){
        selectExe(ivB,getResources().getString(R.string.b_load));
    }
    @OnClick(R.id.ll_c)
    void  clickllC(){
        selectExe(ivC,getResources().getString(R.string.c_load));
    }
    @OnClick(R.id.ll_d)
    void  clickllD(){
        selectExe(ivD,getResources().getString(R.string.d_load));
    }
    @OnClick(R.id.btn_save)
    void clickBtnSave(){
        Intent data = new Intent();
        data.putExtra("cause",result);
        // The result code is the literal 1, so the caller must test for 1 rather than RESULT_OK.
        // If no row was tapped, the "cause" extra carries null.
        setResult(1, data);
        finish();
    }
}
