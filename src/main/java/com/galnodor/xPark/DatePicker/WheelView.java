/*
 * Shows a vertical window of five adapter rows centred on the current index, and lets a drag step
 * that index. setViewAdapter and setCurrentItem both rebuild the children through fill. For slots
 * before the first or after the last index, fill uses the adapter's empty item, so the current row
 * always stays the middle child. onTouchEvent adds up the vertical drag and turns each whole row
 * height into one index step. onDraw then draws two lines of mLineSize pixels around the middle
 * child.
 */
package com.galnodor.xPark.DatePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 滚轮: shows the adapter's items around the current one, which sits between two lines in the
 * middle; dragging up or down moves the current item one row per row height dragged.
 */
public class WheelView extends LinearLayout {
    /**
     * Odd, so that VISIBLE_ITEMS / 2 rows (here 2) sit on each side of the current one, and child
     * index 2 is always the current row.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    private int mLineSize = 1;
    private final Paint mLinePaint = new Paint();
    private float mLastY;
    /**
     * Drag distance in pixels not yet turned into whole rows; a positive value means the finger
     * moved up.
     */
    private float mDragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // LinearLayout skips onDraw by default; without this call the lines around the current
        // item would not appear.
        setWillNotDraw(false);
        mLinePaint.setColor(0xFFD0D0D0);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        mAdapter = adapter;
        // A new adapter always starts at index 0, whatever was selected before.
        mCurrentItem = 0;
        fill();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Moves to index, kept within the adapter's items. */
    public void setCurrentItem(int index) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamps to the range 0 to count - 1: with 10 items, 12 becomes 9 and -3 becomes 0.
        mCurrentItem = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
        fill();
    }

    /** Thickness in pixels of the lines around the current item. */
    public void setLineSize(int px) {
        mLineSize = px;
        invalidate();
    }

    private void fill() {
        // The rows are rebuilt from scratch on each change, and null is passed as the convert
        // view, so no old view is reused.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        // With current 0 this walks -2 to 2; slots -2 and -1 get empty items, which keeps index 0
        // in the middle child.
        for (int i = mCurrentItem - VISIBLE_ITEMS / 2; i <= mCurrentItem + VISIBLE_ITEMS / 2; i++) {
            View item = i >= 0 && i < mAdapter.getItemsCount()
                    ? mAdapter.getItem(i, null, this) : mAdapter.getEmptyItem(null, this);
            item.setAlpha(i == mCurrentItem ? 1f : 0.4f);
            addView(item);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes getY smaller, so mDragged grows and the index
                // increases.
                mDragged += mLastY - event.getY();
                mLastY = event.getY();
                // Uses the first row's height, at least 1, so the division below never divides by
                // zero before layout.
                int rowHeight = getChildCount() > 0 ? Math.max(getChildAt(0).getHeight(), 1) : 1;
                // The cast truncates toward zero: with 40 px rows, 95 px gives 2 rows and carries
                // 15 px; -50 px gives -1 row and carries -10 px.
                int rows = (int) (mDragged / rowHeight);
                if (rows != 0) {
                    mDragged -= rows * rowHeight;
                    setCurrentItem(mCurrentItem + rows);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Whenever fill has run with an adapter, child 2 is the current row.
        View current = getChildAt(VISIBLE_ITEMS / 2);
        if (current != null) {
            canvas.drawRect(0, current.getTop(), getWidth(), current.getTop() + mLineSize, mLinePaint);
            canvas.drawRect(0, current.getBottom() - mLineSize, getWidth(), current.getBottom(), mLinePaint);
        }
    }
}
