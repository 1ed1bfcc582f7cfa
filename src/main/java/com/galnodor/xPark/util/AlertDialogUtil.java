/*
 * Builds and shows a two-button confirmation dialog in one call; each listener runs when its
 * button is tapped, and a null listener leaves that button only closing the dialog.
 */
package com.galnodor.xPark.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 确认对话框.
 */
public class AlertDialogUtil {
    private AlertDialogUtil() {
    }

    public static void show(Context context, String message, String positiveText, DialogInterface.OnClickListener positive,
                            String negativeText, DialogInterface.OnClickListener negative) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative)
                .show();
    }
}
