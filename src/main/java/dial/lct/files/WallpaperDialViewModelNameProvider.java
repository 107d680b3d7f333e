/*
 * Returns WallpaperDialViewModel's class name from its name module after Dagger's null check on
 * provided values; get just delegates to viewModelName.
 */
package dial.lct.files;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class WallpaperDialViewModelNameProvider implements Provider {
    public static String viewModelName() {
        return Preconditions.checkNotNullFromProvides(WallpaperDialViewModelNameModule.provideViewModelName());
    }

    @Override
    public String get() {
        return viewModelName();
    }
}
