/*
 * Models a heart-rate response that pairs a list of records with one Meta summary block, and is
 * filled from JSON by Gson. Gson matches each JSON key to a property by name, and SerializedName
 * supplies the snake_case key where it differs.
 */
package com.valrevo.sport.bean

import com.google.gson.annotations.SerializedName
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.mvvm.base.bean.BaseBean

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * and any key absent from the JSON stays null.
 */
data class HeartRateRespData(
    var records: MutableList<HeartRateRecord>? = null,
    var meta: Meta? = null,
) : BaseBean {

    companion object {
        fun build(beans: List<DBHeartBean>?, range: String): HeartRateRespData {
            return HeartRateRespData()
        }
    }

    /**
     * Properties without SerializedName, such as deviceId, createdAt and userId, match only the
     * exact camelCase key. A key like "warm_up_threshold": 95 sets warmUpThreshold to 95.
     */
    data class Meta(
        val date: String? = null,
        @SerializedName("warm_up_threshold")
        var warmUpThreshold: Int? = null,
        val deviceId: Int? = null,
        var year: Int? = null,
        @SerializedName("aerobic_threshold")
        var aerobicThreshold: Int? = null,
        var max: Int? = null,
        val createdAt: String? = null,
        @SerializedName("silent_heart_rate")
        var silentHeartRate: Int? = null,
        @SerializedName("burn_fat_minutes")
        var burnFatMinutes: Int? = null,
        var avg: Int? = null,
        var min: Int? = null,
        var month: Int? = null,
        val updatedAt: String? = null,
        val userId: Int? = null,
        @SerializedName("limit_minutes")
        var limitMinutes: Int? = null,
        @SerializedName("aerobic_minutes")
        var aerobicMinutes: Int? = null,
        @SerializedName("limit_threshold")
        var limitThreshold: Int? = null,
        @SerializedName("anaerobic_minutes")
        var anaerobicMinutes: Int? = null,
        @SerializedName("burn_fat_threshold")
        var burnFatThreshold: Int? = null,
        @SerializedName("warm_up_minutes")
        var warmUpMinutes: Int? = null,
        @SerializedName("anaerobic_threshold")
        var anaerobicThreshold: Int? = null,
        val id: Int? = null,
        val state: Int? = null,
        var day: Int? = null,
    )
}
