/*
 * Sleep rows are keyed by userId, the device_id column and a calendar day, and can be looked up by
 * day, padded-date week range, month or year. Two updateTag bits track separate upload states:
 * getUploadData lists rows with bit 1 clear, and getUploadDataForGoogleFit returns at most 30 rows
 * with bit 2 clear.
 */
package com.valrevo.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valrevo.database.entities.DBSleepBean

@Dao
interface SleepDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sleepBean: DBSleepBean)

    @Delete
    fun delete(sleepBean: DBSleepBean)

    /**
     * Declared to return one row. If a day holds several, Room gives back only the first; if it
     * holds none, the result is null.
     */
    @Query("SELECT * FROM DBSleepBean WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month AND day = :day")
    fun getData(userId:Long, deviceId: Long, year: Int, month: Int, day: Int):DBSleepBean?

    @Query("SELECT * FROM DBSleepBean WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month")
    fun getDataByMonth(userId:Long, deviceId: Long, year: Int, month: Int): List<DBSleepBean>

    @Query("SELECT * FROM DBSleepBean WHERE userId = :userId AND device_id = :deviceId AND printf('%04d-%02d-%02d',year,month,day) BETWEEN :firstDay AND :lastDay")
    fun getDataByWeek(userId:Long, deviceId: Long, firstDay: String, lastDay: String): List<DBSleepBean>

    @Query("SELECT * FROM DBSleepBean WHERE userId = :userId AND device_id = :deviceId AND year = :year")
    fun getDataByYear(userId:Long, deviceId: Long, year: Int): List<DBSleepBean>


    @Query("SELECT * FROM DBSleepBean WHERE userId = :userId AND device_id = :deviceId AND updateTag & 1 != 1")
    fun getUploadData(userId:Long,deviceId: Long): List<DBSleepBean>
    /**
     * A tag of 0 or 1 qualifies, 2 or 3 does not. Because of the 30-row cap, a larger backlog
     * takes several calls, each made after the earlier rows have had the bit set.
     */
    @Query("SELECT * FROM DBSleepBean WHERE userId = :userId AND device_id = :deviceId AND updateTag & 2 != 2 LIMIT 30")
    fun getUploadDataForGoogleFit(userId:Long,deviceId: Long): List<DBSleepBean>

    /**
     * Only rows still at userId 0 are moved, so rows already claimed by an account are never
     * rewritten here.
     */
    @Query("UPDATE DBSleepBean SET userId = :userId, device_id=:deviceId WHERE userId = 0 AND device_id=:localId")
    fun updateDeviceId(userId: Long, deviceId: Long,localId:Long):Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(bean: DBSleepBean)

    /**
     * Each bean is matched by primary key. Beans with no matching row are skipped rather than
     * inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(beans: List<DBSleepBean>)

}
