/*
 * Stand-in for AMap's Marker (the AMap SDK is served by no registry here): a point on the map
 * stand-in with a picture and an attached object. A marker pinned to a pixel of the map view
 * (setPositionByPixels) reports the point under that pixel, so one pinned to the centre follows
 * the camera. Markers compare by identity.
 */
package com.amap.api.maps.model;

import android.graphics.Point;

public class Marker {
    /** The map that holds the marker (the map stand-in's side of it). */
    public interface Host {
        LatLng fromScreenLocation(Point point);

        /** Takes the marker off the map. */
        void remove(Marker marker);

        /** Draws the marker above the others. */
        void toTop(Marker marker);

        void changed();
    }

    private final Host host;
    private final MarkerOptions options;
    private LatLng position;
    private Point pinned;
    private Object object;
    private float zIndex;
    private float rotateAngle;
    private String title;
    private boolean infoWindowShown;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.options = options;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return pinned != null ? host.fromScreenLocation(pinned) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pinned = null;
        host.changed();
    }

    public void setPositionByPixels(int x, int y) {
        pinned = new Point(x, y);
        host.changed();
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setToTop() {
        host.toTop(this);
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        host.changed();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        host.changed();
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setFlat(boolean flat) {
        options.flat = flat;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public float getAnchorU() {
        return options.anchorU;
    }

    public float getAnchorV() {
        return options.anchorV;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
        host.changed();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        host.remove(this);
    }

    public void destroy() {
        host.remove(this);
    }
}
