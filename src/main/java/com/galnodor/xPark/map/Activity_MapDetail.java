/*
 * Shows one parking lot's details, fetched by the id passed in the launching intent, and offers
 * four actions: go back, add the lot to favorites, reserve a spot, or start GPS navigation.
 * onCreate binds the views, then setView attaches the click handlers and calls getAll, whose
 * response fills the text views, `parkDetail` and `parkState`. The favorite, reserve and
 * navigation handlers read that shared state, so before the response arrives they fall back to
 * toasts or do nothing. Navigation first geocodes the shown address asynchronously, and
 * onGeocodeSearched then opens the navigation screen.
 */
package com.galnodor.xPark.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.galnodor.xPark.R;
import com.galnodor.xPark.activity.Activity_DoReserve;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_GetParkDetail;
import com.galnodor.xPark.entity.E_Success;
import com.galnodor.xPark.utils.MUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class Activity_MapDetail extends Activity implements
		GeocodeSearch.OnGeocodeSearchListener {

	private View btnBack, btnCollect, btnGuide, btnReserve;
	private TextView tvAddress, tvEntryAddress, tvName, tvParketClass,
			tvPrice;
	private ImageView ivCooper, ivState;
	/**
	 * Stays null until the detail response is parsed; the reserve handler treats null as a failed
	 * connection.
	 */
	private E_GetParkDetail parkDetail;
	private GeocodeSearch geocoderSearch;
	/**
	 * Set only when the response carries a non-null status; while it is null, reservation is
	 * refused as busy.
	 */
	private String parkState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapdetail);
		initView();
		// initView must run first, because setView attaches listeners to these views and getAll
		// writes into them.
		setView();
	}

	private void initView() {
		btnBack = findViewById(R.id.back);
		btnCollect = findViewById(R.id.mapdetail_collect);
		btnGuide = findViewById(R.id.mapdetail_guide);
		btnReserve = findViewById(R.id.mapdetail_reserve);
		tvAddress = (TextView) findViewById(R.id.mapdetail_address);
		tvEntryAddress = (TextView) findViewById(R.id.mapdetail_entryaddress);
		tvName = (TextView) findViewById(R.id.mapdetail_name);
		tvParketClass = (TextView) findViewById(R.id.mapdetail_parketclass);
		tvPrice = (TextView) findViewById(R.id.mapdetail_price);
		ivCooper = (ImageView) findViewById(R.id.mapdetail_iscooper);
		ivState = (ImageView) findViewById(R.id.mapdetail_state);
	}

	private void setView() {
		// Created before any click can reach getLatlon, which uses it; results come back to this
		// activity through onGeocodeSearched.
		geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnGuide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Prefers the entry address over the general address. Both are empty until the
				// detail response fills them, so an early click only shows a toast.
				if (!tvEntryAddress.getText().toString().isEmpty()) {
					getLatlon(tvEntryAddress.getText().toString());
				} else if (!tvAddress.getText().toString().isEmpty()) {
					getLatlon(tvAddress.getText().toString());
				} else {
					MUtils.toast(Activity_MapDetail.this, "无法获取地址进行导航！");
				}

			}
		});

		btnCollect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty name means the detail has not loaded, and the click then does nothing.
				// Inside the listener, `tag(this)` refers to the anonymous click listener, not the
				// activity.
				if (!tvName.getText().toString().isEmpty()) {
					OkHttpUtils
							.post()
							.tag(this)
							.url("http://203.0.113.10:8080/sharepark/favorite/addfavorite.action")
							.addParams(
									"mobil",
									MyApplication
											.getPhone(Activity_MapDetail.this))
							.addParams("name", tvName.getText().toString())
							.build().execute(new StringCallback() {

								@Override
								public void onResponse(String response) {
									E_Success result = new Gson().fromJson(
											response, E_Success.class);
									// Only the parsed success flag decides which toast is shown;
									// the response body is not otherwise used.
									if (result.getSuccess()) {
										MUtils.toast(
												getApplicationContext(),
												"添加成功！");
									} else {
										MUtils.toast(
												getApplicationContext(),
												"添加失败！");
									}
								}

								@Override
								public void onError(Call call, Exception e) {
									MUtils.toast(getApplicationContext(),
											"连接失败，请重试！");
								}
							});
				}
			}
		});

		btnReserve.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checks run in order. Example: with status "2" or none, the busy toast appears;
				// with "0" or "1", the id, state, name and address are passed to the reservation
				// screen. Any other non-empty value such as "3" also passes this check, even
				// though its icon is red.
				if (parkDetail == null) {
					MUtils.toast(getApplicationContext(), "连接失败，请重试！");
				} else if (TextUtils.isEmpty(parkState)) {
					MUtils.toast(getApplicationContext(), "目前停车场繁忙，暂无空位，无法预约！");
				} else if (parkState.equals("2")) {
					MUtils.toast(getApplicationContext(), "目前停车场繁忙，暂无空位，无法预约！");
				} else if (parkDetail.getResult() != null) {
					Intent intent = new Intent();
					intent.putExtra("id", parkDetail.getResult().getId());
					intent.putExtra("state", parkState);
					intent.putExtra("name", parkDetail.getResult().getName());
					intent.putExtra("address", parkDetail.getResult()
							.getAddress());
					intent.setClass(Activity_MapDetail.this,
							Activity_DoReserve.class);
					startActivity(intent);
				}
			}
		});

		getAll();
	}

	private void getAll() {

		// Assumes the activity was started with extras. If "id" is missing or empty, no request is
		// sent and the screen keeps its empty views.
		if (!TextUtils.isEmpty(getIntent().getExtras().getString("id"))) {
			OkHttpUtils
					.post()
					.url("http://203.0.113.10:8080/sharepark/Park/selectOneid.action")
					.tag(this)
					.addParams("id", getIntent().getExtras().getString("id"))
					.build().execute(new StringCallback() {

						@Override
						public void onResponse(String response) {
							parkDetail = new Gson().fromJson(response,
									E_GetParkDetail.class);
							// A response without a result leaves every view and `parkState`
							// untouched, but `parkDetail` is non-null, so reserve then does
							// nothing.
							if (parkDetail.getResult() != null) {
								tvAddress.setText(parkDetail.getResult()
										.getAddress());
								tvEntryAddress.setText(parkDetail.getResult()
										.getEntry_address());
								tvName.setText(parkDetail.getResult().getName());
								tvParketClass.setText(parkDetail.getResult()
										.getCity());
								tvPrice.setText(parkDetail.getResult()
										.getPrice());

								if (parkDetail.getResult().getIs_cooperate()
										.equals("合作")) {
									Picasso.with(Activity_MapDetail.this)
											.load(R.drawable.mapdetail_hezuo)
											.into(ivCooper);
								}

								// A missing status shows the red icon and leaves `parkState` null,
								// which blocks reservation.
								if (parkDetail.getResult().getStatus() == null) {
									Picasso.with(Activity_MapDetail.this)
											.load(R.drawable.map_card_red)
											.into(ivState);
								} else {
									parkState = parkDetail.getResult()
											.getStatus();
									// "0" maps to green, "1" to yellow, and "2" or any other value
									// to red.
									switch (parkDetail.getResult().getStatus()) {
									case "0":
										Picasso.with(Activity_MapDetail.this)
												.load(R.drawable.map_card_green)
												.into(ivState);
										break;
									case "1":
										Picasso.with(Activity_MapDetail.this)
												.load(R.drawable.map_card_yellow)
												.into(ivState);
										break;
									case "2":
										Picasso.with(Activity_MapDetail.this)
												.load(R.drawable.map_card_red)
												.into(ivState);
										break;
									default:
										Picasso.with(Activity_MapDetail.this)
												.load(R.drawable.map_card_red)
												.into(ivState);
										break;
									}
								}

							}
						}

						@Override
						public void onError(Call call, Exception e) {
							MUtils.toast(getApplicationContext(),
									"连接失败，请重试！");
						}
					});
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests tagged with the activity, such as the detail load, so its
		// callback does not touch views after destruction.
		OkHttpUtils.getInstance().cancelTag(this);
	}

	/**
	 * Returns at once; the coordinates arrive later in onGeocodeSearched. The query is limited to
	 * a fixed city, so addresses elsewhere may find no match.
	 */
	public void getLatlon(final String address) {
		GeocodeQuery query = new GeocodeQuery(address, "上海");// 第一个参数表示地址，第二个参数表示查询城市

		geocoderSearch.getFromLocationNameAsyn(query);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rcode) {
		// 解析result获取坐标点
		if (rcode == AMapException.CODE_AMAP_SUCCESS && result != null
				&& result.getGeocodeAddressList() != null
				&& !result.getGeocodeAddressList().isEmpty()) {
			Intent intent = new Intent(this, SimpleGPSNaviActivity.class);
			if (getIntent() != null) {
				// The start point comes from the "latlng" extra supplied by the launching screen,
				// and the destination is the first geocode match.
				intent.putExtra("起点", (LatLng) getIntent().getExtras()
						.getParcelable("latlng"));
				intent.putExtra(
						"终点",
						LatLonP2LatLng(result.getGeocodeAddressList().get(0)
								.getLatLonPoint()));
				// Voice guidance is initialised and registered as the navigation listener before
				// the navigation screen opens, so it receives navigation events from the start.
				TTSController ttsManager = TTSController.getInstance(this);// 初始化语音模块
				ttsManager.init();
				AMapNavi.getInstance(this).setAMapNaviListener(ttsManager);// 设置语音模块播报
				// If a navigation screen is already in the task, it is moved to the front instead
				// of a second one being created.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
			} else {
				MUtils.toast(this, "无法找到起点");
			}
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rcode) {

	}

	/**
	 * Copies latitude and longitude from the search library's point type into the map library's
	 * LatLng, which the navigation intent carries.
	 */
	public LatLng LatLonP2LatLng(LatLonPoint latLonPoint) {
		LatLng latLng = new LatLng(latLonPoint.getLatitude(),
				latLonPoint.getLongitude());

		return latLng;
	}
}
