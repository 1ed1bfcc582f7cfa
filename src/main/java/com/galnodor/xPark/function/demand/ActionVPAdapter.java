/*
 * Pages a fixed list of prebuilt views. Each position adds the view at that index to the container
 * and returns that view as its key. Destroying a page only detaches it, so the same view objects
 * are reused, not rebuilt. The list reference is stored as given.
 */
package com.galnodor.xPark.function.demand;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 功能宫格分页: the pages (grids) of the action grid.
 */
public class ActionVPAdapter extends PagerAdapter
{
    private List<View> mViews;

    public ActionVPAdapter(List<View> views)
    {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
