/*
 * Returns the first dateTypeMap entry dated today or later in the map's iteration order, or null
 * if there is none.
 */
package com.valrevo.health.womanhealth

import java.time.LocalDate

suspend fun findCurrentEntry(
    womenHealthViewModelV2: WomenHealthViewModel_v2,
    today: LocalDate
): Map.Entry<LocalDate, DateType>? {
    return womenHealthViewModelV2.dateTypeMap.entries.find {
        it.key.isEqual(today) || it.key.isAfter(today)
    }
}
