/*
 * Draws a horizontal divider under each RecyclerView row: getItemOffsets reserves mSize pixels
 * below every row and onDraw fills that gap with mPaint's colour, inset by the list's side
 * padding. Size and colour can be changed after construction.
 */
package com.galnodor.xPark.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;

/**
 * 列表分割线: a line of size dp under each row.
 */
public class RvDivider extends RecyclerView.ItemDecoration {
    private int mSize;
    private final Paint mPaint = new Paint();

    public RvDivider() {
        this(0.5f);
    }

    public RvDivider(float sizeDp) {
        // The default 0.5dp comes out as 2 pixels at density 3.
        mSize = DensityUtil.dp2px(MyApplication.getInstance(), sizeDp);
        mPaint.setColor(WindowUtil.getCol(R.color.windowbg_color));
    }

    /**
     * Takes pixels, unlike the constructor's dp.
     */
    public void setSize(int size) {
        mSize = size;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space only at the bottom, so the last row gets a gap as well.
        outRect.set(0, 0, 0, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + mSize, mPaint);
        }
    }
}
