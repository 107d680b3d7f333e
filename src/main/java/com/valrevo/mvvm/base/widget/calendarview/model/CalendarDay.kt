package com.valrevo.mvvm.base.widget.calendarview.model

import java.time.LocalDate

/** A cell of a month grid: its date and the month it belongs to. */
data class CalendarDay(val date: LocalDate, val owner: DayOwner)
