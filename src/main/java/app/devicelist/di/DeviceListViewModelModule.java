/*
 * Maps DeviceListViewModel onto the ViewModel supertype, so a request for ViewModel in an
 * installing component yields a DeviceListViewModel.
 */
package app.devicelist.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.devicelist.DeviceListViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DeviceListViewModelModule {
    private DeviceListViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindDeviceListViewModel(DeviceListViewModel viewModel);
}
