/*
 * Walks every month from startMonth to endMonth inclusive and tags each as HISTORY when the view
 * model's actualList holds a cycle for it, CURRENT when it is currentMonth, and NONE otherwise.
 */
package com.valrevo.health.womanhealth

import com.valrevo.mvvm.base.widget.calendarview.utils.getNext
import java.time.YearMonth

suspend fun buildMonthItems(
    startMonth: YearMonth,
    endMonth: YearMonth,
    womenHealthViewModelV2: WomenHealthViewModel_v2,
    currentMonth: YearMonth
): List<MonthItem> {
    val list = mutableListOf<MonthItem>()
    var yearMonth = startMonth
    while (yearMonth <= endMonth) {
        val cycleSettings = womenHealthViewModelV2.actualList
            .find { it.month == yearMonth }
        // HISTORY is checked first, so the current month is tagged HISTORY when it already has
        // recorded data.
        val state = when {
            cycleSettings != null -> MonthItem.State.HISTORY
            yearMonth == currentMonth -> MonthItem.State.CURRENT
            else -> MonthItem.State.NONE
        }
        list.add(MonthItem(yearMonth, state, false))
        yearMonth = yearMonth.getNext()
    }
    return list
}
