/*
 * Builds a name and description for today's women-health state and publishes them as a
 * WomenHealthState on stateLiveData. findCurrentEntry runs on the IO dispatcher and returns a
 * date-keyed entry or null; on null nothing is published. When the entry's date is today, its type
 * and day count (time) pick a "day N" or "ends today" message. Otherwise its type picks a "days
 * until" message that uses the gap in days. A type that matches no branch leaves both strings
 * empty, and the state is still published.
 */
package com.valrevo.health.womanhealth

import android.content.Context
import com.skg.watchV9.R
import com.valrevo.state.bean.WomenHealthState
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WomenHealthViewModel_v2.loadTodayState(today: LocalDate, context: Context) {
    // The lookup runs off the calling thread; a null result returns early, before any state is
    // published.
    val pair = withContext(Dispatchers.IO) {
        findCurrentEntry(this@loadTodayState, today)
    } ?: return
    var name = ""
    var description = ""
    if (pair.key == today) {
        when (pair.value.type) {
            DateType.Type.PREDICT_PERIOD -> {
                name = context.getString(R.string.predict_period)
                // Here time is read as the day number within the period, so if getDurationDays()
                // returns 5, a time of 5 means the predicted period ends today.
                description = if (pair.value.time == getDurationDays().toLong()) {
                    context.getString(R.string.menstrual_period_ends_today)
                } else {
                    String.format(
                        context.getString(R.string.day_of_the_menstrual_period),
                        pair.value.time
                    )
                }
            }

            DateType.Type.MENSTRUAL_PERIOD_START, DateType.Type.MENSTRUAL_PERIOD -> {
                name = context.getString(R.string.menstrual_period)
                description = String.format(
                    context.getString(R.string.day_of_the_menstrual_period),
                    pair.value.time
                )
            }

            DateType.Type.MENSTRUAL_PERIOD_END -> {
                name = context.getString(R.string.menstrual_period)
                description = context.getString(R.string.menstrual_period_ends_today)
            }

            DateType.Type.OVULATION_DAY -> {
                name = context.getString(R.string.ovulation_day)
                description = context.getString(R.string.today_is_ovulation_day)
            }

            DateType.Type.FERTILE_PERIOD -> {
                name = context.getString(R.string.fertile_period)
                // day 10 is the last day of the fertile period
                description = if (pair.value.time == 10L) {
                    context.getString(R.string.fertility_period_ends_today)
                } else {
                    String.format(
                        context.getString(R.string.day_of_the_fertile_period),
                        pair.value.time
                    )
                }
            }

            else -> {}
        }
    } else {
        // Gap in days from today to the entry's date; for example, epoch days 19010 and 19005 give
        // 5, and an earlier entry gives a negative number.
        val between = pair.key.toEpochDay() - today.toEpochDay()
        when (pair.value.type) {
            // When the entry is not today, every period type, actual or predicted, is shown as an
            // upcoming predicted period.
            DateType.Type.PREDICT_PERIOD, DateType.Type.MENSTRUAL_PERIOD_START, DateType.Type.MENSTRUAL_PERIOD, DateType.Type.MENSTRUAL_PERIOD_END -> {
                name = context.getString(R.string.predict_period)
                description = String.format(
                    context.getString(R.string.days_until_period),
                    between
                )
            }

            DateType.Type.OVULATION_DAY, DateType.Type.FERTILE_PERIOD -> {
                name = context.getString(R.string.fertile_period)
                description = String.format(
                    context.getString(R.string.days_until_the_fertile_period),
                    between
                )
            }

            else -> {}
        }
    }
    stateLiveData.value = WomenHealthState(name, description)
}
