// Stand-in for the AMap 3D map SDK's AMap (com.amap.api.maps), the map of a TextureMapView:
// camera (centre and zoom on the Web Mercator plane), lines, markers and the device's own
// position from a LocationSource, drawn plainly by the view. Called members only.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.location.Location;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the camera as a zoom and a centre in 256-unit Web Mercator space, and keeps the added
 * lines and markers. It redraws them onto a plain background whenever the view draws. There are no
 * map tiles or labels, and UiSettings gives no controls or gestures, unlike the SDK.
 */
public final class AMap {
    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private final TextureMapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<PolylineOptions> lines = new ArrayList<>();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private double centerX = 128, centerY = 128; // Mercator units of the zoom-0 world (256 wide)
    private float zoom = 10f;
    private int mapTextZIndex;
    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;

    AMap(TextureMapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public int getMapTextZIndex() { return mapTextZIndex; }
    public void setMapTextZIndex(int z) { mapTextZIndex = z; }
    public MyLocationStyle getMyLocationStyle() { return myLocationStyle; }
    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }
    public void setLocationSource(LocationSource source) { locationSource = source; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public Location getMyLocation() { return myLocation; }

    /** Turning the own-location layer on activates the location source, which then feeds it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) {
            locationSource.activate(location -> {
                myLocation = location;
                view.invalidate();
            });
        } else {
            locationSource.deactivate();
        }
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            double x0 = x(update.bounds.southwest.longitude), x1 = x(update.bounds.northeast.longitude);
            double y0 = y(update.bounds.northeast.latitude), y1 = y(update.bounds.southwest.latitude);
            centerX = (x0 + x1) / 2;
            centerY = (y0 + y1) / 2;
            int w = update.width > 0 ? update.width : view.getWidth();
            int h = update.height > 0 ? update.height : view.getHeight();
            double fit = Math.min((w - 2.0 * update.padding) / Math.max(x1 - x0, 1e-9),
                    (h - 2.0 * update.padding) / Math.max(y1 - y0, 1e-9));
            if (fit > 0) zoom = (float) Math.max(3, Math.min(20, Math.log(fit) / Math.log(2)));
        }
        if (update.target != null) {
            centerX = x(update.target.longitude);
            centerY = y(update.target.latitude);
        }
        if (update.zoom != null) zoom = update.zoom;
        view.invalidate();
    }

    /**
     * Jumps to the new camera at once, where the SDK animates the move.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Polyline addPolyline(PolylineOptions options) {
        lines.add(options);
        view.invalidate();
        return new Polyline(options);
    }

    public Marker addMarker(MarkerOptions options) {
        if (options == null || options.getPosition() == null) return null;
        markers.add(options);
        view.invalidate();
        return new Marker(options);
    }

    /** The map as drawn now; null while the view has no size. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        // Drawn and handed over at once through the one-argument callback only, from this plain
        // drawing rather than a rendered map.
        Bitmap bitmap = null;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
        }
        listener.onMapScreenShot(bitmap);
    }

    void draw(Canvas canvas) {
        canvas.drawColor(0xFFEDEAE2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        List<PolylineOptions> sorted = new ArrayList<>(lines);
        sorted.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (PolylineOptions line : sorted) {
            Path path = new Path();
            for (LatLng p : line.getPoints()) {
                if (path.isEmpty()) path.moveTo(px(p.longitude), py(p.latitude));
                else path.lineTo(px(p.longitude), py(p.latitude));
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        for (MarkerOptions m : markers) {
            icon(canvas, m.getIcon(), m.getPosition().latitude, m.getPosition().longitude, 0.5f, 1f);
        }
        // Only the location icon is drawn here; the accuracy circle in the style's stroke and fill
        // colours, which the SDK shows, is left out.
        if (myLocationEnabled && myLocation != null && myLocationStyle != null) {
            icon(canvas, myLocationStyle.getMyLocationIcon(), myLocation.getLatitude(), myLocation.getLongitude(),
                    myLocationStyle.getAnchorU(), myLocationStyle.getAnchorV());
        }
    }

    private void icon(Canvas canvas, BitmapDescriptor icon, double lat, double lng, float u, float v) {
        if (icon == null) return;
        Drawable d = view.getContext().getDrawable(icon.getResId());
        if (d == null) return;
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 48;
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 48;
        int left = Math.round(px(lng) - u * w), top = Math.round(py(lat) - v * h);
        d.setBounds(left, top, left + w, top + h);
        d.draw(canvas);
    }

    private float px(double lng) {
        return (float) ((x(lng) - centerX) * Math.pow(2, zoom) + view.getWidth() / 2.0);
    }

    private float py(double lat) {
        return (float) ((y(lat) - centerY) * Math.pow(2, zoom) + view.getHeight() / 2.0);
    }

    private static double x(double lng) {
        return (lng + 180) / 360 * 256;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256;
    }
}
