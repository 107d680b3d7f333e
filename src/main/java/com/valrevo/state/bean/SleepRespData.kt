package com.valrevo.state.bean

/**
 * Sleep graph of getSlumberGraph, or the same built from the local rows: the period's totals
 * (meta), its records, and the ratios and score worked out from them.
 */
class SleepRespData {
    var meta: MetaBean? = null
    var records: MutableList<SleepRecord>? = null
    var ratio: Ratio? = null

    class MetaBean {
        var start_time: String? = null
        var end_time: String? = null
        var total_minute: Int = 0
        var avg_total_minute: Int = 0
        var score: Int = 0
    }

    /** Stage shares in percent with their categories, the score and the bedtime. */
    class Ratio {
        var score: Int = 0
        var deepSleepRatio: Int = 0
        var deepSleepRatioType: Int = 0
        var lightSleepRatio: Int = 0
        var lightSleepRatioType: Int = 0
        var eyeMoveSleepRatio: Int = 0
        var eyeMoveSleepRatioType: Int = 0
        var totalMinuteType: Int = 0
        var timeToFallAsleep: String? = null
        var timeToFallAsleepType: Int = 0
    }
}
