/*
 * Stand-in for the Ximalaya open SDK (no registry here serves it): what the player plays, known
 * by its id.
 */
package com.ximalaya.ting.android.opensdk.model;

import com.google.gson.annotations.SerializedName;

public class PlayableModel {
    @SerializedName("id")
    private long dataId;

    public long getDataId() {
        return dataId;
    }
}
