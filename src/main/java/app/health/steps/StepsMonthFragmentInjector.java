/*
 * Declares an injection method that fills in the dependencies of a StepsMonthFragment.
 */
package app.health.steps;

import com.valrevo.health.step.fragment.StepsMonthFragment;

public interface StepsMonthFragmentInjector {
    void injectStepsMonthFragment(StepsMonthFragment stepsMonthFragment);
    
}
