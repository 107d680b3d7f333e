/*
 * Runs SportService under Robolectric: locations are fed straight to onMapLocationChanged, and
 * time is advanced by idling the main looper, which runs the service's 1 s ticks. Setup stores a
 * target for key 48 and starts the service, and each test then drives the start, pause and stop
 * calls with the same 48. Checks cover the live distance, the seconds count, the record handed to
 * stopSport and the UnitConverter pace. The last test instead drives SetTargetActivity's hour
 * wheel and reads back the saved target.
 */
package com.valrevo.sport

import android.app.Application
import android.location.Location
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.gps.UnitConverter
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.contrarywind.view.WheelView
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.frame.App
import com.valrevo.sport.target.SetTargetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A run through SportService: started (so it goes to the foreground), fed a track of given fixes
 * (the location client's callback, outside China: the Google path), timed by its own 1 s ticks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportServiceTest {
    private lateinit var service: SportService

    @Before
    fun setUp() {
        // With a plain Application, SPUtils needs Utils.init before use.
        Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
        // Target values are minutes (hour 1 plus 30 gives 90 in the last test), so the run reaches
        // its target after one minute.
        SPUtils.getInstance().put("sport_target_time_48", 1)
        // startCommand runs onStartCommand, which is what puts the service in the foreground for
        // the first check.
        service = Robolectric.buildService(SportService::class.java).create().startCommand(0, 1).get()
    }

    /**
     * Advances the looper clock by whole seconds, running every 1 s tick that falls due.
     */
    private fun tick(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The longitude is fixed at 4.0 and the speed at 3 m/s, so only the latitude moves.
     */
    private fun fix(lat: Double) = Location("fused").apply { latitude = lat; longitude = 4.0; speed = 3f }

    @Test
    fun workoutFromGivenLocationsReachesTargetAndStops() {
        assertNotNull(shadowOf(service).lastForegroundNotification)
        val reached = mutableListOf<Int>()
        service.addTargetListener(object : SportService.TargetListener {
            override fun onTargetReached(time: Int, calorie: Int) { reached += time }
        })
        service.startSport(48)
        // Five fixes 0.0045° apart, from 52.0 to 52.018, each followed by 15 s of ticks: 75 s in
        // all, past the one-minute target.
        for (i in 0..4) {
            service.onMapLocationChanged(fix(52.0 + i * 0.0045))
            tick(15)
        }
        // The straight-line distance from the first fix to the last, about 2 km for 0.018° of
        // latitude; the service's total must be within 1 m of it.
        val expected = FloatArray(1).also { Location.distanceBetween(52.0, 4.0, 52.018, 4.0, it) }[0]
        assertEquals(expected.toDouble(), service.distance.toDouble(), 1.0)
        // The target fired once, with time 1.
        assertEquals(listOf(1), reached)

        val distance = service.distance
        var record: DBSportRecordBean? = null
        service.stopSport { record = it }
        val r = record!!
        assertEquals(distance, r.distance)
        // 76 rather than 75: the count runs one ahead of the ticks, as the 5 s tick giving 6 in
        // pausedTimeIsNotCounted also shows.
        assertEquals(76L, r.duration)
        // Average pace is seconds per km: 76 / about 2.0 km gives about 38.
        assertEquals((76 / (r.distance / 1000.0)).toInt(), r.avg_pace_secs)
        // the live screen's pace outside China: seconds per mile (1.61 km); none without a distance
        assertEquals(76 / (r.distance / 1000.0 / 1.61), UnitConverter.calculatePace(r.duration, r.distance).toDouble(), 0.5)
        assertEquals(0f, UnitConverter.calculatePace(r.duration, 0))
        // splits: passed 1 km and 2 km during the run, the last partial km under 3
        assertTrue(r.paceMap!!.keys.containsAll(listOf(1, 2, 3)))
        // Stopping clears the temporary run data kept in SPUtils.
        assertTrue(SPUtils.getInstance().getString("temp_sport_data").isNullOrEmpty())
    }

    @Test
    fun pausedTimeIsNotCounted() {
        service.startSport(48)
        tick(5)
        // 5 s of ticks reads 6, the same one-ahead count as the full run.
        assertEquals(6L, service.seconds)
        service.pauseSport()
        tick(30)
        service.onMapLocationChanged(fix(52.0))
        // Ticks and fixes while paused add neither time nor route points.
        assertEquals(6L, service.seconds)
        assertTrue(service.routePoints.isEmpty())
        service.startSport(48)
        tick(4)
        // Resuming counts like a fresh start: 6 plus 5 for 4 s of ticks gives 11.
        assertEquals(11L, service.seconds)
    }

    @Test
    fun aNewRunAfterAFinishedOneStartsFromZero() {
        service.startSport(48)
        service.onMapLocationChanged(fix(52.0))
        tick(15)
        // The second fix is 0.0045° north, about 500 m, so the distance becomes positive.
        service.onMapLocationChanged(fix(52.0045))
        tick(15)
        assertTrue(service.distance > 0)
        service.stopSport { }

        // A new start after stopSport resets distance and calories, so stopping at once records 0.
        service.startSport(48)
        assertEquals(0L, service.distance)
        assertEquals(0.0, service.calories, 0.0)
        var record: DBSportRecordBean? = null
        service.stopSport { record = it }
        assertEquals(0L, record!!.distance)
    }

    /** The target screen: 0 h 30 min saved before, then hour 1 picked, keeps the 30 minutes. */
    @Test
    @Config(application = App::class)
    fun raisingTheTargetHourKeepsThePickedMinutes() {
        // 0 h 30 min stored before the screen opens.
        SPUtils.getInstance().put("sport_target_time_0", 30)
        val screen = Robolectric.buildActivity(SetTargetActivity::class.java).setup().get()
        val hour = screen.findViewById<WheelView>(R.id.wv_hour)
        hour.currentItem = 1
        // A down and an up touch at 0,0 after setting currentItem, so the wheel's touch handling
        // runs with hour 1 selected.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { hour.onTouchEvent(MotionEvent.obtain(0, 0, it, 0f, 0f, 0)) }
        screen.findViewById<View>(R.id.btn_set_target_complete).performClick()
        // 1 h plus the kept 30 min is stored as 90 minutes.
        assertEquals(90, SPUtils.getInstance().getInt("sport_target_time_0"))
    }
}
