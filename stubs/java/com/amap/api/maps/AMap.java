/*
 * Stand-in for AMap's AMap (the AMap SDK is served by no registry here): the map of a MapView,
 * which keeps its markers, camera position and UI settings and calls the app's listeners. Every
 * camera move (animateCamera, or a drag on the map view) reports onCameraChange, then, once it has
 * settled, onCameraChangeFinish; a tap on a marker reports onMarkerClick. The map is projected in
 * Web Mercator, 256 pixels a tile, so a point on screen maps to a point on the earth.
 */
package com.amap.api.maps;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    /** In the order added (or brought to the top): later ones are drawn above among equal z-indexes. */
    private final List<Marker> markers = new ArrayList<>();
    /** AMap opens on Beijing at zoom 10. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerListener;
    private OnMapClickListener mapClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int myLocationType;
    private final Handler main = new Handler(Looper.getMainLooper());

    private final Marker.Host host = new Marker.Host() {
        @Override
        public LatLng fromScreenLocation(Point point) {
            return fromScreen(point.x, point.y);
        }

        @Override
        public void remove(Marker marker) {
            markers.remove(marker);
            view.invalidate();
        }

        @Override
        public void toTop(Marker marker) {
            if (markers.remove(marker)) {
                markers.add(marker);
            }
            view.invalidate();
        }

        @Override
        public void changed() {
            view.invalidate();
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(host, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** The markers on the map, bottom first: by z-index, then in the order added. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> sorted = new ArrayList<>(markers);
        sorted.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return sorted;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Turning it on activates the location source (the way AMap starts asking for fixes). */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(location -> { });
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /** Moves the camera; the move settles on the main thread's next turn. */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update.applyTo(camera));
        main.post(() -> {
            cameraSettled();
            if (callback != null) {
                callback.onFinish();
            }
        });
    }

    void moveCamera(CameraPosition position) {
        camera = position;
        view.invalidate();
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
        }
    }

    void cameraSettled() {
        if (cameraListener != null) {
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /** Called for a tap on the map view: the topmost marker under it is clicked. */
    void tap(float x, float y) {
        List<Marker> drawn = getMapScreenMarkers();
        for (int i = drawn.size() - 1; i >= 0; i--) {
            Marker marker = drawn.get(i);
            if (view.hits(marker, x, y)) {
                if (markerListener != null) {
                    markerListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    private double worldSize() {
        return 256 * Math.pow(2, camera.zoom);
    }

    /** p's pixel on the whole world's picture at the camera's zoom: {x, y}. */
    private double[] world(LatLng p) {
        double size = worldSize();
        double sin = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private LatLng fromWorld(double x, double y) {
        double size = worldSize();
        double n = Math.PI - 2 * Math.PI * y / size;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / size * 360 - 180);
    }

    /** The pixel of the map view where p is drawn. */
    PointF toScreen(LatLng p) {
        double[] w = world(p);
        double[] t = world(camera.target);
        return new PointF((float) (view.centreX() + w[0] - t[0]), (float) (view.centreY() + w[1] - t[1]));
    }

    /** The point under pixel (x, y) of the map view. */
    LatLng fromScreen(float x, float y) {
        double[] t = world(camera.target);
        return fromWorld(t[0] + x - view.centreX(), t[1] + y - view.centreY());
    }

    /** The camera after the map is dragged by (dx, dy) pixels. */
    CameraPosition dragged(float dx, float dy) {
        double[] t = world(camera.target);
        return new CameraPosition(fromWorld(t[0] - dx, t[1] - dy), camera.zoom, camera.tilt, camera.bearing);
    }
}
