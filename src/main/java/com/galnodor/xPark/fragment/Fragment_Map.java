/*
 * Shows a map screen that follows the device location, turns the location marker with the compass
 * heading, and draws layers of cooperating parks fetched from a server, nearby parking and toilet
 * POIs, and a single searched or long-pressed address. The first location fix, a long press, the
 * locate button and a successful address search all call getCooperPark; its callback redraws
 * cooperating-park markers and then starts a paged parking POI search around the same point.
 * onPoiSearched and onRegeocodeSearched pick what to do from the shared fields state and
 * geocoder_State, which the caller sets before each asynchronous request. Tapping a marker fills
 * the search card through showSC, and the card's buttons start navigation, a reservation or a
 * favourite request. onResume registers the orientation sensor, and onPause releases location
 * updates and the sensor through deactivate.
 */
package com.galnodor.xPark.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.squareup.okhttp.Request;
import com.tendcloud.tenddata.TCAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.activity.Activity_DoReserve;
import com.galnodor.xPark.activity.Activity_Log;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.bean.Bean_Base;
import com.galnodor.xPark.bean.Bean_GetCooperPark;
import com.galnodor.xPark.bean.CooperPark_Data;
import com.galnodor.xPark.map.SimpleGPSNaviActivity;
import com.galnodor.xPark.map.TTSController;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements every map, search, location, sensor, text and click listener itself, so each
 * registration below passes this instance and all callbacks share the fields that follow.
 */
