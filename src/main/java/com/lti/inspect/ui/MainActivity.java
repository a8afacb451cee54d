/*
 * Hosts the four main pages in a ViewPager whose adapter hands out fixed fragment instances, and
 * keeps the bottom CheckedTextView tabs in step with the shown page. On create it settles the app
 * language, starts an update check and, for logged-in users, turns the float_id button into a
 * draggable shortcut that opens a private chat. Tab clicks change the page directly, and two of
 * them also send broadcasts. Page scroll callbacks then check the matching tab and let the shown
 * fragment update the shared header. The back key sends the app to the home screen instead of
 * finishing.
 */
package com.lti.inspect.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.lti.inspect.R;
import com.lti.inspect.fragment.HomePageFragment;
import com.lti.inspect.fragment.MessageFragment;
import com.lti.inspect.fragment.MyNewsFragment;
import com.lti.inspect.fragment.OrderFragment;
import com.lti.inspect.fragment.base.JBaseTabFragment;
import com.lti.inspect.im.model.RongUserInfoBean;
import com.lti.inspect.ui.base.JBaseHeaderActivity;
import com.lti.inspect.utils.JDBUtils;
import com.lti.inspect.utils.JSharedPreferenceUtils;
import com.lti.inspect.utils.JToastUtils;
import com.lti.inspect.utils.RoleUtils;
import com.lti.inspect.utils.SmartUpdateManager;
import com.lti.inspect.utils.switchs.SPUtils;
import com.lti.inspect.view.YNoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Locale;

public class MainActivity extends JBaseHeaderActivity implements ViewPager.OnPageChangeListener{
    @BindView(R.id.content_layout) YNoScrollViewPager mViewPager;
    @BindView(R.id.tab_homepage_msg) CheckedTextView mTabHomepageMsg;
    @BindView(R.id.tab_grab) CheckedTextView mTabGrab;
    @BindView(R.id.tab_orderform) CheckedTextView mTabOrderForm;
    @BindView(R.id.tab_message) CheckedTextView mTabMessage;
    @BindView(R.id.tab_personal) CheckedTextView mTabPersonal;
    @BindView(R.id.float_id) Button float_id;

    private LocationManager mManager;
    private Location mLocation;

    private double longitude; // 经度信息
    private double latitude; // 纬度信息

    private List<Fragment> mFragments;
    private FragmentStatePagerAdapter adapter;

    private static final String KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE";
    /**
     * The "login" extra, passed on to JSharedPreferenceUtils.setStartLogin in initView.
     */
    private String statusLogin;

    @Override
    protected boolean requestNavigationIcon() {
        return false;
    }

    @Override
    protected boolean requestActionBarPadding() {
        return true;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTab sets up the pager before initView may wire the float button; the update check
        // starts last.
        initTab();
        initView();
        initService();
    }

    private void initView() {
        statusLogin = getIntent().getStringExtra("login");
        JSharedPreferenceUtils.setStartLogin(statusLogin);

        if (RoleUtils.isLogged()){
            setCejuBtn();
        }

        // The language is only chosen when none is stored yet. Once "CN" or "EN" is saved, later
        // launches skip this block.
        if (JDBUtils.get(JDBUtils.getlanguageType(), String.class) == null || JDBUtils.get(JDBUtils.getlanguageType(), String.class).equals("")){
            String systemLan = Locale.getDefault().getLanguage();

            // The default here is the system language, so savedLanguage is empty only when an
            // empty string was stored explicitly.
            String savedLanguage = (String) SPUtils.get(MainActivity.this, KEY_APP_LANGUAGE,
                    Locale.getDefault().getLanguage());

            // Example: system "fr" with nothing saved gives savedLanguage "fr", so no branch
            // matches until the last one, which picks Simplified Chinese. System "en" with nothing
            // saved gives "en" and picks English through the third branch.
            if (systemLan.equals("zh") && savedLanguage.equals("")){
                setLocale(Locale.SIMPLIFIED_CHINESE);
                JDBUtils.save(JDBUtils.getlanguageType(), "CN");
            }else if(systemLan.equals("en") && savedLanguage.equals("")){
                setLocale(Locale.ENGLISH);
                JDBUtils.save(JDBUtils.getlanguageType(), "EN");
            }else if (savedLanguage.equals("en")){
                setLocale(Locale.ENGLISH);
                JDBUtils.save(JDBUtils.getlanguageType(), "EN");
            } else{
                setLocale(Locale.SIMPLIFIED_CHINESE);
                JDBUtils.save(JDBUtils.getlanguageType(), "CN");
            }
        }
    }

