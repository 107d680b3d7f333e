/*
 * Collects the actual cycles that touch monthActual on the IO dispatcher, then hands them to
 * callback in the caller's context.
 */
package com.valrevo.health.womanhealth

import app.calendar.CycleSettings
import java.time.YearMonth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadMonthActual(monthActual: YearMonth?, callback: (List<CycleSettings>) -> Unit, womenHealthViewModelV2: WomenHealthViewModel_v2) {
    val list = mutableListOf<CycleSettings>()
    // A null month yields an empty list at once, without switching dispatchers.
    if (monthActual == null) {
        callback(list)
        return
    }
    withContext(Dispatchers.IO) {
        // filterMonthActual fills list in place, so its return value is not needed here.
        filterMonthActual(womenHealthViewModelV2, list, monthActual)
    }
    callback(list)
}
