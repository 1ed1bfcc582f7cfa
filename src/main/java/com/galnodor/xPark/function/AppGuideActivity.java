/*
 * Runs the first-launch guide as a timed slideshow. onCreate fills a ViewPager with one
 * full-screen image for each entry of PAGES and posts mNext. mNext advances one page every
 * PAGE_TIME and reposts itself until the last page. enter is the only way out, reached from the
 * timer or from a tap on the last page. It cancels the timer before starting MainActivity, so no
 * pending step runs on a finishing activity.
 */
package com.galnodor.xPark.function;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseFragmentActivity;
import com.galnodor.xPark.constant.AppInfo;
import com.galnodor.xPark.widget.adViewpager.CircleIndicator;

/**
 * 引导页
 *
 * 首次启动时显示: 每页停留一会儿后自动翻到下一页, 最后一页之后 (或点击最后一页) 进入主页,
 * 并记录已看过引导页 (AppInfo.getIfOnce() 此后为 true). 同时取回闪屏图片, 以后的启动显示它
 */
public class AppGuideActivity extends BaseFragmentActivity
{
    private static final int[] PAGES = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};
    /**
     * Delay in milliseconds between pages; with three pages the guide calls enter about three
     * seconds after it opens (steps at 1 s, 2 s, then enter at 3 s).
     */
    private static final long PAGE_TIME = 1000;

    private final Handler mHandler = new Handler();
    private final Runnable mNext = new Runnable()
    {
        @Override
        public void run() {
            // Reads the pager's current page rather than keeping a counter, so a manual swipe
            // counts: after a swipe to the last page, the next step calls enter.
            int current = mViewpager.getCurrentItem();
            if (current < PAGES.length - 1)
            {
                mViewpager.setCurrentItem(current + 1);
                mHandler.postDelayed(this, PAGE_TIME);
            } else
            {
                enter();
            }
        }
    };

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ad_cirindicator)
    CircleIndicator mAdCirindicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImageTransparent(this);
        setContentView(R.layout.activity_app_guide);
        ButterKnife.bind(this);

        mViewpager.setAdapter(new PagerAdapter()
        {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(mContext);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageResource(PAGES[position]);
                // Only the last page gets a tap listener, so taps on earlier pages do nothing.
                if (position == PAGES.length - 1)
                {
                    iv.setOnClickListener(v -> enter());
                }
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mAdCirindicator.setViewPager(mViewpager);
        // Starts the first step; mNext then schedules each following one itself.
        mHandler.postDelayed(mNext, PAGE_TIME);
        AppInfo.requestSplash();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending step so it cannot touch the pager after the activity is gone.
        mHandler.removeCallbacks(mNext);
        super.onDestroy();
    }

    private void enter()
    {
        // Cancels the timer first, so a step posted before a tap on the last page cannot call
        // enter a second time.
        mHandler.removeCallbacks(mNext);
        AppInfo.setIfOnce(true);
        GoActivity(MainActivity.class);
        finish();
    }
}
