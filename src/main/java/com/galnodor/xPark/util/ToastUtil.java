/*
 * Shows toasts through the application context, taken from MyApplication once when the class
 * loads, so callers need not pass a context.
 */
package com.galnodor.xPark.util;

import android.content.Context;
import android.widget.Toast;

import com.galnodor.xPark.application.MyApplication;

/**
 *
 *         吐司工具包
 */

public class ToastUtil {

    private static Context mContext = MyApplication.getInstance();

    public static void showLongToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Posts two identical long toasts one after the other for the same message.
     */
    public static void showLongToast_x2(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
