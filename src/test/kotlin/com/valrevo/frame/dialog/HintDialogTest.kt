/*
 * Shows a HintDialog in a bare AppCompatActivity under Robolectric and checks it through its
 * inflated views. An empty title hides the title view, the message text is set, and the cancel
 * view stays visible. Tapping the OK view then runs the done callback exactly once and removes the
 * dialog from the fragment manager.
 */
package com.valrevo.frame.dialog

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.skg.watchV9.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HintDialogTest {

    @Test
    fun doneRunsItsCallbackAndClosesWhileAnEmptyTitleStaysHidden() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var done = 0
        val dialog = HintDialog.newInstance()
            .setDialogTitle("")
            .setDialogMessage("Unbind the watch?")
            .setDoneButton(R.string.done) { done++ }
        dialog.show(activity.supportFragmentManager)
        // The main looper is drained so that the work posted by show has run before requireView
        // reads the views.
        ShadowLooper.idleMainLooper()

        val root = dialog.requireView()
        assertEquals(View.GONE, root.findViewById<View>(R.id.tv_title).visibility)
        assertEquals("Unbind the watch?", root.findViewById<TextView>(R.id.tv_message).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tv_cancel).visibility)

        root.findViewById<View>(R.id.tv_ok).performClick()
        // Drained again so that the dismissal caused by the click has completed before isAdded and
        // the fragment list are checked.
        ShadowLooper.idleMainLooper()
        assertEquals(1, done)
        assertFalse(dialog.isAdded)
        // Checking the fragment list as well as isAdded catches a second HintDialog still being
        // attached.
        assertTrue(activity.supportFragmentManager.fragments.none { it is HintDialog })
    }
}
