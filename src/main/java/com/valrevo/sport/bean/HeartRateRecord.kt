/*
 * Holds one Gson-mapped heart-rate sample with its date, year, month, day and minute offset; every
 * field has a default.
 */
package com.valrevo.sport.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson reads camelCase or snake_case keys for minuteOffset and heartRate but writes camelCase;
 * minHeartRate maps only to min_heart_rate.
 */
data class HeartRateRecord(
    var date: String? = null,
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
    @SerializedName(
        value = "minuteOffset", alternate = ["minute_offset"]
    ) var minuteOffset: Int = 0,
    @SerializedName(
        value = "heartRate", alternate = ["heart_rate"]
    ) var heartRate: Int = 0,
    @SerializedName(value = "min_heart_rate") var minHeartRate: Int = 0
)
