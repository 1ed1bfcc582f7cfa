/*
 * Stand-in for AMap's AMapNaviListener (the AMap SDK is served by no registry here): what the
 * navigation stand-in reports; only the calls the app receives.
 */
package com.amap.api.navi;

public interface AMapNaviListener {
    void onCalculateRouteSuccess();

    void onCalculateRouteFailure(int errorInfo);
}
