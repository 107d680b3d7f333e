/*
 * Drives the Google Fit connect screen under Robolectric. A click on the connect button opens a
 * GoogleLoginDialog, and that dialog's login button starts a sign-in activity for result. The test
 * answers that request with RESULT_OK and an intent built by GoogleSignIn.signIn, then checks the
 * state text. A second, separately built screen must show the same connected text, so the
 * connection outlives the first activity instance.
 */
package com.valrevo.datasharing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.skg.watchV9.R
import com.valrevo.datasharing.googlefit.ConnectGoogleFitActivity
import com.valrevo.datasharing.googlefit.GoogleLoginDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Google Fit's connect screen under the real App, with the Google sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
class GoogleFitConnectTest {

    /** Connect: the sign-in screen grants Fit's scopes, so the screen shows connected, also when opened again. */
    @Test
    fun signInConnectsGoogleFit() {
        val activity = Robolectric.buildActivity(ConnectGoogleFitActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_set_connect_google_fit).performClick()
        // Idling the main looper lets the dialog fragment commit, so the fragment search below can
        // find it; single() fails if there are zero or several GoogleLoginDialog instances.
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<GoogleLoginDialog>().single()
            .requireDialog().findViewById<View>(R.id.btnLogin).performClick()
        // Robolectric records the intent the login button started, and feeding that intent back
        // through receiveResult delivers the answer to the activity's result handling.
        val asked = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, GoogleSignIn.signIn(activity, asked.intent, "ann@example.test"))
        val connected = activity.getString(R.string.google_fit_connected)
        assertEquals(connected, activity.findViewById<TextView>(R.id.connectStateTxt).text.toString())

        // Built from scratch, this screen can only show connected if the state was stored.
        val again = Robolectric.buildActivity(ConnectGoogleFitActivity::class.java).setup().get()
        assertEquals(connected, again.findViewById<TextView>(R.id.connectStateTxt).text.toString())
    }
}
