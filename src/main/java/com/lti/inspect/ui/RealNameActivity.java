/*
 * Shows the activity_real_name layout under a fixed title, with a transparent action bar and a
 * back icon that closes the screen.
 */
package com.lti.inspect.ui;

import android.os.Bundle;
import android.view.View;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity;

public class RealNameActivity  extends JBaseHeaderActivity{


    @Override
    protected int requestLayout() {
        return R.layout.activity_real_name;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The icon is cleared before the header is configured and set again at the end, with a
        // handler that only calls finish().
        clearNavigationIcon();

        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle("实名认证");
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1);
        setActionBarBackgroundAlpha(0);
        setStatusBar();


        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
