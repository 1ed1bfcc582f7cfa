package com.galnodor.xPark.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The older screens' name for VPFragmentAdapter.
 */
public class ViewPager_LF_Adapter extends VPFragmentAdapter {
    public ViewPager_LF_Adapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
