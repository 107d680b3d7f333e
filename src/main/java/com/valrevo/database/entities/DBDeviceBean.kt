package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.GlobalConfig
import app.date.DateUtils
import app.chart.PermissionUtils
import java.util.Date

@Entity
data class DBDeviceBean(@PrimaryKey(autoGenerate = true) var id: Long,
                        val userId: Long,
                        val deviceId: Long,
                        var name: String? = null,
                        val mac: String,
                        var deviceType: String? = null) {
    /** 设备图片 */
    var imgUrl: String? = null

    /// 设备配置参数转换为json字符串
    var config: String? = null

    /// 全局配置
    var globalConfig: String? = null

    var mode: String? = null

    var version: String? = null

    var sdkType: String? = null

    /**
     * Epoch milliseconds; 0 means unset, which makes requestTodayData false.
     */
    var todayDataTime: Long = 0
    var sn: String? = null

    /**
     * Gson returns null for a null config, so this falls back to a default DeviceConfig, while
     * malformed JSON still throws.
     */
    fun getDeviceConfig(): DeviceConfig = PermissionUtils.gson.fromJson(config, DeviceConfig::class.java) ?: DeviceConfig()

    fun getGlobalConfigObj(): GlobalConfig? {
        return PermissionUtils.gson.fromJson(globalConfig, GlobalConfig::class.java)
    }

    /** True when todayDataTime is set and falls on today's date. */
    val requestTodayData: Boolean
        get() = if (todayDataTime > 0) {
            DateUtils.isDateToday(Date(todayDataTime))
        } else false


}
