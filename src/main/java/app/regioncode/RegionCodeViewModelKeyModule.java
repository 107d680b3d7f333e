/*
 * Dagger module that supplies the String key for RegionCodeViewModel, which is its fully qualified
 * class name.
 */
package app.regioncode;

import dagger.Module;
import dagger.Provides;

@Module
public final class RegionCodeViewModelKeyModule {

    private RegionCodeViewModelKeyModule() {}

    @Provides
    public static String provideKeyName() {
        return "com.valrevo.regioncode.RegionCodeViewModel";
    }

}
