/*
 * Holds one calendar day cell's views and turns taps on it into date selection on the activity.
 * The day binder must assign day before any tap, since reading a lateinit field that was never set
 * throws.
 */
package com.valrevo.health.womanhealth

import android.view.View
import com.valrevo.databinding.ExampleCalendarDayBinding
import com.valrevo.mvvm.base.widget.calendarview.model.CalendarDay
import com.valrevo.mvvm.base.widget.calendarview.model.DayOwner
import com.valrevo.mvvm.base.widget.calendarview.ui.ViewContainer

class DayViewContainer(activity: WomenHealthActivity_v2, view: View) : ViewContainer(view) {
    lateinit var day: CalendarDay
    val binding = ExampleCalendarDayBinding.bind(view)

    init {
        view.setOnClickListener {
            // Taps on days from neighbouring months, or on days after today, are ignored.
            if (day.owner == DayOwner.THIS_MONTH) {
                if (day.date.isAfter(activity.today)) {
                    return@setOnClickListener
                }
                activity.selectDate(day.date)
            }
        }
    }
}
