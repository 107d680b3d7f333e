package app.util;

import java.util.Calendar;

/**
 * Day boundaries and the minute of the day, in the device's time zone, for the watch parsers
 * that lay per-minute samples over today or yesterday.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /** Midnight of today plus dayOffset days, in ms (-1 gives yesterday's midnight). */
    public static long getDayStartMillis(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getDayStartTime(int dayOffset) {
        return getDayStartMillis(dayOffset);
    }

    public static long getDayTimestamp(int dayOffset) {
        return getDayStartMillis(dayOffset);
    }

    /** Whole minutes since midnight, e.g. 14:30 gives 870. */
    public static int getCurrentMinutes() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    public static int getMinuteOfDay() {
        return getCurrentMinutes();
    }

    /** One-minute slots elapsed today. */
    public static int getSlotCount() {
        return getCurrentMinutes();
    }
}
