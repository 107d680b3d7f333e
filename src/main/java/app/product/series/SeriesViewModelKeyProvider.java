package app.product.series;

import javax.inject.Provider;

import inject.ClassNameTransformer;

/**
 * Description: 系列产品.
 */

public final class SeriesViewModelKeyProvider implements Provider<String> {
    /**
     * Key is derived from the class name in SeriesViewModelKeyModule and recomputed on each call.
     */
    public static String buildKey() {
        return ClassNameTransformer.transform(SeriesViewModelKeyModule.provideKeyName());
    }

    @Override
    public String get() {
        return buildKey();
    }
}
