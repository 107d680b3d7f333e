package app.dfu.image

import android.app.Application
import com.realsil.sdk.dfu.deviceinfo.g
import firmware.CompatibilityChecker
import firmware.FileParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageFactoryTest {

    private fun le(size: Int) = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

    // one image: 512-byte mp block (bin id), 12-byte bin header (ic 5, image id, size), payload
    private fun image(binId: Int, imageId: Int, payload: ByteArray): ByteArray =
        le(512 + 12 + payload.size).put(byteArrayOf(1, 0, 2)).putShort(binId.toShort()).position(512)
            .put(5).put(0).putShort(imageId.toShort()).putShort(1).putShort(0).putInt(payload.size)
            .put(payload).array()

    // merged file: 44-byte header (signature 0x4D47, ic type 5 in the extension's high byte,
    // one bit per image), a 12-byte entry per image (download address, size), then the images
    private fun mergedFile(images: Map<Int, ByteArray>): String {
        val body = images.values.fold(ByteArray(0)) { a, b -> a + b }
        val head = le(44 + 12 * images.size).putShort(0x4D47).putInt(0).position(38)
            .putShort(0x0500).putInt(images.keys.fold(0) { m, bit -> m or (1 shl bit) })
        images.values.forEach { head.putInt(0x800000).putInt(it.size).putInt(0) }
        return File.createTempFile("dfu", ".bin").apply { writeBytes(head.array() + body); deleteOnExit() }.path
    }

    private fun params(path: String, device: g) = FileParams.FileParamsBuilder().setFilePath(path)
        .setProtocolType(device).setIcCheckEnabled(false).setSectionSizeCheckEnabled(true).build()

    @Test
    fun mergedFileGivesItsImagesInBitOrder() {
        val device = g(0).apply { Ooooo00 = 5 }
        val path = mergedFile(linkedMapOf(0 to image(0x100, 0x2791, "first".toByteArray()),
            2 to image(0x200, 0x2793, "second".toByteArray())))
        val bundle = ImageFactory.create(params(path, device))
        assertEquals(listOf(0 to 0x100, 2 to 0x200), bundle.bins.map { it.bitNumber to it.binId })
        val sent = bundle.images.map { s -> ByteArray(s.imageSize).also { s.read(it) } to s.imageId }
        assertEquals(listOf("first" to 0x2791, "second" to 0x2793), sent.map { String(it.first) to it.second })
        assertEquals(0, CompatibilityChecker.checkCompatibility(device, bundle))
    }

    @Test
    fun patchForTheOtherBankIsRefused() {
        // dual-bank device updating bank 1, but the file only carries the bank-2 patch (bit 16)
        val device = g(0).apply { Ooooo00 = 5; o000OOo = 1 }
        val path = mergedFile(mapOf(16 to image(2048, 1, ByteArray(8))))
        assertEquals(18, CompatibilityChecker.checkCompatibility(device, ImageFactory.create(params(path, device))))
    }
}
