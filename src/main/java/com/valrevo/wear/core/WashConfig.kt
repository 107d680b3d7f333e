/*
 * Holds a recurring reminder setting: an on flag, an interval defaulting to 240, and an optional
 * "HH:mm" start and end window mapped to start_at and end_at. The hour and minute getters parse
 * those strings on each read, so a missing window reads as 00:00 to 23:59.
 */
package com.valrevo.wear.core

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

class WashConfig() : BaseBean,IData{
    // 默认开启
    var on: Int = 1
    // 默认间隔,240
    var interval: Int = 240

    // 开始时间
    @SerializedName("start_at")
    var startTime: String? = null

    // 结束时间
    @SerializedName("end_at")
    var endTime: String? = null

    constructor(
        on: Int,
        interval: Int,
        startTime: String?,
        endTime: String?
    ) : this() {
        this.on = on
        this.interval = interval
        this.startTime = startTime
        this.endTime = endTime
    }

    val isOn: Boolean get() = on == 1

    val startHour: Int
        get() {
            // Only a string with exactly one colon is parsed, so "08:30" gives 8; null or any
            // other shape falls back to 0, and a non-numeric part throws NumberFormatException.
            val split = startTime?.split(":")
            if (split?.size == 2) {
                return split[0].toInt()
            }
            return 0
        }

    val startMinute: Int
        get() {
            val split = startTime?.split(":")
            if (split?.size == 2) {
                return split[1].toInt()
            }
            return 0
        }

    val endHour: Int
        get() {
            // A missing end time defaults to 23 here and 59 below, the last minute of the day.
            val split = endTime?.split(":")
            if (split?.size == 2) {
                return split[0].toInt()
            }
            return 23
        }

    val endMinute: Int
        get() {
            val split = endTime?.split(":")
            if (split?.size == 2) {
                return split[1].toInt()
            }
            return 59
        }

    /**
     * Compares on, interval and the raw time strings, the same fields hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WashConfig) return false

        if (on != other.on) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false

        return interval == other.interval
    }

    override fun hashCode(): Int {
        var result = on
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + interval
        return result
    }
}
