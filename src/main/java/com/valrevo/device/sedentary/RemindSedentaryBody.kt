/*
 * Request body tied to a user and device, filled from a RemindSedentary through copy(); the
 * interval goes out as a string under interval_time, and the time fields stay null until copied.
 */
package com.valrevo.device.sedentary

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

class RemindSedentaryBody(val userId: Long, val deviceId: Long) : BaseBean {

    var on: Int = 1

    @SerializedName(value = "start_at", alternate = ["startTime"])
    var startTime: String? = null

    @SerializedName(value = "end_at", alternate = ["endTime"])
    var endTime: String? = null

    @SerializedName("interval_time")
    var interval: String = "60"

    //午休
    @SerializedName("noontime")
    var noon_on: Int = 0
    var noon_start: String? = null
    var noon_end: String? = null

    /**
     * Overwrites this object's own fields and returns the same instance, so it chains after the
     * constructor.
     */
    fun copy(config: RemindSedentary): RemindSedentaryBody {
        on = config.on
        startTime = config.startTime
        endTime = config.endTime
        interval = config.interval.toString()
        noon_on = config.noon_on
        noon_start = config.noon_start
        noon_end = config.noon_end
        return this
    }
}
