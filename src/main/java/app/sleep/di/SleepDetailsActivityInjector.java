/*
 * Dagger component contract for injecting fields into a SleepDetailsActivity.
 */
package app.sleep.di;

import com.valrevo.health.sleep.SleepDetailsActivity;

public interface SleepDetailsActivityInjector {
    void inject(SleepDetailsActivity instance);
}
