/*
 * Handles DBSpoBean rows keyed by userId, device_id and year/month/day. It offers the same day,
 * week, month and year reads, bit-based upload queries and guest-to-account move as the sleep and
 * stress DAOs.
 */
package com.valrevo.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valrevo.database.entities.DBSpoBean

@Dao
interface SpoDao {

    /**
     * REPLACE removes any row that clashes on a key before inserting, so inserting a bean whose
     * key already exists overwrites that row instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: DBSpoBean)

    @Delete
    fun delete(bean: DBSpoBean)

    @Query("SELECT * FROM DBSpoBean WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month AND day = :day")
    fun getData(userId:Long, deviceId: Long, year: Int, month: Int, day: Int):DBSpoBean?

    @Query("SELECT * FROM DBSpoBean WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month")
    fun getSpoByMonth(userId:Long, deviceId: Long, year: Int, month: Int): List<DBSpoBean>

    /**
     * Both ends are inclusive. A bound written without zero padding is compared as text and can
     * drop or add whole days.
     */
    @Query("SELECT * FROM DBSpoBean WHERE userId = :userId AND device_id = :deviceId AND printf('%04d-%02d-%02d',year,month,day) BETWEEN :firstDay AND :lastDay")
    fun getSpoByWeek(userId:Long, deviceId: Long, firstDay: String, lastDay: String): List<DBSpoBean>

    @Query("SELECT * FROM DBSpoBean WHERE userId = :userId AND device_id = :deviceId AND year = :year")
    fun getSpoByYear(userId:Long, deviceId: Long, year: Int): List<DBSpoBean>
    /**
     * Unlike the Google Fit query below, this one has no row limit and returns every row whose
     * updateTag bit 1 is clear.
     */
    @Query("SELECT * FROM DBSpoBean WHERE userId = :userId AND device_id = :deviceId AND updateTag & 1 != 1")
    fun getUploadData(userId:Long,deviceId: Long): List<DBSpoBean>
    @Query("SELECT * FROM DBSpoBean WHERE userId = :userId AND device_id = :deviceId AND updateTag & 2 != 2 LIMIT 30")
    fun getUploadDataForGoogleFit(userId:Long,deviceId: Long): List<DBSpoBean>

    /**
     * Returns the number of rows moved, which is 0 when no guest rows exist under localId.
     */
    @Query("UPDATE DBSpoBean SET userId = :userId, device_id=:deviceId WHERE userId = 0 AND device_id=:localId")
    fun updateDeviceId(userId: Long, deviceId: Long,localId:Long):Int


    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(bean: DBSpoBean)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(beans: List<DBSpoBean>)


}
