/*
 * Shows a map with the device's position, a location marker that turns with the device heading, a
 * pin fixed at the screen centre, and parking-lot markers. Every minute while resumed it posts a
 * request for all parks, geocodes each park address, and turns each geocode result into a coloured
 * marker that carries its park record. Tapping a park marker opens a card with that park's data,
 * with buttons for navigation and for a details screen that needs a login. Text search also goes
 * through the geocoder, so the shared geoFlag field decides whether a geocode result builds a park
 * marker or moves the camera. Lifecycle calls are passed on to the MapView, and the orientation
 * sensor and refresh loop run only between onResume and onPause.
 */
package com.galnodor.xPark.map;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.activity.Activity_Log;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_GetAllParks;
import com.galnodor.xPark.utils.MUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Fragment_Map extends Fragment implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, SensorEventListener {
    private MapView mapView;
    private AMap aMap;
    private AMapLocationClient mlocationClient;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption;
    private Sensor mSensor;
    private SensorManager mSensorManager;
    /**
     * Last heading applied to mMoveMarker, in degrees within about -180 to 180; onSensorChanged
     * compares new readings against it to skip changes under 3 degrees.
     */
    private float mAngle;
    /**
     * Flat marker at the device's last good location fix; its position stays null until the first
     * fix arrives, and the locate, navigation and details actions check or use it.
     */
    private Marker mMoveMarker;
    private GeocodeSearch geocoderSearch;
    private View v_card, fView, v_card_details, btn_zoomOut, btn_zoomIn, btnSearch, btn_locate, v_card_guide;
    private TextView tv_card_address, tv_card_name, tv_card_price, tv_card_state;
    /**
     * Last park marker the user tapped, kept so removeInfo can hide its info window later.
     */
    private Marker clickMarker, centerMarker;
    /**
     * Latest successful location fix; getLatlon uses its city to narrow geocode queries.
     */
    private AMapLocation mAMapLocation;
    /**
     * Park markers currently on the map, each holding its E_GetAllParks.Success record as its
     * object; a fresh server response removes and destroys them all.
     */
    private List<Marker> parkMarkers;
    private List<E_GetAllParks.Success> parkDatas;
    /**
     * Backing list for the search box's suggestions; each matched park adds its address and then
     * its name.
     */
    private List<String> atList;
    private ArrayAdapter<String> atAdapter;
    private AutoCompleteTextView etSearch;
    /**
     * Set to GEOFLAG_GETALLPARKS before park geocoding and to SEARCHFLAG_SEARCH before a user
     * search; onGeocodeSearched reads it when each async result arrives, not when the query was
     * sent.
     */
    private int geoFlag;
    private Boolean searchFlag = false;
    /**
     * Handler on the thread that creates the fragment; it runs the refresh runnable declared at
     * the end of the class.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mapView.onCreate must run before init calls getMap, and init must run before
        // initCenterMarker and setView because both need aMap and the views it looks up. The post
        // at the end starts the first park fetch.
        fView = inflater.inflate(R.layout.fragment_map, null);
        mapView = (MapView) fView.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        init();
        initCenterMarker();
        setView();
        handler.post(runnable);
        return fView;
    }

    private void init() {
        if (aMap == null) {
            // Uses the map's built-in zoom controls off because the layout has its own zoom in and
            // zoom out buttons.
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setFlat(true);
        // Centre anchor and a flat marker let setRotateAngle spin the icon around its middle to
        // follow the heading.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker));
        mMoveMarker = aMap.addMarker(markerOptions);
        btn_locate = fView.findViewById(R.id.locate);
        btn_zoomIn = fView.findViewById(R.id.zoomin);
        btn_zoomOut = fView.findViewById(R.id.zoomout);
        v_card = fView.findViewById(R.id.map_card);
        tv_card_address = (TextView) fView.findViewById(R.id.map_card_address);
        v_card_details = fView.findViewById(R.id.map_card_details);
        v_card_guide = fView.findViewById(R.id.map_card_guide);
        tv_card_name = (TextView) fView.findViewById(R.id.map_card_name);
        tv_card_price = (TextView) fView.findViewById(R.id.map_card_price);
        tv_card_state = (TextView) fView.findViewById(R.id.map_card_state);
        btnSearch = fView.findViewById(R.id.map_btn_search);
        etSearch = (AutoCompleteTextView) fView.findViewById(R.id.map_et_search);
    }

    private void setView() {
        parkMarkers = new ArrayList<>();
        parkDatas = new ArrayList<>();
        atList = new ArrayList<>();
        // The adapter wraps atList directly, so onGeocodeSearched only has to add to that list and
        // call notifyDataSetChanged.
        atAdapter = new ArrayAdapter<>(getActivity(), R.layout.map_atet_tv, atList);
        etSearch.setAdapter(atAdapter);
        // The location source must be set before setMyLocationEnabled(true), because enabling it
        // makes the map call activate on this fragment.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!etSearch.getText().toString().isEmpty()) {
                        doSearch(etSearch.getText().toString());
                    } else {
                        MUtils.toast(MyApplication.getInstance(), "请输入要搜索的停车场！");
                    }
                }
                // Returning false lets the keyboard action go on to its default handling after the
                // search starts.
                return false;
            }
        });
        etSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each suggestion row is a TextView from map_atet_tv, so its text is the chosen
                // address or park name.
                doSearch(((TextView) view).getText().toString());
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etSearch.getText().toString().isEmpty()) {
                    doSearch(etSearch.getText().toString());
                } else {
                    MUtils.toast(MyApplication.getInstance(), "请输入要搜索的停车场！");
                }
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on blank map closes the keyboard, hides the park card and hides the open
                // info window.
                MUtils.backKeyBoard(getActivity());
                if (v_card.getVisibility() == View.VISIBLE) {
                    v_card.setVisibility(View.GONE);
                }
                removeInfo();
            }
        });
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        btn_locate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is null until onLocationChanged gets its first good fix, so a toast
                // is shown in that case.
                if (mMoveMarker.getPosition() != null) {
                    changeAnimCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mMoveMarker.getPosition(), 18, 0, 0)), null);
                } else {
                    MUtils.toast(MyApplication.getInstance(), "请确认网络是否连接！");
                }
            }
        });
        btn_zoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAnimCamera(CameraUpdateFactory.zoomIn(), null);
            }
        });
        btn_zoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAnimCamera(CameraUpdateFactory.zoomOut(), null);
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Taps on the location marker and the centre pin are ignored, so only park markers
                // open a card. Returning true in every case stops the map's default tap handling.
                if (!marker.equals(mMoveMarker) && !marker.equals(centerMarker)) {
                    MUtils.backKeyBoard(getActivity());
                    // Zoom is never lowered below 14 but a closer view is kept: at zoom 11 the
                    // camera goes to 14, at zoom 16 it stays at 16.
                    float mZoom = 14;
                    if (aMap.getCameraPosition().zoom > mZoom) {
                        mZoom = aMap.getCameraPosition().zoom;
                    }
                    changeAnimCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(), mZoom, 0, 0)), null);
                    showCard(marker);
                    clickMarker = marker;
                }
                return true;
            }
        });
    }

    private void showCard(final Marker marker) {
        marker.showInfoWindow();
        v_card.setVisibility(View.VISIBLE);
        // Only park markers are passed here, and each has its park record set as its object in
        // onGeocodeSearched.
        final E_GetAllParks.Success success = (E_GetAllParks.Success) marker.getObject();
        tv_card_name.setText(success.getName());
        tv_card_address.setText(success.getAddress());
        tv_card_price.setText(success.getPrice());
        // A null status and any value other than "0" or "1" show the same text as "2".
        if (success.getStatus() == null) {
            tv_card_state.setText("已满");
        } else {
            switch (success.getStatus()) {
                case "0":
                    tv_card_state.setText("空闲");
                    break;
                case "1":
                    tv_card_state.setText("略少");
                    break;
                case "2":
                    tv_card_state.setText("已满");
                    break;
                default:
                    tv_card_state.setText("已满");
                    break;
            }
        }
        // The click listeners are bound again on each showCard call, so they act on the marker and
        // record of the card shown most recently.
        v_card_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gpsNaviIntent = new Intent(getActivity(), SimpleGPSNaviActivity.class);
                // Navigation runs from the device's location marker to the tapped park. The speech
                // controller is started and set as the navigation listener before the navigation
                // activity opens.
                if (mMoveMarker.getPosition() != null) {
                    gpsNaviIntent.putExtra("起点", mMoveMarker.getPosition());
                    gpsNaviIntent.putExtra("终点", marker.getPosition());
                    TTSController ttsManager = TTSController.getInstance(getActivity());
                    ttsManager.init();
                    AMapNavi.getInstance(getActivity()).setAMapNaviListener(ttsManager);
                    gpsNaviIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(gpsNaviIntent);
                } else {
                    MUtils.toast(MyApplication.getInstance(), "无法找到起点");
                }
            }
        });
        v_card_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a saved login the user is sent to the login screen instead of the
                // details screen.
                if (MUtils.Login_ReadSP(getActivity())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), Activity_MapDetail.class);
                    // The location and id extras are added only when the park has a non-empty id;
                    // otherwise the details screen opens with no extras.
                    if (!TextUtils.isEmpty(success.getId())) {
                        intent.putExtra("latlng", mMoveMarker.getPosition());
                        intent.putExtra("id", success.getId());
                    }
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), Activity_Log.class));
                }
            }
        });
    }

    private void setAutoEdittext() {
    }

    private void doSearch(String search) {
        removeInfo();
        MUtils.backKeyBoard(getActivity());
        // The search runs through the same geocoder as park loading, so the flag is switched first
        // so that the result moves the camera and does not add a marker.
        etSearch.clearFocus();
        geoFlag = SEARCHFLAG_SEARCH;
        getLatlon(etSearch.getText().toString());
    }

    private void changeAnimCamera(CameraUpdate cameraUpdate, AMap.CancelableCallback callback) {
        aMap.animateCamera(cameraUpdate, callback);
    }

    private void getAllParks() {
        // Tagged with the activity so that onPause can cancel it through cancelTag.
        OkHttpUtils.post().url("http://203.0.113.10:8080/sharepark/Park/selectAll.action").tag(getActivity()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A call cancelled by onPause also ends here, so the network toast is shown only
                // for real failures.
                if (!call.isCanceled()) {
                    MUtils.toast(MyApplication.getInstance(), "请确认网络是否连接！");
                }
            }

            @Override
            public void onResponse(String response) {
                E_GetAllParks allParks = new Gson().fromJson(response, E_GetAllParks.class);
                // An empty or missing list leaves the current markers and suggestions as they are.
                if (allParks.getSuccess() != null && allParks.getSuccess().size() > 0) {
                    if (parkMarkers.size() > 0) {
                        marksClear();
                        parkMarkers.clear();
                    }
                    // Old markers, records and suggestions are cleared before the new geocoding
                    // starts, because each result looks up its park in parkDatas by address.
                    parkDatas.clear();
                    parkDatas.addAll(allParks.getSuccess());
                    atList.clear();
                    geoFlag = GEOFLAG_GETALLPARKS;
                    // One async geocode query per park; markers and suggestions appear one by one
                    // as results come back to onGeocodeSearched.
                    for (int i = 0; i < parkDatas.size(); i++) {
                        getLatlon(parkDatas.get(i).getAddress());
                    }
                    setAutoEdittext();
                }
            }
        });
    }

    private void marksClear() {
        for (Marker marker : parkMarkers) {
            // Each marker is taken off the map and its resources are freed; the caller empties the
            // list afterwards.
            marker.remove();
            marker.destroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes with a non-zero error code are ignored, so mMoveMarker and mAMapLocation keep the
        // last good fix.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mAMapLocation = amapLocation;
                mMoveMarker.setPosition(new LatLng(amapLocation.getLatitude(),
                        amapLocation.getLongitude()));
                // The camera centres on the user at zoom 18 only for the first good fix, so later
                // fixes do not pull the view away from where the user has panned.
                if (once_locate) {
                    once_locate = false;
                    changeAnimCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mMoveMarker.getPosition(), 18, 0, 0)), null);
                }
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The client is built and started only once per activation; deactivate stops it, destroys
        // it and sets it to null, so the next activate creates a new one.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            // High-accuracy mode, with the other options left at the client defaults.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    public void getLatlon(String name) {
        GeocodeQuery query;
        // Once a fix has come in, the query is limited to the fix's city; before that the city is
        // left empty.
        if (mAMapLocation != null) {
            query = new GeocodeQuery(name, mAMapLocation.getCity());
        } else {
            query = new GeocodeQuery(name, "");
        }
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    public void getAddress(final LatLonPoint latLonPoint) {
        // Reverse geocode within 200 of the point in the map's own coordinate system; the result
        // is delivered to onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only the first address of a successful, non-empty result is used. Any failure shows a
        // toast, whether it came from park loading or from a user search.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result.getGeocodeAddressList() != null && !result.getGeocodeAddressList().isEmpty()) {
            if (GEOFLAG_GETALLPARKS == geoFlag) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.setFlat(true);
                markerOptions.anchor(0.5f, 0.5f);
                // The marker is added before its park is known; it is kept only if a park whose
                // address equals the query text is found.
                Marker marker = aMap.addMarker(markerOptions);
                marker.setPosition(LatLonP2LatLng(result.getGeocodeAddressList().get(0).getLatLonPoint()));
                for (E_GetAllParks.Success allPark : parkDatas) {
                    // The query's location name is the address that getAllParks sent, so this
                    // links the result back to the record. The first matching park wins and the
                    // loop stops.
                    if (result.getGeocodeQuery().getLocationName().equals(allPark.getAddress())) {
                        marker.setTitle(allPark.getName());
                        if (allPark.getStatus() == null) {
                            // Icon colour follows the status the same way as the card text: "0"
                            // green, "1" yellow, and "2", null or any other value red.
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_parkmarker_red));
                        } else {
                            switch (allPark.getStatus()) {
                                case "0":
                                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_parkmarker_green));
                                    break;
                                case "1":
                                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_parkmarker_yellow));
                                    break;
                                case "2":
                                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_parkmarker_red));
                                    break;
                                default:
                                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_parkmarker_red));
                                    break;
                            }
                        }
                        atList.add(allPark.getAddress());
                        atList.add(allPark.getName());
                        atAdapter.notifyDataSetChanged();
                        marker.setObject(allPark);
                        parkMarkers.add(marker);
                        break;
                    }
                }
                // An address that matches no park (for example after parkDatas was refilled by a
                // newer response) leaves a marker with no object, and it is removed here.
                if (marker.getObject() == null) {
                    marker.remove();
                }
            } else if (geoFlag == SEARCHFLAG_SEARCH) {
                changeAnimCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(LatLonP2LatLng(result.getGeocodeAddressList().get(0).getLatLonPoint()), 18, 0, 0)), null);
            }
        } else {
            MUtils.toast(MyApplication.getInstance(), "无法搜索到地点！");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    }

    public void registerSensorListener() {
        // Called from onResume, and undone in onPause and onDestroy, so heading updates arrive
        // only while the fragment is visible.
        mSensorManager.registerListener(this, mSensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unRegisterSensorListener() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Time of the last applied heading update, in milliseconds; readings within TIME_SENSOR (100
     * ms) of it are dropped.
     */
    private long lastTime = 0;
    private final int TIME_SENSOR = 100;
    /**
     * Cleared by the first good location fix, after which onLocationChanged no longer moves the
     * camera.
     */
    private boolean once_locate = true;
    /**
     * Two distinct values telling onGeocodeSearched how to use a result.
     */
    private final int GEOFLAG_GETALLPARKS = 800, SEARCHFLAG_SEARCH = 12801;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // lastTime is updated only when the heading is applied, so small changes under 3 degrees
        // do not restart the 100 ms wait.
        if (System.currentTimeMillis() - lastTime < TIME_SENSOR) {
            return;
        }
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                float x = event.values[0];
                // The azimuth is corrected for screen rotation and wrapped into -180 to 180. For
                // example, 350 plus 90 gives 440, then 80; 300 plus 180 gives 480, then 120; 300
                // minus 90 gives 210, then -150.
                x += getScreenRotationOnPhone(getActivity());
                x %= 360.0F;
                if (x > 180.0F) {
                    x -= 360.0F;
                } else if (x < -180.0F) {
                    x += 360.0F;
                }
                if (Math.abs(mAngle - x) < 3.0f) {
                    break;
                }
                mAngle = x;
                if (mMoveMarker != null) {
                    // The angle is negated before it is applied to the marker.
                    mMoveMarker.setRotateAngle(-mAngle);
                }
                lastTime = System.currentTimeMillis();
        }
    }

    public static int getScreenRotationOnPhone(Context context) {
        final Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                // 270 degrees is returned as -90, the same angle, and onSensorChanged wraps the
                // sum anyway. Any other rotation value gives 0.
                return -90;
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        registerSensorListener();
        // Removing the callback before posting keeps only one refresh loop, even though
        // onCreateView has already posted one on first start.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending park requests are cancelled and the refresh loop is stopped, so no callback
        // changes markers while the fragment is paused.
        OkHttpUtils.getInstance().cancelTag(getActivity());
        handler.removeCallbacks(runnable);
        unRegisterSensorListener();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterSensorListener();
        mapView.onDestroy();
        if (null != mlocationClient) {
            // The location client may already be null if deactivate ran first.
            mlocationClient.onDestroy();
        }
    }

    /**
     * Returns true when a back press was used to close the park card, and false when the caller
     * should handle it.
     */
    public Boolean backSC() {
        removeInfo();
        if (v_card.getVisibility() == View.VISIBLE) {
            v_card.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void removeInfo() {
        // Only the last tapped marker is checked; other markers' info windows are not hidden here.
        if (clickMarker != null && clickMarker.isInfoWindowShown()) {
            clickMarker.hideInfoWindow();
        }
    }

    /**
     * 把LatLng对象转化为LatLonPoint对象
     */
    public LatLonPoint LatLng2LatLonP(LatLng latLng) {
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude,
                latLng.longitude);
        return latLonPoint;
    }

    /**
     * 把LatLonPoint对象转化为LatLng对象
     */
    public LatLng LatLonP2LatLng(LatLonPoint latLonPoint) {
        LatLng latLng = new LatLng(latLonPoint.getLatitude(),
                latLonPoint.getLongitude());
        return latLng;
    }

    private void initCenterMarker() {
        if (centerMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.setFlat(false);
            // Bottom-centre anchor puts the pin's tip on the point, and the marker is set by
            // pixels at half the display width and height rather than by coordinates.
            markerOptions.anchor(0.5f, 1.0f);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_centermarker));
            centerMarker = aMap.addMarker(markerOptions);
            centerMarker.setPositionByPixels(getPXWidth(MyApplication.getInstance()) / 2, getPXHeight(MyApplication.getInstance()) / 2);
            centerMarker.setToTop();
            // The z-index and setToTop keep the pin drawn above park markers and the location
            // marker.
            centerMarker.setZIndex(1);
        }
    }

    private int getPXWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getWidth and getHeight of the default display give its size in pixels.
        return wm.getDefaultDisplay().getWidth();
    }

    private int getPXHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    // Reloads the parks every minute while the fragment is resumed
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getAllParks();
            handler.postDelayed(this, 60000);
        }
    };
}
