/*
 * Declares an injection method that fills in the dependencies of a SleepMonthFragment.
 */
package app.health.sleep;

import com.valrevo.health.sleep.fragment.SleepMonthFragment;

public interface SleepMonthFragmentInjector {
    void injectSleepMonthFragment(SleepMonthFragment sleepMonthFragment);

}
