/*
 * Stand-in for AMap's AMapNaviPath (the AMap SDK is served by no registry here): the route the
 * navigation stand-in computed, a straight line from start to end.
 */
package com.amap.api.navi.model;

public class AMapNaviPath {
    private final NaviLatLng startPoint;
    private final NaviLatLng endPoint;
    private final int allLength;

    public AMapNaviPath(NaviLatLng startPoint, NaviLatLng endPoint, int allLength) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.allLength = allLength;
    }

    public NaviLatLng getStartPoint() {
        return startPoint;
    }

    public NaviLatLng getEndPoint() {
        return endPoint;
    }

    /** The route's length in metres. */
    public int getAllLength() {
        return allLength;
    }
}
