/*
 * Reads the installed package's version code from the PackageManager, answering 0 when the package
 * cannot be found under its own name.
 */
package com.galnodor.xPark.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息: what the installed package says about itself.
 */
public class AppInfo {
    private AppInfo() {
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
