/*
 * Handles DBStressBean rows per userId, device_id and day, with day, week, month and year reads.
 * It has only the bit-1 upload query and no 30-row capped variant, so every row with that bit
 * clear comes back in one call.
 */
package com.valrevo.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valrevo.database.entities.DBStressBean

@Dao
interface StressDao {



    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: DBStressBean)

    @Delete
    fun delete(bean: DBStressBean)

    @Query("SELECT * FROM DBStressBean WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month AND day = :day")
    fun getData(userId:Long, deviceId: Long, year: Int, month: Int, day: Int):DBStressBean?


    @Query("SELECT * FROM DBStressBean WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month")
    fun getStressByMonth(userId:Long, deviceId: Long, year: Int, month: Int): List<DBStressBean>

    /**
     * Relies on printf padding: day 5 of month 3 formats as '-03-05', so text BETWEEN follows
     * calendar order when the bounds are padded the same way.
     */
    @Query("SELECT * FROM DBStressBean WHERE userId = :userId AND device_id = :deviceId AND printf('%04d-%02d-%02d',year,month,day) BETWEEN :firstDay AND :lastDay")
    fun getStressByWeek(userId:Long, deviceId: Long, firstDay: String, lastDay: String): List<DBStressBean>

    @Query("SELECT * FROM DBStressBean WHERE userId = :userId AND device_id = :deviceId AND year = :year")
    fun getStressByYear(userId:Long, deviceId: Long, year: Int): List<DBStressBean>

    @Query("SELECT * FROM DBStressBean WHERE userId = :userId AND device_id = :deviceId AND updateTag & 1 != 1")
    fun getUploadData(userId:Long,deviceId: Long):List<DBStressBean>

    /**
     * Rows with any userId other than 0 are left untouched, so running the call a second time with
     * the same arguments changes 0 rows.
     */
    @Query("UPDATE DBStressBean SET userId = :userId, device_id=:deviceId WHERE userId = 0 AND device_id=:localId")
    fun updateDeviceId(userId: Long, deviceId: Long,localId:Long):Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(bean: DBStressBean)

    /**
     * Rows are matched by primary key, and beans not yet stored are skipped.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(beans: List<DBStressBean>)
}
