/*
 * Room entity storing one GPS point per row: its timestamp, the time as text, longitude and
 * latitude, tied to a user and device.
 */
package com.valrevo.database.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class DBGpsBean(@PrimaryKey(autoGenerate = true)
                     val id: Long,
                     val userId: Long,
                     val device_id: Long,
                     val time: Long,// 时间戳
                     val strTime: String,
                     val lng: Double,
                     val lat: Double,
                     var updateTag: Int) {
    /**
     * Ignored by Room, so it lives only in memory and is 0 on every loaded row.
     */
    @Ignore
    var offset: Int = 0

}
