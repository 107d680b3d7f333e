/*
 * Dagger module supplying WallpaperDialViewModel's fully qualified class name as a String binding
 * for the dependency graph.
 */
package dial.lct.files;

import dagger.Provides;

@dagger.Module
public final class WallpaperDialViewModelNameModule {
    private WallpaperDialViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.dial.custom.my.WallpaperDialViewModel";
    }
}
