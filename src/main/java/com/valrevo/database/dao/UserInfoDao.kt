/*
 * Declares storage for user records: an insert that replaces any conflicting row, and a lookup by
 * userId that returns null when no row matches.
 */
package com.valrevo.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valrevo.database.entities.UserInfo

@Dao
interface UserInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userInfo: UserInfo): Long

    @Query("SELECT * FROM UserInfo WHERE userId = :userId")
    fun getUserInfo(userId: Long): UserInfo?
}
