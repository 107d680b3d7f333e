/*
 * Turns sleep durations and stage minutes into 0 to 100 scores and small category codes. Stage
 * scores take the stage's share of total sleep, rounded with BigDecimal, and map it through
 * piecewise linear bands. calculateSleepScoreTotal averages four such scores into one. The
 * remaining helpers are stateless lookups that bucket times, heart rate and oxygen values into
 * category numbers.
 */
package app.sleep.di

import app.date.DateUtils
import java.math.BigDecimal

object SleepScoreCalculator {

    fun calculateSleepEfficiency(sleepTime: Int, totalSleepTime: Int): Int {
        if (totalSleepTime == 0) return 0
        var score = 100
        // The share is truncated to one decimal, e.g. 250 of 480 minutes gives 0.52, kept as 0.5.
        val ratio = BigDecimal(sleepTime)
            .divide(BigDecimal(totalSleepTime), 1, BigDecimal.ROUND_DOWN)
            .toFloat()
        // Shares up to 0.3 keep 100; from there each 0.1 costs 5 points, so 0.4 scores 95 and 0.5
        // scores 90.
        if (ratio > 0.3f && ratio <= 0.5f) {
            score = 100 - (BigDecimal(ratio.toString()).subtract(BigDecimal(0.3f.toString()))
                .toFloat() * 5 * 10).toInt()
        }
        // Above 0.5 each 0.1 costs 16 points from 90, e.g. 0.8 gives 90 - 48 = 42; the float goes
        // through its string form so the decimal subtraction is exact.
        if (ratio > 0.5f) {
            score = 90 - (BigDecimal(ratio.toString()).subtract(BigDecimal(0.5f.toString()))
                .toFloat() * 16 * 10).toInt()
        }
        // Shares of 1.1 or more fall below zero and clamp to 0.
        return if (score >= 0) score else 0
    }

    fun calculateAverageSleepTime(times: List<String?>): String? {
        if (times.isEmpty()) return null
        var totalMinutes = 0
        var validCount = 0
        for (time in times) {
            if (time.isNullOrEmpty()) continue
            val timeParts = DateUtils.getTimeParts(time)
            // Normalize hours: if hour < 12, treat as next day (+24)
            var hours = timeParts.first
            val minutes = timeParts.second
            // Example: 23:00 and 01:00 become 1380 and 1500 minutes, averaging 1440, which is
            // passed on as hour 24, minute 0.
            if (hours < 12) hours += 24
            totalMinutes += hours * 60 + minutes
            validCount++
        }
        if (validCount == 0) return null
        // The mean is truncated to whole minutes; null and empty entries are left out of the
        // count.
        val avg = totalMinutes / validCount
        // The last entry of times, or today's date when that entry is null or empty, is passed as
        // the day argument.
        val day = times.last() ?: ""
        return DateUtils.formatHourMinute(
            day.ifEmpty { DateUtils.formatTodayDate() },
            avg / 60,
            avg % 60,
        )
    }

    fun calculateSleepScoreTotal(cacheSleepTime: Int, cacheLightSleep: Int, cacheDeepSleep: Int, cacheRemSleep: Int): Int {
        // Averages four sub-scores and rounds half to even, e.g. a sum of 365 gives 91.25 then 91,
        // and 362 gives 90.5 then 90; cacheLightSleep is scored by calculateSleepEfficiency and
        // cacheRemSleep by calculateLightSleepScore.
        val total = BigDecimal("0.25")
            .multiply(BigDecimal(
                calculateSleepTimeScore(cacheSleepTime) +
                calculateSleepEfficiency(cacheLightSleep, cacheSleepTime) +
                calculateDeepSleepScore(cacheDeepSleep, cacheSleepTime) +
                calculateLightSleepScore(cacheRemSleep, cacheSleepTime)
            ))
        return total.setScale(0, BigDecimal.ROUND_HALF_EVEN).toInt()
    }

    fun calculateLightSleepScore(minute: Int, cacheSleepTime: Int): Int {
        if (cacheSleepTime == 0) return 0
        // Share of total sleep to two decimals, rounded half to even.
        val ratio = BigDecimal(minute)
            .divide(BigDecimal(cacheSleepTime), 2, BigDecimal.ROUND_HALF_EVEN)
            .toFloat()
        var score: Int
        when {
            // At or below 0.1, each 0.01 under costs 8 points from 90, so 0.05 gives 50 and 0
            // gives 10.
            ratio <= 0.1f -> score = 90 - (BigDecimal(0.1f.toString()).subtract(BigDecimal(ratio.toString()))
                .toFloat() * 8 * 100).toInt()
            // Rises 2 points per 0.01 to 100 at 0.15; shares between 0.15 and 0.25 reach the else
            // branch and score 100.
            ratio > 0.1f && ratio <= 0.15f -> score = 90 + (BigDecimal(ratio.toString()).subtract(BigDecimal(0.1f.toString()))
                .toFloat() * 2 * 100).toInt()
            // Drops 2 points per 0.01 below 0.3, e.g. 0.28 gives 96.
            ratio > 0.25f && ratio <= 0.3f -> score = 100 - (BigDecimal(0.3f.toString())
                .subtract(BigDecimal(ratio.toString()))
                .toFloat() * 2 * 100).toInt()
            // Falls 4.5 points per 0.01 below 0.5, e.g. 0.4 gives 45; toInt truncates the product.
            ratio > 0.3f && ratio <= 0.5f -> score = 90 - (BigDecimal(0.5f.toString()).subtract(BigDecimal(ratio.toString()))
                .toFloat() * 4.5 * 100).toInt()
            else -> score = 100
        }
        // Shares above 0.5 reach the else branch and are overridden to 0 here.
        return if (ratio > 0.5f) 0 else score
    }

