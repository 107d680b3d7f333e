/*
 * Dagger module binding ActivityCenterViewModel to ViewModel, so requests for ViewModel receive
 * that instance; the private constructor blocks instantiation.
 */
package app.device.activitycenter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class ActivityCenterViewModelModule {

    private ActivityCenterViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(com.valrevo.device.activtycenter.ActivityCenterViewModel target);
}
