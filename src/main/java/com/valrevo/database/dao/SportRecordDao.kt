/*
 * Stores workout records, each with its own id and a start time down to the second. Most reads
 * also include rows whose device_id is 0 alongside the given device. getPageData orders those rows
 * newest first by formatting the time fields into a datetime, then skips offset rows and returns
 * up to limit, so limit 20 with offset 40 yields the 41st to 60th newest. The three summary
 * queries fill one SportSummaryBean from the column aliases total, total_calories and
 * total_duration.
 */
package com.valrevo.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.sport.bean.SportSummaryBean

@Dao
interface SportRecordDao {

    /**
     * Returns the rowid of the inserted record, the value getData(id) can later look up.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: DBSportRecordBean):Long

    @Delete
    fun delete(bean: DBSportRecordBean)

    /**
     * The query is limited to one day, so the ORDER BY only ranks by hour, minute and second.
     * limit caps the count; for example, 1 gives the latest record of that day.
     */
    @Query("SELECT * FROM DBSportRecordBean WHERE userId == :userId AND year == :year AND month == :month AND day == :day  AND (device_id ==:deviceId OR device_id == 0) ORDER BY year DESC,month DESC,day DESC,hour DESC,minute DESC,second DESC LIMIT :limit")
    fun getLastData(userId: Long,year:Int,month:Int,day:Int,deviceId: Long,limit:Int): List<DBSportRecordBean>

    @Query("SELECT * FROM DBSportRecordBean WHERE id == :id")
    fun getData(id:Long):DBSportRecordBean?

    @Query("SELECT * FROM DBSportRecordBean WHERE userId == :userId AND device_id == :deviceId AND updateTag & 1 != 1")
    fun getUploadData(userId: Long, deviceId: Long):List<DBSportRecordBean>

    /**
     * Differs from getUploadData, which takes the exact device only, by also including records
     * whose device_id is 0.
     */
    @Query("SELECT * FROM DBSportRecordBean WHERE userId == :userId AND (device_id == :deviceId OR device_id == 0) AND updateTag & 1 != 1")
    fun getUploadDataAll(userId: Long, deviceId: Long):List<DBSportRecordBean>

    /**
     * Returns at most 30 records with updateTag bit 2 clear, taken from both the device and
     * device_id 0.
     */
    @Query("SELECT * FROM DBSportRecordBean WHERE userId == :userId AND (device_id == :deviceId OR device_id == 0) AND updateTag & 2 != 2 LIMIT 30")
    fun getUploadDataAllForGoogleFit(userId: Long, deviceId: Long):List<DBSportRecordBean>

    @Query("SELECT * FROM DBSportRecordBean WHERE userId == :userId AND device_id == :deviceId")
    fun getData(userId: Long, deviceId: Long):List<DBSportRecordBean>

    @Query("SELECT * FROM DBSportRecordBean WHERE userId == :userId AND device_id == :deviceId AND year == :year AND month == :month AND day == :day")
    fun getData(userId: Long, deviceId: Long, year: Int, month: Int, day: Int):List<DBSportRecordBean>

    /**
     * Nullable: returns null when no record for this device starts at that exact second, and only
     * one row if several do.
     */
    @Query("SELECT * FROM DBSportRecordBean WHERE userId == :userId AND device_id == :deviceId AND year == :year AND month == :month AND day == :day AND hour == :hour AND minute == :minute AND second == :second")
    fun getData(userId: Long, deviceId: Long, year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int):DBSportRecordBean?

    @Query("SELECT * FROM DBSportRecordBean WHERE userId == :userId AND (device_id ==:deviceId OR device_id == 0) ORDER BY DATETIME(printf('%04d-%02d-%02d %02d:%02d:%02d',year,month,day,hour,minute,second)) DESC LIMIT :limit OFFSET :offset")
    fun getPageData(userId: Long, deviceId: Long, limit:Int, offset:Int):List<DBSportRecordBean>

    /**
     * COUNT gives 0 for an empty month, but SUM gives NULL, so total_calories and total_duration
     * arrive as NULL when no records match.
     */
    @Query("SELECT COUNT(*) AS total ,SUM(calories) AS total_calories,SUM(duration) AS total_duration FROM DBSportRecordBean WHERE userId == :userId AND (device_id ==:deviceId OR device_id == 0)  AND year = :year AND month = :month")
    fun getSportMonthSummary(userId: Long, deviceId: Long, year: Int, month: Int): SportSummaryBean

    /**
     * Week bounds must be zero-padded 'YYYY-MM-DD' strings, compared inclusively against the
     * formatted record date.
     */
    @Query("SELECT COUNT(*) AS total ,SUM(calories) AS total_calories,SUM(duration) AS total_duration FROM DBSportRecordBean WHERE userId == :userId AND (device_id ==:deviceId OR device_id == 0) AND printf('%04d-%02d-%02d',year,month,day) BETWEEN :firstDay AND :lastDay")
    fun getSportWeekSummary(userId: Long, deviceId: Long, firstDay: String, lastDay: String):SportSummaryBean

    @Query("SELECT COUNT(*) AS total ,SUM(calories) AS total_calories,SUM(duration) AS total_duration FROM DBSportRecordBean WHERE userId == :userId AND (device_id ==:deviceId OR device_id == 0) AND year = :year")
    fun getSportYearSummary(userId: Long, deviceId: Long, year: Int):SportSummaryBean

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(bean: DBSportRecordBean)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(beans: List<DBSportRecordBean>)

    /**
     * Moves only records whose userId is 0 and whose device_id equals localId. Records with
     * device_id 0 stay as they are.
     */
    @Query("UPDATE DBSportRecordBean SET userId = :userId, device_id=:deviceId WHERE userId = 0 AND device_id=:localId")
    fun updateDeviceId(userId: Long, deviceId: Long,localId:Long):Int

}
