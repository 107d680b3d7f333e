/*
 * Room table row holding one day's blood-oxygen records for a user and device, as a stored string
 * plus an unstored list.
 */
package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.valrevo.state.bean.SpoDbItem

/**
 * 血氧数据
 */
@Entity
data class DBSpoBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0, //id
    var userId: Long = 0, //用户id
    var device_id: Long = 0, //设备id
    val year: Int = 0, //年
    val month: Int = 0, //月
    val day: Int = 0, //日
    var records: String? = null, //详细记录
    var updateTag: Int = 0,
    ) {
        /**
         * Not a column, so Room neither saves nor loads it; only records is persisted.
         */
        @Ignore
        var recordList: List<SpoDbItem>? = null
    }
