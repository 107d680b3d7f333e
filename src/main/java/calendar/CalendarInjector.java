package calendar;

import com.valrevo.frame.calendar.CalendarActivity;

/**
 * Fills the injected members of CalendarActivity.
 */
public interface CalendarInjector {
    void injectCalendarActivity(CalendarActivity activity);
}
