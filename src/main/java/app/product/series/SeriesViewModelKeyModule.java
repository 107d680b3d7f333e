/*
 * Dagger module that supplies the String key for SeriesViewModel, which is its fully qualified
 * class name.
 */
package app.product.series;

import dagger.Module;
import dagger.Provides;

/**
 * Description: 系列产品.
 */
@Module
public final class SeriesViewModelKeyModule {

    private SeriesViewModelKeyModule() {
    }

    @Provides
    public static String provideKeyName() {
        return "com.valrevo.product.series.SeriesViewModel";
    }
}
