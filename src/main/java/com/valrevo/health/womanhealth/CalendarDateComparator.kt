/*
 * Orders values by the startDate of CycleSettings through CompareUtil.compare; a non-CycleSettings
 * argument throws ClassCastException.
 */
package com.valrevo.health.womanhealth

import app.calendar.CycleSettings
import app.util.CompareUtil
import java.util.Comparator

class CalendarDateComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return CompareUtil.compare(
            (first as CycleSettings).startDate,
            (second as CycleSettings).startDate
        )
    }
}
