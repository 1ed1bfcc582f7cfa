/*
 * Stand-in for AMap's LocationSource (the AMap SDK is served by no registry here): what the map asks
 * for positions; AMap.setMyLocationEnabled(true) activates it.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
