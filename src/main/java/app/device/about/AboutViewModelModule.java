/*
 * Dagger module binding AboutViewModel to ViewModel, so requests for ViewModel receive that
 * instance.
 */
package app.device.about;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class AboutViewModelModule {

    private AboutViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(com.valrevo.device.about.AboutViewModel target);
}
