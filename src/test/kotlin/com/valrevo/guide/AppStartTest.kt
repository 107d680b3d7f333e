package com.valrevo.guide

import android.os.Looper
import android.view.View
import java.time.Duration
import com.skg.watchV9.R
import app.user.session.UserSession
import com.valrevo.login.LoginRegistActivity
import com.valrevo.main.MainActivity
import com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideActivity
import com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The app starts (App from the manifest), and the launcher asks for consent, then opens sign-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theLauncherAsksForConsentThenOpensTheSignInScreen() {
        UserSession.setLoginResult(null) // a first start: no session (the sandbox keeps objects between tests)
        val launcher = Robolectric.buildActivity(LauchActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val consent = launcher.supportFragmentManager.fragments.filterIsInstance<LaunchDialog>().single()
        consent.requireView().findViewById<View>(R.id.tvPositive).performClick()

        var next = shadowOf(launcher).nextStartedActivity
        for (i in 0 until 100) {
            if (next != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(launcher).nextStartedActivity
        }
        assertEquals(LoginRegistActivity::class.java.name, next?.component?.className)
    }

    /** Setup done on the keep-alive guide: the guide closes behind its web page, and main is not opened over that page. */
    @Test
    fun keepAliveGuideClosingBehindItsWebPageOpensNoMain() {
        val guide = Robolectric.buildActivity(KeepAliveGuideActivity::class.java).setup()
        Robolectric.buildActivity(KeepAliveGuideWebActivity::class.java).setup()
        guide.get().finish()
        guide.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
        assertNotEquals(MainActivity::class.java.name, shadowOf(guide.get()).nextStartedActivity?.component?.className)
    }
}
