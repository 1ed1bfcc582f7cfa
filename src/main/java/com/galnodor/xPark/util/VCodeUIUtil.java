/*
 * Drives the 60-second countdown of a send-verification-code button. setUI posts a runnable on a
 * new Handler that ticks once a second, showing the remaining seconds and keeping the button
 * disabled until the limit passes, then restores it. The start time lives in the static lastTime,
 * so ifBeLimit can rebind a running countdown to a new button, and resetToNormal stops the
 * countdown and clears that time.
 */
package com.galnodor.xPark.util;

import android.os.Handler;
import android.widget.Button;

/**
 *
 *         验证码
 */

public class VCodeUIUtil {

    /**
     * Start of the current countdown in whole seconds since the epoch; 0 means no countdown is
     * running.
     */
    public static int lastTime = 0;
    private static Handler handler;
    private static Runnable runnable;
    private static int limitTime = 60;


    public static void setUI(final Button btn) {

        handler = new Handler();

        runnable = new Runnable() {
            @Override
            public void run() {

                // Only the first tick records the start, so a countdown restarted through
                // ifBeLimit keeps counting from the original time.
                if (lastTime == 0) {
                    //设置上一次时间
                    lastTime = (int) (System.currentTimeMillis() / 1000);
                }
                // E.g. 15 seconds after the start, differTime is 15 and the button shows 45
                // seconds; at 60 the button is re-enabled and lastTime is cleared.
                int differTime = (int) (System.currentTimeMillis() / 1000) - lastTime;
                if (differTime < limitTime) {
                    limit(btn, limitTime - differTime);
                    handler.postDelayed(this, 1000);
                } else {
                    normal(btn);
                    lastTime = 0;
                }
            }
        };
        handler.post(runnable);
    }

    public static void normal(Button verificationBtn) {
        verificationBtn.setText("发送验证码");
        verificationBtn.setEnabled(true);
    }

    private static void limit(Button verificationBtn, int time) {
        verificationBtn.setText(time + "秒");
        verificationBtn.setEnabled(false);
    }

    // 如果还在限制中,再次进入该页面时会进入限制时间,但是控件的显示不正确
    public static void ifBeLimit(Button btn) {
        // 防止重复点击发送验证码,而给button校准时间
        if (lastTime != 0) {
            // The old runnable is removed before setUI replaces handler and runnable, so only one
            // loop keeps updating a button.
            handler.removeCallbacks(runnable);
            setUI(btn);
        }
    }
    // 置为普通状态
    public static void resetToNormal(Button btn) {
        btn.setText("发送验证码");
        btn.setEnabled(true);
        lastTime=0;
        // Requires setUI to have run at least once, since handler is created there.
        handler.removeCallbacks(runnable);
    }


}
