/*
 * Stand-in for AMap's CameraUpdate (the AMap SDK is served by no registry here): a change of the
 * camera, a new target and zoom or a zoom step.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition applyTo(CameraPosition from) {
        LatLng newTarget = target != null ? target : from.target;
        float newZoom = target != null ? zoom : from.zoom + zoomBy;
        return new CameraPosition(newTarget, Math.max(3f, Math.min(19f, newZoom)), from.tilt, from.bearing);
    }
}
