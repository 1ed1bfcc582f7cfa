/*
 * Stand-in for AMap's AMapNaviView (the AMap SDK is served by no registry here): the navigation
 * screen's view; it draws the route AMapNavi planned, a straight line from start (green) to end
 * (red), on a blank ground.
 */
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.model.AMapNaviPath;

public class AMapNaviView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final AMapNaviListener redraw = new AMapNaviListener() {
        @Override
        public void onCalculateRouteSuccess() {
            invalidate();
        }

        @Override
        public void onCalculateRouteFailure(int errorInfo) {
            invalidate();
        }
    };

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        AMapNavi.getInstance(getContext()).addAMapNaviListener(redraw);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        AMapNavi.getInstance(getContext()).removeAMapNaviListener(redraw);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEE, 0xEC, 0xE4));
        AMapNaviPath path = AMapNavi.getInstance(getContext()).getNaviPath();
        if (path == null) {
            return;
        }
        // The start is drawn at the lower left and the end at the upper right, or the other way
        // round, so the line keeps the route's compass direction.
        float margin = 0.15f;
        double dLng = path.getEndPoint().getLongitude() - path.getStartPoint().getLongitude();
        double dLat = path.getEndPoint().getLatitude() - path.getStartPoint().getLatitude();
        double scale = Math.max(Math.abs(dLng), Math.abs(dLat));
        float w = getWidth() * (1 - 2 * margin), h = getHeight() * (1 - 2 * margin);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float ex = scale == 0 ? 0 : (float) (dLng / scale) * w / 2, ey = scale == 0 ? 0 : (float) (-dLat / scale) * h / 2;
        paint.setStrokeWidth(8);
        paint.setColor(Color.rgb(0x14, 0xB9, 0xD6));
        canvas.drawLine(cx - ex, cy - ey, cx + ex, cy + ey, paint);
        paint.setColor(Color.GREEN);
        canvas.drawCircle(cx - ex, cy - ey, 14, paint);
        paint.setColor(Color.RED);
        canvas.drawCircle(cx + ex, cy + ey, 14, paint);
    }
}
