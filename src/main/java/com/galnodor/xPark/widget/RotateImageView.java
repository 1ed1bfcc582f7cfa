/*
 * Spins the image one degree every 50 ms, about 20 degrees per second, through a Handler runnable
 * that reposts itself. Pausing keeps the angle, and cancelling resets it to zero.
 */
package com.galnodor.xPark.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotateImageView extends ImageView {

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private Handler mHandler = new Handler();
    private int rotateAngle;// 当前旋转角度
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            setRotation(rotateAngle);
            rotateAngle++;
            // Wrapping keeps the angle between 0 and 359.
            if (rotateAngle == 360) {
                rotateAngle = 0;
            }
            mHandler.postDelayed(mRunnable, 50);
        }
    };

    public void startRotate() {
        // Removing first stops repeated starts from queuing extra runnables that would spin it
        // faster.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 50);
    }

    public void pauseRotate() {
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * 停止移除旋转 记得在onDestory中移除
     */
    public void cancelRotate() {
        mHandler.removeCallbacks(mRunnable);
        rotateAngle = 0;
        setRotation(rotateAngle);
    }
}
