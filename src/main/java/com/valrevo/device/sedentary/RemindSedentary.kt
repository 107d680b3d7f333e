/*
 * Sedentary reminder settings with defaults of on, 09:00 to 21:00, an interval of 60 and the noon
 * break off; Gson reads the range from start_at/end_at or from startTime/endTime.
 */
package com.valrevo.device.sedentary

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

data class RemindSedentary(
    var on: Int = 1,
    @SerializedName(value = "start_at", alternate = ["startTime"])
    var startTime: String = "09:00",
    @SerializedName(value = "end_at", alternate = ["endTime"])
    var endTime: String = "21:00",
    var interval: Int = 60,
    //午休
    @SerializedName("noontime")
    var noon_on: Int = 0,
    var noon_start: String = "13:00",
    var noon_end: String = "14:00"
) : BaseBean {

    fun isOn(): Boolean = on == 1

    /**
     * Each hour and minute helper splits the time on ':'; any part count other than two gives 0,
     * e.g. "09:00" gives 9 and 0, while a non-numeric part makes toInt throw.
     */
    fun startHour(): Int {
        val list = startTime.split(":")
        return if (list.size == 2) list[0].toInt() else 0
    }

    fun startMinute(): Int {
        val list = startTime.split(":")
        return if (list.size == 2) list[1].toInt() else 0
    }

    fun endHour(): Int {
        val list = endTime.split(":")
        return if (list.size == 2) list[0].toInt() else 0
    }

    fun endMinute(): Int {
        val list = endTime.split(":")
        return if (list.size == 2) list[1].toInt() else 0
    }
}
