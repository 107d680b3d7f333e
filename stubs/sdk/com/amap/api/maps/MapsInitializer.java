// Stand-in for the AMap 3D map SDK's MapsInitializer (com.amap.api.maps): the privacy consent
// the SDK needs (shown and agreed) before a map view may be made.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean shown, agreed;

    private MapsInitializer() {}

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        shown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        agreed = isAgree;
    }

    static boolean consented() {
        return shown && agreed;
    }
}
