/*
 * Checks under Robolectric that the quick-reply edit dialog counts characters and keeps its
 * confirm button off while the text is empty. It also checks that line breaks and emoji are
 * stripped from typed text, and that confirming runs the action, keeps the index and closes the
 * dialog.
 */
package com.valrevo.device

import android.app.Application
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.skg.watchV9.R
import com.valrevo.device.quickreply.QuickReplyEditDialog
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
class QuickReplyEditDialogTest {

    @Test
    fun emptyReplyIsRefusedAndTypedTextLosesLineBreaksAndEmoji() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var confirmed = 0
        val dialog = QuickReplyEditDialog.create().setIndex(2).setContent("On my way").setActions({ confirmed++ })
        dialog.show(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        val root = dialog.requireView()
        val input = root.findViewById<EditText>(R.id.et_content)
        val ok = root.findViewById<TextView>(R.id.tv_ok)
        // "On my way" has 9 characters, so the counter shows 9 against 64.
        assertEquals("9/64", root.findViewById<TextView>(R.id.tv_msg_count).text.toString())

        input.setText("")
        assertFalse(ok.isEnabled)

        // The newline and the emoji, a surrogate pair, disappear with no space left in their
        // place, which gives "Callyou later". The button stays on because text remains.
        input.setText("Call\nyou later\uD83D\uDE00")
        assertTrue(ok.isEnabled)
        ok.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, confirmed)
        assertEquals("Callyou later", dialog.getContent())
        assertEquals(2, dialog.getIndex())
        assertFalse(dialog.isAdded)
    }
}
