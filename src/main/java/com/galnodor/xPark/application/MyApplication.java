package com.galnodor.xPark.application;

import android.app.Application;

import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

/**
 * The application: keeps the instance that app-wide helpers use as their Context.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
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
}
