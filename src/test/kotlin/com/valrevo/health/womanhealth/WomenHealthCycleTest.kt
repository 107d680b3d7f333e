/*
 * Drives WomenHealthViewModel_v2 in three ways. The first computes the calendar and the stored row
 * from a first period. The second saves cycle settings and reads them back from a connected watch
 * through TGWatch. The third checks the question the v2 activity shows for a picked day. Results
 * arrive later, so each test idles the main looper in a loop with short sleeps before asserting.
 */
package com.valrevo.health.womanhealth

import android.os.Looper
import androidx.room.RoomDatabase
import app.data.provider.RoomRetrofitFactory
import app.initializer.ComponentConfigurer
import app.user.session.UserSession
import com.valrevo.device.DeviceStateModel
import com.valrevo.health.womanhealth.bean.WomenHealData
import com.valrevo.user.UserModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.YearMonth

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WomenHealthCycleTest {

    @Test
    fun firstPeriodIsStoredAndTheNextCyclesArePredicted() {
        val app = RuntimeEnvironment.getApplication()
        val factory = RoomRetrofitFactory().apply {
            mApplication = app
            databaseConfigurator = object : ComponentConfigurer.DatabaseConfigurer<RoomDatabase> {
                // Main-thread queries are allowed because runBlocking below reads the table on the
                // test thread.
                override fun configure(builder: RoomDatabase.Builder<RoomDatabase>) { builder.allowMainThreadQueries() }
            }
        }
        val model = WonmanHealthModel(factory)
        val vm = WomenHealthViewModel_v2(app, model, UserModel(factory), DeviceStateModel(app, factory))
        // Day 10 of the month two months back is relative to the run date, so the test never
        // depends on a hard-coded date.
        val start = YearMonth.now().minusMonths(2).atDay(10)
        val data = WomenHealData(null, 0).apply { menstrualDate = start.toString(); cycle = 28; duration = 5 }
        // currentData is set before calcHealthData is called with the same object.
        vm.currentData = data
        vm.calcHealthData(data)
        // The loop polls up to 200 times with 10 ms sleeps until the calendar map is posted; the
        // !! below fails if it never is.
        repeat(200) {
            if (vm.calendarLiveData.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
        val types = vm.calendarLiveData.value!!
        // the recorded period runs five days; ovulation 14 days before the next start, which is predicted
        assertEquals(DateType.Type.MENSTRUAL_PERIOD_START, types[start]!!.type)
        // The period covers five days, start through start + 4, so the end mark falls on start +
        // 4.
        assertEquals(DateType.Type.MENSTRUAL_PERIOD_END, types[start.plusDays(4)]!!.type)
        assertEquals(DateType.Type.OVULATION_DAY, types[start.plusDays(14)]!!.type)
        // With a 28-day cycle the next start is start + 28; subtracting 14 gives the ovulation day
        // at start + 14.
        assertEquals(DateType.Type.PREDICT_PERIOD, types[start.plusDays(28)]!!.type)
        // The computed cycle is also saved: exactly one row for the current user, holding the
        // start and ovulation dates as ISO strings.
        val row = runBlocking { model.getDataList(UserSession.getUserId()) }.single()
        assertEquals(listOf(start.toString(), start.plusDays(14).toString()), listOf(row.menstrualStartDate, row.ovulationDay))
    }

    @Test
    fun cycleRemindersSavedReachTheWatch() {
        val app = RuntimeEnvironment.getApplication()
        val factory = RoomRetrofitFactory().apply { mApplication = app }
        val wear = com.valrevo.wear.WearManager.getInstance(app)
        // The looper is drained after connecting so that the connection has settled before the
        // view model is built.
        wear.connectDevice(com.valrevo.wear.WearManager.ConnectionInfo("OY", "T1", "C0:00:00:00:09:12"), true)
        shadowOf(Looper.getMainLooper()).idle()
        val vm = WomenHealthViewModel_v2(app, WonmanHealthModel(factory), UserModel(factory), DeviceStateModel(app, factory))
        vm.setOn(true)
        vm.setMenstrualDate("2030-03-01")
        vm.setCycle(30)
        vm.setDuration(6)
        vm.setPeriod(1)
        vm.setOvulation(1)
        vm.setRemindTime("09:15")
        // The empty callback is ignored; the poll below waits on the watch's settings instead.
        vm.saveAndUpdate {}
        val watch = com.talbeto.sdk.watch.TGWatch.find("C0:00:00:00:09:12")
        // Reads the physiological cycle settings back from the watch object found by its address.
        fun onWatch() = watch.handle("get", "physiologicalCycle", null, com.talbeto.sdk.bean.TGPhysiologicalCycle::class.java) as com.talbeto.sdk.bean.TGPhysiologicalCycle
        // Polls up to 100 times with 20 ms sleeps, about 2 s, until the cycle is enabled on the
        // watch.
        repeat(100) { if (!onWatch().isEnable) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // Disconnects before asserting; the final read still goes to the TGWatch object found
        // above.
        wear.disconnectDevice()
        // Hour and minute are joined as plain numbers, so 09:15 reads as 9:15.
        assertEquals("true 30 6 1 1 9:15", onWatch().let { "${it.isEnable} ${it.menstrualCycleDays} ${it.menstrualDuration} ${it.remindMenstrual} ${it.remindOvulation} ${it.remindHour}:${it.remindMinute}" })
    }

    @Test
    @Config(application = com.valrevo.frame.App::class)
    fun aDayPickedInAMonthWithTwoRecordsOfOnePeriodGetsItsQuestion() {
        val screen = Robolectric.buildActivity(WomenHealthActivity_v2::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val month = YearMonth.now()
        fun record(start: Int, end: Int) = app.calendar.CycleSettings().apply {
            startDate = month.atDay(start); endDate = month.atDay(end); this.month = month; year = 1
        }
        // the second record starts three days after the first one ends
        screen.viewModel.actualList.addAll(listOf(record(1, 5), record(8, 10)))
        // Day 9 lies inside the second record (8 to 10). On the 9th of a month, day 11 is picked
        // instead, so the chosen day is never today.
        screen.selectDate(month.atDay(if (LocalDate.now().dayOfMonth == 9) 11 else 9))
        val question = screen.findViewById<android.widget.TextView>(com.skg.watchV9.R.id.tvMenstrualPeriodsState)
        // Polls up to 100 times with 10 ms sleeps until the question text appears. The assertion
        // then reports the text that was actually shown.
        repeat(100) { if (question.text.toString() != screen.getString(com.skg.watchV9.R.string.has_your_period_end)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(screen.getString(com.skg.watchV9.R.string.has_your_period_end), question.text.toString())
    }
}
