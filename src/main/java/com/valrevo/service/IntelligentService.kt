package com.valrevo.service

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.blankj.utilcode.util.SPUtils
import com.valrevo.wear.WearManager
import dagger.hilt.android.AndroidEntryPoint
import app.data.WatchCommandListener
import org.greenrobot.eventbus.EventBus
import app.log.AppLog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.telephony.SmsNotifyFilter
import app.telephony.PhoneCallManager
import app.telephony.KeepConnectionStarter
import filter.NotificationFilter
import java.util.concurrent.Executors

/**
 * 消息提醒处理
 */
@AndroidEntryPoint
class IntelligentService : Hilt_IntelligentService() {
    private val incomingHandler = IncomingHandler()
    /**
     * Clients bind through this Messenger. Its handler runs on the main looper.
     */
    private val messenger = Messenger(incomingHandler)
    /**
     * Set by a what=0 message. Until then, music events are dropped with a warning.
     */
    private var clientMessenger: Messenger? = null
    private lateinit var manager: WearManager
    private lateinit var callManager: PhoneCallManager
    private val wearListener = object : WatchCommandListener {
        override fun onBrightnessChanged(brightness: Int) {
            // 13 is the watch's control event (ZH: call rejected): it ends a ringing call.
            if (brightness == 13) callManager.endCall()
            sendMusicEvent(brightness)
        }
    }

    /** An incoming call is reminded on the watch; the phone's later call states close it there. */
    private val callListener = object : PhoneCallManager.CallEventListener {
        override fun onCallStateChanged(state: Int) = manager.syncCallStatus(state)
        override fun onIncomingCall(name: String?, number: String?) = manager.remindCall(name, number ?: "")
        override fun onMissedCall(name: String?, number: String?) = AppLog.debug("missed call %s", number ?: "")
    }

    override fun onBind(intent: Intent?): IBinder {
        return messenger.binder
    }

    override fun onCreate() {
        super.onCreate()
        AppLog.debug("IntelligentService#onCreate")
        EventBus.getDefault().register(this)
        manager = WearManager.getInstance(this)
        manager.addOnDeviceEventListener(wearListener)
        callManager = PhoneCallManager(this)
        callManager.setListener(callListener)
        // The call reminder switch of the current device's settings (read off the main thread).
        Executors.newSingleThreadExecutor().execute {
            val remind = NotificationFilter.getInstance(this).loadConfig()?.isRemindCall() ?: false
            incomingHandler.post { callManager.setCallReminder(remind) }
        }
        DeviceServiceHelper.getOrCreate(this).checkConnected()
        KeepConnectionStarter.start(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.debug("IntelligentService#onDestroy")
        manager.removeOnDeviceEventListener(wearListener)
        callManager.setCallReminder(false)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: Message) {
        // Bus event 0x29 is forwarded to the client as music event 0.
        if (message.what == 0x29) {
            sendMusicEvent(0)
        }
    }

    @SuppressLint("HandlerLeak")
    private inner class IncomingHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // what codes: 0 registers the reply messenger, 1 is music info, 2 is a notification,
            // and 100 is a delayed notification re-posted by showMessageInfo.
            when (msg.what) {
                0 -> {
                    AppLog.debug("IntelligentService:初始化")
                    clientMessenger = msg.replyTo
                }
                1 -> handleMusicMessage(msg)
                2 -> handleMessageInfo(msg)
                100 -> msg.obj?.let {
                    if (it is MessageInfo) {
                        showMessageInfo(it, 0)
                    }
                }
                else -> AppLog.debug("IntelligentService:${msg.what}")
            }
            super.handleMessage(msg)
        }
    }

    private fun handleMessageInfo(msg: Message) {
        try {
            // The Bundle needs the app class loader to unparcel MessageInfo.
            msg.data.classLoader = MessageInfo::class.java.classLoader
            msg.data.getParcelable<MessageInfo>("message")?.let {
                val filter = SmsNotifyFilter.getInstance(this)
                val type = it.type!!
                if (filter.isWhitelisted(type)) {
                    var delay = 0
                    if (filter.isSmsApp(it.type!!)) {
                        if (it.type == "com.google.android.apps.messaging" && filter.isEnabled()) {
                            // With the filter enabled, Google Messages notices are dropped when
                            // shouldNotify is false. Otherwise they are sent after 3 seconds.
                            if (!filter.shouldNotify(
                                    it.title ?: "",
                                    it.content ?: ""
                                )) {
                                AppLog.info("Google message已通过短信方式同步！！！")
                                return
                            }
                            delay = 3
                        }
                        // All SMS apps are forwarded under the com.android.mms type.
                        it.type = "com.android.mms"
                    }
                    showMessageInfo(it, delay)
                }
            }
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
    }

    private fun showMessageInfo(message: MessageInfo, delaySecond: Int) {
        // A delayed message comes back as what=100 and is then sent with delay 0.
        if (delaySecond > 0) {
            val msg = Message.obtain()
            msg.what = 100
            msg.obj = message
            incomingHandler.sendMessageDelayed(msg, delaySecond * 1000L)
        } else {
            manager.sendNotification(
                message.type ?: "",
                message.title ?: "",
                "",
                message.content ?: ""
            )
        }
    }

    private fun handleMusicMessage(msg: Message) {
        try {
            msg.data.classLoader = MusicInfo::class.java.classLoader
            msg.data.getParcelable<MusicInfo>("music")?.let {
                pushMusicInfo(it)
            }
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
    }

    private fun sendMusicEvent(event: Int) {
        AppLog.debug("音乐：event=%d", event)
        val spUtils = SPUtils.getInstance()
        // Events go out only while the music_switch preference is on. The message what carries the
        // event code.
        val switch = spUtils.getBoolean("music_switch")
        if (switch) {
            if (clientMessenger == null) {
                AppLog.warn("clientMessenger is null")
                return
            }
            val message = Message.obtain()
            message.what = event
            clientMessenger!!.send(message)
        }
    }

    private fun pushMusicInfo(music: MusicInfo) {
        manager.syncMusic(music.title ?: "", music.playing, music.volume, music.maxVolume)
    }
}
