/*
 * Runs three separate checks against Robolectric shadows. SystemReceiver calls its listener only
 * while registered, and SmsNotifyFilter sorts apps, whitelist entries and repeated messages.
 * MusicController reads the playing session through MediaSessionManager once it is enabled.
 */
package com.valrevo.service

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Looper
import app.telephony.SmsNotifyFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSessionManager
import org.robolectric.shadows.ShadowTelephony

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundPartsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun timeZoneChangeAsksForATimeSyncWhileRegistered() {
        var syncs = 0
        val receiver = SystemReceiver(app)
        receiver.setListener(object : SystemReceiver.TimeChangeListener {
            override fun onTimeChanged() { syncs++ }
        })
        receiver.register()
        // A second register must not double the callback: the one broadcast below is expected to
        // count once.
        receiver.register()
        app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, syncs)

        receiver.unregister()
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, syncs)
    }

    @Test
    fun smsFilterKnowsSmsAppsWhitelistAndDropsTheSecondCopyOfAMessage() {
        // The shadowed default SMS package and com.android.mms both count as SMS apps, while an
        // unrelated messenger does not.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("org.example.sms")
        val filter = SmsNotifyFilter(app)
        assertTrue(filter.isSmsApp("org.example.sms"))
        assertTrue(filter.isSmsApp("com.android.mms"))
        assertFalse(filter.isSmsApp("com.whatsapp"))

        filter.setConfig(true, true, listOf("com.whatsapp"))
        assertTrue(filter.isWhitelisted("com.whatsapp"))
        // Turning the whitelist off makes isWhitelisted false even though the package is still in
        // the list given to setConfig.
        filter.setWhitelistEnabled(false)
        assertFalse(filter.isWhitelisted("com.whatsapp"))

        // The same text under an unrelated title within 5 s is the other copy of one message.
        assertTrue(filter.shouldNotify("+15550100", "see you at 8"))
        // The same text under another sender right after the first is dropped, while a new text
        // from that sender passes, so only the repeated text is held back.
        assertFalse(filter.shouldNotify("Alice", "see you at 8"))
        assertTrue(filter.shouldNotify("Alice", "another text"))
    }

    @Test
    fun musicControllerReportsTheActivePlayersTrack() {
        // The shadow controller gets a package, a title and a playing state, then is added to the
        // session manager as an active controller for MusicController to find.
        val player = MediaController(app, MediaSession(app, "player").sessionToken)
        Shadow.extract<ShadowMediaController>(player).apply {
            setPackageName("org.example.player")
            setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song A").build())
            setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build())
        }
        Shadow.extract<ShadowMediaSessionManager>(app.getSystemService(MediaSessionManager::class.java)).addController(player)

        val reports = mutableListOf<Pair<String, Boolean>>()
        val controller = MusicController(app, ComponentName(app, "com.valrevo.service.NotificationMonitorService"))
        controller.infoListener = { track, _, playing, _, _ -> reports += track to playing }
        // Before enable() a sync request reports nothing; after it, the last report pairs the
        // title with the playing flag, here Song A to true.
        controller.requestSync()
        assertTrue(reports.isEmpty())

        controller.enable()
        controller.requestSync()
        assertEquals("Song A" to true, reports.last())
        assertTrue(controller.ensureSessionForPackage("org.example.player"))
        controller.disable()
    }
}
