/*
 * Request body for saving the raise-wrist setting for one user and device; copy fills the mutable
 * fields from a RaiseWristConfig.
 */
package com.valrevo.device.raisewrist

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

/**
 * 抬腕配置项
 */
class RaiseWristConfigBody(
        val userId: Long,
        val deviceId: Long) : BaseBean {

    var on: Int = 1

    @SerializedName("start_at")
    var startTime: String? = null

    @SerializedName("end_at")
    var endTime: String? = null

    var mode: Int = 0

    /**
     * Overwrites this instance and returns it rather than building a new object.
     */
    fun copy(config: RaiseWristConfig): RaiseWristConfigBody {
        on = config.on
        startTime = config.startTime
        endTime = config.endTime
        mode = config.mode
        return this
    }
}
