/*
 * Declares a method that injects dependencies into a HeartrateMonthFragment.
 */
package heartrate.inject;

import com.valrevo.health.heartrate.fragment.HeartrateMonthFragment;

public interface HeartrateMonthComponent {
    void inject(HeartrateMonthFragment fragment);
}