    private void initService() {
        SmartUpdateManager.getInstance().checkUpdateFile(this, false);
    }

    /**
     * The order of this list fixes the page indices used by setTab and the click handlers: 0 home,
     * 1 message, 2 order, 3 news.
     */
    private void initTab() {
        mFragments = Lists.newArrayList();

        HomePageFragment mHomePageFragment = new HomePageFragment();
        mFragments.add(mHomePageFragment);
        mFragments.add(new MessageFragment());
        mFragments.add(new OrderFragment());
        mFragments.add(new MyNewsFragment());
        // getItem returns the stored instances rather than new ones, so onPageScrolled talks to
        // the same fragment objects the pager shows.
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        // A limit of 4 covers all three offscreen pages, so no fragment is torn down when
        // switching tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setNoScroll(true);
        mViewPager.setCurrentItem(0, false);
    }

    /**
     * Tab state and header are refreshed here, while onPageSelected is left empty. The cast
     * requires every entry in mFragments to extend JBaseTabFragment, and the getActivity check
     * skips fragments that are not yet attached.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        setTab(position);
        JBaseTabFragment fragment = (JBaseTabFragment) adapter.getItem(position);
        if (fragment.getActivity() != null) {
            fragment.updateParentActivityHeader();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void resetImg() {
        mTabHomepageMsg.setChecked(false);
        mTabGrab.setChecked(false);
        mTabOrderForm.setChecked(false);
        mTabMessage.setChecked(false);
        mTabPersonal.setChecked(false);
    }

    /**
     * Clears all five tabs and then checks the one for the page. The grab tab has no page index,
     * so setTab never checks it.
     */
    private void setTab(int position) {
        resetImg();
        switch (position) {
            case 0:
                mTabHomepageMsg.setChecked(true);
                break;
            case 1:
                mTabMessage.setChecked(true);
                break;
            case 2:
                mTabOrderForm.setChecked(true);
                break;
            case 3:
                mTabPersonal.setChecked(true);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tab_homepage_msg) void onHomepageClicked() {
        mViewPager.setCurrentItem(0, false);
        // Besides switching page, these handlers broadcast action strings that receivers elsewhere
        // can use to refresh.
        sendBroadcast(new Intent("com.lti.inspect.HomePage"));
    }

    @OnClick(R.id.tab_grab) void onGrabOrder() {
    }


    @OnClick(R.id.tab_orderform) void onResourcePushClicked() {
            mViewPager.setCurrentItem(2, false);
            sendBroadcast(new Intent("com.lti.inspect.refreshBallList"));
    }

    @OnClick(R.id.tab_message) void onMessageClicked() {
            // Page 1 is the message fragment, even though the message tab is declared after the
            // order tab.
            mViewPager.setCurrentItem(1, false);
    }

    @OnClick(R.id.tab_personal) void onPersonalClicked() {
            mViewPager.setCurrentItem(3, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 120 is passed on, and only to the home-page fragment at index 0.
        if (requestCode == 120){
            mFragments.get(0).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The analytics agent needs paired onResume and onPause calls to track each session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the activity never finishes through it.
            stayHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /* 模拟用户HOME键按下  */
    private void stayHome(){
        // The HOME category brings up the launcher, and this activity stays in its task instead of
        // finishing.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    /**
     * Looks the button up again instead of using the bound field, and shadows it with a final
     * local so the touch listener can reach it.
     */
    public void setCejuBtn() {
        final Button float_id = (Button) findViewById(R.id.float_id);
        float_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        float_id.setOnTouchListener(new View.OnTouchListener() {

            // State kept across one gesture: temp holds the finger's offset inside the button, set
            // on ACTION_DOWN and reused on every move, and startTime times the press.
            private float downX;
            private float downY;
            private float startX;
            private float startY;
            int[] temp = new int[] { 0, 0 };
            long startTime=0;
            long endTime=0;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                downX= event.getRawX();
                downY=event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // temp[0] is the touch x inside the view and temp[1] is the raw y minus
                        // the view's top. Subtracting them from later raw coordinates keeps the
                        // same point of the button under the finger.
                        temp[0] = (int) event.getX();
                        temp[1] = rawY - view.getTop();// 主要获得 偏移量
                        startTime = System.currentTimeMillis(); //获取按下时间

                        break;
                    case MotionEvent.ACTION_MOVE:

                        //获取系统分辨率
                        WindowManager wm = (WindowManager) MainActivity.this
                                .getSystemService(Context.WINDOW_SERVICE);
                        int mScreenWidth = wm.getDefaultDisplay().getWidth();
                        int mScreenHeight = wm.getDefaultDisplay().getHeight();
                        // Moves that would cross an edge are dropped and the button stays put. For
                        // example, with rawX 500, temp[0] 20 and width 180, the right edge would
                        // be 660, which is rejected on a 640-pixel-wide screen. The top check
                        // keeps one button height clear above.
                        if (rawX + view.getWidth() - temp[0] > mScreenWidth) {// 右边越界
                            return false;
                        }
                        if (rawX - temp[0] < 0) {// 左边越界

                            return false;
                        }
                        if (rawY < view.getHeight()) {// switch_btn 的高度可根据实际控件而定， 是上边越界
                            return false;
                        }
                        if (rawY + view.getHeight() > mScreenHeight) {// 下边越界
                            return false;
                        }
                        System.out.println("======" + (rawY - temp[1]));
                        // layout moves the view at once. Copying the new left and top into
                        // 60dp-square RelativeLayout params lets a later layout pass keep the same
                        // position.
                        view.layout(rawX - temp[0], rawY - temp[1], rawX
                                + view.getWidth() - temp[0], rawY
                                + view.getHeight() - temp[1]);
                        view.postInvalidate();

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(JBaseHeaderActivity.dip2px(MainActivity.this, 60), JBaseHeaderActivity.dip2px(MainActivity.this, 60));
                        lp.leftMargin = view.getLeft();
                        lp.topMargin = view.getTop();

                        float_id.setLayoutParams(lp);

                        break;
                    case MotionEvent.ACTION_UP:

                        endTime=System.currentTimeMillis();//获取放开时间
                        // A press shorter than 150 ms counts as a tap and opens the chat; longer
                        // presses are treated only as drags.
                        if((endTime-startTime)<150){

                            // Sets the stored customer as the current RongIM user, then opens a
                            // private chat with the assigned employee id. If no stored user is
                            // found, a toast is shown instead.
                            RongUserInfoBean t = JDBUtils.get(JDBUtils.getRongyunUser(), RongUserInfoBean.class);

                            if (t != null  &&  !t.equals("")){

                                RongIM.getInstance()
                                        .setCurrentUserInfo(new UserInfo(t.getData().getCustomerRongUser().getCustomerRongUserId(),
                                                t.getData().getCustomerRongUser().getCustomerRongUserName(), Uri.parse(t.getData().getCustomerRongUser().getCustomerRongPortraitUri())));

                                RongIM.getInstance()
                                        .startPrivateChat(MainActivity.this,t.getData().getEmployeeRongUser().getEmployeeRongUserId(),"客服");
                            }else {
                                JToastUtils.show("当前账号暂未分配客服");
                            }



                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });

    }
}