    fun calculateDeepSleepScore(minute: Int, cacheSleepTime: Int): Int {
        if (cacheSleepTime == 0) return 0
        val ratio = BigDecimal(minute)
            .divide(BigDecimal(cacheSleepTime), 2, BigDecimal.ROUND_HALF_EVEN)
            .toFloat()
        var score: Int
        when {
            // At or under 0.2, each 0.01 under costs 4 points from 80, so 0.1 gives 40 and 0 gives
            // 0.
            ratio <= 0.2f -> score = 80 - (BigDecimal(0.2f.toString()).subtract(BigDecimal(ratio.toString()))
                .toFloat() * 4 * 100).toInt()
            // Gains 5 points per 0.1 above 0.2, reaching 100 at 0.6; 0.4 gives 90.
            ratio > 0.2f && ratio <= 0.6f -> score = 80 + (BigDecimal(ratio.toString()).subtract(BigDecimal(0.2f.toString()))
                .toFloat() * 5 * 10).toInt()
            // Falls 5 points per 0.01 above 0.6, so 0.7 gives 50 and 0.8 gives 0; anything higher
            // scores 0.
            ratio > 0.6f && ratio <= 0.8f -> score = 100 - (BigDecimal(ratio.toString()).subtract(BigDecimal(0.6f.toString()))
                .toFloat() * 5 * 100).toInt()
            else -> score = 0
        }
        return if (score >= 0) score else 0
    }

    fun calculateSleepTimeScore(minute: Int): Int {
        if (minute == 0) return 0
        var score = 100
        val hour = minute / 60
        val min = minute % 60
        // Under six hours loses 20 per missing hour plus 10 when the leftover minutes are 30 or
        // more, e.g. 4 h 40 min gives 100 - 10 - 40 = 50; 6 to 10 hours keep 100.
        if (hour < 6) score -= (if (min >= 30) 10 else 0) + (6 - hour) * 20
        // 11 to 14 hours lose 20 per hour past 10 plus 10 or 20 by the minutes, e.g. 12 h 15 min
        // gives 100 - 10 - 40 = 50.
        if (hour in 11..14) score -= (if (min >= 30) 20 else 10) + (hour - 10) * 20
        // Under one hour or 16 hours and more score 0.
        if (hour < 1 || hour > 15) score = 0
        if (hour == 15 && min > 0) score = 0
        return if (score >= 0) score else 0
    }

    fun calculateSleepRatio(minutes: Int, totalMinutes: Int, count: Int): Int {
        if (totalMinutes == 0) return 0
        val ratio = BigDecimal(minutes)
            .divide(BigDecimal(totalMinutes), 2, BigDecimal.ROUND_HALF_EVEN)
        // A count of 0 is treated as 1; both divisions round to two decimals half to even, so 120
        // of 480 minutes over a count of 2 gives 0.25 / 2 = 0.125, then 0.12, then 12.
        val divisor = BigDecimal(if (count == 0) 1 else count)
        return ratio.divide(divisor, 2, BigDecimal.ROUND_HALF_EVEN)
            .multiply(BigDecimal(100))
            .toInt()
    }

    /**
     * All three ratios share one total and count; REM is stored under the eyeMoveSleepRatio key.
     */
    fun getSleepRatioMap(totalSleepTime: Int, lightSleep: Int, deepSleep: Int, remSleep: Int, count: Int): Map<String, Int> {
        val map = HashMap<String, Int>()
        val lightRatio = calculateSleepRatio(lightSleep, totalSleepTime, count)
        val deepRatio = calculateSleepRatio(deepSleep, totalSleepTime, count)
        val remRatio = calculateSleepRatio(remSleep, totalSleepTime, count)
        map["lightSleepRatio"] = lightRatio
        map["deepSleepRatio"] = deepRatio
        map["eyeMoveSleepRatio"] = remRatio
        return map
    }

    fun getCategory(hour: String?): Int {
        if (hour.isNullOrEmpty()) return 0
        // Null or empty input returns 0 before parsing; only the hour and minute of the parsed
        // pair are used.
        val parts = DateUtils.parseTimeParts(hour)
        val totalMinutes = parts.first * 60 + parts.second
        // 13:00 = 780 mins, 22:00 = 1320 mins
        return when {
            // Both ends are inclusive, so 22:00 gives 1 and 22:01 (1321) gives 2.
            totalMinutes in 780..1320 -> 1
            else -> 2
        }
    }

    fun getWakeTimeCategory(minute: Int): Int {
        val hour = minute / 60
        return when {
            // Minutes are truncated to whole hours: 359 is hour 5 and gives 2, 630 is hour 10 and
            // gives 1, 660 and above give 3.
            hour < 6 -> 2
            hour in 6..10 -> 1
            else -> 3
        }
    }

    fun getHeartRateCategory(rate: Int): Int {
        return when {
            // Bounds are inclusive: 20 and 60 give 1, 19 gives 2, 61 gives 3.
            rate in 20..60 -> 1
            rate < 20 -> 2
            else -> 3
        }
    }

    fun getOxygenCategory(lowestOxygen: Int): Int {
        // 30 and below give 1, anything higher 2.
        return if (lowestOxygen <= 30) 1 else 2
    }

    fun getOxyLayCategory(duration: Int): Int {
        // 55 and below give 1, anything higher 2.
        return if (duration <= 55) 1 else 2
    }
}
