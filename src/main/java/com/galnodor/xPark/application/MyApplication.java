package com.galnodor.xPark.application;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.LatLonPoint;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

/**
 * The application: keeps the instance that app-wide helpers use as their Context.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    /** The older version's logged-in phone, set on login. */
    public static String phone;

    /** The withdrawal whose details the older version's cash record opens. */
    public static String record_drawID = "";

    /** The older version's latest position of the phone (its favourites navigate from here). */
    public static LatLonPoint mLocate;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        locate();
    }

    /** Keeps mLocate at the phone's position, as the older version's map used to. */
    private void locate() {
        AMapLocationClient client = new AMapLocationClient(this);
        client.setLocationOption(new AMapLocationClientOption().setNeedAddress(false));
        client.setLocationListener(location -> mLocate = new LatLonPoint(location.getLatitude(), location.getLongitude()));
        client.startLocation();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The audio player shared by the listen screens.
     */
    public static XmPlayerManager getXmPlayerManager() {
        return XmPlayerManager.getInstance(instance);
    }

    /** The older version's logged-in phone, as its login saved it ("" when logged out). */
    public static String getPhone(Context context) {
        return context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("phone", "");
    }
}
