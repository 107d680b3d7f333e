/*
 * Room entity holding one row of per-day heart-rate data for a user and device: zone minutes, zone
 * thresholds, a minute offset and two optional text fields; recordList sits beside the stored
 * columns.
 */
package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.valrevo.state.bean.HeartRateDbItem

/**
 * Room names the table after the class; an id of 0 lets autoGenerate assign a new key on insert.
 */
@Entity
data class DBHeartBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var userId: Long = 0,
    var deviceId: Long = 0,
    var updateTag: Int = 0,
    var year  : Int = 0,
    var month : Int = 0,
    var day : Int = 0,
    var minute_offset: Int = 0,
    var silent_heart_rate: Int = 0,
    var limit_minutes: Int = 0,
    var anaerobic_minutes: Int = 0,
    var aerobic_minutes: Int = 0,
    var burn_fat_minutes: Int = 0,
    var warm_up_minutes: Int = 0,
    var limit_threshold: Int = 0,
    var anaerobic_threshold: Int = 0,
    var aerobic_threshold: Int = 0,
    var burn_fat_threshold: Int = 0,
    var warm_up_threshold: Int = 0,
    var records: String? = null,
    var drawHeartRateDetaile: String? = null
) {
    @Ignore
    var recordList: List<HeartRateDbItem>? = null
}
