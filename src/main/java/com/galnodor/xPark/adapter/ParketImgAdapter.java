package com.galnodor.xPark.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Image pager: one ImageView page per entry of the list; the user loads each page's image in
 * initImg. The list is the caller's, so adding to it and notifyDataSetChanged shows new pages.
 * An adverts banner (ADVPAdapter, a list of adverts) is the same pager: it extends this class and
 * overrides getUrl.
 */
public abstract class ParketImgAdapter extends PagerAdapter {
    protected Context mContext;
    private List<?> mList;

    public ParketImgAdapter(Context context, List<?> list) {
        mContext = context;
        mList = list;
    }

    /** The image url of an entry; entries here are urls. */
    protected String getUrl(Object item) {
        return String.valueOf(item);
    }

    public abstract void initImg(String url, ImageView imageView);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        initImg(getUrl(mList.get(position)), imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages are rebuilt after notifyDataSetChanged, since the list may have changed. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
