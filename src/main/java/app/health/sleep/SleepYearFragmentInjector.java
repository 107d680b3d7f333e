/*
 * Declares an injection method that fills in the dependencies of a SleepYearFragment.
 */
package app.health.sleep;

import com.valrevo.health.sleep.fragment.SleepYearFragment;

public interface SleepYearFragmentInjector {
    void injectSleepYearFragment(SleepYearFragment sleepYearFragment);

}
