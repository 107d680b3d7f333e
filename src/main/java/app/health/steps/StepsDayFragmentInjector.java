/*
 * Declares an injection method that fills in the dependencies of a StepsDayFragment.
 */
package app.health.steps;

import com.valrevo.health.step.fragment.StepsDayFragment;

public interface StepsDayFragmentInjector {
    void injectStepsDayFragment(StepsDayFragment stepsDayFragment);

}
