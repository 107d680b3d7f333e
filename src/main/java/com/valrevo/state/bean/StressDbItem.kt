/*
 * Holds one stress reading. measureTime defaults to the formatted utc_seconds, and utcTimestamp,
 * serialized as utc_time_stamp, copies utc_seconds at construction.
 */
package com.valrevo.state.bean

import com.google.gson.annotations.SerializedName
import app.date.DateUtils

class StressDbItem(
    var utc_seconds: Long,
    var value: Int,
    measureTime: String? = null
) {
    var measureTime: String? = measureTime ?: DateUtils.formatDateTime(utc_seconds)

    @SerializedName("utc_time_stamp")
    var utcTimestamp = utc_seconds
}
