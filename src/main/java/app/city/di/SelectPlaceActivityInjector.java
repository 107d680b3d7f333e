/*
 * Dagger component contract for injecting fields into a SelectPlaceActivity.
 */
package app.city.di;

import com.valrevo.device.weather.city.SelectPlaceActivity;

public interface SelectPlaceActivityInjector {
    void inject(SelectPlaceActivity instance);
}
