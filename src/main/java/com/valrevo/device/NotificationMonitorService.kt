/*
 * Listens for posted notifications and forwards the title and text of those that pass its filters
 * to the device through DeviceManager, and also drives a MusicController for media sync and
 * control. A notification is dropped if it comes from this app, a music app, an SMS app while
 * RECEIVE_SMS is granted, a package not enabled for sync, or a progress, status, system or service
 * category. Sends are debounced on the main-looper handler: 300 ms per package for notifications
 * and 200 ms for music changes. Control commands arrive as intents carrying "music_event" and are
 * handled in onStartCommand. onCreate must run first, because posted notifications are ignored
 * while the controller is null.
 */
package com.valrevo.device

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.valrevo.manager.DeviceManager
import java.io.File
import log.Logger
import filter.NotificationFilter

/**
 * 监听通知并同步到设备，同时处理音乐控制事件
 */
class NotificationMonitorService : NotificationListenerService() {

    /**
     * Created in onCreate and cleared in onDestroy; registered only between onListenerConnected
     * and onListenerDisconnected.
     */
    private var musicController: MusicController? = null
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the one music-info send still waiting, so that a newer change can cancel it.
     */
    private var pendingRunnable: Runnable? = null
    // 用于缓存包名和通知内容
    private val lastNotifications = HashMap<String, Notification?>()
    /**
     * Holds each package's delayed send; the entry is removed when that send runs.
     */
    private val pendingRunnables = HashMap<String, Runnable?>()

