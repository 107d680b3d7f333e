/*
 * Dagger component contract for injecting fields into a SleepDataExplainActivity.
 */
package app.sleep.di;

import com.valrevo.health.sleep.SleepDataExplainActivity;

public interface SleepDataExplainActivityInjector {
    void inject(SleepDataExplainActivity instance);
}
