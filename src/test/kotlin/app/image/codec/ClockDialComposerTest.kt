package app.image.codec

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// the app's own Application is not built yet; legacy graphics run on Arm too (pictures are
// given at their target sizes, as legacy scaling keeps no pixels)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class ClockDialComposerTest {

    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }
    private fun int4(v: Int) = bytes(v ushr 24, v ushr 16, v ushr 8, v)
    private fun int2(v: Int) = bytes(v ushr 8, v)
    private fun solid(w: Int, h: Int, color: Int) =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun dialPartsGoToTheirWriteAddresses() {
        // header (big-endian): version, target size 14, all four parts present; index 2 bytes
        // from 71 to 0; data 23 bytes from 73 with one frame, to 2; thumbnail 1x1 to 4;
        // background 2x2 to 6
        val header = bytes(1) + int4(14) + bytes(0xF0, 0, 0, 0) +
            int4(71) + int4(2) + int4(0) + int4(2) +
            int4(73) + int4(23) + int4(1) + int4(2) + int4(2) +
            bytes(0) + int2(1) + int2(1) + int4(4) + int4(2) +
            bytes(0) + int2(2) + int2(2) + int4(6) + int4(8)
        // a type-0 sub-view: one 1x1 glyph at offset 22 of the data block, drawn at (1, 1)
        val subView = int4(22) + int4(1) + int4(1) + int2(1) + int2(1) + int2(1) + int2(1)
        val pkg = header + bytes(0xAB, 0xCD) + bytes(0, 20) + subView + bytes(0xFF)

        val out = ListUtils.encodeBitmap(true, pkg, 255, 0, 0, solid(2, 2, Color.GREEN), solid(1, 1, Color.BLUE))
        // index copied; the opaque glyph in red over green; blue thumbnail; green background
        assertArrayEquals(bytes(0xAB, 0xCD, 0xF8, 0, 0, 0x1F) + ByteArray(8) { listOf(7, 0xE0)[it % 2].toByte() }, out)
    }
}
