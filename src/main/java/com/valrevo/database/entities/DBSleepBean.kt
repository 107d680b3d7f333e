/*
 * Room table row for one day's sleep summary of a user and device: stage counts and minutes,
 * score, end time and detailed records stored as a string. It also derives a start time and builds
 * a per-day key from its parts.
 */
package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.date.DateUtils
import com.valrevo.state.bean.SleepRecord

@Entity
data class DBSleepBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,//id
    var uniqueId: String = "",//唯一标识
    var userId: Long = 0,//用户id
    var device_id: Long = 0,//设备id
    var year: Int = 0,//年
    var month: Int = 0,//月
    var day: Int = 0,//日
    var end_time_hour: Int = 0,//结束时间
    var end_time_minute: Int = 0,//结束时间

    var total_minute: Int = 0,//睡眠总分钟
    var sleep_item_count: Int = 0,//睡眠条目数
    var light_sleep_count: Int = 0,//浅睡次数
    var deep_sleep_count: Int = 0,//深睡次数
    var light_sleep_minute: Int = 0,//浅睡分钟数
    var deep_sleep_minute: Int = 0,//深度睡眠分钟
    var sleep_score: Int = 0,//睡眠分数
    var eye_move_sleep_count: Int = 0,//眼动睡眠次数
    var eye_move_sleep_minute: Int = 0,//眼动睡眠分钟

    var records: String? = null,//睡眠详细记录
    var updateTag: Int = 0,
    var wake_minute: Int = 0,//清醒分钟数

) {
    @Ignore
    var recordList: List<SleepRecord>? = null
    // 由结束时间和睡眠总分钟推算开始时间
    val startTime: Long
        get() =
            DateUtils.parseEpochSeconds(
                DateUtils.formatDateTimeFull(
                    total_minute,year, month, day, end_time_hour, end_time_minute
                )
            )

    companion object {
        // Joins the five values with underscores and no zero padding, so (7, 3, 24, 5, 9) gives
        // "7_3_24_5_9".
        fun genUniqueId(userId: Long,deviceId:Long,year: Int,month:Int,day:Int) = String.format("%d_%d_%d_%d_%d",userId,deviceId, year, month,day)
    }

}
