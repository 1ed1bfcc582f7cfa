/*
 * Stand-in for TalkingData's TCAgent (analytics; the SDK is served by no registry here): it sends
 * nothing anywhere, it records each page visit and event in memory and logs it.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TCAgent {
    private static final String TAG = "TCAgent";
    private static final List<String> RECORDED = new ArrayList<>();

    public static void onResume(Activity activity) {
        record("resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        record("pause " + activity.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
        record("event " + eventId + "/" + label + " " + params);
    }

    private static synchronized void record(String what) {
        RECORDED.add(what);
        Log.i(TAG, what);
    }
}
