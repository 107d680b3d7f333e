package com.valrevo.wear.vendors.tg

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.talbeto.sdk.TGBleClient
import com.talbeto.sdk.TGClient
import com.talbeto.sdk.bean.TGHeartRateData
import com.talbeto.sdk.bean.TGSleepData
import com.talbeto.sdk.bean.TGStepData
import com.talbeto.sdk.bean.TGWorkoutRecord
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Sync through TGSyncDataHelper against the TG SDK stand-in and its watch stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TGSyncDataHelperTest {

    private val events = mutableListOf<String>()

    private val listener = object : TGSyncDataHelper.SyncListener {
        override fun onStepData(stepData: TGStepData, isHisData: Boolean) { events += "steps ${stepData.totalSteps} his=$isHisData" }
        override fun onSleepData(data: TGSleepData, isHisData: Boolean) { events += "sleep ${data.totalMinute} his=$isHisData" }
        override fun onHeartRateData(data: TGHeartRateData, isHisData: Boolean) {
            events += "heart " + data.items.joinToString { "${it.offset}:${it.data}" }
        }
        override fun onWorkoutRecord(it: TGWorkoutRecord) { events += "workout ${it.summary.type} ${it.summary.distance}" }
        override fun onNeedUpdateAgps() { events += "agps" }
        override fun onCompleted() { events += "completed" }
        override fun onError(errorCode: Int, errorMessage: String) { events += "error $errorCode" }
    }

    @After
    fun clear() {
        listOf("talbeto.watch.data", "talbeto.watch.agpsHours").forEach { System.clearProperty(it) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds and connects a client, idling the main looper so the connect callbacks run, and fails
     * at once if the client is not connected.
     */
    private fun connectedClient(address: String): TGClient {
        val client = TGBleClient.Builder(RuntimeEnvironment.getApplication()).setOtaRetryCount(3).build()
        client.connect(address)
        idle()
        assertTrue(client.isConnected)
        return client
    }

    @Test
    fun syncDeliversWatchRecordsThenAgpsUpdate() {
        // Today's date, formatted the way the records are written, keeps the step record current
        // (his=false).
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())
        val data = File.createTempFile("watch", ".json").apply {
            // The heart-rate points have offsets 5, 5, 5 and values 0, 0, 70, which reach the
            // listener as the single point 15:70.
            writeText("""{"steps":[{"date":"$today","totalSteps":4321}],
                "sleep":[{"date":"2024-05-01","totalMinute":420}],
                "heartRate":[{"date":"$today","items":[{"offset":5,"data":0},{"offset":5,"data":0},{"offset":5,"data":70}]}],
                "workouts":[{"summary":{"date":"2024-05-01 07:00:00","type":3,"distance":5000}}]}""")
        }
        System.setProperty("talbeto.watch.data", data.path)
        // With 0 hours the sync reaches its AGPS step and reports agps instead of completing.
        System.setProperty("talbeto.watch.agpsHours", "0")
        val helper = TGSyncDataHelper(RuntimeEnvironment.getApplication(), connectedClient("C0:00:00:00:06:01"))

        // startSync only starts the work; the events arrive as the looper is idled.
        helper.startSync(listener)
        idle()

        // Zero heart-rate points fold their offsets into the next value; yesterday's sleep is history.
        assertEquals(listOf("steps 4321 his=false", "sleep 420 his=true", "heart 15:70", "workout 3 5000", "agps"), events)
        // The watch's AGPS data is stale, so the sync ends once the AGPS file has been sent.
        helper.syncAgpsFile2(File.createTempFile("agps", ".bin").path)
        idle()
        assertEquals("completed", events.last())
        // Once the sync completes, the helper no longer reports a sync in progress.
        assertFalse(helper.isSyncing())
    }
}
