/*
 * Stand-in for AMap's RegeocodeQuery (the AMap SDK is served by no registry here): a point whose
 * address is wanted, the radius to look in (metres); coordinates are AMap's own.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
