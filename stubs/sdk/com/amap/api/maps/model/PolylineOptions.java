// Stand-in for the AMap 3D map SDK's PolylineOptions (com.amap.api.maps.model): a line through
// points, with its width (px), colour and stacking order.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a line's points, width, colour and z-order; geodesic is stored but never read, so lines
 * stay straight, unlike the SDK's great-circle curve.
 */
public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color = 0xFF000000;
    private float zIndex;
    private boolean geodesic;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public float getZIndex() {
        return zIndex;
    }
}
