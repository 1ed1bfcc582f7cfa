/*
 * Turns pages from a single main-thread Runnable that reposts itself after each run, so while
 * scrolling is on there is one pending tick. startAutoScroll and stopAutoScroll post and remove
 * that Runnable. The scrolling flag outlives a detach, so a view that is reattached to a window
 * picks up scrolling again.
 */
package com.galnodor.xPark.widget.adViewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that turns to the next page (after the last, the first) every interval while
 * auto scroll is on.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 3000;
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With one page or none there is nothing to turn to, but the tick still reposts, so
            // turning begins once the adapter gains pages; e.g. with 3 pages, item 2 goes to (2 +
            // 1) % 3 = 0.
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Dropping any pending tick first keeps a repeated start from running two chains of ticks
        // at once.
        stopAutoScroll();
        scrolling = true;
        handler.postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending tick is dropped here; the flag stays set so onAttachedToWindow can
        // restart it.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            startAutoScroll();
        }
    }
}
