/*
 * Base screen that adds AMap location and geocoding to BaseActivity. openLN builds the location
 * client on first use and then starts or stops it, with each fix delivered to onLocationChanged.
 * getLatlon sends an address to the GeocodeSearch made in onCreate, and its answer arrives in
 * onGeocodeSearched. The base handlers are empty, and onDestroy releases the client before the
 * base class cancels its calls.
 */
package com.galnodor.xPark.base;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.galnodor.xPark.util.ProDialogUtil;

/**
 * 定位基类: location fixes and address lookups for the screens that navigate to a car park.
 * Subclasses override onLocationChanged / onGeocodeSearched and call super.
 */
public class BaseLNActivity extends BaseActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    private AMapLocationClient locationClient;
    private GeocodeSearch geocodeSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search object is created here, so getLatlon works only after onCreate has run.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 开启定位: true starts fixes every 2 s (high accuracy, with the address), false stops them.
     */
    public void openLN(boolean open) {
        // The client is built once, and later calls reuse its option and listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            // The interval is in milliseconds: while started, a fix arrives about every two
            // seconds.
            option.setInterval(2000);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        if (open) {
            locationClient.startLocation();
        } else {
            locationClient.stopLocation();
        }
    }

    /**
     * 地址转经纬度: shows the progress dialog, which the subclass closes in onGeocodeSearched.
     */
    public void getLatlon(String address) {
        ProDialogUtil.show(mContext);
        geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(address, ""));
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            // The client's onDestroy releases it; nulling the field lets a later openLN build a
            // new one.
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}
