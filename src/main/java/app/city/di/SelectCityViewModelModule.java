/*
 * Maps SelectCityViewModel onto the ViewModel supertype, so a request for ViewModel in an
 * installing component yields a SelectCityViewModel.
 */
package app.city.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.weather.city.SelectCityViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SelectCityViewModelModule {
    private SelectCityViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindSelectCityViewModel(SelectCityViewModel viewModel);
}
