/*
 * Holds period settings: a shared year and month, start, end and forecast dates, and lengths that
 * act as defaults.
 */
package app.calendar

import java.time.LocalDate
import java.time.YearMonth

//经期的开始，结束，预测日期
class CycleSettings {
    var year = 0 //共同的年月设置
    var month: YearMonth? = null

    var startDate: LocalDate? = null
    var endDate: LocalDate? = null
    var forecastDate: LocalDate? = null

    // 平均长度，以及每次的长度
    var cycleLength = 28L
    var periodLength = 7L

    fun getDurationDays(): Long {
        val start = startDate
        val end = endDate
        if (start != null && end != null) {
            // Inclusive count, so the 1st to the 5th gives 5; without both dates periodLength is
            // used.
            return end.toEpochDay() - start.toEpochDay() + 1L
        }
        return periodLength
    }
}
