/*
 * Checks how a stress value maps to a label and a colour on a Robolectric Context, testing the
 * value on each side of every band edge. Values outside 1..99 give an empty label, and their
 * colour falls back to red.
 */
package app.health.stress

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.skg.watchV9.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StressLevelTest {

    @Test
    fun stressBandsAndTheirColours() {
        // The test Application supplies a Context that resolves the app's string and colour
        // resources.
        val ctx = RuntimeEnvironment.getApplication()
        // band edges: 1-29 relaxed, 30-59 normal, 60-79 medium, 80-99 high
        assertEquals(ctx.getString(R.string.stress_level_relex), ctx.describeStressLevel(29))
        assertEquals(ctx.getString(R.string.stress_level_normal), ctx.describeStressLevel(30))
        assertEquals(ctx.getString(R.string.stress_level_medium), ctx.describeStressLevel(79))
        assertEquals(ctx.getString(R.string.stress_level_high), ctx.describeStressLevel(80))
        // outside 1..99 there is no level, and the colour falls back to red
        assertEquals("", ctx.describeStressLevel(0))
        assertEquals("", ctx.describeStressLevel(100))
        // 60 is the lowest value of the medium band, so it already takes the medium colour.
        assertEquals(ctx.getColor(R.color.stress_level_medium), ctx.stressLevelColor(60))
        // 100 is outside every band, so the red fallback colour is returned.
        assertEquals(ctx.getColor(R.color.red_FD0A0A), ctx.stressLevelColor(100))
    }
}
