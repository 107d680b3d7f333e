/*
 * Declares an injection method that fills in the dependencies of a StepsYearFragment.
 */
package app.health.steps;

import com.valrevo.health.step.fragment.StepsYearFragment;

public interface StepsYearFragmentInjector {
    void injectStepsYearFragment(StepsYearFragment stepsYearFragment);
    
}
