/*
 * Supplies a ViewPager with the fragments of a list, one page each, in list order.
 * FragmentPagerAdapter keeps each page's fragment in the FragmentManager under a tag built from
 * the pager id and item id. It calls getItem only when no fragment is found under that tag.
 */
package com.galnodor.xPark.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each, in list order.
 */
public class VPFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragments;

    public VPFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
