/*
 * Stand-in for AMap's AMapLocation (the AMap SDK is served by no registry here): a fix of the
 * location device stand-in, with the city it lies in when the address was asked for.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** 0: a good fix (the stand-in reports only good fixes). */
    public int getErrorCode() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
