package caloriefragment;

import com.valrevo.health.calorie.fragment.CalorieYearFragment;

/**
 * Fills the injected members of CalorieYearFragment.
 */
public interface CalorieYearInjector {
    void injectCalorieYearFragment(CalorieYearFragment fragment);
}
