/*
 * Declares a method that injects dependencies into a HeartrateWeekFragment.
 */
package heartrate.inject;

import com.valrevo.health.heartrate.fragment.HeartrateWeekFragment;

public interface HeartrateWeekComponent {
    void inject(HeartrateWeekFragment fragment);
}
