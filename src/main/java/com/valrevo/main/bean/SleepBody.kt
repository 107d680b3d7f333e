/*
 * Pairs a Meta summary of one sleep session with its list of SleepRecord entries. Meta keeps start
 * and end timestamps in seconds, each derived from its own fields.
 */
package com.valrevo.main.bean

import com.google.gson.annotations.SerializedName
import com.valrevo.http.BaseMeta
import com.valrevo.mvvm.base.bean.BaseBean
import com.valrevo.state.bean.SleepRecord
import app.date.DateUtils
import java.util.Date

class SleepBody : BaseBean {

    var meta: Meta? = null

    var records: List<SleepRecord>? = null

    class Meta(
        val year: Int,
        val month: Int,
        val day: Int,
        val end_time_hour: Int,
        val end_time_minute: Int
    ) : BaseMeta() {

        var start_time: String? = null
            set(value) {
                field = value
                // Setting start_time recomputes startTimestamp by converting the parsed
                // milliseconds to seconds, so both values stay in step whenever start_time is
                // assigned through this setter.
                startTimestamp = DateUtils.parseMillis(value) / 1000
            }

        @SerializedName("start_timestamp")
        var startTimestamp = 0L

        var total_minute = 0

        var light_sleep_minute = 0

        var light_sleep_count = 0

        var deep_sleep_minute = 0

        var deep_sleep_count = 0

        var eye_move_sleep_minute = 0

        var eye_move_sleep_count = 0

        var sleep_item_count = 0

        var sleep_score = 0

        /**
         * Computed once at construction, in the default time zone, through the Date constructor
         * that takes years since 1900 and zero-based months; for example, month 1 becomes index 0.
         * The result is then converted from milliseconds to seconds.
         */
        @SerializedName("end_timestamp")
        var endTimestamp =
            Date(
                year - 1900,
                month - 1,
                day,
                end_time_hour,
                end_time_minute
            ).time / 1000L
    }
}
