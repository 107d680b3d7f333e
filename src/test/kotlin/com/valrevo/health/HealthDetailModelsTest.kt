/*
 * Checks what each health detail model computes from rows inserted into a Room database built
 * through RoomRetrofitFactory, with one fixed Wednesday as the query date. Most tests insert
 * entity rows, call the model's local query for a day or week range, and assert totals, averages
 * and chart records. The workout tests drive view models and poll their LiveData while idling the
 * main looper. Two tests replace the network side, one with a dynamic proxy for ApiService and one
 * with a local HTTP server behind a real Retrofit. One test runs the full App to recreate the SpO2
 * detail screen.
 */
package com.valrevo.health

import androidx.room.RoomDatabase
import app.data.provider.RoomRetrofitFactory
import app.initializer.ComponentConfigurer
import com.valrevo.database.AppDatabase
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.health.calorie.CalorieDetailsModel
import com.valrevo.health.heartrate.HeartrateDetailsModel
import com.valrevo.health.sleep.SleepDetailsModel
import com.valrevo.health.spo.SpoDetailsModel
import com.valrevo.health.step.StepDetailsModel
import com.valrevo.health.stress.StressModel
import com.valrevo.health.workout.list.SportRecordListModel
import com.valrevo.health.workout.list.SportRecordListViewModel
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.user.UserModel
import app.user.session.UserSession
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import android.content.Context
import app.data.provider.DataFactory
import app.network.ApiService
import com.blankj.utilcode.util.SPUtils
import com.valrevo.mvvm.base.bean.BaseResponse
import java.lang.reflect.Proxy
import android.content.Intent
import android.widget.TextView
import com.skg.watchV9.R
import com.valrevo.frame.App
import com.valrevo.health.spo.SpoDetailsActivity
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import app.chart.PermissionUtils
import app.converter.gson.ApiGsonConverterFactory
import app.network.HeaderInterceptor
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.zip.GZIPOutputStream
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** What each health detail screen's model makes of the rows a sync stored in Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HealthDetailModelsTest {
    /**
     * One factory per test instance supplies both the database and the services. The network tests
     * either wrap it or replace its retrofit.
     */
    private val factory = RoomRetrofitFactory().apply {
        mApplication = RuntimeEnvironment.getApplication()
        // the test inserts its rows on the main thread
        databaseConfigurator = object : ComponentConfigurer.DatabaseConfigurer<RoomDatabase> {
            // Room otherwise rejects queries on the main thread, and the runBlocking tests insert
            // and query on the test thread.
            override fun configure(builder: RoomDatabase.Builder<RoomDatabase>) { builder.allowMainThreadQueries() }
        }
    }
    private val db by lazy { factory.createDatabase(AppDatabase::class.java, null) }
    // Wednesday 2024-03-06
    private val date = Calendar.getInstance().apply { set(2024, 2, 6, 12, 0, 0) }.time
    /**
     * Gives the epoch seconds of 2024-03-06 at the given hour in the default time zone, used as
     * utc_seconds in the JSON records. The division drops the leftover milliseconds that
     * Calendar.getInstance keeps.
     */
    private fun secondsAt(hour: Int) = Calendar.getInstance().apply { set(2024, 2, 6, hour, 0, 0) }.timeInMillis / 1000

    @After
    fun close() = db.close()

    @Test
    fun stepsAndCaloriesOfAWeek() = runBlocking {
        db.stepsDao.insert(DBStepsBean(0, 1, 2, 2024, 3, 4, step = 3000, cal = 120))
        db.stepsDao.insert(DBStepsBean(0, 1, 2, 2024, 3, 6, step = 5000, cal = 200))
        // The 03-11 row lies in the following week and must be left out. Were it counted, the
        // total would be 17999 instead of 8000 (3000 + 5000).
        db.stepsDao.insert(DBStepsBean(0, 1, 2, 2024, 3, 11, step = 9999, cal = 999))
        val steps = StepDetailsModel(factory).getStepsFromLocal(1, 2, date, "week").meta!!
        // two days with data in the week of Monday 03-04: the average is per day with data
        assertEquals(8000, steps.total_step)
        // 8000 steps over the two days that have rows gives 4000.
        assertEquals(4000, steps.avg_step)
        // Calories follow the same rule: 120 + 200 = 320 kcal over 2 days gives 160.
        val cal = CalorieDetailsModel(factory).getCaloriesFromLocal(1, 2, date, "week").meta!!
        assertEquals(320, cal.total_cal)
        assertEquals(160, cal.avg_total_cal)
    }

    @Test
    fun heartRateWeekKeepsTheMinimumAcrossADayWithoutSamples() = runBlocking {
        // Three days have rows: Monday has samples 70 and 90, Tuesday has an empty list, and
        // Wednesday has 80.
        db.heartrateDao.insert(DBHeartBean(userId = 1, deviceId = 2, year = 2024, month = 3, day = 4,
            silent_heart_rate = 60, records = """[{"offset":0,"data":70},{"offset":5,"data":90}]"""))
        db.heartrateDao.insert(DBHeartBean(userId = 1, deviceId = 2, year = 2024, month = 3, day = 5,
            silent_heart_rate = 62, records = "[]"))
        db.heartrateDao.insert(DBHeartBean(userId = 1, deviceId = 2, year = 2024, month = 3, day = 6,
            silent_heart_rate = 64, records = """[{"offset":0,"data":80}]"""))
        val hr = HeartrateDetailsModel(factory).getDataFromLocal(1, 2, date, "week")
        // The week result holds 7 records even though only three days have rows.
        assertEquals(7, hr.records!!.size)
        // min 70 and max 90 both come from Monday. avg 80 is (70 + 90 + 80) / 3, so Tuesday's
        // empty list adds no zero. Index 2 is Wednesday counted from Monday 03-04, and its
        // heartRate is its single sample, 80.
        assertEquals(listOf(70, 80, 90, 80), listOf(hr.meta!!.min, hr.meta!!.avg, hr.meta!!.max, hr.records!![2].heartRate))
        // 62 is both the mean and the middle value of 60, 62 and 64, so this assertion cannot tell
        // the two apart.
        assertEquals(62, hr.meta!!.silentHeartRate)
    }

    @Test
    fun spoDayCountsReadingsBelowNinetyAsAbnormal() = runBlocking {
        // Readings are taken at 01:00, 02:00 and 03:00 on the query day; only 88 is below 90.
        db.spoDao.insert(DBSpoBean(userId = 1, device_id = 2, year = 2024, month = 3, day = 6,
            records = """[{"utc_seconds":${secondsAt(1)},"spo2_val":88},{"utc_seconds":${secondsAt(2)},"spo2_val":97},""" +
                """{"utc_seconds":${secondsAt(3)},"spo2_val":98}]"""))
        val spo = SpoDetailsModel(factory).getLocalSpoGraph(1, 2, date, "day")
        // The average is 283 / 3 = 94.33, asserted as 94. The rest are a count of 3, a minimum of
        // 88, a maximum of 98 and one abnormal reading.
        assertEquals(listOf(94, 3, 88, 98, 1), spo.meta.run { listOf(avg_value, count, min_value, max_value, abnormal_num) })
        // The second record is the 02:00 reading, 2 × 60 = 120 minutes after midnight.
        assertEquals(120, spo.records[1].minute_offset)
    }

    @Test
    fun stressDayGivesLevelSharesSummingToAHundred() = runBlocking {
        // Values 10, 40 and 70 are recorded at 08:00, 09:00 and 10:00, so their average is 40.
        db.stressDao.insert(DBStressBean(userId = 1, device_id = 2, year = 2024, month = 3, day = 6,
            records = listOf(10, 40, 70).mapIndexed { i, v -> """{"utc_seconds":${secondsAt(i + 8)},"value":$v}""" }
                .joinToString(",", "[", "]")))
        // With three readings, each level that has one reading gets 33 percent, and 33 × 3 = 99
        // leaves one percent over. tooHigh has no reading and stays 0.
        val meta = StressModel(factory).getLocalStressGraph(1, 2, date, "day").meta
        // a third each; the missing percent goes to "normal" on the tie
        assertEquals(listOf(40, 33, 34, 33, 0), meta.run { listOf(avg_value, relax, normal, medium, tooHigh) })
    }

    @Test
    fun sleepDayLaysStagesBackFromTheEndTime() = runBlocking {
        // The night ends at 07:00 after 480 minutes, so it began at 23:00 on 03-05, the day before
        // the row's date.
        db.sleepDao.insert(DBSleepBean(userId = 1, device_id = 2, year = 2024, month = 3, day = 6,
            end_time_hour = 7, end_time_minute = 0, total_minute = 480, light_sleep_minute = 300,
            deep_sleep_minute = 180, records = """[{"sleep_status":1,"duration_minutes":300},{"sleep_status":2,"duration_minutes":180}]"""))
        val sleep = SleepDetailsModel(factory).getLocalSleepGraphData(1, 2, date, "day")
        assertEquals(480, sleep.meta!!.total_minute)
        // Stages are laid forward from that start, so the 300-minute first stage runs from 23:00
        // to 04:00. Here start_time carries the date and end_time only the clock time.
        assertEquals(listOf("2024-03-05 23:00:00", "04:00:00"), sleep.records!![0].run { listOf(start_time, end_time) })
        // The 180-minute second stage starts where the first one ended. takeLast(8) compares only
        // the clock part, whatever date prefix it carries.
        assertEquals("04:00:00", sleep.records!![1].start_time!!.takeLast(8))
    }

    @Test
    fun workoutHistoryIsGroupedByMonthNewestFirst() {
        UserSession.logout() // a guest: the stored workouts, no cloud (the sandbox keeps objects between tests)
        val user = UserSession.getUserId()
        // Rows get the user id read after logout, so they belong to the guest whose records the
        // view model requests.
        fun workout(month: Int, day: Int) = DBSportRecordBean(userId = user, year = 2024, month = month, day = day, hour = 8)
        listOf(workout(4, 20), workout(5, 2), workout(5, 10)).forEach { db.sportRecordDao.insert(it) }
        val vm = SportRecordListViewModel(RuntimeEnvironment.getApplication(), SportRecordListModel(factory), UserModel(factory))
        vm.requestSportRecords()
        // records is filled asynchronously, so this polls up to 200 times, idling the main looper
        // and sleeping 10 ms, about 2 s in all. If it never fills, the !! below fails.
        repeat(200) { if (vm.records.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        val shown = vm.records.value!!.map { if (it is DBSportRecordBean) it.day else it }
        // A month header is a string in yyyy.MM form, placed before that month's days. May comes
        // before April, and within May day 10 comes before day 2.
        assertEquals(listOf("2024.05", 10, 2, "2024.04", 20), shown)
    }

    @Test
    fun workoutDetailShowsTheStoredRecordWithTheRouteItsWatchDataCarries() {
        // insert returns the new row id, which is the id the detail view model loads.
        val id = db.sportRecordDao.insert(DBSportRecordBean(userId = 1, device_id = 2, year = 2024, month = 5, day = 2, distance = 5000, duration = 1800, avg_pace_secs = 360)
            .apply { data = """{"gps":[[30.1,120.2]]}""" })
        val vm = com.valrevo.health.workout.detail.SportRecordViewModel(RuntimeEnvironment.getApplication(), com.valrevo.health.workout.detail.SportRecordModel(factory))
        vm.getSportRecordDetail(id, false)
        repeat(200) { if (vm.recordLiveData.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        val shown = vm.recordLiveData.value!!
        // gps is expected to hold the whole stored data JSON, not a parsed route.
        assertEquals("5000 360 {\"gps\":[[30.1,120.2]]}", "${shown.distance} ${shown.avg_pace_secs} ${shown.gps}")
    }

    @Test
    fun aWorkoutPageThatFailedIsAskedForAgain() {
        // a signed-in user whose workouts are kept in the cloud; the backend fails page 2 once
        UserSession.setLoginType("phone")
        // Together with the phone login type, this sets up a user whose workouts are kept in the
        // cloud. The finally block logs out and removes the key so that later tests in this
        // sandbox see a guest again.
        SPUtils.getInstance().put("cloud_storage_config", """{"exercise":1}""")
        val asked = mutableListOf<Any?>()
        // Every ApiService call lands here. It reads pageNum from the first argument's map and
        // records it, counting the current request. The first request for page 2 gets code 500
        // (count is 1); the second gets 200 (count is 2), as does every other page, always with no
        // data.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, args ->
            val page = (args[0] as Map<*, *>)["pageNum"]
            asked += page
            BaseResponse<Any>(if (page == 2 && asked.count { it == 2 } == 1) 500 else 200, "", null)
        }
        // Delegates everything to factory except createService, which returns the proxy, and
        // context.
        val cloud = object : DataFactory by factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T> createService(service: Class<T>): T = api as T
            override val context: Context get() = RuntimeEnvironment.getApplication()
        }
        try {
            val vm = SportRecordListViewModel(RuntimeEnvironment.getApplication(), SportRecordListModel(cloud), UserModel(cloud))
            var answered = 0
            // Every status post counts as one answer, success or failure, so settle(n) waits until
            // the n-th reply or about 2 s.
            vm.statusLiveData.observeForever { answered++ }
            fun settle(n: Int) = repeat(200) { if (answered < n) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
            vm.requestSportRecords(); settle(1)
            vm.nextPage(); settle(2)
            vm.nextPage(); settle(3)
            // Page 1, then page 2 failing, then page 2 again: after the failure, nextPage asks for
            // the same page rather than page 3.
            assertEquals(listOf(1, 2, 2), asked)
        } finally {
            UserSession.logout()
            SPUtils.getInstance().remove("cloud_storage_config")
        }
    }

    @Test
    @Config(application = App::class)
    fun aRecreatedDetailScreenKeepsOnePageEachAndTheDayPageTakesTheCalendarDate() {
        val controller = Robolectric.buildActivity(SpoDetailsActivity::class.java).setup()
        controller.recreate() // e.g. after the UI mode or the language changed
        ShadowLooper.idleMainLooper()
        val screen = controller.get()
        // FragmentStateAdapter tags its fragments "f" plus the item id. The list equality fails if
        // any of f0 to f3 is missing after recreate or appears twice.
        assertEquals(listOf("f0", "f1", "f2", "f3"), screen.supportFragmentManager.fragments.mapNotNull { it.tag }.filter { it.matches(Regex("f\\d")) })
        // The toolbar's right view starts an activity for a result. Instead of driving that
        // activity, the test returns date under select_date with result code 2.
        screen.findViewById<TouchelxToolbar>(R.id.toolbar).tvToolbarRight!!.performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, 2, Intent().putExtra("select_date", date))
        ShadowLooper.idleMainLooper()
        // f0 is the day page, and its dayTxt must show the returned date as yyyy-MM-dd.
        val day = screen.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        assertEquals("2024-03-06", day.findViewById<TextView>(R.id.dayTxt).text.toString())
    }

    @Test
    fun aCompressedServerAnswerIsRead() = runBlocking {
        // the server compresses its answer whenever the request allows gzip
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Port 0 above lets the system choose a free port, which is read back through
        // server.address. The handler sends the same JSON every time, gzipped and marked with
        // Content-Encoding only when the request's Accept-Encoding mentions gzip.
        server.createContext("/") { ex ->
            val json = """{"code":200,"message":"","data":{"meta":{"avg":74}}}""".toByteArray()
            val gzip = ex.requestHeaders["Accept-Encoding"].orEmpty().any { it.contains("gzip") }
            val body = if (!gzip) json else ByteArrayOutputStream().also { b -> GZIPOutputStream(b).use { it.write(json) } }.toByteArray()
            if (gzip) ex.responseHeaders.add("Content-Encoding", "gzip")
            // The declared length is that of the bytes actually sent, compressed or not.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
                .client(OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build())
                .addConverterFactory(ApiGsonConverterFactory.create(PermissionUtils.gson)).build()
            // Replaces the factory's Retrofit with one aimed at the local server that uses the
            // app's HeaderInterceptor and converter.
            factory.retrofit = dagger.Lazy { retrofit }
            // Passes only if the reply, possibly gzipped, reaches the converter as the plain JSON
            // and yields avg 74.
            assertEquals(74, HeartrateDetailsModel(factory).getDataFromServer(1, 2, date, "day").data!!.meta!!.avg)
        } finally {
            // stop(0) closes the server without a grace period, and it runs even when the
            // assertion failed.
            server.stop(0)
        }
    }
}
