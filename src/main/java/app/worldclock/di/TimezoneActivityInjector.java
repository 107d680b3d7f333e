/*
 * Dagger component contract for injecting fields into a TimezoneActivity.
 */
package app.worldclock.di;

import com.valrevo.device.worldclock.TimezoneActivity;

public interface TimezoneActivityInjector {
    void inject(TimezoneActivity instance);
}
