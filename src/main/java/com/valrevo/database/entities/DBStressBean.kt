/*
 * Room entity for a user's stress data on one day and device. The records field stores the data as
 * a string, while the ignored recordList holds a list form kept only in memory.
 */
package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.valrevo.state.bean.StressDbItem

@Entity
data class DBStressBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,// 主键id
    var userId: Long = 0,// 用户id
    var device_id: Long = 0,// 设备id
    val year: Int = 0,
    val month: Int = 0,
    val day: Int = 0,
    var records: String? = null,
    var updateTag: Int = 0, // 更新标记
) {
    // 不持久化到数据库
    @Ignore
    var recordList: List<StressDbItem>? = null
}
