/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: a wheel
 * showing the adapter's items around the current one; dragging moves it a row per row height,
 * wrapping round when cyclic.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.WheelAdapter;

public class WheelView extends LinearLayout {
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic = true;
    private float lastY;
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        fill();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        fill();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        currentItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        fill();
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 12, 0, 12);
            tv.setTextSize(i == currentItem ? 18 : 15);
            tv.setTextColor(i == currentItem ? Color.parseColor("#2F2F2F") : Color.parseColor("#A8A8A8"));
            int index = cyclic && count > 0 ? ((i % count) + count) % count : i;
            tv.setText(index >= 0 && index < count ? String.valueOf(adapter.getItem(index)) : "");
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Dragging here moves whole rows only and keeps the remainder in dragged: with rows 40 px
     * high, a 95 px upward drag moves two items on and keeps 15 px. Lifting the finger does
     * nothing more, whereas the library's wheel flings and settles on the nearest item.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += lastY - event.getY();
                lastY = event.getY();
                int rowHeight = getChildCount() > 0 ? Math.max(getChildAt(0).getHeight(), 1) : 1;
                int rows = (int) (dragged / rowHeight);
                if (rows != 0) {
                    dragged -= rows * rowHeight;
                    setCurrentItem(currentItem + rows);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
