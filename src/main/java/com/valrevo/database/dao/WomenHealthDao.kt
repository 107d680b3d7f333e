package com.valrevo.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valrevo.database.entities.DBWomenHealth

@Dao
interface WomenHealthDao {
    /** The period record of this user that starts on date (yyyy-MM-dd), or null. */
    @Query("SELECT * FROM DBWomenHealth WHERE userId = :userId AND menstrualStartDate = :date")
    fun getData(userId: Long, date: String): DBWomenHealth?

    /** Oldest start date first, so the last row is the latest period. */
    @Query("SELECT * FROM DBWomenHealth WHERE userId = :userId ORDER BY menstrualStartDate")
    fun getDataList(userId: Long): List<DBWomenHealth>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: DBWomenHealth): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(bean: DBWomenHealth): Int

    @Delete
    fun delete(bean: DBWomenHealth)
}
