// Stands for the TG SDK core's date helper: a Date from wall-clock fields (month 1-12) in the
// phone's time zone.
package com.talbeto.sdk.internal;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
    private DateUtils() {}

    public static Date toDate(int year, int month, int day) {
        return toDateTime(year, month, day, 0, 0, 0);
    }

    public static Date toDate(int year, int month, int day, int hour, int minute, int second) {
        return toDateTime(year, month, day, hour, minute, second);
    }

    public static Date toDateTime(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime();
    }
}
