/*
 * Holds one user's drinking-reminder settings for one device, serialized with Gson under the
 * annotated keys, while the three noon fields go under their own property names.
 */
package com.valrevo.device.drinking

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

class RemindDrinkingBody(
    val userId: Long,
    val deviceId: Long,
) : BaseBean {

    @SerializedName("water_on")
    var on = 0

    //天粒度的提醒时间（开始时间）
    @SerializedName("water_start")
    var startTime: String? = null

    //天粒度的提醒时间（结束时间）
    @SerializedName("water_end")
    var endTime: String? = null

    @SerializedName("interval_time")
    var interval: String = "60"

    var noon_on = 0

    //午间（开始时间）
    var noon_start: String? = null

    //午间（结束时间）
    var noon_end: String? = null

    /**
     * Overwrites every setting with the values from config and returns this same instance, so the
     * body keeps its userId and deviceId and the call can be chained.
     */
    fun copy(config: RemindDrinking): RemindDrinkingBody {
        on = config.on
        startTime = config.startTime
        endTime = config.endTime
        interval = config.interval
        noon_on = config.noon_on
        noon_start = config.noon_start
        noon_end = config.noon_end
        return this
    }
}
