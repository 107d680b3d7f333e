/*
 * Holds the raise-wrist setting as Gson reads it, with times as "HH:mm" strings that the getters
 * split into hour and minute numbers.
 */
package com.valrevo.device.raisewrist

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 抬腕配置项
 */
data class RaiseWristConfig(
        /**
         * 1：开启，0：关闭
         */
        var on: Int = 1,
        @SerializedName("start_at")
        var startTime: String = "07:00",
        @SerializedName("end_at")
        var endTime: String = "22:00",
        var mode: Int = 0
) : BaseBean {
    // Gson may leave the times null, so fall back to the defaults
    fun getStartHour(): Int {
        val list = startTime?.split(":")
        // A time without exactly one colon gives the fallback: "7" yields 0, while "07:30" yields
        // 7. A non-numeric part makes toInt throw NumberFormatException.
        return if (list != null && list.size == 2) list[0].toInt() else 0
    }

    fun getStartMinute(): Int {
        val list = startTime?.split(":")
        return if (list != null && list.size == 2) list[1].toInt() else 0
    }

    fun getEndHour(): Int {
        val list = endTime?.split(":")
        // The end fallbacks are 23 and 59, so a malformed end time reads as 23:59.
        return if (list != null && list.size == 2) list[0].toInt() else 23
    }

    fun getEndMinute(): Int {
        val list = endTime?.split(":")
        return if (list != null && list.size == 2) list[1].toInt() else 59
    }

    fun isOn(): Boolean = on == 1
}
