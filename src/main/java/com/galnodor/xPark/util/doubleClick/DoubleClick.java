/*
 * Installs a click listener on a view that calls the given OnDoubleClickListener when two clicks
 * land within 350 ms of each other, measured with SystemClock uptime.
 */
package com.galnodor.xPark.util.doubleClick;

import android.os.SystemClock;
import android.view.View;

/**
 *         连击快速点击事件
 */

public abstract class DoubleClick {

    public static void setDoubleClick(View v, final OnDoubleClickListener doubleClickListener) {
        v.setOnClickListener(new View.OnClickListener() {
            // Holds the uptimes of the last two clicks, with one array per installed listener.
            private final long[] mHits = new long[2];

            @Override
            public void onClick(View v) {
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // After the shift, mHits[0] is the previous click. E.g. clicks at 1000 and 1200 ms
                // fire, and a third click at 1400 fires again because 1200 is still within 350 ms.
                if (mHits[0] >= (SystemClock.uptimeMillis() - 350)) {
                    doubleClickListener.OnDoubleClick(v);
                }
            }
        });
    }
}
