/*
 * Declares an injection method that fills in the dependencies of a WomenHealthActivity_v2.
 */
package app.calendar;

import com.valrevo.health.womanhealth.WomenHealthActivity_v2;

public interface WomenHealthActivityInjector {
    void injectWomenHealthActivity_v2(WomenHealthActivity_v2 womenHealthActivity);

}
