/*
 * Stand-in for AMap's BitmapDescriptor (the AMap SDK is served by no registry here): a marker's
 * picture, a bitmap or a drawable resource (getResId, for the map stand-in's drawing).
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResId() {
        return resId;
    }
}
