/*
 * Step rows are kept per userId, device_id and calendar day, and one day may hold several rows.
 * getStepsByDay, getStepsByDayForGooglefit and getDataList run the same query, getData returns a
 * single row, and getCountStepsByDay adds up the step column. Two updateTag bits mark separate
 * upload states, and the Google Fit upload query is capped at 30 rows.
 */
package com.valrevo.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valrevo.database.entities.DBStepsBean

@Dao
interface StepsDao {
    /**
     * REPLACE overwrites any row with the same key, so inserting a bean again updates it instead
     * of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: DBStepsBean)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(bean: DBStepsBean)
    /**
     * Rows are matched by primary key, and a bean whose key is not stored is not inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(bean: List<DBStepsBean>)

    /**
     * Removes the row matching the bean's primary key; the bean's other fields play no part.
     */
    @Delete
    fun delele(bean: DBStepsBean)

    /**
     * Returns one row or null. When the day holds several rows, only the first comes back, so use
     * getStepsByDay or getCountStepsByDay to cover the whole day.
     */
    @Query("SELECT * FROM DBStepsBean WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month AND day = :day")
    fun getData(userId:Long, deviceId: Long, year: Int, month: Int, day: Int):DBStepsBean?

    @Query("SELECT sum(step) FROM DBStepsBean WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month AND day = :day")
    fun getCountStepsByDay(userId:Long, deviceId: Long, year: Int, month: Int, day: Int):Int

    @Query("SELECT * FROM DBStepsBean WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month AND day = :day")
    fun getStepsByDay(userId:Long, deviceId: Long, year: Int, month: Int, day: Int): List<DBStepsBean>

    @Query("SELECT * FROM DBStepsBean WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month AND day = :day")
    fun getStepsByDayForGooglefit(userId:Long,deviceId: Long, year: Int, month: Int, day: Int): List<DBStepsBean>



    /**
     * Runs the same query as getStepsByDay. Room returns an empty list, not null, when nothing
     * matches, despite the nullable type.
     */
    @Query("SELECT * FROM DBStepsBean WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month AND day = :day")
    fun getDataList(userId:Long, deviceId: Long, year: Int, month: Int, day: Int): List<DBStepsBean>?

    @Query("SELECT * FROM DBStepsBean WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month")
    fun getStepsByMonth(userId:Long, deviceId: Long, year: Int, month: Int): List<DBStepsBean>

    @Query("SELECT * FROM DBStepsBean WHERE userId = :userId AND device_id = :deviceId AND printf('%04d-%02d-%02d',year,month,day) BETWEEN :firstDay AND :lastDay")
    fun getStepsByWeek(userId:Long, deviceId: Long, firstDay: String, lastDay: String): List<DBStepsBean>

    @Query("SELECT *  FROM DBStepsBean WHERE userId = :userId AND device_id = :deviceId AND year = :year")
    fun getStepsByYear(userId:Long, deviceId: Long, year: Int): List<DBStepsBean>

    /**
     * Deletes every row of that day for the user and device, so inserting the day's rows
     * afterwards leaves no older rows behind for that day.
     */
    @Query("delete from DBStepsBean WHERE userId = :userId AND device_id = :deviceId AND year = :year AND month = :month AND day = :day")
    fun clearTodayData(userId: Long, deviceId: Long,year: Int, month: Int, day: Int): Unit?

    @Query("SELECT * FROM DBStepsBean WHERE userId = :userId AND device_id = :deviceId AND updateTag & 1 != 1")
    fun getUploadData(userId:Long,deviceId: Long):List<DBStepsBean>?


    @Query("SELECT * FROM DBStepsBean WHERE userId = :userId AND device_id = :deviceId AND updateTag & 2 != 2 LIMIT 30")
    fun getUploadDataForGoogleFit(userId:Long,deviceId: Long):List<DBStepsBean>?

    @Query("UPDATE DBStepsBean SET userId = :userId, device_id=:deviceId WHERE userId = 0 AND device_id=:localId")
    fun updateDeviceId(userId: Long, deviceId: Long,localId:Long):Int

}
