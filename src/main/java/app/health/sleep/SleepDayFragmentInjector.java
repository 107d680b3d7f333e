/*
 * Declares an injection method that fills in the dependencies of a SleepDayFragment.
 */
package app.health.sleep;

import com.valrevo.health.sleep.fragment.SleepDayFragment;

public interface SleepDayFragmentInjector {
    void injectSleepDayFragment(SleepDayFragment sleepDayFragment);

}
