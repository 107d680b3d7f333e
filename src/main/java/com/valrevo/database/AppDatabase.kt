/*
 * Declares the Room database over the eleven listed entity tables and gives out one DAO per kind
 * of data. Callers get an AppDatabase instance and reach each table only through these abstract
 * properties, whose implementations Room generates at build time.
 */
package com.valrevo.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.dao.DialDao
import com.valrevo.database.dao.GpsDao
import com.valrevo.database.dao.HeartrateDao
import com.valrevo.database.dao.SleepDao
import com.valrevo.database.dao.SpoDao
import com.valrevo.database.dao.SportRecordDao
import com.valrevo.database.dao.StepsDao
import com.valrevo.database.dao.StressDao
import com.valrevo.database.dao.UserInfoDao
import com.valrevo.database.dao.WomenHealthDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.database.entities.DBDialBean
import com.valrevo.database.entities.DBGpsBean
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.database.entities.DBWomenHealth
import com.valrevo.database.entities.UserInfo

/**
 * Room compares this version and a hash of the entity schemas when the database opens. Any change
 * to a listed entity's columns therefore needs a higher version and a migration path, or opening
 * fails. exportSchema = false means no schema JSON is written for migration tests.
 */
@Database(
    entities = [UserInfo::class, DBStepsBean::class, DBHeartBean::class, 
        DBSleepBean::class, DBSpoBean::class, DBSportRecordBean::class,
        DBGpsBean::class, DBDialBean::class, DBStressBean::class,
        DBDeviceBean::class, DBWomenHealth::class],
    version = 11,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract val userInfoDao: UserInfoDao
    
    abstract val stepsDao: StepsDao
    abstract val heartrateDao: HeartrateDao
    abstract val sleepDao: SleepDao
    abstract val spoDao: SpoDao
    abstract val stressDao: StressDao

    abstract val sportRecordDao: SportRecordDao
    abstract val gpsDao: GpsDao
    abstract val dialDao: DialDao

    abstract val deviceDao: DeviceDao

    abstract val womenHealthDao: WomenHealthDao
}
