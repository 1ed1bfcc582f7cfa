/*
 * Runs the subclass's onSingleClick only when at least DELAY_TIME milliseconds (900 by default)
 * have passed since the last accepted click. setLastClickTime changes that window and returns the
 * listener, so it can be chained.
 */
package com.galnodor.xPark.util;

import android.view.View;

/**
 *
 *         防重复点击
 *         一次只能为一个view
 */
public abstract class IfFastClickListner implements View.OnClickListener {

    /**
     * This field is static, so the time of the last accepted click is shared by every instance: a
     * click on one view inside the window also blocks clicks on another view.
     */
    private static long lastClickTime;
    private long DELAY_TIME = 900;

    // 是否是快速点击
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only accepted clicks update lastClickTime. E.g. with a 900 ms window, clicks at 1000 and
        // 1500 ms drop the second, and a third click at 1950 still counts from 1000 and passes. A
        // zero or negative difference is not treated as fast.
        if ( 0 < timeD && timeD < DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onClick(View v) {
        if (!isFastDoubleClick()) {
            // 进行点击事件后的逻辑操作
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);

    public IfFastClickListner setLastClickTime(long delay_time){
        this.DELAY_TIME=delay_time;
        return this;
    }
}
