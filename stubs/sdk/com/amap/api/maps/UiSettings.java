// Stand-in for the AMap 3D map SDK's UiSettings (com.amap.api.maps): the map's controls and
// gestures, on or off. The stand-in view draws no controls and takes no gestures.
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomControls = true, zoomGestures = true, compass, rotate = true, tilt = true,
            scroll = true, myLocationButton;

    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setZoomControlsEnabled(boolean on) { zoomControls = on; }
    public boolean isZoomGesturesEnabled() { return zoomGestures; }
    public void setZoomGesturesEnabled(boolean on) { zoomGestures = on; }
    public boolean isCompassEnabled() { return compass; }
    public void setCompassEnabled(boolean on) { compass = on; }
    public boolean isRotateGesturesEnabled() { return rotate; }
    public void setRotateGesturesEnabled(boolean on) { rotate = on; }
    public boolean isTiltGesturesEnabled() { return tilt; }
    public void setTiltGesturesEnabled(boolean on) { tilt = on; }
    public boolean isScrollGesturesEnabled() { return scroll; }
    public void setScrollGesturesEnabled(boolean on) { scroll = on; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setMyLocationButtonEnabled(boolean on) { myLocationButton = on; }
}
