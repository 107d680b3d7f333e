/*
 * Declares one method that takes a RegionCodeActivityV2 to inject into.
 */
package regioncode.di;

import com.valrevo.regioncode.v2.RegionCodeActivityV2;

public interface RegionCodeActivityInjector
{
    void inject(RegionCodeActivityV2 activity);
}
