/*
 * Request body pairing user and device ids with heart-rate monitor settings that start at fixed
 * defaults; Gson names interval "minute" and maxHr "heart_max".
 */
package com.valrevo.device.heartrate

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

class HeartRateMonitorConfigBody(
    val userId: Long,
    val deviceId: Long
) : BaseBean {
    var heart_on = 1
    var alert = 1
    var alert_max = 120
    var alert_min = 40

    @SerializedName("minute")
    var interval = 5

    @SerializedName("heart_max")
    var maxHr = 220

    /**
     * Overwrites every setting from config but keeps the ids, returning this for chaining.
     */
    fun copy(config: HeartRateMonitorConfig): HeartRateMonitorConfigBody {
        heart_on = config.heart_on
        alert = config.alert
        alert_max = config.alert_max
        alert_min = config.alert_min
        interval = config.interval
        maxHr = config.maxHr
        return this
    }
}
