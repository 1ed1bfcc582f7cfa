/*
 * Stand-in for AMap's Projection (the AMap SDK is served by no registry here): where a point of
 * the earth is drawn on the map view.
 */
package com.amap.api.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng point) {
        PointF at = map.toScreen(point);
        return new Point(Math.round(at.x), Math.round(at.y));
    }
}
