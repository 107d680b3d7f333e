/*
 * Month arithmetic for the calendar: the YearMonth a date falls in, and the month after or before
 * a YearMonth.
 */
package com.valrevo.mvvm.base.widget.calendarview.utils

import java.time.LocalDate
import java.time.YearMonth

fun LocalDate.getYearMonth(): YearMonth = YearMonth.of(year, month)

/**
 * The getter is renamed because its default JVM name would clash with getYearMonth above.
 */
val LocalDate.yearMonth: YearMonth
    @JvmName("yearMonthOf") get() = getYearMonth()

fun YearMonth.getNext(): YearMonth = plusMonths(1)

val YearMonth.next: YearMonth
    @JvmName("nextOf") get() = getNext()

fun YearMonth.getPrevious(): YearMonth = minusMonths(1)

val YearMonth.previous: YearMonth
    @JvmName("previousOf") get() = getPrevious()
