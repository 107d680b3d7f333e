/*
 * Maps SelectPlaceViewModel onto the ViewModel supertype, so a request for ViewModel in an
 * installing component yields a SelectPlaceViewModel.
 */
package app.city.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.weather.city.SelectPlaceViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SelectPlaceViewModelModule {
    private SelectPlaceViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindSelectPlaceViewModel(SelectPlaceViewModel viewModel);
}
