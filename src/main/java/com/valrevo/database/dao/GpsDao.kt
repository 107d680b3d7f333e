package com.valrevo.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valrevo.database.entities.DBGpsBean

@Dao
interface GpsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(beans: List<DBGpsBean>)

    /** Track points of one device between two epoch timestamps, both ends included, oldest first. */
    @Query("SELECT * FROM DBGpsBean WHERE userId = :userId AND device_id = :deviceId AND time BETWEEN :startTime AND :endTime ORDER BY time")
    fun getData(userId: Long, deviceId: Long, startTime: Long, endTime: Long): List<DBGpsBean>
}
