/*
 * Part of the AMap stand-in (the AMap SDK is served by no registry here; this class is not one of
 * AMap's): sends a search to AMap's web service address, restapi.amap.com, on a background thread
 * and hands the JSON answer, or null when there is none, to the main thread. The JVM's proxy
 * settings take the request to the backend replacement, which answers from its place data.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class WebServiceClient {
    /** AMap's answer code for a search that worked. */
    public static final int OK = AMapException.CODE_AMAP_SUCCESS;
    /** AMap's answer code when the service cannot be reached. */
    public static final int NETWORK_ERROR = 1806;

    public interface Answer {
        void onAnswer(JSONObject json);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private WebServiceClient() {
    }

    /** path such as "/v3/geocode/geo"; params alternate names and values. */
    public static void get(String path, Answer answer, String... params) {
        StringBuilder url = new StringBuilder("http://restapi.amap.com").append(path).append("?output=json");
        try {
            for (int i = 0; i < params.length; i += 2) {
                url.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        Thread thread = new Thread(() -> {
            JSONObject json = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (conn.getResponseCode() == 200) {
                    try (InputStream in = conn.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                        JSONObject body = new JSONObject(out.toString("UTF-8"));
                        if ("1".equals(body.optString("status"))) {
                            json = body;
                        }
                    }
                }
            } catch (Exception e) {
                json = null;
            }
            JSONObject result = json;
            MAIN.post(() -> answer.onAnswer(result));
        }, "amap-web-service");
        thread.setDaemon(true);
        thread.start();
    }

    /** A "lng,lat" text as a point, or null. */
    public static LatLonPoint point(String lngLat) {
        String[] parts = lngLat == null ? new String[0] : lngLat.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLonPoint(Double.parseDouble(parts[1]), Double.parseDouble(parts[0]));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
