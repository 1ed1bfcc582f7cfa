/*
 * Stand-in for AMap's AMapLocationListener (the AMap SDK is served by no registry here).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
