/*
 * Dagger module binding DeviceViewModel to ViewModel, so requests for ViewModel receive that
 * instance.
 */
package app.device;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class DeviceViewModelModule {

    private DeviceViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(com.valrevo.device.DeviceViewModel target);
}
