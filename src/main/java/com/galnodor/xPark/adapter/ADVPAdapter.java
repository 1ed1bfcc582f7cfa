/*
 * Shows adverts as ViewPager pages, each a new center-cropped ImageView whose picture the subclass
 * loads in initImg from the advert's url. instantiateItem adds the page to the pager's container
 * and returns it as the page key, and destroyItem removes it. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged makes the pager rebuild every page.
 */
package com.galnodor.xPark.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnodor.xPark.constant.Bean.ADBean;

import java.util.List;

/**
 * 广告轮播: one page per advert, its picture loaded by the subclass's initImg.
 */
public abstract class ADVPAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * The caller's list is held, not copied, so changes to it show after notifyDataSetChanged.
     */
    private final List<ADBean.AdverBean> mList;

    public ADVPAdapter(Context context, List<ADBean.AdverBean> list) {
        mContext = context;
        mList = list;
    }

    public abstract void initImg(String url, ImageView imageView);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key from instantiateItem is the ImageView itself, so a page matches only its own
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        initImg(mList.get(position).getAdverturl(), iv);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
