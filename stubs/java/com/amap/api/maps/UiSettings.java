/*
 * Stand-in for AMap's UiSettings (the AMap SDK is served by no registry here): the map's controls
 * and gestures, kept.
 */
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControls = true;
    boolean tiltGestures = true;
    boolean rotateGestures = true;
    boolean scaleControls;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }
}
