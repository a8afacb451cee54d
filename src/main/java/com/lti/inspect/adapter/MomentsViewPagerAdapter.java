/*
 * Supplies three fixed fragment pages to a ViewPager: a GrabOrderFragment, then an
 * OrderFormListFragment for "0" and another for "1,2,3,4,5". Page titles come from the array
 * passed in, which replaces the two-entry default, so it needs at least three entries or
 * getPageTitle(2) throws.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lti.inspect.fragment.GrabOrderFragment;
import com.lti.inspect.fragment.OrderFormListFragment;

import java.util.ArrayList;

/**
 * 订单PageAdapter
 */
public class MomentsViewPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles = {"未提交", "提交"};
    private ArrayList<Fragment> mList = new ArrayList<>();
    private Context mContext;

    public MomentsViewPagerAdapter(FragmentManager fm, Context context,String[] titles) {
        super(fm);
        mContext = context;
        mTitles = titles;

        mList.add(GrabOrderFragment.newInstance());
        mList.add(OrderFormListFragment.newInstance("0"));
        mList.add(OrderFormListFragment.newInstance("1,2,3,4,5"));
    }

    @Override
    public int getCount() {
        // Always 3, because mList is filled only in the constructor.
        return mList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
