/*
 * Dagger module that binds WallpaperDialViewModel as the ViewModel type, so graph requests for
 * ViewModel receive this subclass.
 */
package dial.lct.files;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.dial.custom.my.WallpaperDialViewModel;

import dagger.Binds;

@dagger.Module
public abstract class WallpaperDialViewModelModule {
    private WallpaperDialViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(WallpaperDialViewModel viewModel);
}
