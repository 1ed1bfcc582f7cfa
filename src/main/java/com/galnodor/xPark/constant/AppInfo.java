package com.galnodor.xPark.constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.SplashBean;
import com.galnodor.xPark.module.net.NetPiper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 应用设置: app-wide values kept in SharedPreferences.
 */
public class AppInfo {
    private static final String SP_NAME = "appinfo";

    private AppInfo() {
    }

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The car brands and models as JSON, or "" before the first download.
     */
    public static String getCartype() {
        return sp().getString("cartype", "");
    }

    public static void setCartype(String json) {
        sp().edit().putString("cartype", json).apply();
    }

    /**
     * Whether the first-run guide has been seen.
     */
    public static boolean getIfOnce() {
        return sp().getBoolean("once", false);
    }

    public static void setIfOnce(boolean once) {
        sp().edit().putBoolean("once", once).apply();
    }

    /**
     * Local path of the splash image, or "" when none has been fetched.
     */
    public static String getSplash() {
        return sp().getString("splash", "");
    }

    public static void setSplash(String path) {
        sp().edit().putString("splash", path).apply();
    }

    /**
     * Fetches, on a background thread, the splash picture the server names (Api.GetAppSplash) into
     * the app's files and keeps its path for the next start; with none named the splash shows no
     * picture. A failed fetch keeps the path as it was.
     */
    public static void requestSplash() {
        new Thread(() -> {
            try {
                BaseBean<List<SplashBean>> bean = NetPiper.creatService(Api.GetAppSplash.class)
                        .get("c31b32364ce19ca8fcd150a417ecce58").execute().body();
                if (bean == null || bean.getCode() != 1) {
                    return;
                }
                List<SplashBean> list = bean.getData();
                if (list == null || list.isEmpty()) {
                    setSplash("");
                    return;
                }
                String url = list.get(0).getGuideurl();
                File file = new File(new File(MyApplication.getInstance().getFilesDir(), "splash"),
                        url.substring(url.lastIndexOf('/') + 1));
                if (!file.exists()) {
                    download(url, file);
                }
                setSplash(file.getPath());
            } catch (IOException | RuntimeException e) {
                // no splash this time
            }
        }, "splash").start();
    }

    private static void download(String url, File file) throws IOException {
        file.getParentFile().mkdirs();
        File part = new File(file.getPath() + ".part");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } finally {
            conn.disconnect();
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot keep " + file);
        }
    }
}
