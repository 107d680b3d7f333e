package app.dfu.image

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream

// the app's own Application is not built yet
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BinHeaderTest {

    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    // ic type 5, reserved, image id 0x2793, version 0x0102, crc 0xABCD, size 4096 (little-endian)
    private val imageHeader = bytes(5, 0, 0x93, 0x27, 2, 1, 0xCD, 0xAB, 0, 0x10, 0, 0)

    @Test
    fun plainImageHeader() {
        val header = BinHeader(ByteArrayInputStream(imageHeader))
        assertEquals(listOf(5, 0x2793, 0x0102, 0xABCD.toShort().toInt(), 4096),
            listOf(header.icType.toInt(), header.imageId, header.imageVersion, header.headerFlags.toInt(), header.imageSize))
    }

    @Test
    fun mpBlockComesFirst() {
        // 512-byte block of (id LE, length, data) entries ended by id 0: bin id 0x1234,
        // mp data length 4096, ota version 1, image id 0x2794; then the 12-byte image header
        val entries = bytes(1, 0, 2, 0x34, 0x12, 4, 0, 4, 0, 0x10, 0, 0, 0x11, 0, 1, 1, 0x12, 0, 2, 0x94, 0x27)
        val header = BinHeader(ByteArrayInputStream(entries + ByteArray(512 - entries.size) + imageHeader))
        assertEquals(0x1234, header.binId)
        // the image id and the size (mp length less the 12-byte header) come from the block
        assertEquals(listOf(5, 0x2794, 4084), listOf(header.icType.toInt(), header.imageId, header.imageSize))
    }
}
