/*
 * Declares an injection method that fills in the dependencies of a WomenHealthSetActivity.
 */
package app.calendar;

import com.valrevo.health.womanhealth.WomenHealthSetActivity;

public interface WomenHealthSetActivityInjector {
    void injectWomenHealthSetActivity(WomenHealthSetActivity womenHealthSetActivity);

}
