/*
 * Stand-in for the Umeng social share SDK's image (see ShareAction): keeps the drawable to share.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
