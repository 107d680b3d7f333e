/*
 * Static helpers for the current hour, for minutes since midnight, and for formatting the current
 * time or a given date with a SimpleDateFormat pattern.
 */
package app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description: 时间戳工具类
 */
public class TimeUtils2 {
    // 返回当前时间的小时值, 0-23
    public static int getCurrentHour() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    // 把时和分转换成分
    public static int toMinutes(int hour, int minute) {
        // No range check is made: 13 and 30 give 810.
        return hour * 60 + minute;
    }

    // 按给定格式格式化当前时间, 格式为空时返回Date.toString()
    public static String formatNow(String format) {
        // 获取当前系统时间
        Date currentTime = new Date(System.currentTimeMillis());
        if (TextUtils.isEmpty(format)) {
            return currentTime.toString();
        }
        return formatDate(currentTime, format);
    }

    // 按给定格式格式化日期
    public static String formatDate(Date date, String format) {
        // A null date or pattern returns null. An invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        if (date == null || format == null) {
            return null;
        }
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }
}
