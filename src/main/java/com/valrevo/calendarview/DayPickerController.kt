package com.valrevo.calendarview

import java.util.Calendar

/** What a TouchElxCalendarView shows and whom it tells about picked days. Months are zero-based. */
interface DayPickerController {
    fun getMinCalendar(): Calendar
    fun getMaxYear(): Int
    fun onDateSelected(year: Int, month1: Int, dayOfMonth: Int)
    fun onSelectedDaysChanged(days: SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay>)
}
