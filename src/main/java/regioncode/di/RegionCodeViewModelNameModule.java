/*
 * Dagger module supplying, as a String, the fully qualified class name of RegionCodeViewModelV2.
 */
package regioncode.di;

import dagger.Provides;

@dagger.Module
public final class RegionCodeViewModelNameModule
{
    private RegionCodeViewModelNameModule()
    {
    }

    @Provides
    public static String provideViewModelName()
    {
        return "com.valrevo.regioncode.v2.RegionCodeViewModelV2";
    }
}
