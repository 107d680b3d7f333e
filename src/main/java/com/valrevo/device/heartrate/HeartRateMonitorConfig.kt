/*
 * Holds heart-rate monitor settings as 1/0 Int switches, alert thresholds and a measurement
 * interval for Gson, with interval and maxHr stored under the JSON names minute and heart_max.
 */
package com.valrevo.device.heartrate

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

/**
 * Only the value 1 counts as on for isHrAlert and isOn; any other Int, e.g. 2, reads as off.
 */
data class HeartRateMonitorConfig(
        //是否开启心率
        var heart_on: Int = 1,
        //是否开启心率告警
        var alert: Int = 1,
        //最大阈值
        var alert_max: Int = 120,
        //最小阈值
        var alert_min: Int = 40,
        //多久测量一次
        @SerializedName("minute")
        var interval: Int = 5,
        //心率最高值
        @SerializedName("heart_max")
        var maxHr: Int = 220,
        var supportSport: Boolean = false,
        var sportHrAlert: Int = 1,
        var sportHr: Int = 200
): BaseBean {
        //是否开启告警
        val isHrAlert: Boolean
                get() = alert == 1

        //是否开启心率测量
        val isOn: Boolean
                get() = heart_on == 1
}
