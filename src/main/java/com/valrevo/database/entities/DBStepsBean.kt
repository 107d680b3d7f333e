/*
 * Room entity for one day's step, calorie, distance and duration totals per user and device. An id
 * of 0 lets Room generate the key on insert.
 */
package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.valrevo.state.bean.StepsRecord

@Entity
data class DBStepsBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,// 主键id
    var userId: Long = 0,// 用户id
    var device_id: Long = 0,// 设备id

    val year: Int = 0,
    val month: Int = 0,
    val day: Int = 0,

    var time: Int = 0,
    var step: Int = 0,
    var cal: Int = 0,
    var distance: Int = 0,
    var duration: Int = 0,
    var updateTag: Int = 0,// 更新标记

    //步数明细数据
    var stepdetailed: String? = null,
    var drawStepDetaile: String? = null,
) {
    // 不持久化到数据库
    @Ignore
    var recordList: List<StepsRecord>? = null

    var standNum: Int = 0

    // 不持久化到数据库
    @Ignore
    var supportStand = false
}
