/*
 * Declares a single inject method that takes a StepDetailsActivity for member injection.
 */
package app.step.di;

import com.valrevo.health.step.StepDetailsActivity;

public interface StepDetailsInjector {

    void inject(StepDetailsActivity stepDetailsActivity);
}
