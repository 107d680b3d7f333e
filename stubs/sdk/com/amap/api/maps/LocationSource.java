// Stand-in for the AMap 3D map SDK's LocationSource (com.amap.api.maps): whoever feeds the map
// the device's position once the map's own-location layer is on.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
