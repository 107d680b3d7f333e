/*
 * Declares an injection method that fills in the dependencies of a StressDetailsActivity.
 */
package app.health.stress;

import com.valrevo.health.stress.StressDetailsActivity;

public interface StressDetailsActivityInjector {
    void injectStressDetailsActivity(StressDetailsActivity stressDetailsActivity);

}
