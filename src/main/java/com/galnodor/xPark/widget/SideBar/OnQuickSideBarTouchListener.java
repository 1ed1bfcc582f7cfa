/*
 * Callbacks from QuickSideBarView: which letter the finger is on, and whether it is touching.
 */
package com.galnodor.xPark.widget.SideBar;

/**
 * 字母索引栏的触摸回调.
 */
public interface OnQuickSideBarTouchListener {
    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
