/*
 * Declares an injection method that fills in the dependencies of a SleepWeekFragment.
 */
package app.health.sleep;

import com.valrevo.health.sleep.fragment.SleepWeekFragment;

public interface SleepWeekFragmentInjector {
    void injectSleepWeekFragment(SleepWeekFragment sleepWeekFragment);
    
}
