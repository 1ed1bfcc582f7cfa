/*
 * Turns pictures into the forms the app shows or uploads: a content uri decoded at reduced size, a
 * Bitmap as Base64 JPEG, a centred circular crop, a drawable resource, or a view rendered off
 * screen. The methods share no state, and each builds new bitmaps rather than changing the one
 * passed in.
 */
package com.galnodor.xPark.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.galnodor.xPark.application.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具: decoding, shaping and encoding pictures for upload.
 */
public class BitmapUtil {
    /**
     * Longest side, in pixels, that getPressedBitmap's sampling brings a picture down to.
     */
    private static final int MAX_SIDE = 800;

    private BitmapUtil() {
    }

    /**
     * The picture as Base64 of its JPEG bytes, as uploads send it.
     */
    public static String getData(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 of 100; NO_WRAP keeps the Base64 text on one line with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Decodes the picture at uri, scaled down by powers of two until no side exceeds 800 pixels.
     */
    public static Bitmap getPressedBitmap(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only width and height into options and allocates no pixels; its
            // stream is used up, so a second stream is opened for the real decode.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Doubles the sample while the longest side divided by it still exceeds 800: for
            // 3000x2000, 3000 then 1500 then 750, so sample is 4. If bounds could not be read,
            // outWidth is -1 and the loop does not run.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            // A uri that cannot be opened gives null; FileNotFoundException from openInputStream
            // is an IOException too.
            return null;
        }
    }

    /**
     * The largest centred circle of the picture.
     */
    public static Bitmap getRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Cuts the centred square whose side is the shorter dimension: a 400x300 picture gives a
        // 300x300 square starting at x 50.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the square's pixels wherever the circle is drawn; the circle lies
        // inside the square, so CLAMP never stretches edge pixels into view.
        paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        // A circle centred at (r, r) with radius r touches all four edges; pixels outside it stay
        // transparent in the ARGB_8888 result.
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }

    public static Bitmap resourceToBitmap(int drawableRes) {
        return BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), drawableRes);
    }

    /**
     * Draws a view that is not on screen, measured at its natural size.
     */
    public static Bitmap viewToBitmap(View view) {
        // UNSPECIFIED lets the view take the size it wants with no parent limit; layout then gives
        // it those bounds so draw has something to paint.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // At least one pixel per side, as createBitmap refuses a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getMeasuredWidth(), 1), Math.max(view.getMeasuredHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
