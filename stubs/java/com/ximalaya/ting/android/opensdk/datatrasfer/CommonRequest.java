/*
 * Stand-in for the Ximalaya open SDK's request client (no registry here serves it): asks the open
 * API at api.ximalaya.com (answered here by the backend replacement, through the JVM's proxy
 * settings) on a background thread and delivers the answer on the main thread.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.ranks.RankTrackList;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonRequest {
    private static final String API = "http://api.ximalaya.com/openapi-gateway-app/";
    private static final CommonRequest INSTANCE = new CommonRequest();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private CommonRequest() {
    }

    public static CommonRequest getInstanse() {
        return INSTANCE;
    }

    /** The open API's request signing (app key and secret) is not needed by the backend replacement. */
    public void init(Context context, String appSecret) {
    }

    /** One page of a ranking's tracks: params rank_key, page (1-based) and optionally count. */
    public static void getRankTrackList(Map<String, String> params, IDataCallBack<RankTrackList> callBack) {
        get("ranks/tracks", params, RankTrackList.class, callBack);
    }

    private static <T> void get(String path, Map<String, String> params, Class<T> type, IDataCallBack<T> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                StringBuilder query = new StringBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(API + path + query).openConnection();
                int status = conn.getResponseCode();
                InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; in != null && (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                String text = body.toString("UTF-8");
                if (status != HttpURLConnection.HTTP_OK) {
                    main.post(() -> callBack.onError(status, text));
                    return;
                }
                T result = new Gson().fromJson(text, type);
                main.post(() -> callBack.onSuccess(result));
            } catch (Exception e) {
                main.post(() -> callBack.onError(604, String.valueOf(e)));
            }
        });
    }
}
