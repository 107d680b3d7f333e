/*
 * Exercises AppDatabase as built by RoomRetrofitFactory. Each test writes rows through one DAO and
 * reads them back through that DAO's queries, updates and deletes. The last test checks the
 * migration path from a version 4 file. JUnit makes a new instance for every test, so each test
 * gets its own lazily opened database, and close runs after every test. The migration test must
 * create the old file before its first use of db, so that Room finds that file and migrates it
 * instead of creating a new one.
 */
package com.valrevo.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import app.data.provider.RoomRetrofitFactory
import app.initializer.ComponentConfigurer
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's database, opened by RoomRetrofitFactory with its migrations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    /**
     * Used only to find the database file path in the migration test.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so nothing is opened until a test first touches db; this ordering lets the migration
     * test plant the version 4 file first.
     */
    private val db: AppDatabase by lazy {
        val factory = RoomRetrofitFactory()
        // The factory reads mApplication when it builds the database, so it is set before
        // createDatabase.
        factory.mApplication = RuntimeEnvironment.getApplication()
        // The tests query on the main thread, which Room refuses unless the builder allows it.
        factory.databaseConfigurator = object : ComponentConfigurer.DatabaseConfigurer<RoomDatabase> {
            override fun configure(builder: RoomDatabase.Builder<RoomDatabase>) {
                builder.allowMainThreadQueries()
            }
        }
        factory.createDatabase(AppDatabase::class.java, null)
    }

    @After
    fun close() = db.close()

    @Test
    fun stepsOfADayAreSummedAndMovedFromGuestToUser() {
        val dao = db.stepsDao
        // Two rows for day 5 of March 2024 and one for day 12 all carry the value 7; standNum is
        // set outside the constructor and must survive the round trip.
        dao.insert(DBStepsBean(0, 0, 7, 2024, 3, 5, step = 1200, stepdetailed = "[]").apply { standNum = 3 })
        dao.insert(DBStepsBean(0, 0, 7, 2024, 3, 5, step = 800))
        dao.insert(DBStepsBean(0, 0, 7, 2024, 3, 12, step = 50))
        // The day total sums both rows for day 5: 1200 + 800 = 2000.
        assertEquals(2000, dao.getCountStepsByDay(0, 7, 2024, 3, 5))
        // The week runs from 2024-03-04 to 2024-03-10, so the day-12 row falls outside and only
        // the two day-5 rows are returned.
        assertEquals(2, dao.getStepsByWeek(0, 7, "2024-03-04", "2024-03-10").size)
        // callers pass (localId, userId, deviceId)
        assertEquals(3, dao.updateDeviceId(7, 42, 9))
        val day = dao.getStepsByDay(42, 9, 2024, 3, 5)
        assertEquals(listOf(1200, 800), day.map { it.step })
        assertEquals(3, day[0].standNum)
        dao.clearTodayData(42, 9, 2024, 3, 5)
        // After the day-5 rows are cleared, only the day-12 row with 50 steps remains in the year.
        assertEquals(listOf(50), dao.getStepsByYear(42, 9, 2024).map { it.step })
    }

    @Test
    fun dailyHealthRowsReadBackAndPendingUploadsFollowBitOne() {
        db.heartrateDao.insert(DBHeartBean(userId = 1, deviceId = 2, year = 2024, month = 6, day = 1, records = "[1]"))
        // Sleep is stored with updateTag 1 and SpO2 with updateTag 2, which decides which of them
        // the upload queries return.
        db.sleepDao.insert(DBSleepBean(userId = 1, device_id = 2, year = 2024, month = 6, day = 1, total_minute = 420, updateTag = 1))
        db.spoDao.insert(DBSpoBean(userId = 1, device_id = 2, year = 2024, month = 6, day = 1, records = "[97]", updateTag = 2))
        db.stressDao.insert(DBStressBean(userId = 1, device_id = 2, year = 2024, month = 6, day = 1, records = "[40]"))
        assertEquals("[1]", db.heartrateDao.getTodayData(1, 2, 2024, 6, 1)!!.records)
        assertEquals(420, db.sleepDao.getData(1, 2, 2024, 6, 1)!!.total_minute)
        // The row with updateTag 1 is not returned for upload.
        assertEquals(0, db.sleepDao.getUploadData(1, 2).size)
        assertEquals("[97]", db.spoDao.getUploadData(1, 2).single().records)
        // The row with updateTag 2 is returned by getUploadData, but not by the Google Fit query.
        assertEquals(0, db.spoDao.getUploadDataForGoogleFit(1, 2).size)
        val stress = db.stressDao.getData(1, 2, 2024, 6, 1)!!
        stress.updateTag = 1
        // update takes a list and writes the changed updateTag back to the same row, found by its
        // id.
        db.stressDao.update(listOf(stress))
        assertEquals(0, db.stressDao.getUploadData(1, 2).size)
        assertEquals(1, db.stressDao.getStressByMonth(1, 2, 2024, 6).size)
    }

    @Test
    fun workoutsAreSummedPerMonthIncludingDeviceZero() {
        val dao = db.sportRecordDao
        // insert returns the new row id, which getData uses below; gps is set after construction
        // and is read back to check that it was stored.
        val id = dao.insert(DBSportRecordBean(userId = 1, device_id = 2, year = 2024, month = 6, day = 3, duration = 600, calories = 50f).apply { gps = "g" })
        dao.insert(DBSportRecordBean(userId = 1, device_id = 0, year = 2024, month = 6, day = 4, duration = 300, calories = 25f))
        assertEquals("g", dao.getData(id)!!.gps)
        val sum = dao.getSportMonthSummary(1, 2, 2024, 6)
        // The device-0 row is included with the device-2 row: 2 workouts, 50 + 25 = 75 calories,
        // 600 + 300 = 900 duration.
        assertEquals(listOf(2, 75, 900), listOf(sum.total, sum.total_calories, sum.total_duration))
        // A month with no rows still gives a summary object, with a total of 0.
        assertEquals(0, dao.getSportMonthSummary(1, 2, 2024, 7).total)
    }

    @Test
    fun guestDeviceIsBoundToTheUserAndCounted() = runBlocking {
        val dao = db.deviceDao
        val rowId = dao.insert(DBDeviceBean(0, 0, 11, "W1", "AA:BB").apply { config = "{}"; version = "1.2"; todayDataTime = 5 })
        dao.insert(DBDeviceBean(0, 0, 12, "W2", "CC:DD"))
        // Of the two guest rows for user 0, the one inserted last, device 12, is returned.
        assertEquals(12L, dao.getLastGuestDevice()!!.deviceId)
        assertEquals(1, dao.updateDeviceId(11, 42, 100))
        val bound = dao.getBoundDevice(42, "AA:BB")!!
        // Binding keeps the row id and the version and todayDataTime fields, and changes only the
        // owner and the device id.
        assertEquals(listOf<Any?>(rowId, 100L, "1.2", 5L), listOf(bound.id, bound.deviceId, bound.version, bound.todayDataTime))
        assertEquals(1, dao.getUserDeviceCount(42).first())
        dao.insert(DBDeviceBean(0, 42, 101, null, "EE:FF"))
        // User 42 now has devices 100 and 101; keeping only 101 deletes device 100, giving a count
        // of 1.
        assertEquals(1, dao.deleteNotInIds(42, listOf(101L)))
        assertEquals(listOf(101L), dao.getUserDevices(42).map { it.deviceId })
        // Device 12 is still unbound, so one guest device remains.
        assertEquals(1, dao.getGuestDeviceSize())
    }

    @Test
    fun dialsAreKeptPerUserAndDeviceType() {
        val dao = db.dialDao
        dao.insert(DBDialBean(0, 1, "TG", 5, "n", "en", 1, "c", "d", 10).apply { model = 2 })
        // The dial is looked up by user 1, 5 and "TG"; model was set after construction and reads
        // back as 2.
        val dial = dao.getUserDial(1, 5, "TG")!!
        assertEquals(2, dial.model)
        // copy keeps the row id, so update changes that same row and reports one row changed.
        assertEquals(1, dao.update(dial.copy(name = "m").apply { state = 1 }))
        assertEquals(listOf("m"), dao.userDials(1, "TG").map { it.name })
        // The same user and 5 with another type string finds nothing.
        assertNull(dao.getUserDial(1, 5, "MY"))
        dao.deleteUserDial(1, 5, "TG")
        assertEquals(0, dao.userDials(1, "TG").size)
    }

    @Test
    fun womenHealthRecordsComeOldestFirst() {
        val dao = db.womenHealthDao
        dao.insert(DBWomenHealth(0, 1, "2024-05-02", null, "2024-05-16", 28, 5))
        val id = dao.insert(DBWomenHealth(0, 1, "2024-04-04", "2024-04-09", null, null, null))
        // The April record was inserted second but comes first, so the list is ordered by start
        // date, not by insert order.
        assertEquals(listOf("2024-04-04", "2024-05-02"), dao.getDataList(1).map { it.menstrualStartDate })
        val april = dao.getData(1, "2024-04-04")!!
        assertEquals(id, april.id)
        assertNull(april.cycle)
        // Only cycle changes; the copy keeps the id so the update hits the April row.
        assertEquals(1, dao.update(april.copy(cycle = 30)))
        dao.delete(dao.getData(1, "2024-05-02")!!)
        // With May deleted, only April remains, with the updated cycle read back as a Long.
        assertEquals(listOf(30L), dao.getDataList(1).map { it.cycle })
    }

    @Test
    fun userRowAndTrackPointsReadBack() {
        db.userInfoDao.insert(UserInfo(0, "u", "nick", 42, "t", "a", "F", "2000-01-01", "160", "50", "8000", 300, "x", true))
        // profile_completed is stored in an INTEGER column and reads back as true.
        assertEquals(true, db.userInfoDao.getUserInfo(42)!!.profile_completed)
        db.gpsDao.insert(listOf(DBGpsBean(0, 42, 2, 20, "b", 1.5, 2.5, 0), DBGpsBean(0, 42, 2, 10, "a", 1.0, 2.0, 0)))
        // The point with time 10 comes before the point with time 20, though it was inserted
        // second.
        assertEquals(listOf("a", "b"), db.gpsDao.getData(42, 2, 0, 20).map { it.strTime })
    }

    @Test
    fun version4DatabaseIsMigratedTo11() {
        // The file name is the one the factory opens, since the row written here must later be
        // read through db; the parent folder is created because it may not exist yet.
        val file = context.getDatabasePath("room.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // Only the version 4 tables are created, so any other table the entities need must
            // come from the migrations.
            V4.forEach { execSQL(it) }
            // A steps row for user 1, device 2, 2 January 2024 with 321 steps must survive every
            // migration step.
            execSQL("INSERT INTO DBStepsBean (userId, device_id, year, month, day, time, step, cal, distance, duration, updateTag, standNum) VALUES (1, 2, 2024, 1, 2, 0, 321, 0, 0, 0, 0, 0)")
            // Setting the SQLite user version to 4 makes Room treat the file as version 4 and run
            // the migrations from there.
            version = 4
            close()
        }
        // Room runs 4->5 ... 10->11, then checks every table against its entity.
        assertEquals(321, db.stepsDao.getData(1, 2, 2024, 1, 2)!!.step)
        // The device, women's health and dial tables are not in the version 4 set, so these writes
        // and reads check that the migrations built them with the columns the entities expect.
        db.deviceDao.insert(DBDeviceBean(0, 1, 3, null, "AA").apply { globalConfig = "{}"; version = "v" })
        assertEquals("{}", db.deviceDao.getUserDevice(1, 3)!!.globalConfig)
        db.womenHealthDao.insert(DBWomenHealth(0, 1, "2024-01-01", null, null, 28, 5))
        assertEquals(1, db.womenHealthDao.getDataList(1).size)
        assertEquals(0, db.dialDao.userDials(1, "TG").size)
        // After opening, the file reports version 11.
        assertEquals(11, db.openHelper.readableDatabase.version)
    }

    /**
     * The statements match the version 4 schema column for column, including NOT NULL flags,
     * because Room compares each table with its entity after migrating.
     */
    private companion object {
        /** The tables of version 4: those no migration creates. */
        val V4 = listOf(
            "CREATE TABLE `UserInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT NOT NULL, `nickname` TEXT NOT NULL, `userId` INTEGER NOT NULL, `token` TEXT NOT NULL, `avatar` TEXT NOT NULL, `gender` TEXT NOT NULL, `birthday` TEXT NOT NULL, `height` TEXT NOT NULL, `weight` TEXT NOT NULL, `steps_goal` TEXT NOT NULL, `calories` INTEGER NOT NULL, `last_login_at` TEXT NOT NULL, `profile_completed` INTEGER NOT NULL)",
            "CREATE TABLE `DBStepsBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `time` INTEGER NOT NULL, `step` INTEGER NOT NULL, `cal` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `updateTag` INTEGER NOT NULL, `stepdetailed` TEXT, `drawStepDetaile` TEXT, `standNum` INTEGER NOT NULL)",
            "CREATE TABLE `DBHeartBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `deviceId` INTEGER NOT NULL, `updateTag` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `minute_offset` INTEGER NOT NULL, `silent_heart_rate` INTEGER NOT NULL, `limit_minutes` INTEGER NOT NULL, `anaerobic_minutes` INTEGER NOT NULL, `aerobic_minutes` INTEGER NOT NULL, `burn_fat_minutes` INTEGER NOT NULL, `warm_up_minutes` INTEGER NOT NULL, `limit_threshold` INTEGER NOT NULL, `anaerobic_threshold` INTEGER NOT NULL, `aerobic_threshold` INTEGER NOT NULL, `burn_fat_threshold` INTEGER NOT NULL, `warm_up_threshold` INTEGER NOT NULL, `records` TEXT, `drawHeartRateDetaile` TEXT)",
            "CREATE TABLE `DBSleepBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `end_time_hour` INTEGER NOT NULL, `end_time_minute` INTEGER NOT NULL, `total_minute` INTEGER NOT NULL, `sleep_item_count` INTEGER NOT NULL, `light_sleep_count` INTEGER NOT NULL, `deep_sleep_count` INTEGER NOT NULL, `light_sleep_minute` INTEGER NOT NULL, `deep_sleep_minute` INTEGER NOT NULL, `sleep_score` INTEGER NOT NULL, `eye_move_sleep_count` INTEGER NOT NULL, `eye_move_sleep_minute` INTEGER NOT NULL, `records` TEXT, `updateTag` INTEGER NOT NULL, `wake_minute` INTEGER NOT NULL)",
            "CREATE TABLE `DBSpoBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `records` TEXT, `updateTag` INTEGER NOT NULL)",
            "CREATE TABLE `DBSportRecordBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `second` INTEGER NOT NULL, `type` INTEGER NOT NULL, `avg_pace_secs` INTEGER NOT NULL, `step` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `calories` REAL NOT NULL, `distance` INTEGER NOT NULL, `avg_hr` INTEGER NOT NULL, `max_hr` INTEGER NOT NULL, `warm_up` INTEGER NOT NULL, `aerobic_exercise` INTEGER NOT NULL, `anaerobic_exercise` INTEGER NOT NULL, `extreme_exercise` INTEGER NOT NULL, `fat_burn_minutes` INTEGER NOT NULL, `heartRate` TEXT, `data` TEXT, `updateTag` INTEGER NOT NULL, `gps` TEXT, `s_id` INTEGER NOT NULL, `relax` INTEGER NOT NULL, `minHr` INTEGER NOT NULL, `avgSpeed` INTEGER NOT NULL, `maxSpeed` INTEGER NOT NULL, `minSpeed` INTEGER NOT NULL, `maxPace` INTEGER NOT NULL, `minPace` INTEGER NOT NULL, `pacesPerKm` TEXT, `num` INTEGER NOT NULL, `frq` INTEGER NOT NULL, `avgStrideFrequency` INTEGER NOT NULL, `avgStrideLength` INTEGER NOT NULL)",
            "CREATE TABLE `DBGpsBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `strTime` TEXT NOT NULL, `lng` REAL NOT NULL, `lat` REAL NOT NULL, `updateTag` INTEGER NOT NULL)",
        )
    }
}
