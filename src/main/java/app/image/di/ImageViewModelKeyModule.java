/*
 * Supplies the fully qualified ImageViewModel class name as an unqualified String binding, usable
 * as a lookup key.
 */
package app.image.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class ImageViewModelKeyModule {
    /**
     * The private constructor keeps this static-only module from being instantiated.
     */
    private ImageViewModelKeyModule() {
    }

    @Provides
    public static String provideImageViewModelName() {
        return "com.valrevo.frame.image.ImageViewModel";
    }
}
