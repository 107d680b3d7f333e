/*
 * Builds CameraXActivity under Robolectric and posts an EventBus Message whose what is 8, standing
 * in for the watch's shutter button. Running the main looper shows the first count, "3", in
 * tvCountTime. After a further four seconds of looper time the countdown view is no longer shown.
 */
package com.valrevo.camerax

import android.os.Looper
import android.os.Message
import android.widget.TextView
import com.skg.watchV9.R
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The remote-shutter camera under the real App. */
@RunWith(RobolectricTestRunner::class)
class CameraShutterTest {

    /** The watch's shutter (EventBus message 8) starts the screen's 3-2-1 countdown, which ends in the capture. */
    @Test
    fun watchShutterStartsTheCountdown() {
        val controller = Robolectric.buildActivity(CameraXActivity::class.java).setup()
        val count = controller.get().findViewById<TextView>(R.id.tvCountTime)
        EventBus.getDefault().post(Message.obtain().apply { what = 8 })
        // Running the pending main-thread work lets the message handler start the countdown.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3", count.text.toString())
        // Four seconds covers the three one-second steps of the countdown and the step that ends
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertFalse(count.isShown)
        controller.pause()
    }
}
