/*
 * Declares an injection method that fills in the dependencies of a StressExplainActivity.
 */
package o00OOOOo;

import com.valrevo.health.stress.explain.StressExplainActivity;

public interface StressExplainActivityInjector {
    void injectStressExplainActivity(StressExplainActivity stressExplainActivity);

}
