/*
 * Checks under Robolectric that the Bluetooth-connect hint and the disable-notification dialog
 * show the expected texts, pass button clicks to their callbacks and then close. Each test shows a
 * dialog on an AppCompatActivity's fragment manager and drains the main looper so the dialog's
 * view exists. It then reads views by id. The last test rebuilds the activity to check that the
 * title comes back.
 */
package com.valrevo.device

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.device.BleNameMapper
import com.skg.watchV9.R
import com.valrevo.device.notification.app.DisableNotificationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The dialogs the device tab opens: the call-Bluetooth hint and the music-switch confirmation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceTabDialogsTest {

    /**
     * JUnit makes a new test-class instance for each test, so every test gets its own freshly
     * set-up activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun btHintShowsTheWatchNameAndConfirmRunsItsActionThenCloses() {
        var confirmed = 0
        // The name goes in with spaces around it but must show as "V9 Watch", so the spaces are
        // trimmed before the text reaches bt_name.
        val dialog = BtConnectHintDialog.newInstance()
            .setBtName(BleNameMapper.resolveName(" V9 Watch "))
            .setCancelButton(R.string.bt_connect_cancel) {}
            .setConfirmButton(R.string.bt_connect_ok) { confirmed++ }
        dialog.show(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()

        val root = dialog.requireView()
        assertEquals("V9 Watch", root.findViewById<TextView>(R.id.bt_name).text.toString())
        assertEquals(activity.getString(R.string.bt_connect_ok), root.findViewById<TextView>(R.id.tv_ok).text.toString())
        root.findViewById<View>(R.id.tv_ok).performClick()
        // Draining the looper lets the dismissal commit, and only then does isAdded turn false.
        ShadowLooper.idleMainLooper()
        assertEquals(1, confirmed)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun musicSwitchConfirmationTitleAndCancelGoToTheListener() {
        var cancelled = 0
        // Built with true, the dialog is expected to show the music_switch_close_hints title.
        val dialog = DisableNotificationDialog(true)
        dialog.listener = object : DisableNotificationDialog.DisableNotificationListener {
            override fun onConfirm() {}
            override fun onCancel() { cancelled++ }
        }
        dialog.show(activity.supportFragmentManager, "dialog_disable_notification")
        ShadowLooper.idleMainLooper()

        val root = dialog.requireView()
        assertEquals(activity.getString(R.string.music_switch_close_hints), root.findViewById<TextView>(R.id.tv_title).text.toString())
        root.findViewById<View>(R.id.tv_cancel).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, cancelled)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun musicSwitchConfirmationKeepsItsTitleWhenTheScreenIsRebuilt() {
        // After recreate() the FragmentManager restores the dialog through its fragment factory,
        // not through this constructor call. The title therefore survives only if the dialog keeps
        // what true selected in state that gets restored.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        DisableNotificationDialog(true).show(controller.get().supportFragmentManager, "dialog_disable_notification")
        ShadowLooper.idleMainLooper()
        controller.recreate() // e.g. after a rotation
        ShadowLooper.idleMainLooper()
        // The !! throws here if no fragment was restored under the tag it was shown with.
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("dialog_disable_notification")!!
        assertEquals(activity.getString(R.string.music_switch_close_hints), dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
