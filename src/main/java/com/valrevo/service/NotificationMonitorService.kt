package com.valrevo.service

import android.Manifest
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationManagerCompat
import app.log.AppLog
import filter.NotificationFilter
import java.util.concurrent.Executors

/**
 * The notification listener: forwards the notifications of the apps enabled for the current
 * watch to IntelligentService (bound by Messenger), which sends them on; reports the media
 * session's track and volume there, and runs the music commands the watch sends back. Joined
 * from the older com.valrevo.device.NotificationMonitorService.
 */
class NotificationMonitorService : NotificationListenerService() {

    private var musicController: MusicController? = null
    private val handler = Handler(Looper.getMainLooper())
    private val filterExecutor = Executors.newSingleThreadExecutor()
    private val lastNotifications = HashMap<String, Notification?>()
    private val pendingRunnables = HashMap<String, Runnable?>()
    private var pendingMusic: Runnable? = null
    private var service: Messenger? = null
    private var bound = false

    /** Music commands from IntelligentService (the watch's control events); what is the code. */
    private val replyMessenger = Messenger(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) = handleMusicEvent(msg.what)
    })

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = Messenger(binder)
            // what 0 registers the messenger that receives the music commands.
            send(Message.obtain(null, 0).apply { replyTo = replyMessenger })
            musicController?.requestSync()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    companion object {
        fun componentName(context: Context) = ComponentName(context, NotificationMonitorService::class.java)

        /** Listener access granted to this app's listener (the flattened names in the secure setting). */
        fun isNotificationListenerEnabled(context: Context): Boolean {
            val flat = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            return flat != null && flat.split(":").any {
                ComponentName.unflattenFromString(it) == componentName(context)
            }
        }

        /** The app may post notifications and its listener has access. */
        fun isNotificationEnabled(context: Context): Boolean =
            NotificationManagerCompat.from(context).areNotificationsEnabled() && isNotificationListenerEnabled(context)

        /** Asks the system to bind the listener again (after access was granted or music turned on). */
        fun rebindNotificationService(context: Context) {
            if (!isNotificationListenerEnabled(context)) return
            AppLog.debug("rebind notification service")
            val cn = componentName(context)
            val pm = context.packageManager
            // Disabling and enabling the component makes the system drop and bind the listener again.
            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
            requestRebind(cn)
        }

        fun start(context: Context) = rebindNotificationService(context)

        fun ensureStarted(context: Context) = rebindNotificationService(context)

        fun initialize(context: Context) = rebindNotificationService(context)
    }

    override fun onCreate() {
        super.onCreate()
        AppLog.debug("NotificationMonitorService#onCreate")
        musicController = MusicController(this, componentName(this)).also {
            it.infoListener = { track, _, playing, maxVolume, volume ->
                pendingMusic?.let { r -> handler.removeCallbacks(r) }
                // Music changes are debounced by 200 ms; only the last state in that window is sent.
                pendingMusic = Runnable {
                    pendingMusic = null
                    sendMusicInfo(track, playing, volume, maxVolume)
                }
                handler.postDelayed(pendingMusic!!, 200)
            }
        }
        bound = bindService(Intent(this, IntelligentService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        AppLog.debug("NotificationMonitorService#onDestroy")
        musicController?.disable()
        musicController?.infoListener = null
        musicController = null
        if (bound) unbindService(connection)
        bound = false
        service = null
        filterExecutor.shutdown()
        super.onDestroy()
    }

    override fun onListenerConnected() {
        AppLog.debug("onListenerConnected")
        musicController?.enable()
        musicController?.refreshSessions()
    }

    override fun onListenerDisconnected() {
        AppLog.debug("onListenerDisconnected")
        musicController?.disable()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val controller = musicController ?: return
        val packageName = sbn.packageName
        if (this.packageName == packageName) return
        // A player's own notification is not a message: its track goes out as music info.
        if (controller.ensureSessionForPackage(packageName)) return
        val category = sbn.notification.category
        if (category == Notification.CATEGORY_PROGRESS || category == Notification.CATEGORY_STATUS ||
            category == Notification.CATEGORY_SYSTEM || category == Notification.CATEGORY_SERVICE) return
        val read = checkSelfPermission(Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED
        // The filter reads the device's settings from the database, so it runs off the main thread.
        filterExecutor.execute {
            val filter = NotificationFilter.getInstance(this)
            // With RECEIVE_SMS granted, SMS arrive through SmsReceiver, not through the SMS app's notification.
            if (filter.isSmsApp(packageName, !read) && read) return@execute
            if (!filter.isSyncEnabled(packageName)) {
                AppLog.debug("不同步的消息：$packageName")
                return@execute
            }
            handler.post { schedule(sbn) }
        }
    }

    private fun schedule(sbn: StatusBarNotification) {
        val packageName = sbn.packageName
        val extras = sbn.notification.extras
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)
        val content = extras.getCharSequence(Notification.EXTRA_TEXT)
        if (title.isNullOrEmpty() && content.isNullOrEmpty()) return
        // Control, format and private-use characters are stripped from the title.
        val filterTitle = title?.toString()?.replace("\\p{C}".toRegex(), "") ?: ""
        val lastNotification = lastNotifications[packageName]
        // A repost is sent only when its `when` differs from the last one of the same package.
        if (sbn.notification.`when` == (lastNotification?.`when` ?: 0L)) return
        pendingRunnables[packageName]?.let {
            handler.removeCallbacks(it)
            // A queued send with other content goes out now instead of being replaced.
            if (lastNotification != null && buildNotificationKey(lastNotification) != buildNotificationKey(sbn.notification)) it.run()
        }
        val pending = Runnable {
            sendToDevice(packageName, filterTitle, content?.toString() ?: "", sbn.notification.`when`)
            pendingRunnables.remove(packageName)
        }
        // Sends are debounced per package by 300 ms.
        handler.postDelayed(pending, 300)
        lastNotifications[packageName] = sbn.notification
        pendingRunnables[packageName] = pending
    }

    private fun buildNotificationKey(notification: Notification): String {
        val extras = notification.extras
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()?.replace("\\p{C}".toRegex(), "")
        return "${title}_${extras.getCharSequence(Notification.EXTRA_TEXT)}"
    }

    private fun handleMusicEvent(event: Int) {
        val controller = musicController ?: return
        // 0 comes when the music switch was turned on (IntelligentService's bus event 0x29): the
        // track is sent again (the older listener had previous() there). The other codes are the
        // older listener's; the rest are ignored.
        when (event) {
            0 -> controller.requestSync()
            1 -> controller.next()
            2 -> controller.playPause()
            4 -> controller.watchVolumeDown()
            5 -> controller.volumeUp()
            8 -> controller.requestSync()
            9 -> controller.syncCurrentMusicInfo()
            255 -> controller.refreshSessions()
        }
    }

    private fun send(message: Message) {
        try {
            service?.send(message) ?: AppLog.warn("IntelligentService not bound")
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
    }

    /** what 2: a notification, as a MessageInfo under "message". */
    private fun sendToDevice(appPackage: String, title: String, msg: String, time: Long) {
        AppLog.debug("packageName=%s, title=%s, content=%s", appPackage, title, msg)
        val info = MessageInfo().apply {
            type = appPackage
            this.title = title
            content = msg
            timestamp = time.toString()
        }
        send(Message.obtain(null, 2).apply { data.putParcelable("message", info) })
    }

    /** what 1: the track, as a MusicInfo under "music". */
    private fun sendMusicInfo(track: String, playing: Boolean, volume: Int, maxVolume: Int) {
        val info = MusicInfo().apply {
            title = track
            this.playing = playing
            this.volume = volume
            this.maxVolume = maxVolume
        }
        send(Message.obtain(null, 1).apply { data.putParcelable("music", info) })
    }
}
