/*
 * Covers the region check that chooses phone or email sign-in, and the LINE flow through
 * SocialLogin. loginWithLine starts an activity for result with request code 4100, and
 * onActivityResult hands the token map and the source "line" to the callback only when
 * LineLoginApi reports a signed-in account.
 */
package app.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.linecorp.linesdk.auth.LineLoginApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {
    @After
    fun signOut() = LineLoginApi.signIn(null)

    @Test
    fun chinaSignsInByPhoneOtherRegionsByEmail() {
        assertTrue(RegionChecker.isChina("86"))
        assertFalse(RegionChecker.isNotChina("86"))
        assertFalse(RegionChecker.isChina("1"))
        // A null region code counts as not China.
        assertTrue(RegionChecker.isNotChina(null))
    }

    @Test
    fun lineSignInPassesOnlyASignedInAccount() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Pair<Map<String, String>, String>>()
        val login = SocialLogin()
        login.loginWithLine(activity) { token, source -> answers += token to source }
        assertEquals(4100, shadowOf(activity).nextStartedActivityForResult.requestCode)

        login.onActivityResult(4100, Activity.RESULT_OK, Intent())
        // The result is OK but no account is signed in yet, so the callback must not fire.
        assertTrue(answers.isEmpty())

        LineLoginApi.signIn("line-token")
        // With an account now signed in, the same result code and intent deliver exactly one
        // answer.
        login.onActivityResult(4100, Activity.RESULT_OK, Intent())
        assertEquals("line", answers.single().second)
        assertEquals("line-token", answers.single().first["accessToken"])
    }
}
