/*
 * Static helpers that load an image URL into an ImageView with Glide: plain, centre-cropped, or
 * cut to a circle with optional placeholder and error images.
 */
package com.galnodor.xPark.module.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.galnodor.xPark.util.BitmapUtil;

/**
 * 图片加载 through Glide.
 */
public class ImgLoad {
    /**
     * There are no instances; every helper is static.
     */
    private ImgLoad() {
    }

    public static void injImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void injImgParket(Context context, String url, ImageView imageView) {
        // centerCrop fills the whole view and cuts off whatever overflows.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void injImgCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new CircleTransform(context)).into(imageView);
    }

    public static void injImgCircle(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes)
                .transform(new CircleTransform(context)).into(imageView);
    }

    /**
     * errorRes, when not 0, is shown if the image cannot be loaded.
     */
    public static void injImgCircle(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        // An errorRes of 0 falls back to the placeholder: placeholder R.drawable.x with error 0
        // also shows x on failure.
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes == 0 ? placeholderRes : errorRes)
                .transform(new CircleTransform(context)).into(imageView);
    }

    /**
     * Crops the picture to the largest centred circle.
     */
    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are not used; the circle comes from the decoded bitmap's own
            // size.
            return BitmapUtil.getRoundBitmap(toTransform);
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so every CircleTransform result is cached as
            // the same kind of transform.
            return "CircleTransform";
        }
    }
}
