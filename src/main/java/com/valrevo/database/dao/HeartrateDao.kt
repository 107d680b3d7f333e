/*
 * Reads and writes heart-rate rows keyed by userId, deviceId and a year/month/day triple, with
 * day, week-range, month and year lookups. The updateTag column works as a bit set: getUnloadData
 * returns rows whose bit 1 is clear, and getUploadDataForGoogleFit returns rows whose bit 2 is
 * clear. A row drops out of a result once its bit is set and written back through update.
 */
package com.valrevo.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valrevo.database.entities.DBHeartBean

@Dao
interface HeartrateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: DBHeartBean)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(bean: DBHeartBean)

    @Delete
    fun delete(bean: DBHeartBean)

    @Query("SELECT * FROM DBHeartBean WHERE userId = :userId AND deviceId = :deviceId AND year = :year AND month = :month AND day = :day")
    fun getDataByDay(userId:Long, deviceId: Long, year: Int, month: Int, day: Int): List<DBHeartBean>

    /**
     * Uses the same filter as getDataByDay but returns one row. If several rows match, only one
     * comes back; if none match, it returns null.
     */
    @Query("SELECT * FROM DBHeartBean WHERE userId = :userId AND deviceId = :devieceId AND year = :year AND month = :month AND day = :day")
    fun getTodayData(userId:Long, devieceId: Long, year: Int, month: Int, day: Int):DBHeartBean?


    @Query("SELECT * FROM DBHeartBean WhERE userId =:userId AND deviceId = :deveiceId AND updateTag & 1 != 1")
    fun getUnloadData(userId:Long,deveiceId: Long):List<DBHeartBean>


    /**
     * In SQLite & binds tighter than !=, so this tests (updateTag & 2) != 2. A tag of 0 or 1 is
     * returned, 2 or 3 is not, and each call returns at most 30 rows.
     */
    @Query("SELECT * FROM DBHeartBean WhERE userId =:userId AND deviceId = :deveiceId AND updateTag & 2 != 2 LIMIT 30")
    fun getUploadDataForGoogleFit(userId:Long,deveiceId: Long):List<DBHeartBean>

    @Query("SELECT * FROM DBHeartBean WHERE userId = :userId AND deviceId = :deviceId AND year = :year AND month = :month")
    fun getDataByMonth(userId: Long, deviceId: Long, year: Int, month: Int): List<DBHeartBean>


    /**
     * printf zero-pads the parts, so month 3 day 5 becomes '-03-05' and text BETWEEN sorts like
     * dates. firstDay and lastDay must use the same padded 'YYYY-MM-DD' form, and both ends are
     * inclusive.
     */
    @Query("SELECT * FROM DBHeartBean WHERE userId = :userId AND deviceId = :deviceId AND printf('%04d-%02d-%02d',year,month,day) BETWEEN :firstDay AND :lastDay")
    fun getDataByWeek(userId:Long, deviceId: Long, firstDay:String, lastDay:String): List<DBHeartBean>

    @Query("SELECT * FROM DBHeartBean WHERE userId = :userId AND deviceId = :deviceId AND year = :year")
    fun getDataByYear(userId:Long, deviceId: Long, year: Int): List<DBHeartBean>


    /**
     * Moves guest rows (userId 0) recorded under a local device id to the real user and device id,
     * and returns the number of rows changed.
     */
    @Query("UPDATE DBHeartBean SET userId = :userId, deviceId=:deviceId WHERE userId = 0 AND deviceId=:localId")
    fun updateDeviceId(userId: Long, deviceId: Long,localId:Long):Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(bean: List<DBHeartBean>)
}
