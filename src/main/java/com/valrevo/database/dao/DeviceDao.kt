/*
 * Stores paired devices per account and treats rows whose userId is 0 as guest devices not yet
 * tied to an account. Guest rows are listed, counted and picked newest first by deviceId.
 * updateDeviceId rewrites a guest row's userId and deviceId, found by its local id. The data DAOs
 * expose the same rewrite for their rows under that local id, so device and data rows can be moved
 * together.
 */
package com.valrevo.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valrevo.database.entities.DBDeviceBean
import kotlinx.coroutines.flow.Flow

@Dao
interface DeviceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: DBDeviceBean):Long

    /**
     * Highest deviceId comes first, so element 0 is the same row that getLastGuestDevice returns.
     */
    @Query("SELECT * FROM DBDeviceBean WHERE userId = 0 order by deviceId desc")
    fun getAllGuestDevices(): List<DBDeviceBean>

    @Query("DELETE FROM DBDeviceBean WHERE userId = :userId")
    fun deleteUserDevices(userId: Long): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(bean: DBDeviceBean):Int

    /**
     * The Flow emits the count again whenever the DBDeviceBean table changes, not just once.
     */
    @Query("SELECT count(*) FROM DBDeviceBean WHERE userId = :userId")
    fun getUserDeviceCount(userId: Long): Flow<Int>

    @Query("SELECT * FROM DBDeviceBean WHERE userId = :userId")
    fun getUserDevices(userId: Long): List<DBDeviceBean>

    @Query("SELECT * FROM DBDeviceBean WHERE userId = :userId")
    fun observeUserDevices(userId: Long): LiveData<List<DBDeviceBean>>

    @Query("SELECT * FROM DBDeviceBean WHERE userId = :userId and mac = :mac")
    fun getBoundDevice(userId:Long,mac:String): DBDeviceBean?

    @Query("SELECT * FROM DBDeviceBean WHERE userId = :userId AND deviceId=:deviceId")
    fun getUserDevice(userId:Long, deviceId: Long): DBDeviceBean?


    @Query("UPDATE DBDeviceBean SET userId = :userId, deviceId=:deviceId WHERE userId = 0 AND deviceId=:localId")
    fun updateDeviceId(userId: Long, deviceId: Long,localId:Long):Int

    @Query("DELETE FROM DBDeviceBean WHERE userId = :userId AND deviceId=:deviceId")
    fun deleteDevice(userId:Long,deviceId:Long):Int

    /**
     * Keeps only the listed ids for the user. An empty list makes NOT IN match every row, so all
     * of that user's devices are deleted.
     */
    @Query("DELETE FROM DBDeviceBean WHERE userId = :userId AND deviceId NOT IN (:ids)")
    fun deleteNotInIds(userId: Long, ids: List<Long>): Int

    @Delete
    fun delete(bean: DBDeviceBean)

    /**
     * The ORDER BY has no effect on the single count row.
     */
    @Query("SELECT COUNT(*) FROM DBDeviceBean WHERE userId = 0 order by deviceId desc")
    fun getGuestDeviceSize():Int

    @Query("SELECT * FROM DBDeviceBean WHERE userId = 0 order by deviceId desc limit 1")
    fun getLastGuestDevice():DBDeviceBean?

}
