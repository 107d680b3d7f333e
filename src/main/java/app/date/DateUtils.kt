/*
 * Converts between epoch seconds or milliseconds, Date objects, separate year/month/day or
 * hour/minute/second integers, and formatted strings, all in the device's default time zone. The
 * object holds no fields, and each call creates its own Calendar or SimpleDateFormat where it
 * needs one, so calls can come in any order. Higher-level helpers chain lower ones: the
 * minus-minute formatters parse text and pass milliseconds to formatMillis, and the future-time
 * checks combine parseMillis, getYearMonthDay, formatDateTimeParts and parseDateWithFormat. Months
 * are 0-based where they go into Calendar.set, and 1-based where they are written into text or
 * returned in a Triple.
 */
package app.date

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import app.log.AppLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间工具类
 */
@SuppressLint("SimpleDateFormat")
object DateUtils {

    /**
     * 将日期字符串的时间设为 hour:minute，转为"HH:mm"
     * @param date 日期字符串
     * @param pattern 日期格式
     * @return 时间字符串
     */
    fun formatHourMinute(date: String, hour: Int, minute: Int, pattern: String = "yyyy-MM-dd"): String {
        // Parsing uses the default locale, and a string that does not match the pattern throws
        // ParseException to the caller. Only the time of day is kept in the output, so the parsed
        // date only matters for days with a zone transition.
        val parsed = SimpleDateFormat(pattern, Locale.getDefault()).parse(date)
        val cal = Calendar.getInstance()
        // Setting the hour and minute on the parsed instant keeps its seconds, but the "HH:mm"
        // output drops them. For example, "2024-03-05" with 9 and 7 gives "09:07".
        cal.time = parsed
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        val format = SimpleDateFormat("HH:mm")
        return format.format(cal.time)
    }

    /**
     * 格式化时间
     * @param epochTime 时间戳 秒
     * @return 时间字符串
     */
    fun formatDateTime(epochTime: Long): String {
        val calendar = Calendar.getInstance().apply {
            // The input is in seconds, so it is scaled to milliseconds. A value near
            // Long.MAX_VALUE / 1000 or above would overflow the multiplication.
            timeInMillis = epochTime * 1000
        }
        val date = calendar.time
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(date)
    }

    /**
     * 根据日期和当天的分钟数获取时间戳
     * @return 时间戳 秒
     */
    fun getEpochSeconds(year: Int, month: Int, day: Int, minuteOfDay: Int): Long {
        val calendar = Calendar.getInstance()
        // Calendar.set(year, month, day) takes a 0-based month and leaves the hour, minute, second
        // and millisecond from the current clock. The next lines replace only the hour and minute,
        // so the seconds of the moment of the call remain in the result.
        calendar.set(year, month, day)
        // The minutes of the day are split into hours and minutes. For example, 605 gives 10 h 5
        // min. Values of 1440 or more, or below 0, roll into other days because Calendar is
        // lenient by default.
        val hours = minuteOfDay / 60
        val minutes = minuteOfDay % 60
        calendar.set(Calendar.HOUR_OF_DAY, hours)
        calendar.set(Calendar.MINUTE, minutes)
        return calendar.timeInMillis / 1000
    }

    /**
     * 格式化时间
     * @param epochTime 时间戳 秒
     * @return 时间字符串
     */
    fun formatDate(epochTime: Long): String {
        val calendar = Calendar.getInstance().apply {
            // Same seconds-to-milliseconds scaling as formatDateTime, but only the calendar date
            // is kept.
            timeInMillis = epochTime * 1000
        }
        val date = calendar.time
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }

    /**
     * 转为00:00:00格式，超过一天返回00:00:00
     * @param second 秒
     * @return 时间字符串
     */
    fun formatDuration(second: Long): String {
        // Durations of a full day (86400 s) or longer collapse to "00:00:00". Below that, 3725 s
        // gives 62 min, then "01:02:05".
        if (second < 86400) {
            val min = second / 60
            return "${formatTwoDigits(min / 60)}:${formatTwoDigits(min % 60)}:${formatTwoDigits(second % 60)}"
        }
        return "00:00:00"
    }

