// Stand-in for the AMap 3D map SDK's TextureMapView (com.amap.api.maps): the map view, drawn
// plainly by its AMap (the served 3dmap jar's native renderer cannot load under Robolectric).
// As the SDK asks, it is made only after the privacy consent (MapsInitializer).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map;

    public TextureMapView(Context context) {
        super(context);
        if (!MapsInitializer.consented()) {
            throw new IllegalStateException("AMap: privacy consent not given (MapsInitializer.updatePrivacyShow/updatePrivacyAgree)");
        }
        setWillNotDraw(false);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Stops feeding the own-location layer. */
    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        map.draw(canvas);
    }
}
