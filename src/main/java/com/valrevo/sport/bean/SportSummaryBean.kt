package com.valrevo.sport.bean

/**
 * Workout totals of a week, month or year: the number of records, their calories and their
 * duration in seconds. Room fills it from the column aliases of SportRecordDao's summary queries.
 */
data class SportSummaryBean(
    val total: Int,
    val total_calories: Int,
    val total_duration: Int
)
