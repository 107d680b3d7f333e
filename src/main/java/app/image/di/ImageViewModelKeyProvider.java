/*
 * Exposes the ImageViewModel key string through a Provider. The static provideKey and the instance
 * get return the same value.
 */
package app.image.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ImageViewModelKeyProvider implements Provider {
    public static String provideKey() {
        // checkNotNullFromProvides throws NullPointerException on a null result, which the literal
        // in the module never produces.
        return Preconditions.checkNotNullFromProvides(ImageViewModelKeyModule.provideImageViewModelName());
    }

    @Override
    public String get() {
        return provideKey();
    }
}
