/*
 * Writes a WeatherService's three injected fields (userModel, selectCityModel and weatherModel)
 * through one static setter each. The setters assign directly and do no null checks. A component
 * must call all three to fully populate a service.
 */
package app.weather.di;

import com.valrevo.device.weather.WeatherModel;
import com.valrevo.device.weather.WeatherService;
import com.valrevo.device.weather.city.SelectCityModel;
import com.valrevo.user.UserModel;

import dagger.MembersInjector;

public final class WeatherServiceMembersInjector implements MembersInjector<WeatherService> {
    @Override
    public void injectMembers(WeatherService instance) {
        // Fields are set through the static inject methods below.
    }

    /**
     * Each setter overwrites its field, so calling one again replaces the earlier instance.
     */
    public static void injectUserModel(WeatherService instance, UserModel userModel) {
        instance.userModel = userModel;
    }

    public static void injectSelectCityModel(WeatherService instance, SelectCityModel selectCityModel) {
        instance.selectCityModel = selectCityModel;
    }

    public static void injectWeatherModel(WeatherService instance, WeatherModel weatherModel) {
        instance.weatherModel = weatherModel;
    }
}
