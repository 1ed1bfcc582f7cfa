/*
 * Stand-in for ShareSDK's OnekeyShare (the one-tap share dialog; served by no registry here): it
 * shares nowhere, show() records the title, link and text it would have shared and logs them.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
    private static final List<String> SHARED = new ArrayList<>();
    private String title = "";
    private String titleUrl = "";
    private String text = "";

    public void setSilent(boolean silent) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void show(Context context) {
        String what = title + " " + titleUrl + " " + text;
        synchronized (SHARED) {
            SHARED.add(what);
        }
        Log.i("OnekeyShare", "share " + what);
    }
}
