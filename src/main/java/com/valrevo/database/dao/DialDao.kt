/*
 * Declares the Room operations on DBDialBean rows. The custom queries select or delete by user,
 * dial id and device type together, and insert replaces any row it conflicts with.
 */
package com.valrevo.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valrevo.database.entities.DBDialBean

@Dao
interface DialDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dial: DBDialBean)

    @Delete
    fun delete(dial: DBDialBean)

    /**
     * Returns how many rows were changed, or 0 when no stored row matches the bean.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(dial: DBDialBean): Int

    @Query("DELETE FROM DBDialBean WHERE userId = :userId and dialId=:dialId and deviceType=:deviceType")
    fun deleteUserDial(userId: Long, dialId: Long, deviceType: String)

    @Query("SELECT * FROM DBDialBean WHERE userId = :userId and deviceType=:deviceType")
    fun userDials(userId: Long, deviceType: String): List<DBDialBean>

    /**
     * Returns null when no row matches all three values.
     */
    @Query("SELECT * FROM DBDialBean WHERE userId = :userId and dialId=:dialId and deviceType=:deviceType")
    fun getUserDial(userId: Long, dialId: Long, deviceType: String): DBDialBean?
}
