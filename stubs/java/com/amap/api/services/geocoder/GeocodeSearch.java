/*
 * Stand-in for AMap's GeocodeSearch (the AMap SDK is served by no registry here): geocoding and
 * reverse geocoding, asked of AMap's web service address (answered by the backend replacement's
 * place data); the answer comes to the listener on the main thread, code 1000 when it worked.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.WebServiceClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    /** AMap's own coordinates. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    /**
     * The context is ignored in this stub, unlike AMap's GeocodeSearch, which uses it to set up
     * its search.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        // This stub sends no API key with the request, unlike AMap's SDK, which adds the key the
        // app declares in its manifest.
        WebServiceClient.get("/v3/geocode/geo", json -> {
            if (listener == null) {
                return;
            }
            if (json == null) {
                listener.onGeocodeSearched(null, WebServiceClient.NETWORK_ERROR);
                return;
            }
            List<GeocodeAddress> found = new ArrayList<>();
            JSONArray geocodes = json.optJSONArray("geocodes");
            for (int i = 0; geocodes != null && i < geocodes.length(); i++) {
                LatLonPoint point = WebServiceClient.point(geocodes.optJSONObject(i).optString("location"));
                if (point != null) {
                    found.add(new GeocodeAddress(point));
                }
            }
            listener.onGeocodeSearched(new GeocodeResult(found, query), WebServiceClient.OK);
        }, "address", query.locationName, "city", query.city);
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        WebServiceClient.get("/v3/geocode/regeo", json -> {
            if (listener == null) {
                return;
            }
            if (json == null) {
                listener.onRegeocodeSearched(null, WebServiceClient.NETWORK_ERROR);
                return;
            }
            JSONObject regeocode = json.optJSONObject("regeocode");
            String address = regeocode == null ? "" : regeocode.optString("formatted_address");
            listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(address)), WebServiceClient.OK);
        }, "location", p.getLongitude() + "," + p.getLatitude(), "radius", String.valueOf((int) query.radius));
    }
}
