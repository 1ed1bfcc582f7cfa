/*
 * Stand-in for AMap's GeocodeResult (the AMap SDK is served by no registry here): the places an
 * address was found at, best first.
 */
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final List<GeocodeAddress> addresses;
    private final GeocodeQuery query;

    GeocodeResult(List<GeocodeAddress> addresses, GeocodeQuery query) {
        this.addresses = addresses;
        this.query = query;
    }

    /** The query this answers. */
    public GeocodeQuery getGeocodeQuery() {
        return query;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