    companion object {
        fun rebindIfNotRunning(context: Context) {
            val cn = ComponentName(context, NotificationMonitorService::class.java)
            if (!isServiceRunning(context, cn)) {
                Logger.d("rebind notification service")
                toggleComponentState(context, cn)
            }
        }

        fun isServiceRunning(context: Context, cn: ComponentName): Boolean {
            // ComponentName 对应的服务是否在本进程中运行
            val manager: ActivityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A match needs both the same component and this process's pid, so an instance in
            // another process counts as not running.
            @Suppress("DEPRECATION") val service =
                manager.getRunningServices(Int.MAX_VALUE)?.find { it.service == cn && it.pid == Process.myPid() }
            return service != null
        }

        /**
         * 通知监听权限是否开启
         */
        fun isListenerEnabled(context: Context): Boolean {
            val pkgName = context.packageName
            val flat: String? = Settings.Secure.getString(
                context.contentResolver,
                "enabled_notification_listeners"
            )
            // The setting is a list of flattened component names, and this checks it for the
            // substring "package/class".
            return flat != null && flat.contains(pkgName + File.separator + NotificationMonitorService::class.java.name)
        }

        // Delivered to onStartCommand; the codes handleMusicEvent knows are 0–2, 4, 5, 8, 9 and
        // 255.
        fun sendMusicEvent(context: Context, event: Int) {
            val action = Intent(context, NotificationMonitorService::class.java)
            action.putExtra("music_event", event)
            context.startService(action)
        }

        /**
         * 重启通知监听服务
         */
        fun toggleComponentState(context: Context, cn: ComponentName) {
            // requestRebind exists only from API 24, while the disable/enable toggle below runs on
            // every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // service rebind
                NotificationListenerService.requestRebind(cn)
            }

            // component enable and disable state
            val pm = context.packageManager
            // DONT_KILL_APP keeps the process alive while the component is briefly disabled and
            // then re-enabled.
            pm.setComponentEnabledSetting(
                cn,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            pm.setComponentEnabledSetting(
                cn,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        Logger.d("onCreate")
        musicController = MusicController(
            this,
            ComponentName(this, NotificationMonitorService::class.java)
        )

        // Each change cancels the previous pending send and schedules a new one, so a burst of
        // changes within 200 ms sends only the last. The album is not passed on.
        musicController?.setOnMusicChangedListener { track, album, playing, position, duration ->
            pendingRunnable?.also {
                handler.removeCallbacks(it)
            }
            pendingRunnable = Runnable {
                DeviceManager.getInstance(this).sendMusicInfo(track, playing, position, duration)
                pendingRunnable = null
            }
            handler.postDelayed(pendingRunnable!!, 200)
        }
        DeviceService.start(this.applicationContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d("onDestroy")
        // The listener is detached before unregistering so the controller cannot call back into
        // this service.
        musicController?.setOnMusicChangedListener(null)
        musicController?.unregister()
        musicController = null
    }
    

    override fun onListenerConnected() {
        Logger.d("onListenerConnected")
        musicController?.register()
    }

    override fun onListenerDisconnected() {
        Logger.d("onListenerDisconnected ")
        musicController?.unregister()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        if (musicController == null) {
            Logger.w("musicController is null")
            return
        }
        val packageName = sbn.packageName
        if (this.packageName == packageName) {
            Logger.d("过滤 自身app通知：%s", sbn.toString())
            return
        }
        if (musicController!!.isMusicApp(packageName)) { // 屏蔽音乐通知
            Logger.d("过滤 音乐通知：%s", sbn.toString())
            return
        }
        // When RECEIVE_SMS is granted, read is true: isSmsApp gets false and a matching SMS app is
        // skipped. Without the permission, the && is false and SMS apps fall through to the later
        // checks.
        val read = checkSelfPermission(Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED
        if (NotificationFilter.getInstance(this).isSmsApp(packageName, !read) && read) {
            Logger.d("有读取信息权限")
            return
        }
        if (!isPackageAllowed(packageName)) {
            Logger.d("不同步的消息：" + sbn.packageName + " lastWhen=" + sbn.notification.`when`)
            return
        }

        val category: String? = sbn.notification.category
        if (category == Notification.CATEGORY_PROGRESS || category == Notification.CATEGORY_STATUS || category == Notification.CATEGORY_SYSTEM || category == Notification.CATEGORY_SERVICE) {
            Logger.d("过滤 category=$category")
            return
        }

        val extras = sbn.notification.extras
        val title: CharSequence? =
            extras.getCharSequence(Notification.EXTRA_TITLE)
        val content = extras.getCharSequence(Notification.EXTRA_TEXT)
        // A notification with neither title nor text is never sent.
        if (!title.isNullOrEmpty() || !content.isNullOrEmpty()) {
            // \p{C} strips control, format and unassigned characters, such as invisible direction
            // marks, from the title.
            val filterTitle = title?.toString()?.replace("\\p{C}".toRegex(), "")

            val lastNotification = lastNotifications[sbn.packageName]
            var lastWhen = 0L
            if (lastNotification != null) {
                lastWhen = lastNotification.`when`
            }
            // Repeats are detected by the notification's when time per package. With nothing
            // cached, lastWhen is 0, so any nonzero time posts. An update that keeps the same when
            // is skipped.
            val shouldPost = sbn.notification.`when` != lastWhen
            Logger.d(sbn.packageName + " lastWhen=" + lastWhen + ", shouldPost=" + shouldPost)
            if (shouldPost) {
                val runnable = pendingRunnables[sbn.packageName]
                // A send for this package is still waiting. It is cancelled, but runs at once if
                // its text differs from the new one, so a different earlier message is not lost.
                if (runnable != null) {
                    handler.removeCallbacks(runnable)
                    runIfContentChanged(runnable, lastNotification, sbn.notification)
                }
                val pending = Runnable {
                    sendToDevice(packageName, filterTitle ?: "", content?.toString() ?: "")
                    pendingRunnables.remove(packageName)
                }
                // The send waits 300 ms, so a quick later update of the same package replaces it.
                handler.postDelayed(pending, 300)
                // The cache is updated now rather than after the send, so the next post compares
                // against this notification.
                lastNotifications[sbn.packageName] = sbn.notification
                pendingRunnables[sbn.packageName] = pending
            }
        }
    }

    fun isPackageAllowed(packageName: String): Boolean {
        return NotificationFilter.getInstance(this).isSyncEnabled(packageName)
    }

    /**
     * Builds the comparison key as cleaned title, "_", then text. For example, title "Bob" and
     * text "hi" give "Bob_hi". It returns null when both are empty, and a null title appears as
     * "null" in the template.
     */
    fun buildNotificationKey(notification: Notification): String? {
        val extras = notification.extras
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)
        val content = extras.getCharSequence(Notification.EXTRA_TEXT)
        val isEmpty = title.isNullOrEmpty() && content.isNullOrEmpty()
        return if (isEmpty) {
            null
        } else {
            val filterTitle = title?.toString()?.replace("\\p{C}".toRegex(), "")
            "${filterTitle}_${content}"
        }
    }

    fun runIfContentChanged(
        runnable: Runnable,
        oldNotification: Notification?,
        newNotification: Notification
    ) {
        // With no earlier notification, or one whose key is null, the cancelled send is dropped
        // instead of run.
        if (oldNotification != null) {
            val oldKey = buildNotificationKey(oldNotification)
            if (oldKey != null) {
                val newKey = buildNotificationKey(newNotification)
                if (oldKey != newKey) {
                    runnable.run()
                }
            }
        }
    }

    /**
     * Values not listed here do nothing.
     */
    fun handleMusicEvent(event: Int) {
        when (event) {
            0 -> {
                musicController?.previous()
            }
            1 -> {
                musicController?.next()
            }
            2 -> {
                musicController?.playOrPause()
            }
            4 -> {
                musicController?.volumeDown()
            }
            5 -> {
                musicController?.volumeUp()
            }
            8 -> {
                musicController?.syncVolume()
            }
            9 -> {
                musicController?.sendDeviceState()
            }
            255 -> {
                musicController?.requestVolumeState()
            }
        }
    }

    fun sendToDevice(appPackage: String, title: String, msg: String) {
        Logger.d("packageName=%s, title=%s, content=%s", appPackage, title, msg)
        DeviceManager.getInstance(this).sendNotification(appPackage, title, msg)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Intents without the extra, including a null intent on restart, do nothing.
        if (intent != null && intent.hasExtra("music_event")) {
            val event = intent.getIntExtra("music_event", 0)
            // Commands are ignored unless the controller reports music as enabled.
            if (musicController?.isMusicEnabled() == true) {
                handleMusicEvent(event)
            } else {
                Logger.d("音乐开关未打开")
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
