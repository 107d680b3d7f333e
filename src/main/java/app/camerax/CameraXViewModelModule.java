/*
 * Dagger module binding CameraXViewModel to ViewModel, so ViewModel requests receive that
 * instance.
 */
package app.camerax;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class CameraXViewModelModule {

    private CameraXViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(com.valrevo.camerax.CameraXViewModel target);
}
