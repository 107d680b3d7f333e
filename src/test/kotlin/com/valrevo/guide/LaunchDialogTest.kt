/*
 * Shows the consent LaunchDialog with a listener that records each callback by name. The test
 * checks that the dialog cannot be cancelled. It then checks that tapping the agreement link and
 * then the privacy link in the combined text calls onAgreementClick and onPrivacyClick in that
 * order, and neither the positive nor the negative callback.
 */
package com.valrevo.guide

import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.skg.watchV9.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LaunchDialogTest {

    @Test
    fun consentCannotBeDismissedAndItsLinksOpenTheirOwnText() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val dialog = LaunchDialog.newInstance().setListener(object : LaunchDialog.LaunchListener {
            override fun onNegativeClick() { calls += "negative" }
            override fun onPositiveClick() { calls += "positive" }
            override fun onAgreementClick() { calls += "agreement" }
            override fun onPrivacyClick() { calls += "privacy" }
        })
        dialog.show(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isCancelable)

        val links = dialog.requireView().findViewById<TextView>(R.id.tvAgreePrivacy)
        val text = links.text as Spanned
        // Finds the first occurrence of the label's string in the spanned text and invokes the
        // ClickableSpan that covers its first character. single() fails the test if no span, or
        // more than one, covers that character.
        fun tapLinkOver(label: Int) {
            val start = text.indexOf(activity.getString(label))
            text.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(links)
        }
        tapLinkOver(R.string.agreement_back)
        tapLinkOver(R.string.privary_back)
        // agreeing: AppStartTest
        assertEquals(listOf("agreement", "privacy"), calls)
    }
}
