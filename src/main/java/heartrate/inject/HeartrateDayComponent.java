/*
 * Declares a method that injects dependencies into a HeartrateDayFragment.
 */
package heartrate.inject;

import com.valrevo.health.heartrate.fragment.HeartrateDayFragment;

public interface HeartrateDayComponent {
    void inject(HeartrateDayFragment fragment);
}
