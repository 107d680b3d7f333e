package app.telephony

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import app.ext.PermissionHelper
import app.log.AppLog
import com.valrevo.wear.WearManager
import filter.NotificationFilter

/**
 * SMS_RECEIVED: while SMS notifications are on for the current watch, the message goes to it as
 * a notification of "com.android.mms" (sender's contact name, number, text). With RECEIVE_SMS
 * granted the listener leaves SMS apps' notifications to this path.
 */
class SmsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return
        val parts = Telephony.Sms.Intents.getMessagesFromIntent(intent)
        if (parts.isNullOrEmpty()) return
        val number = parts[0].originatingAddress ?: ""
        val body = parts.joinToString("") { it.messageBody ?: "" }
        val pending = goAsync()
        // The settings are read from the database, off the main thread.
        Thread {
            try {
                NotificationFilter.getInstance(context).loadConfig()
                val filter = SmsNotifyFilter.getInstance(context)
                if (filter.isEnabled()) {
                    val name = if (PermissionHelper.hasPermissions(context, PermissionHelper.getContactsPermissions()))
                        context.getContactName(number) ?: "" else ""
                    // Recorded, so the SMS app's copy of it is not sent a second time.
                    filter.shouldNotify(name.ifEmpty { number }, body)
                    AppLog.debug("sms from %s", number)
                    WearManager.getInstance(context).sendNotification("com.android.mms", name, number, body)
                }
            } finally {
                pending.finish()
            }
        }.start()
    }
}
