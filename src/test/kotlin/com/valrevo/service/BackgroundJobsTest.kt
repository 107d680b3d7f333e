package com.valrevo.service

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.telephony.KeepConnectionStarter
import app.telephony.PhoneCallManager
import com.valrevo.device.weather.WeatherService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    // WorkManager's instance is static and outlives each test's Application, so it is made once.
    @Before
    fun workManager() {
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
    }

    private fun state(name: String) =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().lastOrNull()?.state

    @Test
    fun keepAliveArmsAlarmJobAndWorkOnce() {
        KeepConnectionStarter.start(app)
        KeepConnectionStarter.start(app)
        assertNotNull(shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm)
        assertEquals(listOf(1000), app.getSystemService(JobScheduler::class.java).allPendingJobs.map { it.id })
        assertEquals(WorkInfo.State.ENQUEUED, state("work_check_connected"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, KeepAliveReceiver::class.java)))
    }

    @Test
    fun weatherOnPushesNowAndSchedulesOffCancels() {
        WeatherService.setEnabled(app, true)
        assertEquals(WeatherService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        assertEquals(WorkInfo.State.ENQUEUED, state("syncWeather"))
        WeatherService.setEnabled(app, false)
        assertEquals(WorkInfo.State.CANCELLED, state("syncWeather"))
    }

    @Test
    fun ringingCallIsReportedWithItsNumber() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)
        val calls = mutableListOf<String>()
        val manager = PhoneCallManager(app)
        manager.setListener(object : PhoneCallManager.CallEventListener {
            override fun onCallStateChanged(state: Int) { calls += "state $state" }
            override fun onIncomingCall(name: String?, number: String?) { calls += "incoming $number" }
            override fun onMissedCall(name: String?, number: String?) { calls += "missed $number" }
        })
        manager.setCallReminder(true)
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100")
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("incoming 5550100", calls.first())
        assertEquals("state ${TelephonyManager.CALL_STATE_OFFHOOK}", calls.last())
    }
}
