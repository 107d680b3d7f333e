/*
 * Calls KeepConnectionStarter.start twice, then checks that an alarm is scheduled, only job 1000
 * is pending, the unique work work_check_connected is enqueued and KeepAliveReceiver is enabled.
 * Setup initializes WorkManager once per JVM. It also resets the starter's started flag by
 * reflection so that start is not skipped.
 */
package com.valrevo.service

import android.app.AlarmManager
import android.app.Application
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.telephony.KeepConnectionStarter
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
        // The starter runs once per process (DeviceService starts it); this test is a fresh process start.
        KeepConnectionStarter::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(null, false)
    }

    /**
     * Returns the latest state for the unique work name, or null when none exists; get() blocks on
     * WorkManager's future.
     */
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
}
