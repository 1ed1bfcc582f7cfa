/*
 * Stand-in for ShareAction of the Umeng social share SDK (com.umeng.socialize), which no registry
 * here serves: it keeps what is to be shared and, on open(), records it as the last share
 * (getLastShared()) instead of showing the share panel of QQ/WeChat. Only the members the app calls.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private static ShareAction lastShared;

    private final Activity activity;
    private List<SHARE_MEDIA> displayList;
    private String title;
    private String text;
    private UMImage media;
    private String targetUrl;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = Arrays.asList(list);
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.targetUrl = url;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Records this share as the last one opened. */
    public void open() {
        lastShared = this;
    }

    /** The share last opened, or null. */
    public static ShareAction getLastShared() {
        return lastShared;
    }

    public Activity getActivity() {
        return activity;
    }

    public List<SHARE_MEDIA> getDisplayList() {
        return displayList;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public UMImage getMedia() {
        return media;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public UMShareListener getCallback() {
        return callback;
    }
}
