// Stand-in for the AMap 3D map SDK's BitmapDescriptorFactory (com.amap.api.maps.model).
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
