/*
 * Drinking-reminder settings as a Gson-mapped bean, with times kept as colon-separated strings and
 * the interval as a string. Helpers split the start and end times into hour and minute numbers.
 */
package com.valrevo.device.drinking

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 喝水提醒模型
 */
data class RemindDrinking(
    /**
     * 开关：0-关闭 1-打开
     */
    @SerializedName("water_on") var on: Int = 0,
    /**
     * 开始时间,格式:09:30
     */
    @SerializedName("water_start") var startTime: String = "09:00",
    /**
     * 结束时间,格式:09:30
     */
    @SerializedName("water_end") var endTime: String = "18:00",
    /**
     * 间隔时间
     */
    @SerializedName("interval_time") var interval: String = "60",
    var noon_on: Int = 0,
    var noon_start: String = "13:00",
    var noon_end: String = "14:00",
) : BaseBean {



    /**
     * Splits on ':' and uses the first part only when there are exactly two parts, so "18:00"
     * gives 18 and "1800" gives 0. getEndMinute reads the second part by the same rule.
     */
    fun getEndHour(): Int {
        val split = endTime.split(":")
        return if (split.size == 2) {
            split[0].toInt()
        } else {
            0
        }
    }

    fun getEndMinute(): Int {
        val split = endTime.split(":")
        return if (split.size == 2) {
            split[1].toInt()
        } else {
            0
        }
    }

    /**
     * Same split rule on startTime: "09:30" gives 9 here and 30 from getStartMinute.
     */
    fun getStartHour(): Int {
        val split = startTime.split(":")
        return if (split.size == 2) {
            split[0].toInt()
        } else {
            0
        }
    }

    fun getStartMinute(): Int {
        val split = startTime.split(":")
        return if (split.size == 2) {
            split[1].toInt()
        } else {
            0
        }
    }

    /**
     * Only the value 1 counts as on; any other stored number reads as off.
     */
    fun isOn(): Boolean {
        return on == 1
    }
}
