/*
 * Room entity for a user's menstrual cycle data, with dates stored as nullable strings. Every
 * field, including id, must be passed to the constructor.
 */
package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DBWomenHealth(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    var userId:Long,
    var menstrualStartDate: String?,// 经期开始日期
    var menstrualEndDate: String?,// 经期结束日期
    var ovulationDay: String?,// 排卵日
    var cycle:Long?,// 周期
    var duration:Long?,// 时长
)
