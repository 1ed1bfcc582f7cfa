package com.galnodor.xPark.constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnodor.xPark.application.MyApplication;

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
}
