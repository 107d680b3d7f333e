/*
 * Builds the month items on the IO dispatcher, then passes the list to callback back in the
 * caller's coroutine context.
 */
package com.valrevo.health.womanhealth

import java.time.YearMonth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadHistoryMonths(callback: (List<MonthItem>) -> Unit, startMonth: YearMonth, endMonth: YearMonth, womenHealthViewModelV2: WomenHealthViewModel_v2, currentMonth: YearMonth) {
    val list = withContext(Dispatchers.IO) {
        buildMonthItems(startMonth, endMonth, womenHealthViewModelV2, currentMonth)
    }
    callback(list)
}
