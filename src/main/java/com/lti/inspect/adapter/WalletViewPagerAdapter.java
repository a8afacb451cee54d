/*
 * Feeds a pager three wallet list fragments, created once in the constructor with the arguments
 * "0", "1" and "2". Each page is titled by the entry at the same index in a fixed title array, so
 * the page count is always three.
 */
package com.lti.inspect.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lti.inspect.fragment.WalletListFragment;

import java.util.ArrayList;

public class WalletViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Titles are looked up by page position, so their order has to match the order in which the
     * fragments are added below.
     */
    private String[] mTitles = new String[]{"全部", "收入", "提现"};
    private Context mContext;
    private ArrayList<Fragment> mList = new ArrayList<Fragment>();
    public WalletViewPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
        mContext=context;
        // All three fragments exist from construction onward, and getItem hands back these same
        // instances.
        mList.add(WalletListFragment.newInstance("0"));
        mList.add(WalletListFragment.newInstance("1"));
        mList.add(WalletListFragment.newInstance("2"));
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    /**
     * Uses the default detach, so the pager rebuilds the page view every
     * time it comes back.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
