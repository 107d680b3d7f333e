/*
 * Rebuilds the view model's predictedList from the first database record by laying out
 * back-to-back cycles from its menstrual start date up to the end of next month.
 */
package com.valrevo.health.womanhealth

import app.calendar.CycleSettings
import com.valrevo.database.entities.DBWomenHealth
import com.valrevo.mvvm.base.widget.calendarview.utils.getYearMonth
import java.time.LocalDate
import java.time.YearMonth

suspend fun fillCycleList(dataList: List<DBWomenHealth>, womenHealthViewModelV2: WomenHealthViewModel_v2) {
    // first() throws on an empty list, so callers must pass at least one record.
    val dbWomenHealth = dataList.first()
    // Missing values default to 28 and 7 days and are only stored on each entry; the spacing
    // between entries comes from getCycleDays().
    val cycle = dbWomenHealth.cycle ?: 28L
    val duration = dbWomenHealth.duration ?: 7L
    val start = LocalDate.parse(dbWomenHealth.menstrualStartDate)

    val endDate = YearMonth.now().plusMonths(1).atEndOfMonth()
    // Cleared first so that repeated calls do not pile up duplicate predictions.
    womenHealthViewModelV2.predictedList.clear()
    var cycleStartDate = start
    while (cycleStartDate <= endDate) {
        val cycleSetting = CycleSettings().apply {
            month = cycleStartDate.getYearMonth()
            startDate = cycleStartDate
            // The loop variable advances inside apply, so forecastDate is measured from the next
            // start; with 28 cycle days, a cycle on day 0 gets a forecast on day 14.
            cycleStartDate = cycleStartDate.plusDays(womenHealthViewModelV2.getCycleDays().toLong())
            // Forecast date lies 14 days before the start of the next cycle
            forecastDate = cycleStartDate.minusDays(14)
            this.cycleLength = cycle
            this.periodLength = duration
        }
        womenHealthViewModelV2.predictedList.add(cycleSetting)
    }
}
