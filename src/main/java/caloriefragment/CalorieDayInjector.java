package caloriefragment;

import com.valrevo.health.calorie.fragment.CalorieDayFragment;

/**
 * Fills the injected members of CalorieDayFragment.
 */
public interface CalorieDayInjector {
    void injectCalorieDayFragment(CalorieDayFragment fragment);
}
