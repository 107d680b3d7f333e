// Stand-in for the AMap 3D map SDK's MyLocationStyle (com.amap.api.maps.model): how the
// device's own position is drawn (icon and its anchor; the accuracy circle's colours).
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private BitmapDescriptor icon;
    private float anchorU = 0.5f, anchorV = 0.5f;
    private int type, strokeColor, fillColor;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        fillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
