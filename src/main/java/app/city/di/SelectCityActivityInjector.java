/*
 * Dagger component contract for injecting fields into a SelectCityActivity.
 */
package app.city.di;

import com.valrevo.device.weather.city.SelectCityActivity;

public interface SelectCityActivityInjector {
    void inject(SelectCityActivity instance);
}
