/*
 * Opens settings screens under the real App with Robolectric and checks what each one saves,
 * returns or loads, without any backend. The UI-mode test changes the static default night mode
 * and an SPUtils key, and restores both in finally. The calendar test finds the current month's
 * day 1 in the picker and checks the result intent. The explainer test reads the URL the shadowed
 * WebView last loaded and opens that asset.
 */
package com.valrevo.settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.appset.uimode.UIModeActivity
import com.valrevo.frame.calendar.CalendarActivity
import com.valrevo.mvvm.base.widget.toolbar.TouchelxToolbar
import com.valrevo.web.InternalWebActivity
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Settings screens without a backend, under the real App. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** UI mode: the pick is applied and saved by the toolbar's save, and the screen shows it when reopened. */
    @Test
    fun uiModePickIsAppliedSavedAndShownAgain() {
        // AppCompatDelegate's default night mode is static, so it is saved here and restored in
        // finally to keep it from leaking into other tests.
        val before = AppCompatDelegate.getDefaultNightMode()
        // Starts from a saved light mode, so picking night is a real change.
        SPUtils.getInstance().put("ui_mode", AppCompatDelegate.MODE_NIGHT_NO)
        try {
            val screen = Robolectric.buildActivity(UIModeActivity::class.java).setup().get()
            screen.findViewById<View>(R.id.ll_night_mode).performClick()
            // The toolbar's right text acts as save; the pick alone changes nothing until it is
            // clicked.
            screen.findViewById<TouchelxToolbar>(R.id.toolbar).tvToolbarRight.performClick()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, SPUtils.getInstance().getInt("ui_mode"))
            // A new instance must read the saved mode back and mark night as selected.
            val again = Robolectric.buildActivity(UIModeActivity::class.java).setup().get()
            assertEquals(View.VISIBLE, again.findViewById<View>(R.id.iv_night_selected).visibility)
            assertEquals(View.GONE, again.findViewById<View>(R.id.iv_light_selected).visibility)
        } finally {
            AppCompatDelegate.setDefaultNightMode(before)
            // Removing the key leaves later tests with no saved mode.
            SPUtils.getInstance().remove("ui_mode")
        }
    }

    /** The calendar: a tapped day goes back to the health screen that opened it (result 2, "select_date"). */
    @Test
    fun tappedDayIsReturnedToTheOpeningScreen() {
        val screen = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        // Runs posted work so the picker has its month views laid out before they are searched.
        ShadowLooper.idleMainLooper()
        // the picker opens on this month; its first day is the grid's cell "1"
        val now = Calendar.getInstance()
        val picker = screen.findViewById<RecyclerView>(R.id.touchelxDayPicker)
        // Each picker child is one month: child 0 is a title like "yyyy-MM", with the month
        // 1-based because Calendar.MONTH counts from 0, and child 1 is its day grid.
        val month = (0 until picker.childCount).map { picker.getChildAt(it) as ViewGroup }
            .first { (it.getChildAt(0) as TextView).text == String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1) }
        val grid = month.getChildAt(1) as ViewGroup
        (0 until grid.childCount).map { grid.getChildAt(it) as TextView }.first { it.text == "1" }.performClick()
        assertEquals(2, shadowOf(screen).resultCode)
        // select_date carries a Date, which is read back through a Calendar to compare year, month
        // and day.
        val picked = Calendar.getInstance().apply { time = shadowOf(screen).resultIntent.getSerializableExtra("select_date") as Date }
        assertEquals(listOf(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1),
            listOf(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH)))
        // The screen finishes itself once it has set the result.
        assertEquals(true, screen.isFinishing)
    }

    /** A local explainer page: the app's language's page (English here) from the app's assets. */
    @Test
    fun explainerOpensItsLocalPage() {
        // web_type 1 selects the explainer page; the test's locale is English, so the en folder is
        // expected.
        val intent = Intent(RuntimeEnvironment.getApplication(), InternalWebActivity::class.java).putExtra("web_type", 1)
        val screen = Robolectric.buildActivity(InternalWebActivity::class.java, intent).setup().get()
        val web = screen.findViewById<ViewGroup>(R.id.webViewContainer).getChildAt(0) as WebView
        val url = shadowOf(web).lastLoadedUrl
        assertEquals("file:///android_asset/web/en/female_health.html", url)
        // assets.open throws if the file is missing, so this checks that the loaded page exists in
        // the APK's assets.
        screen.assets.open(url.removePrefix("file:///android_asset/")).close()
    }
}
