/*
 * Shows a map centred on the device's position and overlays nearby parking spots drawn as price
 * markers. AMap location fixes create and then move an own-position marker, and orientation sensor
 * events rotate it. Each time the camera stops moving, a cloud search around the camera target
 * replaces the price markers. Tapping a price marker runs one or two detail lookups (public, then
 * private) before opening a bottom popup. Tapping the fixed centre marker reverse-geocodes it into
 * a place popup, and both popups can start navigation. Lifecycle callbacks forward to the MapView
 * and start or stop location and sensor listening.
 */
package com.galnodor.xPark.function.map;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.CloudSearchBean;
import com.galnodor.xPark.constant.Bean.PrivateBSBean;
import com.galnodor.xPark.constant.Bean.PublicBSBean;
import com.galnodor.xPark.function.map.guide.GPSNaviActivity;
import com.galnodor.xPark.function.order.PublicReserveActivity;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.AlertDialogUtil;
import com.galnodor.xPark.util.BitmapUtil;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.RootView;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.util.WindowUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the location, sensor and geocode listener interfaces so that location fixes, heading
 * events and geocode results all arrive at this activity; the geocode listener is registered at
 * the end of setView.
 */
public class MapActivity extends BaseActivity implements AMapLocationListener, SensorEventListener, GeocodeSearch.OnGeocodeSearchListener {

    private AMap aMap;
    private AMapLocationClient locationClient;
    /**
     * Set to 0 until the first successful fix creates ownMarker, then 1; after that, fixes only
     * move the existing marker.
     */
    private int once = 0;
    /**
     * Stays empty until the first successful fix; it is passed to SearchActivity and limits the
     * POI search in GDSearch.
     */
    private String city = "";

    /**
     * Each show method dismisses both windows before building a new one, so at most one of the two
     * is showing.
     */
    private PopupWindow placePW, parketPW;

    private GeocodeSearch geocoderSearch;

    /**
     * Kept so that a new marker tap cancels a lookup still pending from an earlier tap.
     */
    private Call<BaseBean<PublicBSBean>> publicBSCall;
    private Call<BaseBean<PrivateBSBean>> privateBSCall;

    /**
     * Markers drawn by the latest cloud search; cloudSearch destroys them and empties the list
     * before each new request.
     */
    private List<Marker> parketMarkers = new ArrayList<>();
    /**
     * The most recent cloud search call; callbacks compare their own call against it and drop
     * results from superseded requests.
     */
    private Call<CloudSearchBean> cloudCall;

    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * Time in milliseconds of the last heading update actually applied; with TIME_SENSOR at 100,
     * events arriving less than 100 ms later are ignored.
     */
    private long lastTime = 0L;
    private final int TIME_SENSOR = 100;

