/*
 * Orders CycleSettings chronologically by comparing their start dates through CompareUtil.
 */
package com.valrevo.health.womanhealth

import app.calendar.CycleSettings
import app.util.CompareUtil

class DateComparator : Comparator<CycleSettings> {
    override fun compare(first: CycleSettings, second: CycleSettings): Int {
        return CompareUtil.compare(first.startDate, second.startDate)
    }
}
