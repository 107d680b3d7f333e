/*
 * Holds per-device settings, with Gson @SerializedName mapping JSON keys onto properties. Several
 * nullable sub-configs have getters that create and store a default object on first read when the
 * field is null. Reading them through their getters therefore never yields null, and assigning
 * null only resets them to the default on the next read. Gson writes fields directly, so an absent
 * key leaves the field null until its getter runs.
 */
package com.valrevo.device.bean

import com.google.gson.annotations.SerializedName
import com.valrevo.device.drinking.RemindDrinking
import com.valrevo.device.heartrate.HeartRateMonitorConfig
import com.valrevo.device.notdisturb.NotDisturbConfig
import com.valrevo.device.raisewrist.RaiseWristConfig
import com.valrevo.device.sedentary.RemindSedentary
import com.valrevo.mvvm.base.bean.BaseBean
import app.weather.di.WeatherConfig

class DeviceConfig : BaseBean {
    @SerializedName("bright_time")
    var displayTime: Int? = null
    @SerializedName("weather") //天气设置
    var weatherConfig: WeatherConfig? = null
        get() {
            if (field == null) {
                field = WeatherConfig()
            }
            return field
        }
    @SerializedName("remote_picture")
    var remotePicture: Int = 0
    @SerializedName("heart_monitor")
    var heartRateMonitorConfig: HeartRateMonitorConfig? = null
        get() {
            if (field == null) {
                // Each read after this one returns the same stored instance, so changes made to it
                // persist in this config.
                field = HeartRateMonitorConfig(1, 1, 120, 40, 5, 220)
            }
            return field
        }
    var appNotificationPackages: List<String>? = null
    var smsNotification: Boolean = false
    /**
     * 抬腕检测
     */
    @SerializedName("raise_wrist")
    var raiseWristConfig: RaiseWristConfig? = null
        get() {
            if (field == null) {
                field = RaiseWristConfig(1,"07:00","22:00")
            }
            return field
        }

    /**
     * 勿扰模式
     */
    @SerializedName("not_disturb")
    var notDisturbConfig: NotDisturbConfig? = null
        get() {
            if (field == null) {
                field = NotDisturbConfig(1,"23:00","06:00")
            }
            return field
        }

    /**
     * 喝水提醒
     */
    @SerializedName("new_water_notify")
    var remindDrinking: RemindDrinking? = null //新版的喝水提醒
        get() {
            if (field == null) {
                field = RemindDrinking(0, "09:00", "18:00", "60", 0, "13:00", "14:00")
            }
            return field
        }

    /**
     * 久坐提醒
     */
    @SerializedName("sedentary")
    var remindSedentary: RemindSedentary? = null
        get() {
            if (field == null) {
                field = RemindSedentary(1, "09:00", "21:00", 60, 1, "13:00", "14:00")
            }
            return field
        }
    @SerializedName("incoming_notify")
    var remindCall: Int = 1 // 来电提醒, 开关，1开0关

    var appNotification: Boolean = false
    /**
     * Unlike the sub-configs above, this has no lazy default and stays null unless it is assigned
     * or deserialized.
     */
    var capability: Capability? = null

    /**
     * Only exactly 1 counts as on, so 0, 2 or any other stored value reads as off.
     */
    fun isRemindCall(): Boolean {
        return remindCall == 1
    }

    companion object {
        /**
         * The assignments match the property initializers, so the result has the same values as
         * DeviceConfig().
         */
        fun getDefaultConfig(): DeviceConfig {
            val config = DeviceConfig()
            config.remindCall = 1
            config.remotePicture = 0
            return config
        }
    }

}
