package com.galnodor.xPark.function.listen;

import android.support.v4.app.FragmentManager;

import com.galnodor.xPark.adapter.VPFragmentAdapter;
import com.galnodor.xPark.base.BaseFragment;

import java.util.List;

/**
 * The listen tabs' name for VPFragmentAdapter, with the tab names in ListenActivity's order.
 */
public class VpAdapter extends VPFragmentAdapter {
    private static final String[] TITLES = {"推荐", "音乐", "娱乐", "新闻", "情感"};

    public VpAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
