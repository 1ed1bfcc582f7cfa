/*
 * Draws A to Z in equal-height cells down the view and turns touches into letters: each touch's y
 * picks a cell, a change of cell is passed to onLetterChanged, and onLetterTouching tells whether
 * the finger is down. mChoose keeps the current cell between events, so sliding within one cell
 * reports no new letter.
 */
package com.galnodor.xPark.widget.SideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引栏: the letters A to Z drawn top to bottom; touching or sliding over one reports it.
 */
public class QuickSideBarView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnQuickSideBarTouchListener mListener;
    /**
     * -1 means no letter chosen, so the first touch always counts as a change.
     */
    private int mChoose = -1;

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        // 80% of the smaller of cell height and view width, so letters fit in a short cell or a
        // narrow bar.
        mPaint.setTextSize(Math.min(cell, getWidth()) * 0.8f);
        for (int i = 0; i < LETTERS.length; i++) {
            // Baseline 80% of the way down each cell: with cells of 20, A is drawn at y 16 and B
            // at 36.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch at y 250 in a 520-pixel bar gives 250 / 520 * 26 = 12.5, so index 12, M; the
        // clamp keeps a finger dragged above or below the bar on A or Z.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the choice lets the next touch report the same letter again.
                mChoose = -1;
                if (mListener != null) {
                    mListener.onLetterTouching(false);
                }
                break;
            default:
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChanged(LETTERS[index], index, event.getY());
                    }
                }
                if (mListener != null) {
                    mListener.onLetterTouching(true);
                }
                break;
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }
}
