/*
 * Declares an injection method that fills in the dependencies of a HeartrateDetailsActivity.
 */
package app.health.heartrate;

import com.valrevo.health.heartrate.HeartrateDetailsActivity;

public interface HeartrateDetailsActivityInjector {
    void injectHeartrateDetailsActivity(HeartrateDetailsActivity heartrateDetailsActivity);

}