public class Fragment_Map extends Fragment
		implements PoiSearch.OnPoiSearchListener, LocationSource, AMapLocationListener,
		SensorEventListener, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener,
		TextWatcher, Inputtips.InputtipsListener, AdapterView.OnItemClickListener,
		TextView.OnEditorActionListener, AMap.OnMarkerClickListener, AMap.OnMapLongClickListener,
		AMap.InfoWindowAdapter {
	/**
	 * Taken from mapView once in onCreateView and reused by every callback afterwards.
	 */
	private AMap aMap;
	private ImageView B_Locate, B_ZoomUp, B_ZoomDn, B_Traffic, B_Search, B_WC;
	/**
	 * mLocateMarker is created on the first successful fix; addressMarker is the one searched or
	 * long-pressed place and is replaced each time; clickMarker is the marker whose details the
	 * card shows and is the target for guide, reserve and collect.
	 */
	private Marker mLocateMarker, addressMarker, clickMarker;
	/**
	 * Set by the map in activate and cleared in deactivate; onLocationChanged ignores fixes while
	 * it is null.
	 */
	private LocationSource.OnLocationChangedListener mListener;
	private LocationManagerProxy mAMapLocationManager;
	private PoiSearch.Query query;// Poi查询条件类
	/**
	 * onSensorChanged drops events that arrive within this many milliseconds of the last applied
	 * rotation.
	 */
	private final int TIME_SENSOR = 100;// 传感器横隔时间
	/**
	 * Updated only when a rotation is actually applied, not on every sensor event.
	 */
	private long lastTime = 0;// 上次传感器触发时间
	/**
	 * Heading in degrees, kept in the range -180 to 180 by onSensorChanged.
	 */
	private float mAngle;// 方向传感
	private Sensor mSensor;// 方向传感器
	private SensorManager mSensorManager;// 方向传感管理
	private ArrayAdapter<String> AT_Adapter;// 自动补齐适配器
	/**
	 * Membership in these lists is how showSC tells a parking POI from a cooperating park; each
	 * list is destroyed and cleared before it is refilled.
	 */
	private List<Marker> parkMarkers, wcMarkers, mCooperMarkers;// 覆盖物存储容器
	private MapView mapView;// 地图视图
	private List<String> AT_List;// 自动补齐集合
	private AutoCompleteTextView AT_Search;// 自动补齐搜索栏
	private GeocodeSearch geocoderSearch;// 地址解析
	private Inputtips inputtips;// 自动补齐
	private Circle mCircle;// 范围圆
	private View fview;// 主视图
	/**
	 * Centre of the latest nearby search, kept so that later pages of the paged parking search
	 * reuse the same point.
	 */
	private LatLonPoint aroundPoint;// 周边搜索关键位置
	private TextView SC_Address, SC_Name, SC_Collect, SC_Guide, SC_Reserve;// 搜索卡操作
	private CardView SearchCard;// 搜索卡
	/**
	 * city is filled by the first reverse geocode and used to retry an empty address search;
	 * searchAddress keeps the text of the latest address search.
	 */
	private String city, searchAddress;// 所处城市// 搜索的地址
	/**
	 * Receives the resolved city through locate; stays null when the no-argument constructor is
	 * used.
	 */
	private Fragment_Action FA;// 委托

	/**
	 * Kind of POI query started last; there is only one field, so starting a new query changes how
	 * any later reply is handled.
	 */
	private int state;
	/**
	 * Counts fixes handled as the first one; only while it is 0 does a fix trigger the city
	 * lookup, camera move, park fetch and circle.
	 */
	private int one = 0;// 加载一次参数
	/**
	 * These tag constants are only compared for equality against state and geocoder_State.
	 */
	private static final int SEARCH_PARK = 38941458;// 解析停车场
	private static final int SEARCH_WC = 55718674;// 解析厕所
	/**
	 * doSearchQuery treats a name equal to one of these keywords, together with a centre point, as
	 * a bounded nearby search.
	 */
	private static final String QUERY_PARK = "停车";// 查询关键字停车场
	private static final String QUERY_WC = "厕所";// 查询关键字厕所
	private static final int SEARCH_ADDRESS = 22164242;// 解析地址强求标志
	private static final int PTOA_CITY = 4660;// 解析坐标到地址强求标志
	private static final int PTOA_AM = 74565;// 解析坐标到地址强求标志
	/**
	 * Chooses what onRegeocodeSearched does: PTOA_CITY fills city, PTOA_AM fills the card for a
	 * long press, and 0 (set by address searches) makes a late reply do neither.
	 */
	private int geocoder_State;// 解析地址状态值
	/**
	 * true means the next tap turns the traffic layer on; the flag flips after each tap.
	 */
	private boolean trafficFlag = true;// 图层交通开启标记
	/**
	 * true means the next tap searches toilets; false means the next tap clears them.
	 */
	private boolean wcFlag = true;// 厕所图层开启标记

	/**
	 * With this constructor FA stays null, so the resolved city is not reported.
	 */
	public Fragment_Map() {
	}

	public Fragment_Map(Fragment_Action fa) {
		FA = fa;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflated without a parent; the returned view is used as the fragment's root.
		fview = inflater.inflate(R.layout.fragment_map, null);
		mapView = (MapView) fview.findViewById(R.id.map);
		// MapView needs onCreate before getMap and before the later lifecycle forwards in
		// onResume, onPause and onDestroy.
		mapView.onCreate(savedInstanceState);
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		parkMarkers = new ArrayList<Marker>();
		wcMarkers = new ArrayList<Marker>();
		AT_List = new ArrayList<String>();
		mCooperMarkers = new ArrayList<Marker>();
		// Registering this instance as the location source makes the map call activate and
		// deactivate.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		// Turning on the location layer is what makes the map call activate and start location
		// updates.
		aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
		// Reverse geocoding replies come back to onRegeocodeSearched on this instance.
		geocoderSearch = new GeocodeSearch(getActivity());
		geocoderSearch.setOnGeocodeSearchListener(this);
		inputtips = new Inputtips(getActivity(), this);
		UiSettings mapUI = aMap.getUiSettings();
		mapUI.setZoomControlsEnabled(false);
		mapUI.setScaleControlsEnabled(false);
		mapUI.setMyLocationButtonEnabled(false);
		mSensorManager = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);
		// The orientation sensor supplies the azimuth read in onSensorChanged; it is registered
		// only from onResume.
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnMapLongClickListener(this);
		aMap.setInfoWindowAdapter(this);
		// initView reads controls from fview, so it must run after the inflation above.
		initView();

		return fview;
	}


	// 初始化具体控件
	private void initView() {
		B_Locate = (ImageView) fview.findViewById(R.id.map_locate);
		B_ZoomUp = (ImageView) fview.findViewById(R.id.map_zoomup);
		B_ZoomDn = (ImageView) fview.findViewById(R.id.map_zoomdown);
		B_Traffic = (ImageView) fview.findViewById(R.id.map_traffic);
		B_Search = (ImageView) fview.findViewById(R.id.map_search);
		B_WC = (ImageView) fview.findViewById(R.id.map_wc);
		AT_Search = (AutoCompleteTextView) fview
				.findViewById(R.id.map_searchedittext);
		SC_Address = (TextView) fview.findViewById(R.id.map_sc_address);
		SC_Name = (TextView) fview.findViewById(R.id.map_sc_name);
		SC_Collect = (TextView) fview.findViewById(R.id.map_collect);
		SC_Guide = (TextView) fview.findViewById(R.id.map_guide);
		SC_Reserve = (TextView) fview.findViewById(R.id.map_reserve);
		SearchCard = (CardView) fview.findViewById(R.id.map_searchcard);
		// All these controls are handled by the id switch in onClick.
		B_Locate.setOnClickListener(this);
		B_ZoomUp.setOnClickListener(this);
		B_ZoomDn.setOnClickListener(this);
		B_Traffic.setOnClickListener(this);
		B_Search.setOnClickListener(this);
		B_WC.setOnClickListener(this);
		SC_Reserve.setOnClickListener(this);
		SC_Collect.setOnClickListener(this);
		SC_Guide.setOnClickListener(this);
		// Each text change sends an input tips request whose results reach onGetInputtips.
		AT_Search.addTextChangedListener(this);// 添加文本监听器
		AT_Search.setOnItemClickListener(this);// 点击事件
		AT_Search.setOnEditorActionListener(this);// 搜索事件
	}

	/**
	 * Called by the map when any marker is tapped, including the location and toilet markers.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {// 图标点击事件
		// The previously tapped marker's info window is closed before the card switches to the new
		// one.
		if (clickMarker != null) {
			if (clickMarker.isInfoWindowShown()) {
				clickMarker.hideInfoWindow();
			}
		}
		MUtils.backKeyBoard(getActivity());
		showSC(marker);
		// Returning false leaves the map to apply its default marker-click handling after the card
		// is filled.
		return false;
	}

	/**
	 * Picks the card content from where the marker belongs: parking POI list first, then the
	 * current address marker, then cooperating parks; reserve and collect show only for
	 * cooperating parks, and any other marker hides the card.
	 */
	private void showSC(Marker marker) {
		if (parkMarkers.contains(marker)) {
			SearchCard.setVisibility(View.VISIBLE);
			clickMarker = marker;
			// Parking markers carry the PoiItem attached in onPoiSearched.
			final PoiItem poiItem = (PoiItem) marker.getObject();
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
					PointtoLng(poiItem.getLatLonPoint()), 18));
			SC_Name.setText(poiItem.getTitle());
			SC_Address.setText(poiItem.getSnippet());
			SC_Reserve.setVisibility(View.GONE);
			SC_Collect.setVisibility(View.GONE);
		} else {
			// Matches the current address marker by id; its attached object is a RegeocodeResult
			// after a long press or a PoiItem after an address search.
			if (addressMarker != null && addressMarker.getId() == marker.getId()) {
				if (marker.getObject() instanceof RegeocodeResult) {
					final RegeocodeResult result = (RegeocodeResult) marker
							.getObject();
					SearchCard.setVisibility(View.VISIBLE);
					SC_Reserve.setVisibility(View.GONE);
					SC_Collect.setVisibility(View.GONE);
					clickMarker = addressMarker;
					addressMarker.setTitle(result.getRegeocodeAddress()
							.getBuilding());
					addressMarker.setSnippet(result.getRegeocodeAddress()
							.getFormatAddress());
					SC_Name.setText(result.getRegeocodeAddress().getBuilding());
					SC_Address.setText(result.getRegeocodeAddress()
							.getFormatAddress());
				} else if (marker.getObject() instanceof PoiItem) {
					SearchCard.setVisibility(View.VISIBLE);
					clickMarker = marker;
					final PoiItem poiItem = (PoiItem) marker.getObject();
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							PointtoLng(poiItem.getLatLonPoint()), 18));
					SC_Name.setText(poiItem.getTitle());
					SC_Address.setText(poiItem.getSnippet());
					SC_Reserve.setVisibility(View.GONE);
					SC_Collect.setVisibility(View.GONE);
				}
			} else {
				if (mCooperMarkers.contains(marker)) {
					SearchCard.setVisibility(View.VISIBLE);
					clickMarker = marker;
					final CooperPark_Data park = (CooperPark_Data) marker.getObject();
					// The server sends latitude as locationY and longitude as locationX, both as
					// strings; for example "31.2" parses to 31.2 with Double.valueOf.
					LatLonPoint lp = new LatLonPoint(Double.valueOf(park.getLocationY()), Double.valueOf(park.getLocationX()));
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							PointtoLng(lp), 18));
					SC_Name.setText(park.getName());
					SC_Address.setText(park.getAddress());
					SC_Reserve.setVisibility(View.VISIBLE);
					SC_Collect.setVisibility(View.VISIBLE);
				} else
					SearchCard.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 0 until the first parking search finishes its last page; onPoiSearched then calls
	 * onMapLongClick once with getCPPoint and increments it.
	 */
	private int xjbx = 0;// 新建标记

	@Override
	public void onMapLongClick(LatLng latlng) {// 长按事件
		MUtils.backKeyBoard(getActivity());
		if (clickMarker != null) {
			if (clickMarker.isInfoWindowShown()) {
				clickMarker.hideInfoWindow();
			}
		}
		// Taken only on the call from onPoiSearched, where the very same getCPPoint object is
		// passed; it adds an icon-less marker and destroys it at once, with no camera move,
		// geocode or park fetch.
		if (xjbx == 0 && latlng == getCPPoint) {// 仅首次搜索结束时的调用
			addressMarker = aMap.addMarker(new MarkerOptions()
					.position(latlng).icon(null).anchor(0.5f, 0.5f));
			addressMarker.destroy();
		} else {
			// A real long press: zoom to 17, replace the circle and address marker, look up the
			// address and fetch cooperating parks around the point.
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17));
			if (mCircle != null)
				mCircle.remove();
			if (addressMarker != null)
				addressMarker.destroy();
			// Set before the asynchronous geocode so its reply fills the card for this marker.
			geocoder_State = PTOA_AM;
			addressMarker = aMap.addMarker(new MarkerOptions()
					.position(latlng)
					.icon(BitmapDescriptorFactory
							.fromBitmap(BitmapFactory.decodeResource(
									getResources(),
									R.drawable.map_searchaddress)))
					.anchor(0.5f, 0.5f));
			getAddress(LngtoPoint(latlng));
			// Also records the point in getCPPoint, and its callback chains a parking search
			// there.
			getCooperPark(latlng);
			// The 1000 m circle matches the 1000 m bound of the parking search started from the
			// same point.
			mCircle = aMap
					.addCircle(new CircleOptions()
							.center(latlng)
							.fillColor(Color.parseColor("#306495ED"))
							.radius(1000).strokeWidth(2)
							.strokeColor(Color.parseColor("#4169E1")));
		}
	}

	// 自动补齐点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {
		if (clickMarker != null) {
			if (clickMarker.isInfoWindowShown()) {
				clickMarker.hideInfoWindow();
			}
		}
		// A null point makes doSearchQuery take the address branch even if the suggestion equals a
		// keyword.
		doSearchQuery(((TextView) view).getText().toString(), null, 0);
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getActivity().getWindow()
					.getDecorView().getWindowToken(), 0);
		}
	}

	// 回车搜索事件
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action runs a query; returning false lets the rest of the editor action
		// handling proceed.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(getActivity().getWindow()
						.getDecorView().getWindowToken(), 0);
			}
			if (clickMarker != null) {
				if (clickMarker.isInfoWindowShown()) {
					clickMarker.hideInfoWindow();
				}
			}
			doSearchQuery(AT_Search.getText().toString(), null, 0);
		}
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
	                              int after) {

	}

	// 自动补齐文本编辑事件
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The trimmed text is sent with an empty city string; results arrive in onGetInputtips.
		String newText = AT_Search.getText().toString().trim();
		try {
			inputtips.requestInputtips(newText, "");
		} catch (AMapException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onGetInputtips(List<Tip> tipList, int rCode) {// 解析自动补齐结果回调
		// Other result codes leave the previous suggestions in place.
		if (rCode == 0) {
			if (AT_Adapter != null)
				AT_Adapter.clear();
			AT_List.clear();
			for (Tip t : tipList) {
				// Only tips that have both a POI id and a point are kept, and names containing the
				// bus-stop word are skipped.
				if (t.getPoiID() != null && t.getPoint() != null) {// POI有ID，有经纬度

					if (t.getName().contains("公交站")) {
						continue;
					}
					AT_List.add(t.getName());

				}
			}
			// A new adapter is built on the refilled list for every reply.
			AT_Adapter = new ArrayAdapter<String>(getActivity(),
					R.layout.fragment_map_autotext_item, AT_List);
			AT_Search.setAdapter(AT_Adapter);// 填充适配器
		}
	}

	// 处理点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.map_search:
				MUtils.backKeyBoard(getActivity());
				// An empty, visible field is hidden; otherwise the field is shown and, if it holds
				// text, the keyboard closes and an address search runs.
				if (AT_Search.getText().toString().isEmpty()
						&& AT_Search.getVisibility() == View.VISIBLE) {
					AT_Search.setVisibility(View.GONE);
				} else {
					AT_Search.setVisibility(View.VISIBLE);
					if (!AT_Search.getText().toString().isEmpty()) {
						InputMethodManager imm = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						if (imm != null) {
							imm.hideSoftInputFromWindow(getActivity()
									.getWindow().getDecorView()
									.getWindowToken(), 0);
						}
						if (clickMarker != null) {
							if (clickMarker.isInfoWindowShown()) {
								clickMarker.hideInfoWindow();
							}
						}
						doSearchQuery(AT_Search.getText().toString(), null, 0);
					}
				}
				break;
			case R.id.map_traffic:
				MUtils.backKeyBoard(getActivity());
				// Toggles the traffic layer and its icon; see trafficFlag for the inverted
				// meaning.
				if (trafficFlag) {
					aMap.setTrafficEnabled(true);
					B_Traffic.setImageResource(R.drawable.map_traffic);
					trafficFlag = false;
				} else {
					aMap.setTrafficEnabled(false);
					B_Traffic.setImageResource(R.drawable.map_traffic_off);
					trafficFlag = true;
				}
				break;
			case R.id.map_locate:
				MUtils.backKeyBoard(getActivity());
				// Re-centres on the last fix, drops the address marker and old circle, refetches
				// cooperating parks and redraws the circle; with no fix yet only the removals
				// happen.
				if (mCircle != null)
					mCircle.remove();
				if (addressMarker != null)
					addressMarker.remove();
				if (mLocateMarker != null) {
					getCooperPark(mLocateMarker.getPosition());
					mCircle = aMap.addCircle(new CircleOptions()
							.center(mLocateMarker.getPosition())
							.fillColor(Color.parseColor("#306495ED"))
							.radius(1000).strokeWidth(2)
							.strokeColor(Color.parseColor("#4169E1")));
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							mLocateMarker.getPosition(), 18));
				}
				break;
			case R.id.map_wc:
				MUtils.backKeyBoard(getActivity());
				// Toilet search needs a fix; the first tap searches within 1000 m of it, the next
				// tap destroys the toilet markers.
				if (mLocateMarker != null) {
					if (wcFlag) {
						B_WC.setImageResource(R.drawable.map_wcbutton_on);
						doSearchQuery(QUERY_WC,LngtoPoint(mLocateMarker.getPosition()), 0);
						wcFlag = false;
					} else {
						B_WC.setImageResource(R.drawable.map_wcbutton);
						if (wcMarkers != null && !wcMarkers.isEmpty()) {
							for (Marker m : wcMarkers) {
								m.destroy();
							}
							wcMarkers.clear();
						}
						wcFlag = true;
					}
				} else {
					// Without a fix the tap only shows the network message.
					MUtils.toast(getActivity(), "无法连接网络,请检查网络连接");
				}
				break;
			case R.id.map_zoomup:
				MUtils.backKeyBoard(getActivity());
				aMap.moveCamera(CameraUpdateFactory.zoomIn());
				break;

			case R.id.map_zoomdown:
				MUtils.backKeyBoard(getActivity());
				aMap.moveCamera(CameraUpdateFactory.zoomOut());
				break;

			case R.id.map_collect:
				MUtils.backKeyBoard(getActivity());
				// The collect button is made visible only for cooperating-park markers in showSC,
				// whose object is CooperPark_Data; the reply goes to addCollect.
				if (clickMarker.getObject() != null) {
					CooperPark_Data data = (CooperPark_Data) clickMarker.getObject();
					HashMap<String, String> pamas = new HashMap<>();
					pamas.put("parkId", data.getId());
					pamas.put("mobile", MyApplication.phone);
					new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//favorite/add").params(pamas).post(addCollect);
				}
				break;
			case R.id.map_guide: {
				MUtils.backKeyBoard(getActivity());
				// Start and end positions travel as LatLng extras under the keys shown; either is
				// omitted when its marker is null.
				Intent gpsNaviIntent = new Intent(getActivity(),
						SimpleGPSNaviActivity.class);
				if (mLocateMarker != null)
					gpsNaviIntent.putExtra("起点", mLocateMarker.getPosition());
				if (clickMarker != null)
					gpsNaviIntent.putExtra("终点", clickMarker.getPosition());
				TTSController ttsManager = TTSController
						.getInstance(getActivity());
				// The speech controller is initialised and set as the navigation listener before
				// the navigation screen starts.
				ttsManager.init();
				AMapNavi.getInstance(getActivity()).setAMapNaviListener(
						ttsManager);
				// REORDER_TO_FRONT brings an existing navigation activity forward instead of
				// stacking another.
				gpsNaviIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(gpsNaviIntent);
			}
			break;
			case R.id.map_reserve: {
				MUtils.backKeyBoard(getActivity());
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("phone", MyApplication.phone);
				// Records an analytics event with the phone number before the login check.
				TCAgent.onEvent(getActivity(), "地图", "点击预约", map);
				// Logged-in users go to the reservation screen with the marker's latitude as "y"
				// and longitude as "x" strings; others are sent to login.
				if (MUtils.Login_ReadSP(getActivity())) {
					String y = "" + LngtoPoint(clickMarker.getPosition()).getLatitude();
					String x = "" + LngtoPoint(clickMarker.getPosition()).getLongitude();
					Intent intent = new Intent(getActivity(), Activity_DoReserve.class);
					intent.putExtra("x", x);
					intent.putExtra("y", y);
					startActivity(intent);
				} else
					startActivity(new Intent(getActivity(), Activity_Log.class));
			}

			break;
		}
	}

	public void getAddress(final LatLonPoint latLonPoint) {
		// The reply arrives in onRegeocodeSearched, which acts on whatever geocoder_State the
		// caller set before this call.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 600, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
		geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
	}

	// 逆地理编码查询回调函数
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Non-zero codes show a message: 27 and 32 have their own texts, and any other code is
		// shown with its number.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				// First fix: the result goes on the location marker and city is read; an empty
				// city falls back to the province with its last character removed, so a
				// three-character province name becomes two characters.
				if (geocoder_State == PTOA_CITY) {
					mLocateMarker.setObject(result);
					city = result.getRegeocodeAddress().getCity();
					if (city.isEmpty()) {
						city = result.getRegeocodeAddress().getProvince();
						city = city.substring(0, city.length() - 1);
					}
					if (FA != null)
						FA.locate(city);
				}
				// Long press: fills the address marker and card the same way as the
				// RegeocodeResult branch of showSC.
				if (geocoder_State == PTOA_AM) {
					addressMarker.setObject(result);
					SearchCard.setVisibility(View.VISIBLE);
					SC_Reserve.setVisibility(View.GONE);
					SC_Collect.setVisibility(View.GONE);
					clickMarker = addressMarker;
					addressMarker.setTitle(result.getRegeocodeAddress()
							.getBuilding());
					addressMarker.setSnippet(result.getRegeocodeAddress()
							.getFormatAddress());
					SC_Name.setText(result.getRegeocodeAddress().getBuilding());
					SC_Address.setText(result.getRegeocodeAddress()
							.getFormatAddress());
				}
			} else {
				Toast.makeText(getActivity(), "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
			}
		} else if (rCode == 27) {
			Toast.makeText(getActivity(), "搜索失败,请检查网络连接！", Toast.LENGTH_SHORT).show();
		} else if (rCode == 32) {
			Toast.makeText(getActivity(), "key验证无效！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), "未知错误，请稍后重试!错误码为" + rCode, Toast.LENGTH_SHORT).show();
		}
	}

	// 地址转坐标回调
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}

	// 激活定位回调
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// The manager is created only once per activation; updates come every 2000 ms or 1 m of
		// movement to onLocationChanged(AMapLocation).
		mListener = listener;
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(getActivity());
			mAMapLocationManager.requestLocationData(
					"lbs", 2000, 1, this);
		}
	}

	// 关闭定位回调
	@Override
	public void deactivate() {
		// Releases location updates and the sensor; onPause also calls this, and the null manager
		// lets the next activate create a fresh one.
		mListener = null;
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destroy();
		}
		mAMapLocationManager = null;
		unRegisterSensorListener();
	}

	// 定位回调
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Fixes are ignored after deactivate, and a non-zero error code is only logged.
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null
					&& amapLocation.getAMapException().getErrorCode() == 0) {
				// The first good fix creates the marker and closes the loading dialog opened by
				// beOK.
				if (mLocateMarker == null) {
					mLocateMarker = aMap.addMarker(new MarkerOptions()
							.icon(BitmapDescriptorFactory
									.fromBitmap(BitmapFactory.decodeResource(
											getResources(),
											R.drawable.location_marker)))
							.anchor(0.5f, 0.5f));
					MUtils.closeDialog();
				}
				final LatLng locallat = new LatLng(amapLocation.getLatitude(),
						amapLocation.getLongitude());
				mLocateMarker.setPosition(locallat);
				// Every good fix moves the marker and publishes the position through
				// MyApplication.mLocate.
				MyApplication.mLocate = LngtoPoint(locallat);
				// Only the first fix looks up the city, zooms to 18, fetches cooperating parks and
				// draws the circle; later fixes just move the marker.
				if (one == 0) {
					geocoder_State = PTOA_CITY;
					getAddress(LngtoPoint(locallat));
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							locallat, 18));
					getCooperPark(locallat);
					mCircle = aMap.addCircle(new CircleOptions()
							.center(locallat)
							.fillColor(Color.parseColor("#306495ED"))
							.radius(1000).strokeWidth(2)
							.strokeColor(Color.parseColor("#4169E1")));
					one++;
				}
			} else {
				Log.e("AmapErr",
						"Location ERR:"
								+ amapLocation.getAMapException()
								.getErrorCode());
			}
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	/**
	 * 开始进行poi搜索
	 */
	private void doSearchQuery(String name, LatLonPoint lngPoi, int pageNumber) {
		// A non-null point is kept in aroundPoint so the next page of a paged search uses the same
		// centre.
		if (lngPoi != null)
			aroundPoint = lngPoi;
		PoiSearch poiSearch = null;
		// Keyword plus point gives a nearby search of 30 items per page within 1000 m; anything
		// else is an address search, always page 0, which also resets geocoder_State and stores
		// searchAddress.
		if (name.equals(QUERY_PARK)&&lngPoi!=null) {
			state = SEARCH_PARK;
			query = new PoiSearch.Query(name, "", "");
			query.setPageSize(30);// 设置每页最多返回多少条poiitem
			query.setPageNum(pageNumber);
			poiSearch = new PoiSearch(getActivity(), query);
			poiSearch.setBound(new PoiSearch.SearchBound(lngPoi, 1000, true));// 设置搜索摸一块区域
		} else if (name.equals(QUERY_WC)&&lngPoi!=null) {// 检索厕所
			state = SEARCH_WC;
			query = new PoiSearch.Query(name, "", "");
			query.setPageSize(30);// 设置每页最多返回多少条POI item
			query.setPageNum(pageNumber);
			poiSearch = new PoiSearch(getActivity(), query);
			poiSearch.setBound(new PoiSearch.SearchBound(lngPoi, 1000, true));// 设置搜索模一块区域
		} else {// 地址搜索
			geocoder_State = 0;// 置空
			state = SEARCH_ADDRESS;
			searchAddress = name;
			query = new PoiSearch.Query(name, "", "");
			query.setPageSize(30);// 设置每页最多返回多少条POI item
			query.setPageNum(0);
			poiSearch = new PoiSearch(getActivity(), query);
		}
		// Results reach onPoiSearched; query keeps the latest request so older replies can be
		// recognised.
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();// 异步搜索
	}

	/*
	 * poiitem搜索
	 */
	@Override
	public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {

	}

	/*
	 * POI搜索回调
	 */
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Codes other than 0, 27 and 32 are ignored without a message.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {
				// Replies whose query is not the latest one are dropped, so results of a
				// superseded search are not drawn.
				if (result.getQuery().equals(query)) {
					List<PoiItem> poiItems = result.getPois();
					// An empty address search is retried once with the city prepended: "Main Road"
					// with city "X City" becomes "X CityMain Road", and a second empty reply
					// starts with the city, so no third search follows.
					if (poiItems != null && poiItems.size() == 0 && state == SEARCH_ADDRESS
							&& city != null && !searchAddress.startsWith(city)) {
						doSearchQuery(city + searchAddress, null, 0);
					}
					if (poiItems != null && poiItems.size() > 0) {
						// Only the first POI of an address search is used; it replaces the address
						// marker and circle, opens the card and fetches cooperating parks there.
						if (state == SEARCH_ADDRESS) {
							if (mCircle != null)
								mCircle.remove();
							if (addressMarker != null)
								addressMarker.destroy();
							PoiItem poiitem = poiItems.get(0);
							addressMarker = aMap
									.addMarker(new MarkerOptions()
											.position(
													PointtoLng(poiitem.getLatLonPoint()))
											.title(poiitem.getTitle())
											.snippet(poiitem.getSnippet())
											.icon(BitmapDescriptorFactory
													.fromBitmap(BitmapFactory.decodeResource(
															getResources(),
															R.drawable.map_searchaddress)))
											.anchor(0.5f, 0.5f));
							addressMarker.setObject(poiitem);
							mCircle = aMap.addCircle(new CircleOptions()
									.center(PointtoLng(poiitem.getLatLonPoint()))
									.fillColor(Color.parseColor("#306495ED"))
									.radius(1000).strokeWidth(2)
									.strokeColor(Color.parseColor("#4169E1")));
							aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
									PointtoLng(poiitem.getLatLonPoint()), 18));
							showSC(addressMarker);
							getCooperPark(PointtoLng(poiitem.getLatLonPoint()));
						}
						if (state == SEARCH_PARK) {
							// Page 0 clears the old parking markers; later pages append to them.
							if (result.getQuery().getPageNum() == 0) {
								if (parkMarkers != null && !parkMarkers.isEmpty()) {
									for (Marker m : parkMarkers) {
										m.destroy();
									}
									parkMarkers.clear();
								}
							}
							if (result.getQuery().getPageNum() < result
									.getPageCount()) {
								poiLoop:
								for (PoiItem poiitem : poiItems) {
									// POIs at exactly the same coordinates as a cooperating-park
									// marker are skipped so that park is not drawn twice.
									if (mCooperMarkers != null && mCooperMarkers.size() > 0) {
										double lng;
										double lat;
										for (Marker marker : mCooperMarkers) {
											lng = LngtoPoint(marker.getPosition()).getLongitude();
											lat = LngtoPoint(marker.getPosition()).getLatitude();
											if (lng == poiitem.getLatLonPoint().getLongitude() && lat == poiitem.getLatLonPoint().getLatitude()) {
												continue poiLoop;// 已作为合作停车场显示，跳过
											}

										}
									}
									Marker poiMarker = aMap.addMarker(new MarkerOptions()
											.position(PointtoLng(poiitem.getLatLonPoint()))
											.title(poiitem.getTitle())
											.snippet(poiitem.getSnippet())
											.anchor(0.5f, 0.5f));
									poiMarker.setObject(poiitem);
									parkMarkers.add(poiMarker);
								}
								// Requests the next page while more remain; with a page count of
								// 3, pages 0 and 1 each request the next one and page 2 is the
								// last.
								if (result.getQuery().getPageNum() < result
										.getPageCount() - 1)
									doSearchQuery(QUERY_PARK, aroundPoint, result
											.getQuery().getPageNum() + 1);
								if (result.getQuery().getPageNum() == result
										.getPageCount() - 1) {
									// After the last page of the first parking search,
									// onMapLongClick is called once with getCPPoint.
									if (xjbx == 0) {
										onMapLongClick(getCPPoint);
										xjbx++;
									}
								}
							}
						}
						if (state == SEARCH_WC) {// 返回厕所结果
							// Each toilet reply replaces the previous set of toilet markers.
							if (wcMarkers != null && !wcMarkers.isEmpty()) {
								for (Marker m : wcMarkers) {
									m.destroy();
								}
								wcMarkers.clear();
							}
							for (PoiItem poiitem : poiItems) {
								Marker poiMarker = aMap.addMarker(new MarkerOptions()
										.position(
												PointtoLng(poiitem.getLatLonPoint()))
										.icon(BitmapDescriptorFactory
												.fromBitmap(BitmapFactory.decodeResource(
														getResources(),
														R.drawable.map_wcmarker)))
										.anchor(0.5f, 0.5f));
								poiMarker.setObject(poiitem);
								wcMarkers.add(poiMarker);
							}
						}
					}
				}
			} else {
				Toast.makeText(getActivity(), "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
			}
		} else if (rCode == 27) {
			Toast.makeText(getActivity(), "搜索失败,请检查网络连接！", Toast.LENGTH_SHORT).show();
		} else if (rCode == 32) {
			Toast.makeText(getActivity(), "key验证无效！", Toast.LENGTH_SHORT).show();
		}
	}

	// 注册方向传感器监听器
	public void registerSensorListener() {
		// Events are delivered to onSensorChanged on this instance until unRegisterSensorListener
		// runs.
		mSensorManager.registerListener(Fragment_Map.this, mSensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	// 反注册方向传感器监听器
	public void unRegisterSensorListener() {
		mSensorManager.unregisterListener(Fragment_Map.this, mSensor);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	// 方向传感器触发方法
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Throttles updates; see TIME_SENSOR and lastTime.
		if (System.currentTimeMillis() - lastTime < TIME_SENSOR)
			return;
		switch (event.sensor.getType()) {
			case Sensor.TYPE_ORIENTATION:
				float x = event.values[SensorManager.DATA_X];
				// Adds the screen rotation and folds into -180 to 180: 350 with rotation 0 becomes
				// -10, and 300 with rotation 90 gives 390 % 360 = 30.
				x = (x + getScreenRotationOnPhone(getActivity())) % 360;
				if (x > 180.0f) {
					x -= 360.0f;
				} else if (x < -180.0f) {
					x += 360.0f;
				}
				// Changes under 3 degrees are ignored, and lastTime is not updated, so the next
				// event is checked at once.
				if (Math.abs(mAngle - x) < 3f) {
					break;
				}
				mAngle = x;
				if (mLocateMarker != null) {
					// The marker gets the negated heading, and the map is redrawn to show it.
					mLocateMarker.setRotateAngle(-mAngle);
					aMap.invalidate(); // 刷新地图
				}
				lastTime = System.currentTimeMillis();
				break;
			default:
				break;
		}
	}

	/**
	 * Converts the display rotation to degrees added to the azimuth; 270 is returned as -90, and
	 * unknown values count as 0.
	 */
	public static int getScreenRotationOnPhone(Context context) {
		final Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		int i;
		switch (display.getRotation()) {
			case Surface.ROTATION_0:
				i = 0;
				break;

			case Surface.ROTATION_90:
				i = 90;
				break;

			case Surface.ROTATION_180:
				i = 180;
				break;

			case Surface.ROTATION_270:
				i = -90;
				break;
			default:
				i = 0;
				break;
		}

		return i;
	}

	// 返回键 事件处理
	public Boolean backSC() {
		// Returns true only when the card was visible and has now been hidden, so the caller can
		// use this to consume a back press.
		Boolean b = false;
		if (SearchCard.getVisibility() == View.VISIBLE) {
			SearchCard.setVisibility(View.GONE);
			b = true;
		}
		return b;
	}

	// 坐标系转换
	private LatLonPoint LngtoPoint(LatLng llp) {
		// Only repackages latitude and longitude into the search library's type, with no
		// coordinate conversion.
		return new LatLonPoint(llp.latitude, llp.longitude);
	}

	// 坐标系转换
	private LatLng PointtoLng(LatLonPoint lp) {
		// Reverse of LngtoPoint, again copying the two values unchanged.
		return new LatLng(lp.getLatitude(), lp.getLongitude());
	}

	// 地图回调
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		// Sensor updates run only while the fragment is resumed; location updates restart when the
		// map calls activate.
		registerSensorListener();
	}

	// 地图回调暂停
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location and sensor updates while the fragment is paused.
		deactivate();
	}

	// 保存地图状态
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Forwards the map's state so MapView.onCreate can restore it from savedInstanceState.
		mapView.onSaveInstanceState(outState);
	}

	// 地图回调销毁
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Returns no custom content view for any marker.
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	/**
	 * Centre of the latest cooperating-park fetch; getCooperPark's callback searches parking
	 * around it, and onPoiSearched passes this same object to onMapLongClick.
	 */
	private LatLng getCPPoint;

	/**
	 * Sends longitude as locationX and latitude as locationY as decimal strings; the reply goes to
	 * getCooperPark below.
	 */
	private void getCooperPark(LatLng latLngdata) {
		getCPPoint = latLngdata;
		HashMap<String, String> params = new HashMap<>();
		params.put("locationX", "" + latLngdata.longitude);
		params.put("locationY", "" + latLngdata.latitude);
		new OkHttpRequest.Builder().params(params).url("http://203.0.113.10:8080/enjoy-parking//park/list").post(getCooperPark);
	}

	/**
	 * Both the error and the response path start a parking search at getCPPoint, so parking POIs
	 * are still searched when the server call fails.
	 */
	ResultCallback<Bean_GetCooperPark> getCooperPark = new ResultCallback<Bean_GetCooperPark>() {

		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(getActivity(), "获取周围合作停车场失败,请检查网络连接");
			doSearchQuery(QUERY_PARK, LngtoPoint(getCPPoint), 0);
		}

		@Override
		public void onResponse(Bean_GetCooperPark response) {
			if (response.getSuccess()) {
				if (response.getData() != null) {
					List<CooperPark_Data> datalist = response.getData();

					// Old cooperating-park markers are replaced before the parking search runs, so
					// its duplicate check compares against the new set.
					if (mCooperMarkers != null && mCooperMarkers.size() > 0) {
						for (Marker m : mCooperMarkers) {
							m.destroy();
						}
						mCooperMarkers.clear();
					}
					for (CooperPark_Data park : datalist) {
						LatLonPoint llp = new LatLonPoint(Double.valueOf(park.getLocationY()),Double.valueOf(park.getLocationX()));
						Marker poiMarker = aMap.addMarker(new MarkerOptions()
								.position(
										PointtoLng(llp))
								.title(park.getName())
								.snippet(park.getAddress())
								.icon(BitmapDescriptorFactory
										.fromBitmap(BitmapFactory.decodeResource(
												getResources(),
												R.drawable.map_cooperpark)))
								.anchor(0.5f, 0.5f));
						poiMarker.setObject(park);
						mCooperMarkers.add(poiMarker);
					}
				}
			} else {
				MUtils.toast(getActivity(), "无法获取周围合作停车场,请重试");
			}
			doSearchQuery(QUERY_PARK, LngtoPoint(getCPPoint), 0);
		}
	};

	/**
	 * With no fix yet, shows the loading dialog that the first fix closes; if the network check
	 * fails the dialog closes and the root view is made non-clickable.
	 */
	public void beOK() {
		if (mLocateMarker == null) {
			MUtils.getMyDialog(getActivity());
			MUtils.showDialog();
			if (!MUtils.networkStatusOK(getActivity())) {
				MUtils.closeDialog();
				MUtils.toast(getActivity(), "无法连接网络,请检查网络连接");
				fview.setClickable(false);
			}
		}
	}

	interface LocateCity {
		/**
		 * Single callback that takes the resolved city name.
		 */
		void locate(String city);
	}

	ResultCallback<Bean_Base> addCollect = new ResultCallback<Bean_Base>() {

		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(getActivity(), "添加请求失败,请检查网络连接");
		}

		@Override
		public void onResponse(Bean_Base response) {
			if (response.getSuccess()) {
				MUtils.toast(getActivity(), "添加成功");
			} else {
				// A failed reply with isAdd equal to "false" is reported as a park already added;
				// any other failure shows its error code.
				if (response.getIsAdd().equals("false"))
					MUtils.toast(getActivity(), "已添加过的停车场");
				else
					MUtils.toast(getActivity(), "错误码(" + response.getErrcode() + ") 添加失败,请重试");
			}
		}
	};
}
