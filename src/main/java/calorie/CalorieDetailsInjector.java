package calorie;

import com.valrevo.health.calorie.CalorieDetailsActivity;

/**
 * Fills the injected members of CalorieDetailsActivity.
 */
public interface CalorieDetailsInjector {
    void injectCalorieDetailsActivity(CalorieDetailsActivity activity);
}
