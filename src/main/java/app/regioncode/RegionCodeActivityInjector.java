/*
 * Dagger injection entry point for a RegionCodeActivity instance.
 */
package app.regioncode;

import com.valrevo.regioncode.RegionCodeActivity;

public interface RegionCodeActivityInjector {

    void injectRegionCodeActivity(RegionCodeActivity activity);
}
