/*
 * Drives a map screen for finding monthly rental parking around a centre pin. When the camera
 * stops moving, a cloud search around the camera target replaces the park markers. Tapping a park
 * marker loads its details into a bottom popup. Tapping the centre pin reverse-geocodes its
 * position, and the result opens a place popup with an option to start navigation. Location fixes
 * create and move the user's own marker, which is rotated by the orientation sensor. Sensor
 * listening and location updates run only between onResume and onPause.
 */
package com.galnodor.xPark.function.monthpark;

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
import com.amap.api.services.geocoder.GeocodeAddress;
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
import com.galnodor.xPark.constant.Bean.MonthCloudSearchBean;
import com.galnodor.xPark.constant.Bean.MonthlyParketBean;
import com.galnodor.xPark.function.map.SearchActivity;
import com.galnodor.xPark.function.map.guide.GPSNaviActivity;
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

/*
  月租泊车地图
*/
public class MonthMapActivity extends BaseActivity implements SensorEventListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Created in initLocate during onCreate, started in onResume, stopped in onPause, and released
     * and set to null in onDestroy.
     */
    private AMapLocationClient locationClient;
    private AMap aMap;
    private Marker focusMarker, ownMarker;
    /**
     * Counts location fixes only up to one. Zero means ownMarker does not exist yet, so the first
     * successful fix creates it and centres the camera; later fixes just move it.
     */
    private int once = 0;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * Last applied heading in degrees, kept between -180 and 180; ownMarker is rotated by its
     * negative.
     */
    private float mAngle;
    /**
     * City from the latest successful fix; it is passed to SearchActivity and scopes the keyword
     * POI search.
     */
    private String city = "";
    /**
     * showDetail and showPlacePopu both assign their new popup to placePW, so it holds whichever
     * popup was built last.
     */
    private PopupWindow placePW, parketPW;
    private GeocodeSearch geocoderSearch;

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.search_v)
    LinearLayout mSearchV;
    @BindView(R.id.locate_iv)
    ImageView mLocateIv;
    @BindView(R.id.zoomdown_iv)
    ImageView mZoomdownIv;
    @BindView(R.id.zoomup_iv)
    ImageView mZoomupIv;
    @BindView(R.id.list_iv)
    ImageView mListIv;
    @BindView(R.id.back_iv)
    ImageView mBackIv;

    /**
     * Markers from the latest cloud search; each new search destroys and clears them first, so
     * only one result set is on the map.
     */
    private List<Marker> parketMarkers = new ArrayList<>();
    /**
     * Newest cloud search request; callbacks from any other request are ignored by comparing
     * against it.
     */
    private Call<MonthCloudSearchBean> cloudCall;
    private long lastTime = 0;
    /**
     * Minimum milliseconds between applied orientation updates.
     */
    private final int TIME_SENSOR = 100;

    /**
     * Newest park detail request; it is cancelled when another park marker is tapped.
     */
    private Call<BaseBean<MonthlyParketBean>>call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_map);
        ButterKnife.bind(this);
        // The MapView must receive onCreate with the saved state before getMap is called and
        // before setView configures the map.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        aMap = mMapView.getMap();
        setView();
    }

    private void setView() {
        mBackIv.setOnClickListener(v -> finish());
        // Opens the search screen with request code 1; the chosen keyword comes back through
        // onActivityResult.
        mSearchV.setOnClickListener(v -> {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("city", city);
            startActivityForResult(intent, 1);
        });
        //初始化地图设置
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        //关闭倾斜手势
        uiSettings.setTiltGesturesEnabled(false);
        //关闭旋转手势
        uiSettings.setRotateGesturesEnabled(false);
        //显示比例尺
        uiSettings.setScaleControlsEnabled(true);


        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The sensor is only looked up here; registration happens in onResume.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // Both calls need aMap already set, because the focus marker is added to it directly.
        initLocate();
        initfocusMarker();

        mLocateIv.setOnClickListener(v -> {
            // Does nothing until the first location fix has created ownMarker.
            if (ownMarker != null) {
                cameraTo(ownMarker.getPosition(), 16, null);
            }
        });
        mZoomupIv.setOnClickListener(v -> aMap.animateCamera(CameraUpdateFactory.zoomIn(), null));
        mZoomdownIv.setOnClickListener(v -> aMap.animateCamera(CameraUpdateFactory.zoomOut(), null));
        mListIv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            String center = "";
            if (focusMarker != null) {
                // Longitude comes first, e.g. "121.5,31.2", the same order that cloudSearch
                // receives.
                center = focusMarker.getPosition().longitude + "," + focusMarker.getPosition().latitude;
            }
            bundle.putString("center", center);
            GoActivity(MonthNearbyActivity.class, bundle);
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Every finished pan or zoom searches with radius "500" around the new camera
                // target; cloudSearch removes the previous markers before sending.
                String center = cameraPosition.target.longitude + "," + cameraPosition.target.latitude;
                cloudSearch(center, "500");
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Tapping the centre pin reverse-geocodes its position, but only once own location
                // is known; the result arrives in onRegeocodeSearched.
                if (marker.equals(focusMarker)) {
                    if (ownMarker != null) {
                        getAddress(Latlng2LatLon(focusMarker.getPosition()));
                    }
                } else {
                    // Park markers carry their cloud search row as the marker object; ownMarker
                    // carries none, so tapping it does nothing.
                    if (marker.getObject() != null) {
                        MonthCloudSearchBean.DatasBean dada = (MonthCloudSearchBean.DatasBean) marker.getObject();
                        getDetail(dada);
                    }
                }
                // Returning true marks every marker click as handled, so the map's default marker
                // handling does not run.
                return true;
            }
        });
        geocoderSearch = new GeocodeSearch(this);
        // Reverse-geocode results from getAddress are delivered to onRegeocodeSearched on this
        // activity.
        geocoderSearch.setOnGeocodeSearchListener(this);
    }


    private void getDetail(MonthCloudSearchBean.DatasBean dada) {
        // Cancels the previous detail request, so only the last tapped marker goes on to a popup.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = NetPiper.creatService(Api.GetMonthlyParketDetail.class).getDetail(dada.getMonthId());
        call.enqueue(new BaseBeanCallBack<MonthlyParketBean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<MonthlyParketBean>> call, MonthlyParketBean bean) {
                super.doOnSuccess(call, bean);
                // The detail popup opens only for a non-null bean; the failure path just defers to
                // the base callback.
                if (bean != null) {
                    showDetail(dada, bean);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<MonthlyParketBean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    private void showDetail(MonthCloudSearchBean.DatasBean dada, MonthlyParketBean pb) {
        // Both popups are closed so that only the new detail popup is on screen.
        if (placePW != null && placePW.isShowing()) {
            placePW.dismiss();
        }
        if (parketPW != null && parketPW.isShowing()) {
            parketPW.dismiss();
        }
        View view = getLayoutInflater().inflate(R.layout.map_popu_month, null);
        placePW = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        placePW.setFocusable(true);
        ColorDrawable dw = new ColorDrawable();
        placePW.setBackgroundDrawable(dw);
        placePW.setAnimationStyle(R.style.popu_anim_style);

        ImageView ivType = getView(view, R.id.parket_type);
        TextView tvName = getView(view, R.id.parket_name);
        TextView tvDistance = getView(view, R.id.parket_distance);
        ImageView ivStatus = getView(view, R.id.parket_status);
        TextView tvAddress = getView(view, R.id.parket_address);
        TextView tvPrice = getView(view, R.id.parket_price);
        View vParket = getView(view, R.id.parket_v);

        // The public icon is used only when the source equals this literal; any other value gets
        // the private icon.
        if (pb.getSource().equals("公共")) {
            ivType.setImageResource(R.drawable.ic_map_public);
        } else {
            ivType.setImageResource(R.drawable.ic_map_private);
        }
        tvName.setText(pb.getParkname());
        // Shows the distance reported in the cloud search row rather than recomputing it from the
        // own location.
        tvDistance.setText(dada.get_distance() + "  M");
        // Status 1 shows the reserve badge and status 2 clears the image; any other value keeps
        // the layout's default image.
        int status = dada.getMonthlystatus();
        if (status == 1) {
            ivStatus.setImageResource(R.drawable.ic_map_state_reserve);
        } else if (status == 2) {
            ivStatus.setImageResource(0);
        }
        tvAddress.setText(pb.getParkAddress());
        tvPrice.setText(dada.getMonthlyprice() + "元/月");

        vParket.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", dada.getMonthId());
            // The detail screen gets flag 1 for status 1 and flag 0 for status 2; any other status
            // puts no flag in the bundle.
            int flag = dada.getMonthlystatus();
            if (flag == 1) {
                bundle.putInt("flag", 1);
            } else if (flag == 2) {
                bundle.putInt("flag", 0);
            }
            GoActivity(MonthlyParketDetailActivity.class, bundle);
        });

        // Shown along the bottom edge of the activity's root view.
        placePW.showAtLocation(RootView.getRootView(this), Gravity.BOTTOM, 0, 0);
    }

    //获取地址描述
    public void getAddress(LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        // The result arrives asynchronously in onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    //云检索
    private void cloudSearch(final String center, final String radius) {
        // Old markers are removed before the request is sent, so the map never mixes result sets,
        // even when the new search fails.
        clearMarker(parketMarkers);
        if (cloudCall != null) {
            // Retrofit reports a cancelled call through onFailure, where the identity check below
            // suppresses its toast.
            cloudCall.cancel();
        }
        Call<MonthCloudSearchBean> searchCall = NetPiper.creatService(Api.GDMonthClodSearch.class).cloudSearch
                ("YOUR_AMAP_CLOUD_KEY", "YOUR_AMAP_MONTH_TABLE_ID", "", center, radius, "100", "1");
        cloudCall = searchCall;
        searchCall.enqueue(new Callback<MonthCloudSearchBean>() {
            @Override
            public void onResponse(Call<MonthCloudSearchBean> call, Response<MonthCloudSearchBean> response) {
                // Drops any response that is not from the newest search, so a slow older reply
                // cannot add stale markers.
                if (searchCall != cloudCall) {
                    return;
                }
                // Only a body with status 1 adds markers; any other reply leaves the map empty
                // after the clear above.
                if (response.body() != null && response.body().getStatus() == 1) {
                    List<MonthCloudSearchBean.DatasBean> datas = response.body().getDatas();
                    for (MonthCloudSearchBean.DatasBean dada : datas) {
                        int monthStatus = dada.getMonthlystatus();  //获取status
                        String[] location = dada.get_location().split(",");   //获取经纬度
                        int money = dada.getMonthlyprice();
                        // The location string is "lon,lat", so index 1 is the latitude:
                        // "121.5,31.2" becomes LatLng(31.2, 121.5).
                        LatLng latlng = new LatLng(Double.parseDouble(location[1]), Double.parseDouble(location[0]));
                        Marker marker = null;
                        // Status 1 parks get the green icon and are raised above overlapping
                        // markers. Other statuses go to creatPublicBitmap, where 2 is yellow and
                        // anything else keeps the layout's default colours.
                        if (monthStatus == 1) {
                            marker = addMarker(latlng, creatPublicBitmap(1, money + ""));
                            marker.setToTop();
                        } else {
                            marker = addMarker(latlng, creatPublicBitmap(monthStatus, money + ""));
                        }
                        // The row is kept on the marker so that onMarkerClick can fetch its
                        // details.
                        marker.setObject(dada);
                        marker.setFlat(true);

                        parketMarkers.add(marker);
                    }
                }
            }

            @Override
            public void onFailure(Call<MonthCloudSearchBean> call, Throwable t) {
                if (searchCall == cloudCall) {
                    ToastUtil.showShortToast("搜索失败!");
                }
            }
        });
    }

    private Bitmap creatPublicBitmap(int state, String money) {
        View view = getLayoutInflater().inflate(R.layout.map_monthmarker_view, null);
        // The view is inflated without a parent, so wrap-content params are set explicitly before
        // it is rendered to a bitmap.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView bg = (ImageView) view.findViewById(R.id.bg);
        TextView tv = (TextView) view.findViewById(R.id.money);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);

        if (state == 1) {
            bg.setImageResource(R.drawable.ic_map_parketmarket_green);
            tv.setTextColor(WindowUtil.getCol(R.color.txt_map_green));
            tv1.setTextColor(WindowUtil.getCol(R.color.txt_map_green));
        } else if (state == 2) {
            bg.setImageResource(R.drawable.ic_map_parketmarket_yellow);
            tv.setTextColor(WindowUtil.getCol(R.color.txt_map_yellow));
            tv1.setTextColor(WindowUtil.getCol(R.color.txt_map_yellow));
        }
        // Only the price text changes; tv1 is just recoloured.
        tv.setText(money);

        // Each marker gets its own freshly inflated view, rendered into a separate bitmap.
        return BitmapUtil.viewToBitmap(view);
    }

    //初始化用于搜索的视野中心点
    private void initfocusMarker() {
        // Guarded so the centre pin is created only once.
        if (focusMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.setFlat(false);
            // A bottom-centre anchor puts the tip of the pin on the marked point.
            markerOptions.anchor(0.5f, 1.f);
            markerOptions.icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_map_focus));
            focusMarker = aMap.addMarker(markerOptions);
            // Pinned by screen pixels to the centre of the screen, so it stays in the middle while
            // the map moves under it.
            focusMarker.setPositionByPixels(WindowUtil.getScreenWidth(mContext) / 2, WindowUtil.getScreenHeight(mContext) / 2);
            focusMarker.setToTop();
            focusMarker.setZIndex(1);
        }
    }

    //定位
    private void initLocate() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // High accuracy mode with address data, updating every 2000 ms; fixes go to
        // onLocationChanged.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setInterval(2000);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
    }

    /**
     * 注册传感器监听
     */
    public void registerSensorListener() {
        // Called from onResume and paired with unRegisterSensorListener in onPause.
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 注销传感器监听
     */
    public void unRegisterSensorListener() {

        mSensorManager.unregisterListener(this, mSensor);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Throttles updates to at most one per TIME_SENSOR milliseconds after the last applied
        // one.
        if (System.currentTimeMillis() - lastTime < TIME_SENSOR) {
            return;
        }
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:

                float x = event.values[SensorManager.DATA_X];
                // The display rotation is added so the heading follows the screen, then wrapped
                // into -180..180. For example, raw 300 in portrait becomes -60, and raw 350 with
                // rotation 90 gives 440, then 80.
                x += getScreenRotationOnPhone(this);
                x %= 360.0F;
                if (x > 180.0F) {
                    x -= 360.0F;
                } else if (x < -180.0F) {
                    x += 360.0F;
                }

                // Changes under 3 degrees are ignored without touching lastTime, so small jitter
                // does not restart the throttle.
                if (Math.abs(mAngle - x) < 3f) {//3为阈值，防抖动
                    return;
                }
                mAngle = x;
                // The heading is stored even before the first fix; the marker is rotated only once
                // it exists.
                if (ownMarker != null) {
                    ownMarker.setRotateAngle(-mAngle);
                }
                // 更新时间
                lastTime = System.currentTimeMillis();
                break;
        }
    }

    public static int getScreenRotationOnPhone(Context context) {

        final Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // ROTATION_270 maps to -90, which wraps the same as 270 in onSensorChanged; an unmatched
        // value yields 0.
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

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is the success case; failed fixes are ignored and leave the marker and city
        // unchanged.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            LatLng latlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            // The first fix creates the own marker and zooms to level 16; later fixes only move
            // it.
            if (once == 0) {
                ownMarker = addMarker(latlng, BitmapUtil.resourceToBitmap(R.drawable.ic_map_marker_own));
                cameraTo(latlng, 16, null);
                once++;
            } else {
                ownMarker.setPosition(latlng);
            }

            // Refreshed on every successful fix, so searches use the latest city.
            city = aMapLocation.getCity();
        }
    }

    /**
     * Converts between the map LatLng type and the search LatLonPoint type; both keep latitude and
     * longitude unchanged.
     */
    private LatLng LatLon2Latlng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    private LatLonPoint Latlng2LatLon(LatLng lat) {
        return new LatLonPoint(lat.latitude, lat.longitude);
    }

    private Marker addMarker(LatLng latlng, Bitmap bitmap) {
        MarkerOptions markOptions = new MarkerOptions();
        // Centre anchor, so the icon is centred on the coordinate, which also suits rotation of
        // the own marker.
        markOptions.anchor(0.5f, 0.5f); //设置图标原点
        markOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        markOptions.position(latlng);
        return aMap.addMarker(markOptions);
    }

    private void clearMarker(List<Marker> markers) {
        // Destroying removes each marker from the map, and clearing the list afterwards keeps the
        // list and the map in step.
        for (Marker marker : markers) {
            marker.destroy();
        }
        markers.clear();
    }

    //移动视角到该层经纬度
    private void cameraTo(LatLng latlng, float zoomLevel, AMap.CancelableCallback callback) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latlng, zoomLevel);
        // A null callback uses the animateCamera overload without one.
        if (callback == null) {
            aMap.animateCamera(cameraUpdate);
        } else {
            aMap.animateCamera(cameraUpdate, callback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops sensor and location work and releases the location client, then forwards onDestroy
        // to the MapView.
        unRegisterSensorListener();
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerSensorListener();
        // locationClient is non-null here because onCreate built it through setView and
        // initLocate.
        locationClient.startLocation();
        mMapView.onResume();//必须重写
    }

    @Override
    protected void onPause() {
        super.onPause();
        unRegisterSensorListener();
        locationClient.stopLocation();
        mMapView.onPause();//必须重写
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);//保存地图当前的状态
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only a successful, non-null result opens the place popup; failures are silent.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null) {
                // Passes the original query point, so the popup measures distance to, and
                // navigates to, the tapped position.
                showPlacePopu(result.getRegeocodeAddress().getFormatAddress(), result.getRegeocodeQuery().getPoint());
            }
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        ProDialogUtil.close();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {

                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                LatLonPoint addressLat = address.getLatLonPoint();

                LatLng ownLat = ownMarker.getPosition();
                Bundle bundle = new Bundle();
                bundle.putString("start", addressLat.getLongitude() + "," + addressLat.getLatitude());
                bundle.putString("end", ownLat.longitude + "," + ownLat.latitude);
                GoActivity(GPSNaviActivity.class, bundle);

            } else {
                ToastUtil.showShortToast("查询无果!");
            }
        } else {
            ToastUtil.showShortToast("erro出错啦!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only RESULT_OK with data starts a keyword search.
        if (resultCode == RESULT_OK && data != null) {
            String searchStr = data.getStringExtra("search");
            GDSearch(searchStr);
        }
    }

    /*
    * 高德地图关键字搜索
    * */
    public void GDSearch(String str) {
        // The progress dialog is closed in onPoiSearched on every outcome.
        ProDialogUtil.show(mContext);
        // Scoped to the last located city, which stays at its initial value until the first fix.
        // Page size 1 and page 0 ask for the first match only.
        PoiSearch.Query query = new PoiSearch.Query(str, "", city);
        query.setPageSize(1);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                ProDialogUtil.close();
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (poiResult != null && poiResult.getQuery() != null
                            && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                        PoiItem poi = poiResult.getPois().get(0);
                        // Moves the camera to the first match and opens the place popup with its
                        // snippet as the address.
                        cameraTo(LatLon2Latlng(poi.getLatLonPoint()), 16, null);
                        showPlacePopu(poi.getSnippet(), poi.getLatLonPoint());
                    } else {
                        ToastUtil.showLongToast("没有搜索结果!");
                    }
                } else {
                    ToastUtil.showLongToast("搜索失败!");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    private void showPlacePopu(String address, LatLonPoint lon) {
        // Only the parketPW popup is dismissed here; placePW is then replaced by the new place
        // popup.
        if (parketPW != null && parketPW.isShowing()) {
            parketPW.dismiss();
        }

        View view = getLayoutInflater().inflate(R.layout.map_popu_place, null);
        placePW = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        placePW.setFocusable(true);
        ColorDrawable dw = new ColorDrawable();
        placePW.setBackgroundDrawable(dw);
        placePW.setAnimationStyle(R.style.popu_anim_style);

        TextView distanceTv = (TextView) view.findViewById(R.id.distance_tv);
        TextView addressTv = (TextView) view.findViewById(R.id.address_tv);
        ImageView actionIv = (ImageView) view.findViewById(R.id.action_iv);
        // Confirms first, then navigates from the own position to this popup's point.
        actionIv.setOnClickListener(v -> AlertDialogUtil.show(mContext, "是否进入导航?", "是",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Checked at click time, because the first fix may arrive after the popup was
                    // opened.
                    if (ownMarker == null) {
                        ToastUtil.showShortToast("正在获取定位!");
                        return;
                    }
                    LatLng startLon = ownMarker.getPosition();

                    LatLonPoint endLon=lon;
                    Bundle bundle=new Bundle();
                    // Both ends are formatted as "lon,lat", longitude first.
                    bundle.putString("start",startLon.longitude+","+startLon.latitude);
                    bundle.putString("end",endLon.getLongitude()+","+endLon.getLatitude());
                    GoActivity(GPSNaviActivity.class,bundle);
                }
            }, "否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
        }));

        addressTv.setText(address);

        if (ownMarker != null) {
            // The straight-line distance in metres is converted to kilometres, e.g. 2345.6 m is
            // passed to MathUtil.procesDouble as 2.3456. Without own location the distance text
            // keeps its layout default.
            float distance = AMapUtils.calculateLineDistance(LatLon2Latlng(lon), ownMarker.getPosition());
            distanceTv.setText(MathUtil.procesDouble(distance / 1000.0) + "");
        }
        placePW.showAtLocation(RootView.getRootView(this), Gravity.BOTTOM, 0, 0);

    }


}
