/*
 * Dagger component contract for injecting fields into a WorldClockActivity.
 */
package app.worldclock.di;

import com.valrevo.device.worldclock.WorldClockActivity;

public interface WorldClockActivityInjector {
    void inject(WorldClockActivity instance);
}
