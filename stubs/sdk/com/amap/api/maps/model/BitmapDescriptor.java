// Stand-in for the AMap 3D map SDK's BitmapDescriptor (com.amap.api.maps.model): an icon, kept
// as the drawable resource the map view draws.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
