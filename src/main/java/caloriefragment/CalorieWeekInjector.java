package caloriefragment;

import com.valrevo.health.calorie.fragment.CalorieWeekFragment;

/**
 * Fills the injected members of CalorieWeekFragment.
 */
public interface CalorieWeekInjector {
    void injectCalorieWeekFragment(CalorieWeekFragment fragment);
}
