package com.valrevo.mvvm.base.widget.calendarview.model

import java.time.YearMonth

/** A page of the calendar. */
data class CalendarMonth(val yearMonth: YearMonth) {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue
}