    /**
     * Last applied heading in degrees, normalised into the range -180 to 180 by onSensorChanged.
     */
    private float mAngle;
    /**
     * Pinned to the screen centre in pixels, so its position always reads as the map centre;
     * publicBS, privateBS, the list button and the parking popup distance all use it as the
     * origin.
     */
    private Marker focusMarker;
    /**
     * Null until the first successful location fix; every path that needs the user's position
     * checks it first.
     */
    private Marker ownMarker;

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.search_v)
    LinearLayout mSearchV;
    @BindView(R.id.locate_iv)
    ImageView mLocateIv;
    @BindView(R.id.zoomup_iv)
    ImageView mZoomupIv;
    @BindView(R.id.zoomdown_iv)
    ImageView mZoomdownIv;
    @BindView(R.id.list_iv)
    ImageView mListIv;
    @BindView(R.id.back_iv)
    ImageView mBackIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);

        // The MapView must receive onCreate with the saved state before its map is fetched and
        // configured in setView.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        setView();
    }

    /**
     * Wires all controls and listeners, creates the location client and the centre marker, and
     * sets up the geocoder; location updates start only later, in onResume.
     */
    private void setView() {
        mBackIv.setOnClickListener(v -> finish());
        mSearchV.setOnClickListener(v -> {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("city", city);
            // Request code 1 is not checked on return; onActivityResult acts on any RESULT_OK with
            // data.
            startActivityForResult(intent, 1);
        });

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setScaleControlsEnabled(true);

        // Only the sensor is looked up here; the listener is registered in onResume and removed in
        // onPause and onDestroy.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        initLocate();
        initfocusMarker();
        initEditext();

        // Does nothing until the first fix has created ownMarker; after that it animates back to
        // the user at zoom 16.
        mLocateIv.setOnClickListener(v -> {
            if (ownMarker != null) {
                cameraTo(ownMarker.getPosition(), 16f, null);
            }
        });
        mZoomupIv.setOnClickListener(v -> aMap.animateCamera(CameraUpdateFactory.zoomIn(), null));
        mZoomdownIv.setOnClickListener(v -> aMap.animateCamera(CameraUpdateFactory.zoomOut(), null));
        // Passes the map centre as "longitude,latitude", for example "121.47,31.23", or an empty
        // string if the centre marker is missing.
        mListIv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            String center = "";
            if (focusMarker != null)
                center = focusMarker.getPosition().longitude + "," + focusMarker.getPosition().latitude;
            bundle.putString("center", center);
            GoActivity(NearbyParketActivity.class, bundle);
        });

        // Only the finish callback acts: when panning or zooming stops, parking spots within
        // radius "500" of the new target are fetched, again as "longitude,latitude".
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                String center = cameraPosition.target.longitude + "," + cameraPosition.target.latitude;
                cloudSearch(center, "500");
            }
        });

        // Returning true consumes every tap. The own marker is ignored; the centre marker is
        // reverse-geocoded only once a fix exists. A price marker with a parkId goes to publicBS,
        // which also receives the housId. One with only a housId goes to privateBS with no public
        // data, and one with neither does nothing.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.equals(ownMarker)) {
                    // 点击自身位置标记不做处理
                } else if (marker.equals(focusMarker)) {
                    if (ownMarker != null) {
                        getAddress(Latlng2LatLon(focusMarker.getPosition()));
                    }
                } else if (marker.getObject() != null) {
                    CloudSearchBean.DatasBean dada = (CloudSearchBean.DatasBean) marker.getObject();
                    String parkid = dada.getParkId();
                    String housid = dada.getHousId();
                    if (!TextUtils.isEmpty(parkid)) {
                        publicBS(dada, parkid, housid);
                    } else if (!TextUtils.isEmpty(housid)) {
                        privateBS(dada, null, housid);
                    }
                }
                return true;
            }
        });

        // One geocoder serves both getLatlon (name to coordinates) and getAddress (coordinates to
        // address); the results come back to onGeocodeSearched and onRegeocodeSearched
        // respectively.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "search" extra from SearchActivity becomes a POI keyword search; a cancelled search
        // returns no result and is ignored.
        if (resultCode == RESULT_OK && data != null) {
            String searchStr = data.getStringExtra("search");
            GDSearch(searchStr);
        }
    }

    /**
     * Configures high-accuracy fixes every 2000 ms with address data, so getCity is filled. The
     * client is only created here; onResume starts it and onPause stops it.
     */
    private void initLocate() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setInterval(2000);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
    }


    /**
     * Null fixes and fixes with a non-zero error code are skipped entirely. The first good fix
     * creates the own marker and zooms to level 16; later fixes only move the marker. The city is
     * refreshed on every good fix.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            LatLng latlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            if (once == 0) {
                ownMarker = addMarker(latlng, BitmapUtil.resourceToBitmap(R.drawable.ic_map_marker_own));
                cameraTo(latlng, 16f, null);
                once++;
            } else {
                ownMarker.setPosition(latlng);
            }
            city = aMapLocation.getCity();

        }
    }

    /**
     * Converts between the services point type and the map type; both take latitude first, so no
     * swap is needed.
     */
    private LatLng LatLon2Latlng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    private LatLonPoint Latlng2LatLon(LatLng lat) {
        return new LatLonPoint(lat.latitude, lat.longitude);
    }

    /**
     * Searches POIs for the keyword within the current city, with page size 1 on page 0, so only
     * the top match is ever used. The progress dialog shown here is closed in the callback before
     * the result is checked.
     */
    public void GDSearch(String keyword) {
        ProDialogUtil.show(mContext);
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(1);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                ProDialogUtil.close();
                // A successful call with no POIs gives one toast, and a failed call gives a
                // different one; on a hit, the camera moves there and the place popup shows the
                // POI snippet as its address.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (poiResult != null && poiResult.getQuery() != null
                            && poiResult.getPois() != null && !poiResult.getPois().isEmpty()) {
                        PoiItem poi = poiResult.getPois().get(0);
                        cameraTo(LatLon2Latlng(poi.getLatLonPoint()), 16f, null);
                        showPlacePopu(poi.getSnippet(), poi.getLatLonPoint());
                    } else {
                        ToastUtil.showLongToast("\u6ca1\u6709\u641c\u7d22\u7ed3\u679c!");
                    }
                } else {
                    ToastUtil.showLongToast("\u641c\u7d22\u5931\u8d25!");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Created once; anchor (0.5, 1) puts the bottom-centre of the icon on the point. Positioning
     * by pixels at half the screen size, for example (540, 960) on a 1080x1920 screen, keeps it
     * fixed on screen while the map moves beneath it. setToTop and z-index 1 keep it above the
     * price markers.
     */
    private void initfocusMarker() {
        if (focusMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.setFlat(false);
            markerOptions.anchor(0.5f, 1f);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_focus));
            focusMarker = aMap.addMarker(markerOptions);
            focusMarker.setPositionByPixels(WindowUtil.getScreenWidth(mContext) / 2, WindowUtil.getScreenHeight(mContext) / 2);
            focusMarker.setToTop();
            focusMarker.setZIndex(1);
        }
    }

    private void initEditext() {

    }

    /**
     * Forward-geocodes an address with no city restriction; the progress dialog opened here is
     * closed in onGeocodeSearched. Only the parking popup's navigation action calls it.
     */
    public void getLatlon(String name) {
        ProDialogUtil.show(mContext);
        GeocodeQuery query = new GeocodeQuery(name, "");
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Reverse-geocodes within 200 metres using AMAP coordinates; no progress dialog is shown, and
     * the result arrives in onRegeocodeSearched.
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Failed or null results are dropped silently. The popup receives the query's own point rather
     * than the matched address's location, so its distance and navigation target are the tapped
     * centre.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null) {
            showPlacePopu(regeocodeResult.getRegeocodeAddress().getFormatAddress(), regeocodeResult.getRegeocodeQuery().getPoint());
        }
    }

    /**
     * Takes the first geocode match as the destination and the own marker as the start, both
     * formatted as "longitude,latitude", and opens navigation. An empty match list and a failed
     * call show different toasts.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        ProDialogUtil.close();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                LatLonPoint addressLat = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                LatLng ownLat = ownMarker.getPosition();
                Bundle bundle = new Bundle();
                bundle.putString("start", ownLat.longitude + "," + ownLat.latitude);
                bundle.putString("end", addressLat.getLongitude() + "," + addressLat.getLatitude());

                GoActivity(GPSNaviActivity.class, bundle);
            } else {
                ToastUtil.showShortToast("\u67e5\u8be2\u65e0\u679c!");
            }
        } else {
            ToastUtil.showShortToast("erro\u51fa\u9519\u5566!");
        }
    }

    /**
     * Called from onResume; it uses the default delay, and onSensorChanged applies its own 100 ms
     * throttle on top.
     */
    public void registerSensorListener() {
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unRegisterSensorListener() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Applies the 100 ms throttle, adds the screen rotation to the raw heading and folds the
     * result into -180 to 180. Changes under 3 degrees are ignored. lastTime is updated only when
     * an angle is applied, so ignored events do not restart the throttle.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        long nowtime = System.currentTimeMillis();
        long distance = nowtime - lastTime;
        if (distance < TIME_SENSOR) {
            return;
        }
        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                float x = sensorEvent.values[0];
                // Java's % keeps the sign, so the sum, which lies between -90 and just under 540,
                // becomes -90 to just under 360. Example: raw heading 350 with the display at 90
                // gives 440 % 360 = 80.
                x = (x + getScreenRotationOnPhone(this)) % 360;
                // Example: raw heading 300 with the display at 0 gives 300, which is over 180 and
                // becomes -60.
                if (x > 180) {//0---360,180是分界线
                    x -= 360;
                } else if (x < -180) {
                    x += 360;
                }
                // Small jitter is filtered out. For example, a stored angle of 10 followed by 12
                // is skipped, while 10 followed by 14 is applied.
                if (Math.abs(mAngle - x) < 3) {
                    return;
                }
                mAngle = x;

                // The marker is turned by the negated heading, so a heading of -60 rotates it by
                // 60.
                if (ownMarker != null) ownMarker.setRotateAngle(-mAngle);
                lastTime = nowtime;
                break;
        }
    }


    /**
     * Maps the display rotation constant to degrees that are added to the raw heading.
     * ROTATION_270 returns -90, which is equivalent modulo 360, and any other value gives 0.
     */
    public static int getScreenRotationOnPhone(Context context) {
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return 0;

            case Surface.ROTATION_90:
                return 90;

            case Surface.ROTATION_180:
                return 180;

            case Surface.ROTATION_270:
                return -90;
        }
        return 0;
    }

    /**
     * Animates to the given point and zoom level; the callback variant is used only when one is
     * passed, and every caller in this class passes null.
     */
    private void cameraTo(LatLng latlng, float zoomLevel, AMap.CancelableCallback callback) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latlng, zoomLevel);
        if (callback == null) {
            aMap.animateCamera(cameraUpdate);
        } else {
            aMap.animateCamera(cameraUpdate, callback);
        }
    }


    /**
     * Removes the previous markers and cancels the previous request before issuing a new one, then
     * records the new call in cloudCall. Callbacks from any older call fail the identity check and
     * are ignored, so rapid camera moves never draw stale markers.
     */
    private void cloudSearch(String center, String radius) {
        clearMarker(parketMarkers);
        if (cloudCall != null) {
            cloudCall.cancel();
        }
        Call<CloudSearchBean> searchCall = NetPiper.creatService(Api.GDCloudSearch.class)
                .cloudSearch("YOUR_AMAP_CLOUD_KEY", "YOUR_AMAP_TABLE_ID",
                        "", center, radius, "100", "1");
        cloudCall = searchCall;
        searchCall.enqueue(new Callback<CloudSearchBean>() {


            @Override
            public void onResponse(Call<CloudSearchBean> call, Response<CloudSearchBean> response) {
                // Drops the response when another search has started since this one was issued.
                if (searchCall != cloudCall) {
                    return;
                }
                // Only bodies whose status is "1" are drawn; anything else leaves the map without
                // price markers.
                if (response.body() != null && "1".equals(response.body().getStatus())) {
                    List<CloudSearchBean.DatasBean> datas = response.body().getDatas();
                    for (CloudSearchBean.DatasBean dada : datas) {

                        String housState = dada.getHousState();
                        String parkState = dada.getParkState();
                        // The location string is "longitude,latitude", so index 1 is the latitude.
                        // Example: "121.47,31.23" becomes LatLng(31.23, 121.47).
                        String[] location = dada.get_location().split(",");
                        String money = dada.getMoney();
                        Marker marker;
                        LatLng latlng = new LatLng(Double.parseDouble(location[1]), Double.parseDouble(location[0]));
                        // Either state equal to "0" selects bitmap state 0, and that marker is
                        // raised to the top. Otherwise, parkState "2" selects state 2 and anything
                        // else state 1. Example: housState "1" and parkState "2" give state 2.
                        if (housState.equals("0") || parkState.equals("0")) {
                            marker = addMarker(latlng, creatPublicBitmap(0, money));
                            marker.setToTop();
                        } else {
                            if (parkState.equals("2")) {
                                marker = addMarker(latlng, creatPublicBitmap(2, money));
                            } else {
                                marker = addMarker(latlng, creatPublicBitmap(1, money));
                            }

                        }
                        // The record is attached as the marker object; the click listener reads it
                        // back, while the own and centre markers carry no object and are told
                        // apart by identity.
                        marker.setObject(dada);
                        marker.setFlat(true);
                        parketMarkers.add(marker);

                    }
                }
            }

            @Override
            public void onFailure(Call<CloudSearchBean> call, Throwable t) {
                if (searchCall == cloudCall) {
                    ToastUtil.showShortToast("\u641c\u7d22\u5931\u8d25!");
                }
            }

        });
    }

    /**
     * Looks up the public spot using its parkId and the screen centre, cancelling an earlier
     * unfinished lookup. On success it shows the popup directly when there is no housId, and
     * otherwise chains into privateBS, carrying the public result along so the popup gets both.
     */
    private void publicBS(CloudSearchBean.DatasBean dada, String parkid, String housid) {
        String center = focusMarker.getPosition().longitude + "," + focusMarker.getPosition().latitude;
        if (publicBSCall != null && !publicBSCall.isCanceled()) {
            publicBSCall.cancel();
        }
        publicBSCall = NetPiper.creatService(Api.PublicBlurrySearch.class)
                .blurrySearch(parkid, center);
        publicBSCall.enqueue(new BaseBeanCallBack<PublicBSBean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<PublicBSBean>> call, PublicBSBean bean) {
                super.doOnSuccess(call, bean);
                if (TextUtils.isEmpty(housid)) {
                    showParketPopu(dada, bean, null);
                } else {
                    privateBS(dada, bean, housid);
                }
            }
        });
    }


    /**
     * Looks up private spots using the housId and the screen centre. The popup then receives
     * whatever public result was passed in, which is null when the marker had only a housId.
     */
    private void privateBS(CloudSearchBean.DatasBean dada, PublicBSBean publicBean, String housid) {
        String center = focusMarker.getPosition().longitude + "," + focusMarker.getPosition().latitude;
        if (privateBSCall != null && !privateBSCall.isCanceled()) {
            privateBSCall.cancel();
        }
        privateBSCall = NetPiper.creatService(Api.PrivateBlurrySearch.class)
                .blurrySearch(housid, center);
        privateBSCall.enqueue(new BaseBeanCallBack<PrivateBSBean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<PrivateBSBean>> call, PrivateBSBean bean) {
                super.doOnSuccess(call, bean);
                showParketPopu(dada, publicBean, bean);
            }
        });
    }

    /**
     * Dismisses any open popup and inflates a fresh full-width window at the bottom each time. The
     * address is shown as given, and the action icon asks for confirmation before navigating.
     */
    private void showPlacePopu(String address, LatLonPoint lon) {
        if (placePW != null && placePW.isShowing()) {
            placePW.dismiss();
        }
        if (parketPW != null && parketPW.isShowing()) {
            parketPW.dismiss();
        }
        View view = getLayoutInflater().inflate(R.layout.map_popu_place, null);
        placePW = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        placePW.setFocusable(true);
        ColorDrawable dw = new ColorDrawable();
        placePW.setBackgroundDrawable(dw);
        placePW.setAnimationStyle(R.style.popu_anim_style);

        TextView distanceTv = (TextView) view.findViewById(R.id.distance_tv);
        TextView addressTv = (TextView) view.findViewById(R.id.address_tv);
        ImageView actionIv = (ImageView) view.findViewById(R.id.action_iv);

        // Navigation starts from the current own-marker position and ends at the point captured
        // when the popup was built; without a fix it only shows a toast.
        actionIv.setOnClickListener(v -> {
            AlertDialogUtil.show(mContext, "\u662f\u5426\u8fdb\u5165\u5bfc\u822a?", "\u662f", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (ownMarker == null) {
                        ToastUtil.showShortToast("\u6b63\u5728\u83b7\u53d6\u5b9a\u4f4d!");
                        return;
                    }
                    LatLng startLon = ownMarker.getPosition();
                    LatLonPoint endLon = lon;
                    Bundle bundle = new Bundle();
                    bundle.putString("start", startLon.longitude + "," + startLon.latitude);
                    bundle.putString("end", endLon.getLongitude() + "," + endLon.getLatitude());
                    GoActivity(GPSNaviActivity.class, bundle);
                }
            }, "\u5426", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        });
        addressTv.setText(address);

        // The distance is in metres and divided by 1000 before formatting. For example, 1534 m
        // becomes 1.534. It is shown only once ownMarker exists.
        if (ownMarker != null) {
            float distance = AMapUtils.calculateLineDistance(LatLon2Latlng(lon), ownMarker.getPosition());
            distanceTv.setText("" + MathUtil.procesDouble((double) distance / 1000));
        }
        placePW.showAtLocation(RootView.getRootView(this), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the parking popup from the cloud record plus optional public and private details;
     * which rows and actions appear depends on which of the two beans are non-null.
     */
    private void showParketPopu(final CloudSearchBean.DatasBean dada, PublicBSBean publicBean, PrivateBSBean privateBeans) {
        if (placePW != null && placePW.isShowing()) {
            placePW.dismiss();
        }
        if (parketPW != null && parketPW.isShowing()) {
            parketPW.dismiss();
        }
        View view = getLayoutInflater().inflate(R.layout.map_popu_parket, null);
        parketPW = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parketPW.setFocusable(true);
        ColorDrawable dw = new ColorDrawable();
        parketPW.setBackgroundDrawable(dw);
        parketPW.setAnimationStyle(R.style.popu_anim_style);

        // The header opens the public detail screen only when the record has a parkId; the user's
        // position is added when a fix exists.
        View parketV = view.findViewById(R.id.parket_v);
        parketV.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(dada.getParkId())) {
                Bundle bundle = new Bundle();
                bundle.putString("parkId", dada.getParkId());
                if (ownMarker != null)
                    bundle.putString("center", ownMarker.getPosition().longitude + "," + ownMarker.getPosition().latitude);
                GoActivity(PublicDetailActivity.class, bundle);
            }
        });
        ImageView actionIv = (ImageView) view.findViewById(R.id.action_iv);
        TextView moreTv = (TextView) view.findViewById(R.id.more_tv);
        ImageView pState = (ImageView) view.findViewById(R.id.public_state_iv);
        TextView pNameTv = (TextView) view.findViewById(R.id.public_name_tv);
        TextView pAddressTv = (TextView) view.findViewById(R.id.public_address_tv);
        TextView pMoneyTv = (TextView) view.findViewById(R.id.public_money_tv);
        final ImageView iv1 = (ImageView) view.findViewById(R.id.public_iv1);
        final ImageView iv2 = (ImageView) view.findViewById(R.id.public_iv2);
        TextView pDistanceTv = (TextView) view.findViewById(R.id.public_distance_tv);

        // The same "longitude,latitude" record string is parsed as in the cloud search, with index
        // 1 as the latitude.
        LatLng parketLng = new LatLng(Double.parseDouble(dada.get_location().split(",")[1]), Double.parseDouble(dada.get_location().split(",")[0]));
        LatLng focusLng = new LatLng(focusMarker.getPosition().latitude, focusMarker.getPosition().longitude);

        // The distance is measured from the screen centre, not from the user, and is truncated to
        // whole metres; for example, 123.9 is shown as "123 m".
        int distance = (int) AMapUtils.calculateLineDistance(parketLng, focusLng);
        pDistanceTv.setText(distance + " m");
        // The default action navigates by forward-geocoding the address text. That text is filled
        // only in the public branch below, so when it is empty or no fix exists, a toast is shown
        // instead.
        actionIv.setOnClickListener(v -> {
            AlertDialogUtil.show(mContext, "\u662f\u5426\u8fdb\u5165\u5bfc\u822a?", "\u662f", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String address = pAddressTv.getText().toString();
                    if (!address.isEmpty() && ownMarker != null) {
                        getLatlon(address);
                    } else {
                        ToastUtil.showShortToast("\u5730\u5740\u4fe1\u606f\u6709\u8bef!");
                    }
                }
            }, "\u5426", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        });
        // Starts with the guide icon; the public branch may swap in the reserve icon and replace
        // the navigation listener.
        actionIv.setImageResource(R.drawable.ic_map_guide);

        if (publicBean != null) {
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            pMoneyTv.setVisibility(View.VISIBLE);
            pNameTv.setText(dada.get_name());
            pAddressTv.setText(dada.get_address());
            // chargeType 0 selects the first unit suffix, and any other value selects the second.
            pMoneyTv.setText(dada.getMoney() + (publicBean.getChargeType() == 0 ? "\u5143/\u6b21" : "\u5143/\u5c0f\u65f6"));
            // Replaces the navigation click set above, so a free public spot offers reservation
            // instead of navigation.
            if (publicBean.getParkstate() == 0) {//公共车位空闲可预约
                pState.setVisibility(View.VISIBLE);
                actionIv.setImageResource(R.drawable.ic_map_reserve);
                actionIv.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("parkId", dada.getParkId());
                    GoActivity(PublicReserveActivity.class, bundle);
                });
            }
        }
        // Only the first two private entries are shown, in fixed rows; the "more" control appears
        // only when there are at least two.
        if (privateBeans != null) {
            View line1 = view.findViewById(R.id.line1), line2 = view.findViewById(R.id.line2),
                    line3 = view.findViewById(R.id.line3);
            List<PrivateBSBean.ListBean> pbList = privateBeans.getList();
            if (pbList.size() >= 1) {
                final PrivateBSBean.ListBean pb = pbList.get(0);
                View privateV_1 = view.findViewById(R.id.private_v_1);
                TextView nameTv_1 = (TextView) view.findViewById(R.id.name_1_tv);
                TextView addressTv_1 = (TextView) view.findViewById(R.id.address_1_tv);
                TextView moneyTv_1 = (TextView) view.findViewById(R.id.money_1_tv);
                privateV_1.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                privateV_1.setOnClickListener(v -> {
                    String id = pb.getCarportId();
                    if (!TextUtils.isEmpty(id)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("carId", id);
                        if (ownMarker != null)
                            bundle.putString("center", ownMarker.getPosition().longitude + "," + ownMarker.getPosition().latitude);
                        bundle.putInt("type", pb.getRentoutType());
                        GoActivity(PrivateDetailActivity.class, bundle);
                    }
                });
                nameTv_1.setText(pb.getName());
                String money1;
                // rentoutType 1 appends a unit chosen by feeType (1 or any other value); other
                // rentout types show the bare amount.
                if (pb.getRentoutType() == 1) {
                    money1 = MathUtil.procesDouble(pb.getMoney()) + (pb.getFeeType() == 1 ? "\u5143/\u6b21" : "\u5143/\u5c0f\u65f6");
                } else {
                    money1 = MathUtil.procesDouble(pb.getMoney());
                }
                // The second line of each private row shows the phone number.
                addressTv_1.setText(pb.getPhone());
                moneyTv_1.setText(money1);

            }
            // Same layout as the first row, filled from the second list entry.
            if (pbList.size() >= 2) {
                final PrivateBSBean.ListBean pb = pbList.get(1);
                View privateV_2 = view.findViewById(R.id.private_v_2);
                TextView nameTv_2 = (TextView) view.findViewById(R.id.name_2_tv);
                TextView addressTv_2 = (TextView) view.findViewById(R.id.address_2_tv);
                TextView moneyTv_2 = (TextView) view.findViewById(R.id.money_2_tv);
                privateV_2.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                privateV_2.setOnClickListener(v -> {
                    String id = pb.getCarportId();
                    if (!TextUtils.isEmpty(id)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("carId", id);
                        if (ownMarker != null)
                            bundle.putString("center", ownMarker.getPosition().longitude + "," + ownMarker.getPosition().latitude);
                        bundle.putInt("type", pb.getRentoutType());
                        GoActivity(PrivateDetailActivity.class, bundle);
                    }
                });
                nameTv_2.setText(pb.getName());
                addressTv_2.setText(pb.getPhone());
                String money2;
                if (pb.getRentoutType() == 1) {
                    money2 = MathUtil.procesDouble(pb.getMoney()) + (pb.getFeeType() == 1 ? "\u5143/\u6b21" : "\u5143/\u5c0f\u65f6");
                } else {
                    money2 = MathUtil.procesDouble(pb.getMoney());
                }
                addressTv_2.setText(pb.getPhone());
                moneyTv_2.setText(money2);
                line3.setVisibility(View.VISIBLE);
                moreTv.setVisibility(View.VISIBLE);

                // Passes the texts currently shown in the public section, a state of -1 when there
                // is no public data, both IDs and the distance string already computed above.
                moreTv.setOnClickListener(v -> {
                    String name = pNameTv.getText().toString();
                    String address = pAddressTv.getText().toString();
                    String money = pMoneyTv.getText().toString();
                    int state = -1;
                    String parkid = dada.getParkId();
                    if (publicBean != null) {
                        state = publicBean.getParkstate();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("address", address);
                    bundle.putString("money", money);
                    bundle.putInt("state", state);
                    bundle.putString("housId", dada.getHousId());
                    bundle.putString("parkId", parkid);
                    bundle.putString("distance", distance + " m");
                    GoActivity(MapMoreListActivity.class, bundle);
                });

            }
        }
        parketPW.showAtLocation(RootView.getRootView(this), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Inflates the marker layout, colours it by state (0, 1 or 2, with any other value keeping the
     * layout defaults), shows "0" for an empty price and renders the view into the bitmap used as
     * the marker icon.
     */
    private Bitmap creatPublicBitmap(int state, String money) {
        View view = getLayoutInflater().inflate(R.layout.map_parketmarker_view, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView bg = (ImageView) view.findViewById(R.id.bg);
        TextView tv = (TextView) view.findViewById(R.id.money);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        if (state == 1) {//颜色为红色
            bg.setImageResource(R.drawable.ic_map_parketmarket_red);
            tv.setTextColor(WindowUtil.getCol(R.color.txt_map_red));
            tv1.setTextColor(WindowUtil.getCol(R.color.txt_map_red));
        } else if (state == 0) {//颜色绿色
            bg.setImageResource(R.drawable.ic_map_parketmarket_green);
            tv.setTextColor(WindowUtil.getCol(R.color.txt_map_green));
            tv1.setTextColor(WindowUtil.getCol(R.color.txt_map_green));
        } else if (state == 2) {//颜色黄色
            bg.setImageResource(R.drawable.ic_map_parketmarket_yellow);
            tv.setTextColor(WindowUtil.getCol(R.color.txt_map_yellow));
            tv1.setTextColor(WindowUtil.getCol(R.color.txt_map_yellow));
        }
        if (TextUtils.isEmpty(money)) {
            tv.setText("0");
        } else {
            tv.setText(money);
        }
        return BitmapUtil.viewToBitmap(view);
    }

    /**
     * Markers from this helper are centred on their point, unlike the bottom-anchored centre
     * marker; it is used for the own marker and for the price markers.
     */
    private Marker addMarker(LatLng latlng, Bitmap bitmap) {
        MarkerOptions markOptions = new MarkerOptions();
        markOptions.anchor(0.5f, 0.5f);
        markOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        markOptions.position(latlng);
        return aMap.addMarker(markOptions);
    }

    /**
     * Destroying each marker removes it from the map, and clearing the list afterwards keeps the
     * list in step with what is drawn.
     */
    private void clearMarker(List<Marker> markers) {
        for (Marker marker : markers) {
            marker.destroy();
        }
        markers.clear();
    }

    /**
     * Stops the sensor, then destroys and releases the location client before the MapView is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterSensorListener();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        mMapView.onDestroy();
    }

    /**
     * Starts heading and location updates whenever the activity is visible; locationClient is
     * always created in onCreate through setView, so it is set here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerSensorListener();
        locationClient.startLocation();
        mMapView.onResume();
    }

    /**
     * Stops the sensor and location updates while the activity is in the background, mirroring
     * onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unRegisterSensorListener();
        locationClient.stopLocation();
        mMapView.onPause();
    }

    /**
     * The map state saved here is what mMapView.onCreate receives back in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
