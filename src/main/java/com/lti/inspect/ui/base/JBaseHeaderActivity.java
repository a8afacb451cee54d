/*
 * Base activity that gives each screen a toolbar with its own title TextView, a status bar the
 * layout can extend under, app-wide language switching and a fixed font scale. onCreate inflates
 * the subclass layout, binds views, sets up the toolbar and status bar, applies opaque white
 * backgrounds, reapplies the saved language and registers with AppManager. Subclasses steer this
 * setup by overriding the request* hooks. Lifecycle callbacks send a broadcast on resume and on
 * stop and report to MobclickAgent, and onRestart re-derives the locale from the stored
 * preference.
 */
package com.lti.inspect.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lti.inspect.R;
import com.lti.inspect.manager.AppManager;
import com.lti.inspect.utils.JSDKUtils;
import com.lti.inspect.utils.JSystemUtils;
import com.lti.inspect.utils.JThemeUtils;
import com.lti.inspect.utils.switchs.SPUtils;
import com.lti.inspect.utils.switchs.Utils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * Implements OnClickListener so the activity itself can be the navigation-icon listener; its
 * onClick finishes the activity.
 */
public class JBaseHeaderActivity extends RxAppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Theme primary colour, read lazily by setActionBarBackgroundAlpha; -1 means it has not been
     * read yet.
     */
    private int colorPrimary = -1;
    private int record = 0;
    Intent mIntent;
    private static long time;
    private Context mContext;
    public WindowManager wm;

    private static final String CONFIG = "login_config";
    boolean flag = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must override requestLayout with a real layout id, because the default -1
        // goes straight to setContentView. Binding has to follow inflation, since setupToolbar
        // uses the bound views.
        setContentView(requestLayout());
        ButterKnife.bind(this);
        setupToolbar();
        setupStatusBar();
        // Both calls run after setupStatusBar, so on Lollipop and later the transparent status bar
        // set there is replaced by opaque white.
        setStatusBarBackgroundAlpha(1f);
        setActionBarBackgroundAlpha(1f);
        //用于切换语言
        Utils.changeAppLanguage(this, Utils.getAppLocale(this), true);
        if (!Utils.isSameWithSetting(this)) {
            Utils.changeAppLanguage(this, Utils.getAppLocale(this), true);
        }
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 初始化标题栏
     */
    private void setupToolbar() {
        // Blanks the toolbar's built-in title so that only txtTitle shows text; getTitle returns
        // the activity title at creation time.
        toolbar.setTitle("");
        txtTitle.setText(getTitle());
        setSupportActionBar(toolbar);

        if (requestNavigationIcon()) {
            // Reads the icon from the theme's homeAsUpIndicator attribute; recycle releases the
            // TypedArray once the drawable is taken.
            TypedArray array = getTheme().obtainStyledAttributes(new int[]{R.attr.homeAsUpIndicator});
            Drawable mDrawable = array.getDrawable(0);
            toolbar.setNavigationIcon(mDrawable);
            toolbar.setNavigationOnClickListener(this);
            array.recycle();
        }

        if (requestActionBarPadding()) {
            if (JSDKUtils.hasKitkat()) {
                // Posted so that it runs after layout, when getMeasuredHeight is known. For
                // example, a 168px toolbar with a 72px status bar becomes 240px tall with 72px of
                // top padding, which keeps its content below the status bar that setupStatusBar
                // lets the layout draw under.
                toolbar.post(new Runnable() {
                    @Override
                    public void run() {
                        int statusBarHeight = JSystemUtils.getStatusHeight(JBaseHeaderActivity.this);
                        int actionBarHeight = toolbar.getMeasuredHeight() + statusBarHeight;
                        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
                        params.height = actionBarHeight;
                        toolbar.setLayoutParams(params);
                        toolbar.setPadding(0, statusBarHeight, 0, 0);
                    }
                });
            }
        }
    }

    private void setupStatusBar() {
        if (JSDKUtils.hasLollipop()) {
            // Lets the content extend under a transparent status bar; this is why
            // requestActionBarPadding exists.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (JSDKUtils.hasKitkat()) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // On KitKat the only option is ORing the translucent-status flag into the window
            // attributes.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }


    //===============================================
    // 可设置页面参数，默认不设置
    //===============================================

    protected boolean requestNavigationIcon() {

        return false;
    }

    protected boolean requestFinishBtn() {

        return false;
    }

    protected int requestLayout() {
        return -1;
    }

    protected boolean requestActionBarPadding() {
        return false;
    }

    public void setNavigationIcon(int resId, View.OnClickListener listener) {
        // Replaces the listener set in setupToolbar, so the icon no longer finishes the activity
        // unless the given listener does so itself.
        toolbar.setNavigationIcon(resId);
        toolbar.setNavigationOnClickListener(listener);
    }

    public void setNavigationIcon(Drawable resId, View.OnClickListener listener) {
        toolbar.setNavigationIcon(resId);
        toolbar.setNavigationOnClickListener(listener);
    }

    public void clearNavigationIcon() {
        toolbar.setNavigationIcon(null);
        toolbar.setNavigationOnClickListener(null);
    }

    /**
     * 直接设置标题
     */
    @Override
    public void setTitle(CharSequence title) {
        // Writes into the custom TextView instead of the toolbar's own title, which setupToolbar
        // left empty.
        txtTitle.setText(title);
    }

    public TextView getTxtTitle() {
        return txtTitle;
    }

    /**
     * 设置标题点击事件
     */
    public void setTitleClickListener(View.OnClickListener listener) {
        // Replaces the click listener the binding class attached to txt_title, so onTitleClicked
        // stops firing after this call.
        txtTitle.setOnClickListener(listener);
    }

    /**
     * 设置标题下拉箭头
     */
    public void setTitleArrowVisible(boolean visible) {
        if (visible) {
            // Puts the arrow at the end (right) side of the text; passing 0 for every side removes
            // it.
            txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down, 0);
        } else {
            txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * 设置ActionBar透明度
     *
     * @param alpha ActionBar透明度 0.0 ~ 1.0 透明到不透明
     */
    public void setActionBarBackgroundAlpha(float alpha) {
        if (colorPrimary == -1) {
            colorPrimary = JThemeUtils.getPrimaryColor(this);
        }
        // Maps alpha 0.0–1.0 to 0–255 by truncation, so 0.5 gives 127; the toolbar then gets white
        // at that alpha.
        int a = (int) (alpha * 255);
        int r = Color.red(colorPrimary);
        int g = Color.green(colorPrimary);
        int b = Color.blue(colorPrimary);
        toolbar.setBackgroundColor(Color.argb(a, 255, 255, 255));
    }

    /**
     * 设置状态栏透明度
     *
     * @param alpha 状态栏透明度 0.0 ~ 1.0 透明到不透明
     */
    public void setStatusBarBackgroundAlpha(float alpha) {
        int a = (int) (alpha * 255);
        // Uses the same truncated alpha over white; below Lollipop the status bar is left
        // unchanged.
        int statusColor = Color.argb(a, 255, 255, 255);
        if (JSDKUtils.hasLollipop()) {
            getWindow().setStatusBarColor(statusColor);
        }
    }

    public void setActionBarVisible(boolean b) {
        toolbar.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Reached from the navigation icon installed in setupToolbar, and from any other view
        // given this activity as its listener.
        finish();
    }

    /**
     * 完成按钮监听
     */
    protected void onFinishBtnClick() {
        finish();
    }

    @Override
    protected void onResume() {
        // The same action is sent on resume with msg 2 and on stop with msg 1, so a receiver can
        // tell the two apart. Here it goes out before super.onResume.
        Intent intent = new Intent();
        intent.setAction("com.liang.lib.ACTIVE_NUMBER");
        intent.putExtra("msg", 2);
        JBaseHeaderActivity.this.sendBroadcast(intent);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Intent intent = new Intent();
        intent.setAction("com.liang.lib.ACTIVE_NUMBER");
        intent.putExtra("msg", 1);
        JBaseHeaderActivity.this.sendBroadcast(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        String mLocalLan = Locale.getDefault().getLanguage();
        // The stored language defaults to the system language, so with nothing stored it equals
        // mLocalLan. Traced: system en with nothing stored reaches the third branch and gives
        // English; system de with nothing stored falls through to Simplified Chinese; a stored en
        // always gives English.
        String history_data = (String) SPUtils.get(this, KEY_APP_LANGUAGE, Locale.getDefault().getLanguage());
        if (mLocalLan.equals("zh") && history_data.equals("")) {
            setLocale(Locale.SIMPLIFIED_CHINESE);
        } else if (mLocalLan.equals("en") && history_data.equals("")) {
            setLocale(Locale.ENGLISH);
        } else if (history_data.equals("en")) {
            setLocale(Locale.ENGLISH);
        } else {
            setLocale(Locale.SIMPLIFIED_CHINESE);
        }
    }

    public void setServise() {
    }

    /**
     * 设置语言
     */
    public void setLocale(Locale l) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // Changes the shared configuration in place, then saves the choice through
        // Utils.saveLanguageSetting so that later screens read the same language.
        configuration.locale = l;
        resources.updateConfiguration(configuration, metrics);
        Utils.saveLanguageSetting(this, l);
    }

    /**
     * Preference key read in onRestart for the saved language.
     */
    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later this gives a white status bar with dark icons; older versions
            // are left untouched.
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 跳转到应用详情界面
     */
    private void jump2DetailActivity(Context context) {
        Intent intent = new Intent();
        // Opens the system settings page for this package.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 申请修改设置权限
     * <p>
     * Target >= 23
     */
    private void requestPermission(Context context) {
        // KitKat through Lollipop MR1 go to the app details page, M and later go to the
        // write-settings page, and anything older does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            jump2DetailActivity(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            highVersionPermissionRequest(context);
        }
    }

    /**
     * 跳转到修改系统设置权限页面
     * <p>
     * Target >= 23
     */
    private void highVersionPermissionRequest(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets the page start even when the given context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 so positive values round to the nearest pixel: 15dp at density 1.5 gives 22.5 +
        // 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 如果要想限制Android应用字体大小，绕过字体大小参数配置，可以重写Activity的getResource()方法，每到
     * 用到getResource()这个方法要用到Resources的地方，动态改字体大小，我们要做的只是在onConfigurationChanged()
     * 监听字体设置变化，然后设置字体大小为我们设定的大小即可。
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect of resetting the font scale.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any non-default font scale, such as 1.3 from system settings, is replaced by a default
        // configuration, so text sizes ignore the system font setting. This check runs on every
        // getResources call.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }


    /**
     * 关闭键盘
     */
    public void closeKeyboard(Activity activity) {
        //拿到InputMethodManager
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        //如果view处于输入法激活状态
        if (imm.isActive(view)) {
            //通过view的token隐藏键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }


    /**
     * Empty hook that subclasses override to react to title clicks, unless setTitleClickListener
     * has replaced the listener.
     */
    @OnClick(R.id.txt_title)
    protected void onTitleClicked() {

    }
}
