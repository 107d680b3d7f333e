package dfu

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.os.Handler
import android.os.Looper
import app.util.AppContext
import callback.ErrorCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.my.MyWatchDfu
import java.io.File
import java.time.Duration

/** The MY firmware update: the Realtek DFU engine sends a V9 image to the watch's OTA service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DfuManagerTest {
    private val address = "C0:00:00:00:09:0D"
    private var version = "1.0.1"
    private val events = mutableListOf<String>()

    @Before
    fun watchOnTheAir() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        AppContext.setContext(app)
        // a connect to the watch's address reaches its OTA service, and the link comes up
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).setGattConnectionInterceptor { gatt: BluetoothGatt ->
            val callback = shadowOf(gatt).gattCallback
            MyWatchDfu.serve(gatt, callback, version) { version = it }
            Handler(Looper.getMainLooper()).post {
                callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
            }
        }
    }

    private fun upgrade(file: File) {
        DfuManager.getInstance().setListener(object : ErrorCallback {
            override fun onStart() { events += "start" }
            override fun onProgress(index: Int, progress: Float) { events += "$index%" }
            override fun onError(code: Int, message: String?) { events += "error $code" }
            override fun onSuccess() { events += "success" }
            override fun onFinish() { events += "finish" }
        })
        DfuManager.getInstance().startUpgrade(address, file)
        for (i in 0 until 400) {
            if (events.last().let { it == "success" || it == "finish" || it.startsWith("error") }) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    @Test
    fun imageGoesToTheWatchWhichReportsItsVersion() {
        upgrade(File("stubs/server/data/firmware/V9/1.2.0.bin"))
        assertEquals("start", events.first())
        assertTrue(events.containsAll(listOf("1%", "50%", "100%")))
        assertEquals("success", events.last())
        assertEquals("1.2.0", version)
    }

    @Test
    fun damagedImageIsRefused() {
        val bytes = File("stubs/server/data/firmware/V9/1.2.0.bin").readBytes()
        bytes[bytes.size - 1] = (bytes[bytes.size - 1].toInt() xor 0x01).toByte()
        val damaged = File.createTempFile("V9-", ".bin").apply { writeBytes(bytes); deleteOnExit() }
        upgrade(damaged)
        assertEquals("error 23", events.last())
        assertEquals("1.0.1", version)
    }
}
