/*
 * Stand-in for InfiniteIndicator's InfiniteIndicatorLayout (served by no registry here): a
 * carousel that holds its pages as children and shows one at a time, moving to the next every
 * interval while auto-scroll runs, round and round.
 */
package cn.lightsky.infiniteindicator.indicator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class InfiniteIndicatorLayout extends FrameLayout {
    public enum IndicatorPosition {
        Center, Center_Bottom, Right_Bottom, Left_Bottom
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 2500;
    private boolean scrolling;
    private int current;
    private IndicatorPosition position = IndicatorPosition.Center_Bottom;
    /**
     * The position and stopWhenTouch are only stored: this stub draws no indicator and never
     * reacts to touches. The library instead places its page indicator by this position and can
     * pause auto-scroll while the pager is touched.
     */
    private boolean stopWhenTouch;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                show((current + 1) % getChildCount());
            }
            handler.postDelayed(this, interval);
        }
    };

    public InfiniteIndicatorLayout(Context context) {
        super(context);
    }

    public InfiniteIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSlider(BaseSliderView slider) {
        View page = slider.getView();
        page.setVisibility(getChildCount() == current ? VISIBLE : GONE);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The page shown now. */
    public int getCurrentItem() {
        return current;
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }

    public void setIndicatorPosition(IndicatorPosition position) {
        this.position = position;
    }

    public void setStopScrollWhenTouch(boolean stop) {
        stopWhenTouch = stop;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(next);
        scrolling = true;
        handler.postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }
}
