/*
 * Shows the confirmation screen opened after a successful withdrawal request, using a fixed title
 * and a back arrow that only finishes this screen. It registers with FinishActivityManager. Its
 * finish button calls finishAllActivity, which also closes the registered WithDrawActivity under
 * it.
 */
package com.lti.inspect.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.module.bean.base.FinishActivityManager;
import com.lti.inspect.ui.base.JBaseHeaderActivity;

public class WithDrawExamineActivity extends JBaseHeaderActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle("提现");
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        FinishActivityManager.getManager().addActivity(this);
    }


    @Override
    protected int requestLayout() {
        return R.layout.activity_withdraw_examine;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }


    @OnClick(R.id.txt_finish)
    void finishActivity() {

        // Closes every activity registered with FinishActivityManager, not just this one.
        FinishActivityManager.getManager().finishAllActivity();
    }


}
