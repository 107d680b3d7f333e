/*
 * Appends to the given list each actual cycle whose start month, end month or
 * forecast-plus-four-days month equals the requested month, and returns that same list.
 */
package com.valrevo.health.womanhealth

import app.calendar.CycleSettings
import com.valrevo.mvvm.base.widget.calendarview.utils.getYearMonth
import java.time.YearMonth

fun filterMonthActual(
    womenHealthViewModelV2: WomenHealthViewModel_v2,
    list: MutableList<CycleSettings>,
    month: YearMonth?
): List<CycleSettings> {
    womenHealthViewModelV2.actualList.forEach { cycleSettings ->
        val start = cycleSettings.startDate?.getYearMonth()
        val end = cycleSettings.endDate?.getYearMonth()
        // A cycle also counts for the month in which its forecast date plus 4 days falls
        val forecastEnd = cycleSettings.forecastDate?.plusDays(4)?.getYearMonth()
        // The == true checks make null dates or a null month never match, and a cycle matching on
        // several dates is still added once.
        if (start?.equals(month) == true || end?.equals(month) == true || forecastEnd?.equals(month) == true) {
            list.add(cycleSettings)
        }
    }
    return list
}
