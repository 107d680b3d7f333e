/*
 * Tracks the device's active media sessions and lets a caller control and observe whichever one
 * changed most recently. Sessions come from MediaSessionManager using the given listener
 * component, and each package's controller is wrapped in a SessionCallback that caches its title,
 * singer and playing state and receives a fresh id from a shared counter whenever it reports a
 * relevant change. The active controller is the callback with the highest id. Play, pause, next,
 * previous and volume commands go to that controller, and song and volume state flow back through
 * infoListener. enable() must come first, because every command and the volume broadcast handling
 * return early while disabled.
 */
package com.valrevo.service

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import app.log.AppLog
import java.util.concurrent.atomic.AtomicInteger

/**
 * Also extends MediaController.Callback but overrides nothing itself; session events are handled
 * by the inner SessionCallback instances.
 */
class MusicController(val context: Context, private val componentName: ComponentName) : MediaController.Callback() {
    companion object {
        /**
         * Shared by every instance, so ids only grow across the process; a larger id means a more
         * recently active session.
         */
        private val callbackIds = AtomicInteger()
    }

    /**
     * Arguments are title, singer, playing, max volume and current volume; an empty title is sent
     * to signal that no player is open.
     */
    var infoListener: ((String, String?, Boolean, Int, Int) -> Unit)? = null
    val mediaSessionManager: MediaSessionManager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Raised just before this class changes the volume and cleared by MyVolumeReceiver on the next
     * music-stream broadcast.
     */
    var volumeChanging = false
    var volumeReceiver: MyVolumeReceiver? = null
    /**
     * Starts as the music stream maximum (set in init), but readControllerInfo replaces it with
     * the active session's own maximum.
     */
    var maxVolume = 100
    var currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    /**
     * Holds at most one callback per package, because scanSessions adds a callback only for
     * packages not already present.
     */
    private val callbacks: ArrayList<SessionCallback> = ArrayList()
    var songName: String? = null
    var singer: String? = null
    var playing = false
    var enabled = false

