/*
 * Plans a fastest-first driving route between the 起点 and 终点 extras and shows its length in
 * kilometres to one decimal. Each extra may be a LatLng from either the 2-D or the 3-D map
 * package. onCreate converts both, registers with the navigator and starts planning; the
 * navigator's callbacks then fill in the length or toast a failure. The map view follows the
 * activity's lifecycle, and onDestroy unregisters and destroys the navigator.
 */
package com.galnodor.xPark.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.galnodor.xPark.R;
import com.galnodor.xPark.utils.MUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航: plans a driving route from 起点 to 终点 (each a LatLng of the 2-D or the 3-D map) and
 * shows it with its length.
 */
public class SimpleGPSNaviActivity extends Activity implements AMapNaviListener {
	/** The route strategy the navigation service calls "fastest" (速度优先). */
	private static final int STRATEGY_FASTEST = 0;

	private AMapNaviView mNaviView;
	private TextView mLength;
	private AMapNavi mAMapNavi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simplegpsnavi);
		mNaviView = (AMapNaviView) findViewById(R.id.navi_view);
		mLength = (TextView) findViewById(R.id.navi_length);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The navi view gets the saved state before the lifecycle calls forwarded below.
		mNaviView.onCreate(savedInstanceState);

		mAMapNavi = AMapNavi.getInstance(getApplicationContext());
		mAMapNavi.addAMapNaviListener(this);
		Bundle extras = getIntent().getExtras();
		// With no extras, both points are null and become empty lists.
		mAMapNavi.calculateDriveRoute(toPoints(extras == null ? null : extras.get("起点")),
				toPoints(extras == null ? null : extras.get("终点")), null, STRATEGY_FASTEST);
	}

	/** The point as a one-point list; empty when it is none. */
	private List<NaviLatLng> toPoints(Object point) {
		List<NaviLatLng> points = new ArrayList<>();
		// Any other object type, or null, falls through and leaves the list empty.
		if (point instanceof com.amap.api.maps2d.model.LatLng) {
			com.amap.api.maps2d.model.LatLng p = (com.amap.api.maps2d.model.LatLng) point;
			points.add(new NaviLatLng(p.latitude, p.longitude));
		} else if (point instanceof com.amap.api.maps.model.LatLng) {
			com.amap.api.maps.model.LatLng p = (com.amap.api.maps.model.LatLng) point;
			points.add(new NaviLatLng(p.latitude, p.longitude));
		}
		return points;
	}

	@Override
	public void onCalculateRouteSuccess() {
		// %.1f formats under the default locale: a 12345 m route shows 全程12.3公里.
		mLength.setText(String.format("全程%.1f公里", mAMapNavi.getNaviPath().getAllLength() / 1000.0));
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		MUtils.toast(this, "路线规划失败!");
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
		// Unregistering before destroy leaves the navigator no reference to this finished
		// activity.
		mAMapNavi.removeAMapNaviListener(this);
		mAMapNavi.destroy();
	}
}
