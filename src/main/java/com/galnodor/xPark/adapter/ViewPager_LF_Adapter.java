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

    /**
     * The page's fragment itself: the adapter names each fragment by pager id and item id, and
     * pagers of one screen inflated from the same layout share their id (Activity_ShareCheap).
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(getItem(position));
    }
}
