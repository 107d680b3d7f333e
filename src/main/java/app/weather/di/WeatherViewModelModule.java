/*
 * Maps WeatherViewModel onto the ViewModel supertype, so a request for ViewModel in an installing
 * component yields a WeatherViewModel.
 */
package app.weather.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.weather.WeatherViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WeatherViewModelModule {
    private WeatherViewModelModule() {
    }

    /**
     * With no body, this needs a separate WeatherViewModel binding.
     */
    @Binds
    public abstract ViewModel bindWeatherViewModel(WeatherViewModel viewModel);
}