    /**
     * 转为00'00"格式
     * @param second 秒
     * @return 时间字符串
     */
    fun formatMinuteSecond(second: Long): String {
        // Minutes are not capped at 59 or wrapped into hours. For example, 125 gives "02'05\"",
        // and 6000 gives "100'00\"".
        val min = second / 60
        val sec = second % 60
        return "${formatTwoDigits(min)}'${formatTwoDigits(sec)}\""
    }

    /**
     * 格式化时间
     * @param epochTime 时间戳 秒
     * @return 时间字符串
     */
    fun formatTime(epochTime: Long): String {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = epochTime * 1000
        }
        val date = calendar.time
        val sdf = SimpleDateFormat("HH:mm:ss")
        return sdf.format(date)
    }

    /**
     * 转为00格式
     */
    fun formatTwoDigits(digit: Int) = "$digit".padStart(2, '0')

    /**
     * padStart only adds zeros up to length 2. Longer values such as 123 stay unchanged, and -5 is
     * already two characters, so it stays "-5".
     */
    fun formatTwoDigits(digit: Long) = "$digit".padStart(2, '0')

    /**
     * 获取时间戳在当天的第几个小时
     * @param epochTime 时间戳 秒
     * @return 小时
     */
    fun getHourOfDay(epochTime: Long) = Calendar.getInstance().apply {
        timeInMillis = epochTime * 1000
    }.get(Calendar.HOUR_OF_DAY)

    // 获取时间戳在当天的第几分钟
    fun getMinuteOfDay(epochTime: Long) = Calendar.getInstance().apply {
        // The result is minutes since local midnight, in 0..1439. For example, 14:30 gives 870.
        timeInMillis = epochTime * 1000
    }.run { get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE) }

    /**
     * 当前时间距1970-01-01的天数（向上取整）
     */
    fun getEpochDay(): Long {
        // This is a ceiling division of the current millisecond time by a day length of 86 400 000
        // ms, counted in UTC rather than the local zone. Exactly 3 days of milliseconds gives 3,
        // and one millisecond more gives 4. currentTimeMillis is read twice, so the two reads can
        // differ slightly.
        return System.currentTimeMillis() / 86400000 + if (System.currentTimeMillis() % 86400000 > 0) 1 else 0
    }

    fun getNextEpochDay(): Long {
        // Always one more than getEpochDay at the moment of the call.
        return getEpochDay() + 1
    }

    // 根据日期获取时间
    fun getDateTime(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int): Date {
        val calendar = Calendar.getInstance()
        // The month is 0-based. The millisecond field keeps the current clock's value because the
        // Calendar is not cleared.
        calendar.set(year, month, day, hour, minute, second)
        return calendar.time
    }

    // 根据日期获取时间
    fun getDate(year: Int, month: Int, day: Int): Date {
        val calendar = Calendar.getInstance()
        // Only the date is set, so the returned Date carries the current time of day.
        calendar.set(year, month, day)
        return calendar.time
    }

    // 转为"yyyy-MM-dd"
    fun formatDate(date: Date): String {
        // This overload takes a Date and uses the default locale. The epoch-seconds overload above
        // uses the formatter's default constructor.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(date)
    }

    // 转为"yyyy-MM-dd"
    fun formatTodayDate(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date())
    }

    // 转为"yyyy-MM-dd"
    fun formatDateDotted(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance()
        // The month here is 0-based, passed straight to Calendar.set. Despite the method name, the
        // output uses dashes.
        calendar.set(year, month, day)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(calendar.time)
    }

    fun formatTodayDotted(): String {
        // This is the dotted "yyyy.MM.dd" form of today's date, unlike formatTodayDate's dashes.
        val sdf = SimpleDateFormat("yyyy.MM.dd")
        return sdf.format(Date())
    }

    // 转为"yyyy-MM-dd HH:mm:ss"（分钟转为时间， x点x分）
    fun formatDateTimeFromMinutes(year: Int, month: Int, day: Int, minute: Int): String {
        // The string is built by hand without Calendar, so the month is written as given and
        // nothing rolls over. For example, 2024, 3, 9, 1500 gives "2024-03-09 25:00:00".
        val hours = minute / 60
        val minutes = minute % 60
        val monthStr = if (month < 10) "0$month" else month.toString()
        val dayStr = if (day < 10) "0$day" else day.toString()
        val hoursStr = if (hours < 10) "0$hours" else hours.toString()
        val minutesStr = if (minutes < 10) "0$minutes" else minutes.toString()
        return "$year-$monthStr-$dayStr $hoursStr:$minutesStr:00"
    }

    // 转为"yyyy-MM-dd HH:mm:ss"）
    fun formatDateTimeParts(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        second: Int
    ): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The parts are written without padding, for example "2024-3-9 8:5:0". SimpleDateFormat
        // still parses this because numeric fields accept fewer digits than the pattern letters.
        // Lenient parsing normalises out-of-range values such as minute 75, and re-formatting then
        // yields the padded, normalised string.
        val datetime = "${year}-${month}-${day} ${hour}:${minute}:${second}"
        val date: Date? = try {
            // If parsing fails, the exception is printed and date becomes null before it reaches
            // format.
            simpleDateFormat.parse(datetime)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        return simpleDateFormat.format(date)
    }

    // 判断时间是否为今天
    fun isToday(year: Int, month: Int, day: Int): Boolean {
        try {
            // The month argument must be 1-based. It is compared with Calendar.MONTH + 1.
            val now = Date()
            val cal = Calendar.getInstance()
            cal.time = now
            val todayYear = cal.get(Calendar.YEAR)
            val todayMonth = cal.get(Calendar.MONTH) + 1 // 月份基数为0，需要+1
            val todayDay = cal.get(Calendar.DAY_OF_MONTH)
            return year == todayYear && month == todayMonth && day == todayDay
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun isDateToday(date: Date): Boolean {
        val cal = Calendar.getInstance()
        cal.time = date
        val y = cal.get(Calendar.YEAR)
        // This converts the Date to 1-based parts so that isToday's comparison with the current
        // calendar date applies.
        val m = cal.get(Calendar.MONTH) + 1 // 月份基数为0，需要+1
        val d = cal.get(Calendar.DAY_OF_MONTH)
        return isToday(y, m, d)
    }

    /**
     * 获取星期
     * @param date 时间 yyyy/MM/dd
     * @return 时间星期
     */
    fun getWeekdayName(date: String): String {
        // The input must use slashes ("yyyy/MM/dd"). The weekday name comes from the default
        // locale through the "EEEE" pattern.
        val date2 = parseDateWithFormat(date, "yyyy/MM/dd")
        val sdf = SimpleDateFormat("EEEE")
        return sdf.format(date2)
    }

    fun getYearMonthDay(date: Date): Triple<Int, Int, Int> {
        // The Triple is (year, 1-based month, day of month) in the default zone.
        val cal = Calendar.getInstance()
        cal.time = date
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH) + 1
        val day = cal.get(Calendar.DAY_OF_MONTH)
        return Triple(year, month, day)
    }

    /**
     * 返回今天的年月日
     */
    fun getToday(): Triple<Int, Int, Int> {
        // Each field is read from a separate Calendar instance, so a call made across midnight
        // could mix two days.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        return Triple(year, month, day)
    }

    fun getYmd(date: String): Triple<Int, Int, Int> {
        // The input must be "yyyy-MM-dd". A mismatch throws from parseDate instead of returning a
        // default.
        return getYearMonthDay(parseDate(date))
    }

    // 获取时间
    fun getTimeOfDay(date: Date): Triple<Int, Int, Int> {
        // The Triple is (hour 0..23, minute, second) in the default zone.
        val cal = Calendar.getInstance()
        cal.time = date
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        val second = cal.get(Calendar.SECOND)
        return Triple(hour, minute, second)
    }

    // 获取时间戳时间
    fun getTimeOfDayFromSeconds(epochTime: Long): Triple<Int, Int, Int> {
        // Seconds are scaled to milliseconds before being handed to getTimeOfDay.
        return getTimeOfDay(Date(epochTime * 1000))
    }

    fun getTimeParts(datetime: String): Triple<Int, Int, Int> {
        // Only the time part of a "yyyy-MM-dd HH:mm:ss" string is returned. Unparseable text
        // yields (0, 0, 0), which cannot be told apart from a real midnight.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date: Date = try {
            simpleDateFormat.parse(datetime)
        } catch (e: ParseException) {
            e.printStackTrace()
            return Triple(0, 0, 0)
        }
        val cal = Calendar.getInstance()
        cal.time = date
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        val second = cal.get(Calendar.SECOND)
        return Triple(hour, minute, second)
    }

    fun formatDateTimeHm(
        minus: Int,
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int
    ): String {
        // This forwards to formatDateTimeMinusMinutes with output "HH:mm", so minus minutes are
        // subtracted before formatting.
        return formatDateTimeMinusMinutes(minus, year, month, day, hour, minute, "HH:mm")
    }

    fun formatDateTimeFull(
        minus: Int,
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int
    ): String {
        // Same as formatDateTimeHm, but the output keeps the full "yyyy-MM-dd HH:mm:ss".
        return formatDateTimeMinusMinutes(minus, year, month, day, hour, minute, "yyyy-MM-dd HH:mm:ss")
    }

    fun formatDateTimeMinusMinutes(
        minus: Int,
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        format: String
    ): String {
        // The month is 1-based because it is written into text. Unpadded parts parse as in
        // formatDateTimeParts.
        val datetime = "${year}-${month}-${day} ${hour}:${minute}"

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

        return try {
            val date = simpleDateFormat.parse(datetime)
            val cal = Calendar.getInstance()
            cal.time = date
            // Subtracting through Calendar crosses day, month and year borders. For example, minus
            // 30 from 2024-1-1 0:10 gives 2023-12-31 23:40. A negative minus adds minutes.
            cal.add(Calendar.MINUTE, -minus)
            // formatMillis returns "" for times at or before the epoch. Any exception here, such
            // as a parse failure or a bad output pattern, also yields "".
            formatMillis(cal.timeInMillis, format)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    // 将时间字符串转换为 Date 对象
    fun parseDate(dateStr: String): Date {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // There is no catch here, so text not starting with "yyyy-MM-dd" throws ParseException to
        // callers such as getYmd.
        return sdf.parse(dateStr)
    }

    // 将时间字符串转换为 时间戳 秒
    fun parseSeconds(datetime: String?): Long {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val epoch: Long = try {
            // A ParseException gives 0. Milliseconds are truncated to whole seconds by integer
            // division.
            simpleDateFormat.parse(datetime).time / 1000
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
        return epoch
    }

    // 将时间字符串转换为 时间戳 秒
    fun parseEpochSeconds(datetime: String?): Long {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val timestamp: Long = try {
            // Same parsing and 0-on-ParseException result as parseSeconds.
            simpleDateFormat.parse(datetime).time / 1000
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
        return timestamp
    }

    /** Local midnight of year/month (0-based)/day plus minuteOffset minutes, in milliseconds. */
    fun getTimeMillis(year: Int, month: Int, day: Int, minuteOffset: Int): Long {
        val calendar = Calendar.getInstance()
        // clear() zeroes every field first, so the base is exactly local midnight with zero
        // seconds and milliseconds. In contrast, getEpochSeconds keeps the current clock's
        // seconds.
        calendar.clear()
        calendar.set(year, month, day)
        // The offset may exceed a day or be negative and rolls the date. For example, (2024, 0,
        // 31, 1500) gives February 1 at 01:00.
        calendar.add(Calendar.MINUTE, minuteOffset)
        return calendar.timeInMillis
    }

    // 将时间字符串转换为 时间戳 毫秒
    fun parseMillis(datetime: String?): Long {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val timestamp: Long = try {
            // This returns milliseconds rather than seconds. isStartTimeInFuture and isFutureTime
            // rely on it, and their failure value 0 becomes the epoch instant.
            simpleDateFormat.parse(datetime).time
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
        return timestamp
    }

    // 日期加减天数
    fun addDays(curDate: Date, days: Int): Date {
        val cal = Calendar.getInstance()
        cal.time = curDate
        // Adding to DAY_OF_YEAR rolls over into the next or previous year. Negative days move
        // backwards.
        cal.add(Calendar.DAY_OF_YEAR, days)
        return cal.time
    }

    // 获取一月的所有天数 "yyyy-MM-dd" 01-31号 ...
    fun getDaysInMonth(date: Date, pattern:String= "yyyy-MM-dd"): List<String> {
        val dates = mutableListOf<String>()
        val cal = Calendar.getInstance()
        cal.time = date
        // The day count comes from the date's own month, for example 29 for February 2024. The
        // time of day of the input is kept on every entry but hidden by date-only patterns.
        val daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (day in 1..daysInMonth) {
            cal.set(Calendar.DAY_OF_MONTH, day)
            val format = SimpleDateFormat(pattern)
            val dateStr = format.format(cal.time)
            dates.add(dateStr)
        }
        return dates
    }

    // 获取当月的第一天 yyyy.MM.dd
    fun formatMonthStart(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date
        // Adding zero months does not move the date. Only the following DAY_OF_MONTH = 1 changes
        // it.
        cal.add(Calendar.MONTH, 0)
        cal.set(Calendar.DAY_OF_MONTH, 1) // 将日期设置为当月的第一天
        val format = SimpleDateFormat("yyyy.MM.dd")
        return format.format(cal.time)
    }

    // 获取当月的最后一天 yyyy.MM.dd
    fun formatMonthEnd(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date
        // getActualMaximum gives the real last day, for example 30 for April or 29 for February in
        // a leap year.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH)) // 将日期设置为当前月的最后一天
        val format = SimpleDateFormat("yyyy.MM.dd")
        return format.format(cal.time)
    }

    // 获取一周的所有天数 "yyyy-MM-dd" 周1 ~ 周日
    fun getWeekDays(date: Date, pattern:String= "yyyy-MM-dd"): List<String> {
        val dates = mutableListOf<String>()
        val cal = Calendar.getInstance()
        cal.time = date
        // firstDayOfWeek is set to Monday before the loop, so DAY_OF_WEEK is resolved within the
        // Monday-based week that contains date.
        cal.firstDayOfWeek = Calendar.MONDAY
        // Hour, minute and second are zeroed, but milliseconds are not. They only matter if
        // pattern includes them.
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        for (day in 0..6) {
            // Calendar.MONDAY plus 0..6 selects each weekday in order. Each set is resolved on the
            // next read of cal.time, before the following set.
            cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek + day)
            val format = SimpleDateFormat(pattern)
            val dateStr = format.format(cal.time)
            dates.add(dateStr)
        }
        return dates
    }


    //获取这周的开始日期
    fun formatWeekStart(date: Date, firstDay: Int, dataFormat:String): String {
        val cal = Calendar.getInstance()
        cal.time = date
        // firstDay is a Calendar day constant such as Calendar.MONDAY. It decides which week the
        // date belongs to before DAY_OF_WEEK moves it to that week's first day.
        cal.firstDayOfWeek = firstDay
        cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek)

        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        val format = SimpleDateFormat(dataFormat)
        return format.format(cal.time)
    }

    //获取这周的结束日期
    fun formatWeekEnd(date: Date, firstDay: Int): String {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.firstDayOfWeek = firstDay
        // Six days after firstDay is the last day of the same week. The 23:59:59 time set below is
        // not visible in the "yyyy-MM-dd" output.
        cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek + 6)

        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(cal.time)
    }

    //获取这周的开始日期
    fun formatWeekStartDotted(date: Date): String {
        // The week starts on Monday, in dotted form.
        return formatWeekStart(date, Calendar.MONDAY, "yyyy.MM.dd")
    }

    //获取这周的结束日期
    fun formatWeekEndDotted(date: Date): String {
        // The week ends on Monday-based week's last day, in dotted form, through the
        // pattern-taking variant.
        return formatWeekEndWithPattern(date, Calendar.MONDAY, "yyyy.MM.dd")
    }

    //获取这周的开始日期
    fun formatWeekStartWithDay(date: Date, firstDay: Int): String {
        // The week start uses a caller-chosen first day in "yyyy-MM-dd" form.
        return formatWeekStart(date, firstDay, "yyyy-MM-dd")
    }

    //获取这周的结束日期
    fun formatWeekEndWithPattern(date: Date, firstDay: Int, pattern:String): String {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.firstDayOfWeek = firstDay
        // The logic is the same as formatWeekEnd, but with a caller-supplied output pattern, so
        // the 23:59:59 time is shown if the pattern asks for it.
        cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek + 6)

        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        val format = SimpleDateFormat(pattern)
        return format.format(cal.time)
    }

    // 获取当年的第一天 yyyy.MM.dd
    fun formatYearStart(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date
        // Adding zero months does not move the date. Only DAY_OF_YEAR = 1 does.
        cal.add(Calendar.MONTH, 0)
        cal.set(Calendar.DAY_OF_YEAR, 1) // 将日期设置为当年的第一天
        val format = SimpleDateFormat("yyyy.MM.dd")
        return format.format(cal.time)
    }

    // 获取当年的最后一天 yyyy.MM.dd
    fun formatYearEnd(date: Date): String {
        val cal = Calendar.getInstance()
        cal.time = date
        // The actual maximum of DAY_OF_YEAR is 365 or 366, so the result is December 31 of the
        // date's year.
        cal.set(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_YEAR)) // 将日期设置为当前年的最后一天
        val format = SimpleDateFormat("yyyy.MM.dd")
        return format.format(cal.time)
    }

    // 将时间字符串转换为"HH:mm"，失败返回空字符串
    fun formatToTime(timeStr: String, dateFormat: String): String {
        var time = ""
        val sdf = SimpleDateFormat(dateFormat)
        try {
            val date = sdf.parse(timeStr)
            // The same formatter is reused by switching its pattern after parsing. Any failure,
            // including one from an invalid dateFormat inside the try, leaves the initial "".
            sdf.applyPattern("HH:mm")
            time = sdf.format(date)
        } catch (e: Exception) {
        }
        return time
    }

    // 将 Date 对象转换为时间字符串
    fun formatWithPattern(date: Date, format: String): String {
        var str = ""
        val sdf = SimpleDateFormat(format)
        try {
            // Formatting failures inside the try return "".
            str = sdf.format(date)
        } catch (e: Exception) {
        }
        return str
    }

    // 将 时间戳转换为时间字符串
    fun formatMillis(time: Long, format: String?): String {
        var str = ""
        // Times at or before the epoch (≤ 0) return "" without formatting. Callers such as
        // formatDateTimeMinusMinutes pass that through.
        if (time > 0) {
            val sdf = SimpleDateFormat(format)
            val date = Date()
            date.time = time
            str = sdf.format(date)
        }
        return str
    }

    // 判断 oneTime 是否晚于 twoTime
    fun isAfter(oneTime: String, twoTime: String, format: String): Boolean {
        val sdf = SimpleDateFormat(format)
        val dt1 = sdf.parse(oneTime)
        val dt2 = sdf.parse(twoTime)
        // The comparison is strict, so equal instants give false. A parse failure throws
        // ParseException to the caller.
        return dt1.after(dt2)
    }

    // 按范围向前偏移一个单位
    fun minusRange(date: Date, range: String): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        // Any range other than "day", "week", "month" or "year" leaves the date unchanged.
        // Matching is case-sensitive.
        when (range) {
            "day" -> {
                cal.add(Calendar.DAY_OF_YEAR, -1)
            }
            "week" -> {
                cal.add(Calendar.WEEK_OF_YEAR, -1)
            }
            "month" -> {
                cal.add(Calendar.MONTH, -1)
            }
            "year" -> {
                cal.add(Calendar.YEAR, -1)
            }
        }
        return cal.time
    }

    // 按范围向后偏移一个单位
    fun plusRange(date: Date, range: String): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        // The range strings are the same as in minusRange. An unknown string returns the same
        // instant.
        when (range) {
            "day" -> cal.add(Calendar.DAY_OF_YEAR, 1)
            "week" -> cal.add(Calendar.WEEK_OF_YEAR, 1)
            "month" -> cal.add(Calendar.MONTH, 1)
            "year" -> cal.add(Calendar.YEAR, 1)
        }
        return cal.time
    }

    fun isAdult(birthDate: String?): Boolean {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val birthday = try {
            // The input must be "yyyy-MM-dd". A parse failure returns false.
            simpleDateFormat.parse(birthDate)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        val now = Calendar.getInstance()
        val target = Calendar.getInstance()
        target.time = birthday
        // The result is true from the 16th birthday on, compared field by field: year, then month,
        // then day. For example, born 2008-05-10 and today 2024-05-10 gives equal year difference,
        // equal month and day difference 0, so true.
        var age = (now[Calendar.YEAR] - target[Calendar.YEAR]).toLong()
        if (age > 16) {
            return true
        } else if (age < 16) {
            return false
        } else {
            // MONTH is 0-based for both calendars, so the difference is unaffected.
            age = (now[Calendar.MONTH] - target[Calendar.MONTH]).toLong()
            if (age > 0) {
                return true
            } else if (age < 0) {
                return false
            } else {
                age = (now[Calendar.DAY_OF_MONTH] - target[Calendar.DAY_OF_MONTH]).toLong()
                if (age < 0) {
                    return false
                } else {
                    return true
                }
            }
        }
    }

    fun getAge(birthday: Date): Int {
        val cal = Calendar.getInstance()
        val today = Calendar.getInstance()
        today.time = Date()
        cal.time = birthday
        // A birthday after now gives 0. Otherwise only calendar years are subtracted. For example,
        // 2000-12-31 against 2001-01-01 gives 1.
        if (cal.after(today)) return 0
        else return today[Calendar.YEAR] - cal[Calendar.YEAR]
    }

    // 比较时间大小，无法比较时返回2
    fun compareTimeOfDay(startTime: String?, endTime: String?): Int {
        if (startTime != null && startTime.contains(":") && endTime != null && endTime.contains(":")) {
            // Hour and minute are compared as text, character by character, so the result matches
            // numeric order only for equal-width, zero-padded parts such as "09:05" vs "10:00",
            // which gives -1. Null or colon-less input returns 2.
            val start = startTime.split(":")
            val end = endTime.split(":")
            if (start[0] == end[0] && start[1] == end[1]) return 0

            // A start hour and minute that are not earlier are treated as later. Equality was
            // already handled, so the else-if always returns 1.
            if (start[0].compareTo(end[0]) < 0 || (start[0] == end[0] && start[1].compareTo(end[1]) < 0)) {
                return -1
            } else if (start[0].compareTo(end[0]) >= 0 || (start[0] == end[0] && start[1].compareTo(end[1]) >= 0)) {
                return 1
            }
        }
        return 2
    }

    // 计算两个时间之间的分钟数（结束时间不晚于开始时间时按次日计算）
    fun getMinutesBetween(startTime: String?, endTime: String?): Int {
        if (startTime != null && startTime.contains(":") && endTime != null && endTime.contains(":")) {
            val start = startTime.split(":")
            val end = endTime.split(":")
            // Equal times, or input that is null or has no colon, give 0. The earlier/later test
            // uses the same string comparison as compareTimeOfDay.
            return if (start[0] == end[0] && start[1] == end[1]) {
                0
            } else if (start[0].compareTo(end[0]) < 0 || (start[0] == end[0] && start[1].compareTo(end[1]) < 0)) {
                // start < end
                val hour = end[0].toInt() - start[0].toInt()
                val min = end[1].toInt() - start[1].toInt()
                hour * 60 + min
            } else { // start >= end
                // When the end is not after the start, it is taken as the next day. For example,
                // "22:30" to "01:15" gives 24-22 = 2 h, 120-30 = 90, plus 60+15 = 165 minutes.
                val hour = 24 - start[0].toInt()
                val min = start[1].toInt()
                (hour * 60 - min) + end[0].toInt() * 60 + end[1].toInt()
            }
        }
        return 0
    }

    // 时间不晚于提交时间时按次日计算
    fun isStartTimeInFuture(startTimeStr: String, hour: Int, minute: Int): Boolean {
        // 提取输入提交时间
        val time = Date(parseMillis(startTimeStr))
        // If parsing failed, parseMillis gives 0, so the date parts are those of the epoch in the
        // local zone.
        val (y, m, d) = getYearMonthDay(time)
        val (hourNow, minuteNow, _) = getTimeOfDay(time)

        // 构建日期对象
        val dateStr = formatDateTimeParts(y, m, d, hour, minute, 0)
        // The text ends in ":00", but parse stops after the "yyyy-MM-dd HH:mm" pattern, and
        // trailing characters are ignored.
        val date = parseDateWithFormat(dateStr, "yyyy-MM-dd HH:mm")

        // 判断时间是否晚于当前时间（+1天）
        if (hour <= hourNow && (hour != hourNow || minute <= minuteNow)) {
            val cal = Calendar.getInstance()
            cal.time = date
            cal.add(Calendar.DAY_OF_YEAR, 1)
            AppLog.info("c.time = ${cal.time},data() = ${Date()}")
            // The rolled target is compared with the real current time, not with the submit time.
            return cal.time.after(Date())
        }

        // A null date from a failed parse gives false.
        return date?.after(Date()) ?: false
    }

    fun isFutureTime(startTimeStr: String, hour: Int, minute: Int): Boolean {
        // 提取输入提交时间
        val time = Date(parseMillis(startTimeStr))
        val (y, m, d) = getYearMonthDay(time)

        // 构建日期对象
        val dateStr = formatDateTimeParts(y, m, d, hour, minute, 0)
        // Unlike isStartTimeInFuture, there is no next-day roll. A target earlier than now on the
        // submit date gives false.
        val date = parseDateWithFormat(dateStr, "yyyy-MM-dd HH:mm")

        // 判断时间是否晚于当前时间
        return date?.after(Date()) ?: false
    }

    fun parseDateWithFormat(str: String, format: String): Date? {
        return try {
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            // Any exception, including an invalid pattern, becomes null. Text after the pattern is
            // ignored by parse.
            sdf.parse(str)
        } catch (e: Exception) {
            null
        }
    }

    // 判断是否24小时时间
    fun is24HourFormat(context: Context): Boolean {
        // This reflects the user's 12/24-hour system setting for the given context.
        return DateFormat.is24HourFormat(context)
    }

    // 解析时间字符串
    fun parseTimeParts(item: String): Triple<Int, Int, Int> {
        // "8:30" gives (8, 30, 0) and "8:30:15" gives (8, 30, 15). Any other part count, or no
        // colon, gives (0, 0, 0). Non-numeric parts throw NumberFormatException.
        if (item.contains(":")) {
            val parts = item.split(":")
            return if (parts.size == 3) {
                val hour = parts[0].toInt()
                val minute = parts[1].toInt()
                val second = parts[2].toInt()
                Triple(hour, minute, second)
            } else if (parts.size == 2) {
                val hour = parts[0].toInt()
                val minute = parts[1].toInt()
                Triple(hour, minute, 0)
            } else {
                Triple(0, 0, 0)
            }
        }
        return Triple(0, 0, 0)
    }
}
