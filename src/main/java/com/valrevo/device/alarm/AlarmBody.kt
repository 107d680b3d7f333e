/*
 * Gson model for an alarm body that adds user and device ids to AlarmEntity.
 */
package com.valrevo.device.alarm

import com.google.gson.annotations.SerializedName
import com.valrevo.wear.core.AlarmEntity

class AlarmBody : AlarmEntity() {
    @SerializedName("user_id")
    var userId: Long = 0

    @SerializedName("device_id")
    var deviceId: Long = 0
}