    init {
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    /**
     * Unregisters each callback from its controller before emptying the list, so no released
     * callback keeps firing; the listener is not notified.
     */
    private fun clearCallbacks() {
        for (cb in callbacks) {
            cb.release()
        }
        this.callbacks.clear()
    }

    /**
     * Works on the session's own reported volume, not AudioManager's. Example: session volume 5
     * with maxVolume 15 gives step 1 and target 4; volume 0 stays 0.
     */
    fun watchVolumeDown() {
        AppLog.debug("音量- enable=$enabled")
        if (!enabled) return

        val controller = findActiveController()
        if (controller == null) {
            scanSessions(false)
            return
        }

        controller.playbackInfo?.also {
            val currentVolume = it.currentVolume
            var watchToDownVolume = if (currentVolume <= 0) 0 else currentVolume - volumeStep
            AppLog.debug("watchToDownVolume=音量：$watchToDownVolume, max=$maxVolume")
            volumeChanging = true
            controller.setVolumeTo(watchToDownVolume, controller.flags.toInt())
        }
    }

    /**
     * Uses the cached maxVolume, not the session's. Examples: max 15 gives 1, max 25 gives 2, max
     * 100 gives 10.
     */
    private val volumeStep get() = if (maxVolume < 20) 1 else maxVolume / 10

    /**
     * After this the callback list is empty, so a later enable() finds no controller until a scan
     * runs.
     */
    fun disable() {
        unregisterVolumeReceiver()
        clearCallbacks()
        enabled = false
    }

    /**
     * Does not scan sessions; requestSync, refreshSessions or ensureSessionForPackage must follow
     * to pick up players.
     */
    fun enable() {
        enabled = true
        registerVolumeReceiver()
    }

    /**
     * Packages are unique in the list, so at most one callback can match.
     */
    private fun findCallbackForPackage(pkgName: String): SessionCallback? = callbacks.find { it.packageName == pkgName }

    private fun hasCallbackForPackage(pkgName: String): Boolean = findCallbackForPackage(pkgName) != null

    /**
     * 计算当前活动的音乐播放器
     */
    private fun findActiveController() = callbacks.maxByOrNull { it.callbackId }?.controller

    /**
     * Silently skips the listener when no title is known; values come from the shared fields,
     * which any session's callback may have overwritten last.
     */
    private fun dispatchSongInfo() {
        if (!songName.isNullOrEmpty()) {
            AppLog.debug("歌曲：${songName} 作者:${singer} 状态:${playing}")
            infoListener?.invoke(songName!!, singer, playing, maxVolume, currentVolume)
        } else {
            AppLog.warn("歌曲名称为空！！！")
        }
    }

    /**
     * Adds only unseen sessions and syncs only if one was added; the enabled check happens inside
     * syncCurrentMusicInfo, so callbacks can be added even while disabled.
     */
    fun refreshSessions() {
        scanSessions(false)
    }

    /**
     * Decides from the cached playing flag rather than querying the controller.
     */
    fun playPause() {
        if (playing) pause() else play()
    }

    /**
     * Returns false when disabled, when the package has no active session, or when session access
     * is denied.
     */
    fun ensureSessionForPackage(packageName: String): Boolean {
        if (!enabled) {
            AppLog.debug("Not enable")
            return false
        }
        if (hasCallbackForPackage(packageName)) {
            return true
        }
        scanSessions(false)
        return hasCallbackForPackage(packageName)
    }

    /**
     * With no active controller the pause is dropped and a scan runs instead; the caller must
     * repeat the command.
     */
    fun pause() {
        AppLog.debug("暂停 enable=$enabled")
        if (!enabled) return

        val controller = findActiveController()
        if (controller == null) {
            scanSessions(false)
            return
        }

        sendMediaKey(controller, KeyEvent.KEYCODE_MEDIA_PAUSE)
    }

    fun play() {
        AppLog.debug("播放 enable=$enabled")
        if (!enabled) return

        val controller = findActiveController()
        if (controller == null) {
            scanSessions(false)
            return
        }

        sendMediaKey(controller, KeyEvent.KEYCODE_MEDIA_PLAY)
    }

    /**
     * On repeated enable() the existing receiver is unregistered before being registered again, so
     * it is never registered twice.
     */
    private fun registerVolumeReceiver() {
        if (volumeReceiver != null) {
            context.unregisterReceiver(volumeReceiver)
        } else {
            volumeReceiver = MyVolumeReceiver()
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
        context.registerReceiver(volumeReceiver, intentFilter)
    }

    /**
     * getActiveSessions throws SecurityException unless the component is an enabled notification
     * listener; the scan then ends with nothing added. With refresh true, a sync runs even when no
     * session is new.
     */
    private fun scanSessions(refresh: Boolean) {
        val sessions = try {
            mediaSessionManager.getActiveSessions(componentName)
        } catch (e: SecurityException) {
            AppLog.debug("未开启消息通知权限")
            return
        }
        AppLog.debug("当前有${sessions.size}个音乐播放器")
        var hasNewSession = false
        for (controller in sessions) {
            val packageName = controller.packageName
            if (!hasCallbackForPackage(packageName)) {
                // Creating the callback registers it and assigns a new id, so the last new session
                // in this loop becomes the active one.
                callbacks.add(SessionCallback(controller))
                hasNewSession = true
            }
        }
        if (hasNewSession || refresh) {
            syncCurrentMusicInfo()
        }
    }

    /**
     * When other callbacks remain, the listener is not told about the session that now becomes
     * active.
     */
    private fun removeCallback(cb: SessionCallback) {
        callbacks.remove(cb)
        if (callbacks.isEmpty()) {
            infoListener?.invoke("", "", false, maxVolume, currentVolume)
        }
    }

    fun requestSync() {
        AppLog.debug("requestSync, enable=$enabled")
        if (enabled) {
            scanSessions(true)
        }
    }

    /**
     * Sends a down event followed by an up event so the session receives a complete key press.
     */
    private fun sendMediaKey(controller: MediaController, keyCode: Int) {
        controller.dispatchMediaButtonEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode))
        controller.dispatchMediaButtonEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, keyCode))
    }

    fun next() {
        AppLog.debug("下一曲 enable=$enabled")
        if (!enabled) return

        val controller = findActiveController()
        if (controller == null) {
            scanSessions(false)
            return
        }

        sendMediaKey(controller, KeyEvent.KEYCODE_MEDIA_NEXT)
    }

    /**
     * Does nothing when no receiver is held, so a second disable() is harmless.
     */
    private fun unregisterVolumeReceiver() {
        volumeReceiver?.also {
            context.unregisterReceiver(volumeReceiver)
            volumeReceiver = null
        }
    }

    /**
     * Called by every SessionCallback, not only the active one, so the last session to report
     * overwrites the shared song fields; pkgName is used only for logging.
     */
    private fun updateSongInfo(pkgName: String, title: String, singer: String, playing: Boolean) {
        AppLog.debug("$pkgName, song name:$title, singer:$singer")
        this.songName = title
        this.singer = singer
        this.playing = playing
        dispatchSongInfo()
    }

    /**
     * Reads the active controller directly instead of its callback's cached values, then
     * dispatches; with no controller it sends the empty-title signal.
     */
    fun syncCurrentMusicInfo() {
        AppLog.debug("sync current music info, enable=$enabled")
        if (!enabled) return
        val activeController = findActiveController()
        if (activeController == null) {
            AppLog.debug("没打开播放器")
            infoListener?.invoke("", "", false, maxVolume, currentVolume)
            return
        }
        readControllerInfo(activeController)
        dispatchSongInfo()
    }

    /**
     * Missing metadata or playback state leaves the previous songName, singer or playing value in
     * place; an empty title becomes "Not played", so dispatchSongInfo then always fires.
     */
    private fun readControllerInfo(controller: MediaController) {
        controller.playbackInfo?.also { info ->
            currentVolume = info.currentVolume
            maxVolume = info.maxVolume
        }
        controller.metadata?.also { m ->
            val title = m.description?.title
            this.songName = if (TextUtils.isEmpty(title)) "" else title.toString()
            val subtitle = m.description?.subtitle
            this.singer = if (TextUtils.isEmpty(subtitle)) "" else subtitle.toString()
        }
        controller.playbackState?.also {
            playing = it.state == PlaybackState.STATE_PLAYING
        }
        if (songName.isNullOrEmpty()) {
            songName = "Not played"
        }
    }

    fun previous() {
        AppLog.debug("上一曲 enable=$enabled")
        if (!enabled) return

        val controller = findActiveController()
        if (controller == null) {
            scanSessions(false)
            return
        }

        sendMediaKey(controller, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
    }

    /**
     * Clamps with the session's maximum but steps by the cached maxVolume. Example: volume 14 of
     * 15 with step 1 gives 15. Flag 1 is AudioManager.FLAG_SHOW_UI.
     */
    fun volumeUp() {
        AppLog.debug("音量+ enable=$enabled")
        if (!enabled) return
        val controller = findActiveController()
        if (controller == null) {
            scanSessions(false)
            return
        }
        controller.playbackInfo?.also {
            val currentVolume = it.currentVolume
            val maxVolume = it.maxVolume
            val watchToUpVolume = if (currentVolume >= maxVolume) maxVolume else currentVolume + volumeStep
            AppLog.debug("watchToUpVolume=音量：$watchToUpVolume, max=$maxVolume %s", audioManager.isMusicActive)
            volumeChanging = true
            controller.setVolumeTo(watchToUpVolume, 1)
        }
    }

    /**
     * Reads the global music-stream volume, not the session's. Both branches dispatch: a change
     * this class made clears the flag, and any other change dispatches only when some session is
     * tracked.
     */
    inner class MyVolumeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLog.debug("onReceive, isChangeVolume=${volumeChanging}, enable=$enabled")
            if (!enabled) return
            // The default of -1 means a broadcast without the extra fails the stream check below
            // and is ignored.
            val streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
            AppLog.debug("streamType=%s", streamType)
            if (streamType != AudioManager.STREAM_MUSIC) return // 只处理音乐音量的变化
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            AppLog.debug("音量：%s", currentVolume)
            if (volumeChanging) {
                volumeChanging = false
                dispatchSongInfo()
            } else {
                findActiveController()?.also { dispatchSongInfo() }
            }
        }
    }

    /**
     * Per-package observer whose callbackId ranks it for findActiveController; it registers itself
     * on its controller as soon as it is built.
     */
    private inner class SessionCallback(val controller: MediaController) : MediaController.Callback() {
        var playing = false
        var callbackId = 0
        var title = ""
        var singer = ""

        /**
         * Resetting the id keeps a released callback from ranking as active.
         */
        fun release() {
            callbackId = 0
            controller.unregisterCallback(this)
        }

        /**
         * Reads the controller's state before taking an id, so a new session ranks above every
         * existing one.
         */
        init {
            controller.registerCallback(this)
            updateFromController(controller)
            assignCallbackId()
        }

        /**
         * Unlike readControllerInfo, missing metadata clears title and singer to empty strings.
         */
        private fun updateFromController(controller: MediaController) {
            controller.metadata?.also { m ->
                val t = m.description?.title
                this.title = if (TextUtils.isEmpty(t)) "" else t.toString()
                val subtitle = m.description?.subtitle
                this.singer = if (TextUtils.isEmpty(subtitle)) "" else subtitle.toString()
            } ?: run {
                this.title = ""
                this.singer = ""
            }
            controller.playbackState?.also {
                playing = it.state == PlaybackState.STATE_PLAYING
            }
        }

        private fun assignCallbackId() {
            callbackId = callbackIds.incrementAndGet()
            AppLog.debug("%s - %d", packageName, callbackId)
        }

        val packageName: String get() = controller.packageName

        /**
         * Marks this session as most recent and republishes its cached song info; the shared
         * volume fields are not updated here.
         */
        override fun onAudioInfoChanged(info: MediaController.PlaybackInfo) {
            AppLog.debug("$packageName onAudioInfoChanged=%s", info.toString())
            assignCallbackId()
            updateSongInfo(packageName, title, singer, playing)
        }

        /**
         * Unregisters first, then removes itself, which may send the no-player signal.
         */
        override fun onSessionDestroyed() {
            AppLog.debug("$packageName, 播放器退出了")
            release()
            removeCallback(this)
        }

        /**
         * This and the queue, queue-title and session-event handlers only log and change no state.
         */
        override fun onExtrasChanged(extras: Bundle?) {
            if (extras != null) {
                AppLog.debug("onExtrasChanged=%s", extras.toString())
            }
        }

        /**
         * Any non-null metadata promotes this session, but listeners hear only when title or
         * singer actually differ.
         */
        override fun onMetadataChanged(metadata: MediaMetadata?) {
            if (metadata != null) {
                assignCallbackId()
                val t = metadata.description?.title
                val subtitle = metadata.description?.subtitle
                val newTitle = if (TextUtils.isEmpty(t)) "" else t.toString()
                val newSinger = if (TextUtils.isEmpty(subtitle)) "" else subtitle.toString()
                if (title != newTitle || singer != newSinger) {
                    title = newTitle
                    singer = newSinger
                    updateSongInfo(packageName, title, singer, playing)
                }
            }
        }

        /**
         * Only a change in whether the state is STATE_PLAYING counts; going from paused to
         * buffering changes nothing and keeps the old id.
         */
        override fun onPlaybackStateChanged(state: PlaybackState?) {
            if (state != null) {
                val paying = state.state == PlaybackState.STATE_PLAYING
                AppLog.debug("%s status=%s", packageName, paying)
                if (playing != paying) {
                    assignCallbackId()
                    this.playing = paying
                    updateSongInfo(packageName, title, singer, playing)
                }
            }
        }

        override fun onQueueChanged(queue: MutableList<MediaSession.QueueItem>?) {
            if (queue != null) {
                AppLog.debug("onQueueChanged=%s", queue.toString())
            }
        }

        override fun onQueueTitleChanged(title: CharSequence?) {
            if (title != null) {
                AppLog.debug("onQueueTitleChanged=%s", title.toString())
            }
        }

        override fun onSessionEvent(event: String, extras: Bundle?) {
            AppLog.debug("onSessionEvent=%s", event)
        }

    }
}
