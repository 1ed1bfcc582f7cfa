/*
 * Stand-in for AMap's PoiSearch (the AMap SDK is served by no registry here): places by keyword in
 * a city, a page at a time (pages counted from 0), asked of AMap's web service address (answered by
 * the backend replacement's place data); the page comes to the listener on the main thread, code
 * 1000 when it worked.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.WebServiceClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class PoiSearch {
    public static class Query {
        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        WebServiceClient.get("/v3/place/text", json -> {
            if (listener == null) {
                return;
            }
            if (json == null) {
                listener.onPoiSearched(null, WebServiceClient.NETWORK_ERROR);
                return;
            }
            ArrayList<PoiItem> pois = new ArrayList<>();
            JSONArray found = json.optJSONArray("pois");
            for (int i = 0; found != null && i < found.length(); i++) {
                JSONObject poi = found.optJSONObject(i);
                LatLonPoint point = WebServiceClient.point(poi.optString("location"));
                pois.add(new PoiItem(poi.optString("id"), point, poi.optString("name"), poi.optString("address")));
            }
            listener.onPoiSearched(new PoiResult(query, pois), WebServiceClient.OK);
        }, "keywords", query.keyword, "types", query.category, "city", query.city,
                "offset", String.valueOf(query.pageSize), "page", String.valueOf(query.pageNum + 1));
    }
}
