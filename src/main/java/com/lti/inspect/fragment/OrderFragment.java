/*
 * Order screen made of three tabs over a ViewPager, one tab for each order group, with the pages
 * supplied by MomentsViewPagerAdapter. When the tab is lazily loaded with an activity attached, it
 * also sets the host's title bar to show the order title at full opacity.
 */
package com.lti.inspect.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lti.inspect.R;
import com.lti.inspect.adapter.MomentsViewPagerAdapter;
import com.lti.inspect.fragment.base.JBaseTabFragment;

//订单页面
public class OrderFragment extends JBaseTabFragment {

    @BindView(R.id.tab_order)
    TabLayout mTabLayout;
    @BindView(R.id.vp_order)
    ViewPager mViewPager;

    private MomentsViewPagerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initview();
    }

    private void initview() {
        //页签顺序与MomentsViewPagerAdapter中的页面顺序一致：抢单、待验货、进行中
        String[] titles = new String[]{getString(R.string.grab_single),
                getString(R.string.order_tab_waiting),
                getString(R.string.order_tab_running)};
        // The child fragment manager is used so the pages' fragments belong to this fragment
        // rather than to the activity.
        mAdapter = new MomentsViewPagerAdapter(getChildFragmentManager(), getContext(), titles);
        // The limit equals the page count, 3 here, so every page stays alive and switching tabs
        // does not rebuild a list or repeat its first query.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(mAdapter);
        // Tab labels come from the adapter's page titles, so they follow the titles array order.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void updateParentActivityHeader() {
        clearNavigationIcon();
        getTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.order_form));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(1.0f);
        setStatusBar();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // lazyLoad can run while the fragment is detached. The header is changed only when an
        // activity exists to own it.
        if (getActivity() != null) {
            updateParentActivityHeader();
        }
    }
}
