package com.valrevo.mvvm.base.widget.calendarview.ui

import android.view.View
import com.valrevo.mvvm.base.widget.calendarview.model.CalendarDay

/** Makes the container of a day cell once, then fills it for each day shown in it. */
interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
