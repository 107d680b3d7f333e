/*
 * Declares a method that injects dependencies into a HeartrateYearFragment.
 */
package heartrate.inject;

import com.valrevo.health.heartrate.fragment.HeartrateYearFragment;

public interface HeartrateYearComponent {
    void inject(HeartrateYearFragment fragment);
}
