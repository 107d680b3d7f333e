package caloriefragment;

import com.valrevo.health.calorie.fragment.CalorieMonthFragment;

/**
 * Fills the injected members of CalorieMonthFragment.
 */
public interface CalorieMonthInjector {
    void injectCalorieMonthFragment(CalorieMonthFragment fragment);
}
