package com.valrevo.settings

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.date.LanguageManager
import app.langset.LanguageUtils2
import com.skg.watchV9.R
import com.valrevo.datasharing.googlefit.GoogleLoginDialog
import java.util.Locale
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
class SettingsTest {

    /** Watch language: kept per device; "auto" (nothing stored) follows the app's language. */
    @Test
    fun watchLanguageIsKeptPerDeviceAndAutoFollowsTheApp() {
        LanguageUtils2.setLanguage(7, "de_DE")
        assertEquals(Locale("de", "DE"), LanguageUtils2.getLocale(7))
        assertFalse(LanguageUtils2.isAutoLanguage(7))
        assertTrue(LanguageUtils2.isAutoLanguage(8))
        assertEquals(LanguageManager.getCurrentLocale(), LanguageUtils2.getLocale(8))
    }

    /** Google Fit connect: the sign-in button of the dialog starts the permission request and closes it. */
    @Test
    fun googleLoginDialogRunsTheLoginAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var asked = 0
        val dialog = GoogleLoginDialog.newInstance().setOnLoginClick { asked++ }
        dialog.show(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        dialog.requireView().findViewById<View>(R.id.btnLogin).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, asked)
        assertFalse(dialog.isAdded)
    }
}
