package app.printer.image

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// the app's own Application is not built yet
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BitmapEncoderTest {

    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    private fun bitmap(vararg colors: Int) = Bitmap.createBitmap(colors.size, 1, Bitmap.Config.ARGB_8888)
        .apply { colors.forEachIndexed { x, c -> setPixel(x, 0, c) } }

    @Test
    fun runsWhenSmallerElseRawRgb565() {
        val red = Color.RED
        // six reds then two blues: header 08 21, runs of (RGB565 colour, count)
        val runs = BitmapEncoder.encode(bitmap(red, red, red, red, red, red, Color.BLUE, Color.BLUE), true)
        assertArrayEquals(bytes(8, 33, 0xF8, 0, 6, 0, 0x1F, 2), runs.toBytes())
        // runs no smaller than the raw pixels, or light encoding off: raw big-endian RGB565
        val raw = bytes(0xF8, 0, 0, 0x1F)
        assertArrayEquals(raw, BitmapEncoder.encode(bitmap(red, Color.BLUE), true).toBytes())
        assertArrayEquals(raw, BitmapEncoder.encode(bitmap(red, Color.BLUE), false).toBytes())
    }
}
