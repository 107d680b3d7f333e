/*
 * Declares an injection method that fills in the dependencies of a StepsWeekFragment.
 */
package app.health.steps;

import com.valrevo.health.step.fragment.StepsWeekFragment;

public interface StepsWeekFragmentInjector {
    void injectStepsWeekFragment(StepsWeekFragment stepsWeekFragment);

}
