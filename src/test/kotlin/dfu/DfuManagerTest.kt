package dfu

import android.app.Application
import android.os.Looper
import app.data.FileTask
import app.data.FileTransferListener
import com.valrevo.wear.WearManager
import com.valrevo.wear.vendors.moyang.freshMyLink
import com.valrevo.wear.vendors.moyang.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.my.MyWatchStandIn
import java.io.File
import java.time.Duration

/**
 * The MY firmware update through WearManager with a MAGIC product (the V9 on the air): the manager lets
 * the watch go, the Realtek DFU engine sends the image to the watch's OTA service, and the manager links again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DfuManagerTest {
    private val wear by lazy { WearManager.getInstance(RuntimeEnvironment.getApplication()) }
    private val watch by lazy { MyWatchStandIn.onAir() }
    private val events = mutableListOf<String>()

    private val ota = object : FileTransferListener {
        override fun onFileProgress(currentIndex: Int, count: Int) {}
        override fun onProgress(progress: Int) { events += "$progress%" }
        override fun onError(e: Throwable?) { events += "error" }
        override fun onCompleted() { events += "completed" }
    }

    /** The V9 on the air (MyWatchAir), which the DFU engine links to again by its address. */
    @Before
    fun connect() {
        freshMyLink(RuntimeEnvironment.getApplication())
        watch.firmwareVersion = "1.0.1-V9"
        wear.addOnOtaProcessListener(ota)
        wear.connectDevice(WearManager.ConnectionInfo("MAGIC", "V9", MyWatchStandIn.address()), false)
        settle()
    }

    @After
    fun clear() {
        System.clearProperty("my.watch.corruptFirmware")
        wear.connectDevice(WearManager.ConnectionInfo("NONE", "", MyWatchStandIn.address()), false)
        wear.removeOnOtaProcessListener(ota)
    }

    /** Starts the update as OtaViewModel does; once it ends and the link is back, the settings sync reads the version. */
    private fun update(image: File = File("stubs/server/data/firmware/V9/1.2.0.bin")): String? {
        wear.sendEntity(FileTask(image.absolutePath))
        for (i in 0 until 400) {
            if (events.last().let { it == "completed" || it == "error" }) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        settle()
        wear.syncSettings(1, null)
        settle()
        var version: String? = null
        wear.queryFirmwareVersion { version = it }
        return version
    }

    @Test
    fun updateRunsToTheEndAndTheWatchReportsTheNewVersion() {
        val version = update()

        assertEquals("0%", events.first())
        assertTrue(events.containsAll(listOf("1%", "50%")))
        assertEquals(listOf("100%", "completed"), events.takeLast(2))
        assertTrue(wear.isConnected)
        assertEquals("1.2.0", version)
    }

    /** A bit flipped on the way: the watch refuses the image at validate and keeps its firmware. */
    @Test
    fun damagedImageIsRefused() {
        System.setProperty("my.watch.corruptFirmware", "true")
        val version = update()

        assertEquals(listOf("100%", "error"), events.takeLast(2))
        assertTrue(wear.isConnected)
        assertEquals("1.0.1", version)
        assertEquals("1.0.1-V9", watch.firmwareVersion)
    }

    /** A download cut short: the image can't be built, the update ends in an error, and asked again with the whole image it goes through. */
    @Test
    fun truncatedImageFailsAndTheWholeImageThenGoesThrough() {
        val whole = File("stubs/server/data/firmware/V9/1.2.0.bin")
        val cut = File.createTempFile("firmware", ".bin").apply { deleteOnExit(); writeBytes(whole.readBytes().let { it.copyOf(it.size / 2) }) }
        assertEquals("1.0.1", update(cut))
        assertEquals("error", events.last())
        assertTrue(wear.isConnected)

        events.clear()
        assertEquals("1.2.0", update(whole))
        assertEquals(listOf("100%", "completed"), events.takeLast(2))
    }
}
