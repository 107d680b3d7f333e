/*
 * A request body that pairs user and device ids with the do-not-disturb fields, using the same
 * JSON keys as NotDisturbConfig.
 */
package com.valrevo.device.notdisturb

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

data class NotDisturbConfigBody(
    val userId: Long,
    val deviceId: Long
) : BaseBean {

    var on: Int = 1
    @SerializedName("start_at", alternate = ["start_time"])
    var startTime: String? = null
    @SerializedName("end_at", alternate = ["endTime"])
    var endTime: String? = null

    /**
     * Copies the fields onto this instance and returns it, so no new object is made and the ids
     * stay unchanged.
     */
    fun copy(config: NotDisturbConfig): NotDisturbConfigBody = this.apply {
        on = config.on
        startTime = config.startTime
        endTime = config.endTime
    }
}
