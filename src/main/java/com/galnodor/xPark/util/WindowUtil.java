/*
 * Reads colours through the application context and screen size from display metrics, and changes
 * an activity window's status bar colour and full-screen flag.
 */
package com.galnodor.xPark.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.galnodor.xPark.application.MyApplication;

/**
 * 窗口工具: colours, screen size and the status bar.
 */
public class WindowUtil {
    private WindowUtil() {
    }

    public static int getCol(int colorRes) {
        // The application context means callers need no context of their own; ContextCompat reads
        // the colour the right way on older API levels.
        return ContextCompat.getColor(MyApplication.getInstance(), colorRes);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Gives the status bar the colour colorRes.
     */
    public static void setOrdinaryToolBar(Activity activity, int colorRes) {
        // setStatusBarColor exists from Lollipop (API 21) on, so older devices keep their bar as
        // it is; clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are
        // needed for the colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(getCol(colorRes));
        }
    }

    public static void cancelFullScreen(Activity activity) {
        // Clearing FLAG_FULLSCREEN brings the status bar back.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
