/*
 * Stand-in for AMap's MapView (the AMap SDK is served by no registry here): a plain view that holds
 * an AMap, draws its markers on a blank ground and turns touches into map gestures: a drag moves
 * the camera (settling when the finger lifts), a tap clicks the marker under it.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Marker;

/**
 * Unlike the AMap SDK's map view, which renders map tiles and takes pinch zoom and rotation
 * gestures, this stub is a plain view that paints a flat fill with the marker pictures on it and
 * moves the camera only by one-finger drags.
 */
public class MapView extends View {
    /** The size a marker without a sized picture is drawn and hit at. */
    private static final int DEFAULT_ICON = 40;

    private final AMap map = new AMap(this);
    private float lastX, lastY, downX, downY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty in this stub, and the map works without it; in the AMap SDK these lifecycle calls
     * drive the map's rendering, and onCreate must come first.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** The centre of the view; before layout, of the screen. */
    float centreX() {
        return (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) / 2f;
    }

    float centreY() {
        return (getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels) / 2f;
    }

    private Drawable picture(Marker marker) {
        BitmapDescriptor icon = marker.getIcon();
        if (icon == null || (icon.getBitmap() == null && icon.getResId() == 0)) {
            return null;
        }
        if (icon.getBitmap() != null) {
            return new BitmapDrawable(getResources(), icon.getBitmap());
        }
        return ContextCompat.getDrawable(getContext(), icon.getResId());
    }

    /** The rectangle {left, top, right, bottom} the marker covers on screen. */
    private float[] bounds(Marker marker, Drawable picture) {
        PointF at = map.toScreen(marker.getPosition());
        int w = picture != null && picture.getIntrinsicWidth() > 0 ? picture.getIntrinsicWidth() : DEFAULT_ICON;
        int h = picture != null && picture.getIntrinsicHeight() > 0 ? picture.getIntrinsicHeight() : DEFAULT_ICON;
        float left = at.x - marker.getAnchorU() * w;
        float top = at.y - marker.getAnchorV() * h;
        return new float[]{left, top, left + w, top + h};
    }

    boolean hits(Marker marker, float x, float y) {
        float[] b = bounds(marker, picture(marker));
        return x >= b[0] && x <= b[2] && y >= b[1] && y <= b[3];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEE, 0xEC, 0xE4));
        for (Marker marker : map.getMapScreenMarkers()) {
            Drawable picture = picture(marker);
            if (picture == null) {
                continue;
            }
            float[] b = bounds(marker, picture);
            picture.setBounds((int) b[0], (int) b[1], (int) b[2], (int) b[3]);
            canvas.save();
            canvas.rotate(marker.getRotateAngle(), (b[0] + b[2]) / 2, (b[1] + b[3]) / 2);
            picture.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    map.moveCamera(map.dragged(x - lastX, y - lastY));
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.moveCamera(map.dragged(x - lastX, y - lastY));
                    map.cameraSettled();
                } else {
                    map.tap(x, y);
                }
                break;
        }
        return true;
    }
}
