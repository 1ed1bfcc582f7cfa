/*
 * Stand-in for AMap's GeocodeQuery (the AMap SDK is served by no registry here): an address to
 * look up, in a city ("" for anywhere).
 */
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }
}
