/*
 * Stand-in for AMap's AMapLocationClient (the AMap SDK is served by no registry here): the location
 * device. While started it reports, at once and then every interval, the point in the system
 * property xpark.location ("lng,lat"; by default a point in Beijing among the seeded car parks),
 * with its city when the address is asked for (reverse geocoded through AMap's web service
 * address, as the SDK does). Fixes come on the main thread.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.WebServiceClient;

import org.json.JSONObject;

public class AMapLocationClient {
    /** The device's point when xpark.location is not set: Wangfujing, Beijing, among the seeded car parks. */
    private static final String DEFAULT_LOCATION = "116.4085,39.914";

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final Runnable fix = this::fix;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            main.post(fix);
        }
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fix() {
        if (!started) {
            return;
        }
        LatLonPoint point = WebServiceClient.point(System.getProperty("xpark.location", DEFAULT_LOCATION));
        if (point == null) {
            point = WebServiceClient.point(DEFAULT_LOCATION);
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(point.getLatitude());
        location.setLongitude(point.getLongitude());
        location.setTime(System.currentTimeMillis());
        if (option.needAddress) {
            WebServiceClient.get("/v3/geocode/regeo", json -> {
                JSONObject component = json == null ? null : json.optJSONObject("regeocode");
                component = component == null ? null : component.optJSONObject("addressComponent");
                location.setCity(component == null ? "" : component.optString("city"));
                report(location);
            }, "location", point.getLongitude() + "," + point.getLatitude());
        } else {
            report(location);
        }
        main.postDelayed(fix, option.interval);
    }

    private void report(AMapLocation location) {
        if (started && listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
