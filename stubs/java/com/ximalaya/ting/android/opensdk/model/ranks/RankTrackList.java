/*
 * Stand-in for the Ximalaya open SDK (no registry here serves it): one page of a ranking's
 * tracks, as the open API answers it.
 */
package com.ximalaya.ting.android.opensdk.model.ranks;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

public class RankTrackList {
    @SerializedName("tracks")
    private List<Track> trackList = new ArrayList<>();

    public List<Track> getTrackList() {
        return trackList;
    }
}
