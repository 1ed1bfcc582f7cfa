/*
 * Plans a fastest-first driving route between two points taken from the intent and shows its total
 * length in kilometres. onCreate parses the start and end extras, registers the activity with the
 * navigator and asks for the route. The navigator then calls back onCalculateRouteSuccess or
 * onCalculateRouteFailure. The map view's lifecycle follows the activity's, and onDestroy
 * unregisters and destroys the navigator.
 */
package com.galnodor.xPark.function.map.guide;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航: plans a driving route from "start" to "end" (both "lng,lat") and shows it with its length.
 */
public class GPSNaviActivity extends BaseActivity implements AMapNaviListener {
    /** The route strategy the navigation service calls "fastest" (速度优先). */
    private static final int STRATEGY_FASTEST = 0;

    private AMapNaviView mNaviView;
    private TextView mLengthTv;
    private AMapNavi mAMapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpsnavi);
        initToolBar("导航", null, null, null);
        mNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        mLengthTv = (TextView) findViewById(R.id.length_tv);
        // The navi view gets the saved state here, before the onResume, onPause and onDestroy
        // calls forwarded below.
        mNaviView.onCreate(savedInstanceState);

        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        // A missing or malformed extra gives an empty list, which is still handed to
        // calculateDriveRoute.
        List<NaviLatLng> start = toPoints(getIntent().getStringExtra("start"));
        List<NaviLatLng> end = toPoints(getIntent().getStringExtra("end"));
        mAMapNavi.calculateDriveRoute(start, end, null, STRATEGY_FASTEST);
    }

    /**
     * "lng,lat" as a one-point list; empty when the text is not a point.
     */
    private List<NaviLatLng> toPoints(String lngLat) {
        List<NaviLatLng> points = new ArrayList<>();
        String[] parts = lngLat == null ? new String[0] : lngLat.split(",");
        if (parts.length == 2) {
            try {
                // The text is longitude first: "116.39,39.90" splits into parts[0]=116.39 and
                // parts[1]=39.90, which gives NaviLatLng(39.90, 116.39).
                points.add(new NaviLatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
            } catch (NumberFormatException e) {
                points.clear();
            }
        }
        return points;
    }

    @Override
    public void onCalculateRouteSuccess() {
        int length = mAMapNavi.getNaviPath().getAllLength();
        // The length is divided by 1000 to give kilometres, so 12345 becomes 12.345 before
        // MathUtil formats it.
        mLengthTv.setText("全程" + MathUtil.procesDouble(length / 1000.0) + "公里");
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        ToastUtil.showShortToast("路线规划失败!");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mNaviView.onDestroy();
        // The listener is removed before destroy, so the navigator keeps no reference to the
        // finished activity.
        mAMapNavi.removeAMapNaviListener(this);
        mAMapNavi.destroy();
    }
}
