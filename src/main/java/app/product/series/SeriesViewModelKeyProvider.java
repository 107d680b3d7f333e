/*
 * Provider that returns the series view model key. get delegates to buildKey, and
 * checkNotNullFromProvides throws on a null result.
 */
package app.product.series;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Description: 系列产品.
 */

public final class SeriesViewModelKeyProvider implements Provider<String> {
    public static String buildKey() {
        return Preconditions.checkNotNullFromProvides(SeriesViewModelKeyModule.provideKeyName());
    }

    @Override
    public String get() {
        return buildKey();
    }
}
