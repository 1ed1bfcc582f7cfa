/*
 * Keeps a single static, non-cancelable spinner dialog. show closes any dialog still showing
 * before creating a new one for the given context, and close cancels it only if it is showing.
 */
package com.galnodor.xPark.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 *
 *         加载动画
 */

public class ProDialogUtil {

    /**
     * Holds the dialog from the latest show call, so close acts on the most recent one.
     */
    private static ProgressDialog mDialog;

    private ProDialogUtil() {

    }

    public static void show(Context context) {
        close();
        mDialog = new ProgressDialog(context);
        mDialog.setCancelable(false);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.show();
    }

    public static void close() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }
}
