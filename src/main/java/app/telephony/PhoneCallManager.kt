/*
 * Watches call state through a PhoneStateListener and, on Android 12 and later, also a
 * TelephonyCallback, and turns raw RINGING, OFFHOOK and IDLE changes into incoming-call,
 * state-change and missed-call events for one CallEventListener. Both paths go through
 * dispatchState into handleCallState, which keeps per-call state in ringerSilenced, callAnswered,
 * ringingNumber and previousRingerMode, so events fire only for calls that were seen ringing.
 * setCallReminder(true) starts monitoring and false stops it; set the listener first, since events
 * with no listener are only logged. answerCall, endCall and restoreRingerNormal act on the telecom
 * and audio services directly and do not need monitoring.
 */
package app.telephony

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.os.Build
import android.os.IBinder
import android.telecom.TelecomManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyCallback.CallStateListener
import android.telephony.TelephonyManager
import android.view.KeyEvent
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import app.ext.PermissionHelper
import app.log.AppLog
import com.android.internal.telephony.ITelephony
import com.valrevo.service.NotificationMonitorService

/**
 * class name：PhoneCallManager
 * describe: 来电监控，无论android版本
 *
 */
class PhoneCallManager
/**
 * 帮助监控来电，无论android版本如何。
 *
 * @param context 应用程序上下文
 */
    (val context: Context) {
    // Created and registered only on Android 12 (S) and later by registerCallback; it stays null
    // below that.
    @RequiresApi(api = Build.VERSION_CODES.S)
    private var telephonyCallback: CallStateCallback? = null
    private var phoneStateListener: PhoneStateCallback? = null
    private val telephonyManager: TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var listener: CallEventListener? = null
    private var monitoring = false
    // Ringer mode captured when ringing starts; OFFHOOK puts it back, and IDLE does too unless it
    // was silent.
    private var previousRingerMode = 0
    // Set by the first RINGING and cleared by IDLE; while false, OFFHOOK and IDLE are ignored, so
    // an outgoing call produces no events.
    private var ringerSilenced = false
    // Set by OFFHOOK during a tracked ring; IDLE reports a missed call only while it is still
    // false.
    private var callAnswered = false
    // Number saved at RINGING; IDLE names the missed call from this field rather than from its own
    // argument.
    private var ringingNumber: String? = null

    companion object {
        /**
         * Single entry point for both listener types, so legacy and Android 12 callbacks drive the
         * same state handling.
         */
        private fun dispatchState(
            manager: PhoneCallManager,
            state: Int,
            phoneNumber: String?
        ) {
            manager.handleCallState(state, phoneNumber)
        }
    }

    private inner class PhoneStateCallback : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            AppLog.debug("state==>%d, phoneNumber==>%s", state, phoneNumber ?: "")

            dispatchState(this@PhoneCallManager, state, phoneNumber)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    private inner class CallStateCallback : TelephonyCallback(), CallStateListener {

        override fun onCallStateChanged(state: Int) {
            AppLog.debug("state==>%d", state) // 状态码
            // TelephonyCallback gives no number, so an empty string is passed; handleCallState
            // drops such a RINGING once a ring is already tracked.
            dispatchState(this@PhoneCallManager, state, "")
        }
    }

    /**
     * 监听android 12+的通话状态。
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private fun registerCallback() {
        if (PermissionHelper.hasPermissions(context, arrayOf(Manifest.permission.READ_PHONE_STATE))) {
            try {
                // Created once and reused, so unregisterCallback removes the same object; without
                // READ_PHONE_STATE nothing is registered and nothing is logged.
                if (telephonyCallback == null) {
                    telephonyCallback = CallStateCallback()
                }
                telephonyManager.registerTelephonyCallback(
                    ContextCompat.getMainExecutor(context),
                    telephonyCallback!!
                )
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }
    }

    /**
     * 接电话
     */
    fun answerCall() {
        val telecomManager = context.getSystemService(
            Context.TELECOM_SERVICE
        ) as TelecomManager
        // Below Android 8 there is no acceptRingingCall, so a headset-hook press (DOWN then UP) is
        // sent to the media session owned by the telecom package instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val mediaSessionManager = context.getSystemService(
                Context.MEDIA_SESSION_SERVICE
            ) as MediaSessionManager
            val nms = ComponentName(context, NotificationMonitorService::class.java)
            // Getting sessions with this component needs NotificationMonitorService to hold
            // notification listener access.
            val controllers = mediaSessionManager.getActiveSessions(nms)
            var mediaController: MediaController? = null
            for (controller in controllers) {
                if ("com.android.server.telecom" == controller.packageName) {
                    mediaController = controller
                    break
                }
            }
            if (mediaController == null) {
                return
            }
            mediaController.dispatchMediaButtonEvent(
                KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
            )
            mediaController.dispatchMediaButtonEvent(
                KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
            )
            return
        }
        // Without ANSWER_PHONE_CALLS the method returns and the call keeps ringing.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ANSWER_PHONE_CALLS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            telecomManager.acceptRingingCall()
        }
    }

    /**
     * 挂电话
     */
    @SuppressLint("PrivateApi", "SoonBlockedPrivateApi")
    fun endCall() {
        val telecomManager = context.getSystemService(
            Context.TELECOM_SERVICE
        ) as TelecomManager
        // TelecomManager.endCall is used from Android 9 on; an older version, missing permission
        // or a false result falls through to the reflective path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ANSWER_PHONE_CALLS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (telecomManager.endCall()) {
                    return
                }
            }
        }

        // Fetches the telephony binder from the hidden ServiceManager and calls
        // ITelephony.endCall; any failure is logged and swallowed.
        kotlin.runCatching {
            val clazz = Class.forName("android.os.ServiceManager")
            val method = clazz.getMethod("getService", String::class.java)
            val binder = method.invoke(null, Context.TELEPHONY_SERVICE) as IBinder
            val telephony = ITelephony.Stub.asInterface(binder)
            telephony.endCall()
        }.onFailure {
            AppLog.errorThrowable(it)
        }
    }

    private fun notifyCallState(state: Int) {
        AppLog.debug("call state: $state")
        if (listener != null) {
            listener!!.onCallStateChanged(state)
        }
    }

    private fun notifyIncomingCall(name: String?, number: String?) {
        AppLog.debug("incoming call: $name, $number")
        if (listener != null) {
            listener!!.onIncomingCall(name, number)
        }
    }

    // Trace: RINGING "123" saves the ringer mode and reports an incoming call; OFFHOOK marks it
    // answered and restores the mode; IDLE then clears tracking with no missed call. RINGING "123"
    // followed straight by IDLE reports a missed call for "123" instead.
    private fun handleCallState(state: Int, incomingNumber: String?) {
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                // A repeated RINGING without a number while a ring is tracked is dropped, which
                // absorbs the extra event from the Android 12 callback running beside the legacy
                // listener.
                if (ringerSilenced && incomingNumber.isNullOrEmpty()) {
                    //already ringing and no number: ignore the repeated state change
                } else {
                    ringerSilenced = true
                    previousRingerMode = audioManager.ringerMode
                    ringingNumber = incomingNumber
                    // The name is looked up only with contacts permission, otherwise an empty name
                    // is sent; an empty number yields a null name.
                    notifyIncomingCall(
                        if (PermissionHelper.hasPermissions(
                                context,
                                PermissionHelper.getContactsPermissions()
                            )
                        )
                            context.getContactName(incomingNumber ?: "") else "", incomingNumber ?: ""
                    )
                }
            }

            TelephonyManager.CALL_STATE_IDLE -> {
                // IDLE acts only after a tracked ring, and the state notification goes out before
                // any missed-call notification.
                if (ringerSilenced) {
                    ringerSilenced = false
                    notifyCallState(TelephonyManager.CALL_STATE_IDLE)
                    if (!callAnswered) {
                        notifyMissedCall(
                            if (PermissionHelper.hasPermissions(
                                    context,
                                    PermissionHelper.getContactsPermissions()
                                )
                            )
                                context.getContactName(ringingNumber ?: "") else "", ringingNumber ?: ""
                        )
                    }
                    // Reset so the next ringing call starts out unanswered.
                    callAnswered = false
                    //本来就是静音状态则无需还原状态
                    if (previousRingerMode != AudioManager.RINGER_MODE_SILENT) {
                        audioManager.ringerMode = previousRingerMode
                    }
                }
            }

            TelephonyManager.CALL_STATE_OFFHOOK -> {
                // Only a tracked ring counts as answered; OFFHOOK from an outgoing call changes
                // nothing.
                if (ringerSilenced) {
                    callAnswered = true
                    notifyCallState(TelephonyManager.CALL_STATE_OFFHOOK)
                    // Restored here even when the saved mode was silent, unlike the IDLE branch.
                    audioManager.ringerMode = previousRingerMode
                }
            }
            else -> {}
        }
    }

    private fun notifyMissedCall(name: String?, number: String?) {
        AppLog.debug("missed call: $name, $number")
        if (listener != null) {
            listener!!.onMissedCall(name, number)
        }
    }

    private fun listenPhoneState() {
        // Created once and reused, so unlistenPhoneState passes the same instance with
        // LISTEN_NONE.
        if (phoneStateListener == null) {
            phoneStateListener = PhoneStateCallback()
        }

        try {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
    }

    /**
     * 来电提醒状态处理。
     *
     * @param enabled true开启监听, false取消监听
     */
    fun setCallReminder(enabled: Boolean) {
        AppLog.debug("来电提醒, $enabled")
        // A missing call-log permission is only logged; monitoring is still started or stopped.
        if (!PermissionHelper.hasPermissions(
                context,
                PermissionHelper.getCallLogPermissions()
            )
        ) {
            AppLog.warn("无来电提醒权限")
        }

        if (enabled) {
            // The monitoring flag keeps repeated enable or disable calls from registering or
            // unregistering twice.
            if (!monitoring) {
                listenPhoneState()
                // On Android 12 and later both the legacy listener and the TelephonyCallback are
                // active, so a state change can arrive twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    registerCallback()
                }
                monitoring = true
            }
        } else {
            if (monitoring) {
                unlistenPhoneState()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    unregisterCallback()
                }
                monitoring = false
            }
        }
    }

    // Replaces any previous listener; null stops delivery while state tracking continues.
    fun setListener(listener: CallEventListener?) {
        this.listener = listener
    }

    /**
     * 切换到振动模式。
     */
    fun restoreRingerNormal() {
        // Ends in vibrate mode either way: with notification policy access the mode is set
        // directly, otherwise it is set only if not already vibrate.
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        val audioManager = context.getSystemService(
            Context.AUDIO_SERVICE
        ) as AudioManager

        if (notificationManager.isNotificationPolicyAccessGranted) {
            audioManager.ringerMode = AudioManager.RINGER_MODE_VIBRATE
            return
        }

        if (audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            return
        }
        audioManager.ringerMode = AudioManager.RINGER_MODE_VIBRATE
    }

    /**
     * android 12以上拨打电话的监听取消
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private fun unregisterCallback() {
        // Skipped when READ_PHONE_STATE is no longer granted or no callback was ever created.
        if (PermissionHelper.hasPermissions(context, arrayOf(Manifest.permission.READ_PHONE_STATE))) {
            if (telephonyCallback != null) {
                try {
                    telephonyManager.unregisterTelephonyCallback(telephonyCallback!!)
                } catch (e: Exception) {
                    AppLog.errorThrowable(e)
                }
            }
        }
    }

    private fun unlistenPhoneState() {
        if (phoneStateListener != null) {
            try {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }
    }

    // Fed by handleCallState; names may be null or empty when contacts permission is missing or no
    // contact matches.
    interface CallEventListener {
        fun onCallStateChanged(state: Int)
        fun onIncomingCall(name: String?, number: String?)
        fun onMissedCall(name: String?, number: String?)
    }
}
