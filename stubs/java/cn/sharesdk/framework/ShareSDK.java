/*
 * Stand-in for ShareSDK (social sharing; the SDK is served by no registry here and its services
 * cannot be reached): it keeps the app key it was started with and logs it.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {
    private static String appKey;

    public static void initSDK(Context context, String key) {
        appKey = key;
        Log.i("ShareSDK", "init " + key);
    }
}
