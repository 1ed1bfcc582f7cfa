/*
 * Stand-in for AMap's Inputtips (the AMap SDK is served by no registry here): suggestions for the
 * text typed so far, asked of AMap's web service address (answered by the backend replacement's
 * place data); they come to the listener on the main thread, code 1000 when it worked.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.WebServiceClient;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsListener listener;
    private InputtipsQuery query;

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public void requestInputtipsAsyn() {
        WebServiceClient.get("/v3/assistant/inputtips", json -> {
            if (json == null) {
                listener.onGetInputtips(new ArrayList<>(), WebServiceClient.NETWORK_ERROR);
                return;
            }
            List<Tip> tips = new ArrayList<>();
            JSONArray found = json.optJSONArray("tips");
            for (int i = 0; found != null && i < found.length(); i++) {
                tips.add(new Tip(found.optJSONObject(i).optString("name")));
            }
            listener.onGetInputtips(tips, WebServiceClient.OK);
        }, "keywords", query.keyword, "city", query.city);
    }
}
