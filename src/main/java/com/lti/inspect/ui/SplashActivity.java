package com.lti.inspect.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JSharedPreferenceUtils;

/**
 * 权限说明页。WelcomeActivity 在 onStart 里发现还没显示过权限说明时打开本页。
 * 同意后记下已显示，然后关闭本页：WelcomeActivity 回到前台再走 onStart，此时
 * hasShowedPermissions() 为 true，就由它的 checkAndInitDat() 按登录状态去登录页或主页。
 */
public class SplashActivity extends JBaseHeaderActivity {

    @BindView(R.id.txt_permission_note)
    TextView txt_permission_note;
    @BindView(R.id.btn_agree)
    Button btn_agree;

    @Override
    protected int requestLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.permission_title));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0F);
        setActionBarBackgroundAlpha(0.0F);
        setStatusBar();
    }

    /**
     * 同意权限说明
     */
    @OnClick(R.id.btn_agree)
    void agree() {
        JSharedPreferenceUtils.setHasShowedPermissions();
        // WelcomeActivity is still underneath and its onStart continues the start from here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Like WelcomeActivity, the back key is swallowed: leaving without agreeing would only
        // bring WelcomeActivity back, which opens this page again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
