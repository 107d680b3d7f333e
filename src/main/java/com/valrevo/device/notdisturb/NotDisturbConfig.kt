/*
 * Holds a do-not-disturb window as an on flag and two hour:minute strings. Gson reads either JSON
 * key for each time, and getters split the strings into numbers.
 */
package com.valrevo.device.notdisturb

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

data class NotDisturbConfig(
    var on: Int = 1,
    @SerializedName("start_at", alternate = ["start_time"])
    var startTime: String = "23:00",
    @SerializedName("end_at", alternate = ["endTime"])
    var endTime: String = "06:00"
): BaseBean {

    /**
     * Any value other than 1 counts as off.
     */
    val isOn get() = on == 1

    /**
     * For "23:00", startHour is 23 and startMinute is 0. A string without exactly one colon gives
     * 0, and a non-numeric part throws NumberFormatException.
     */
    val startHour get() = startTime.split(":").let { if(it.size != 2) 0 else it[0].toInt() }
    val startMinute get() = startTime.split(":").let { if(it.size != 2) 0 else it[1].toInt() }

    val endHour get() = endTime.split(":").let { if(it.size != 2) 0 else it[0].toInt() }
    val endMinute get() = endTime.split(":").let { if(it.size != 2) 0 else it[1].toInt() }
}
