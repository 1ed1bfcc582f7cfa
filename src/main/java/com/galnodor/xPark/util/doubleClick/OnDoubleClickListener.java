/*
 * Callback invoked by DoubleClick with the view that received the double click.
 */
package com.galnodor.xPark.util.doubleClick;

import android.view.View;

/**
 *         连击快速点击事件
 */

public interface OnDoubleClickListener {
    void OnDoubleClick(View v);
}
