package filter

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import app.data.provider.RoomRetrofitFactory
import app.telephony.SmsNotifyFilter
import app.user.session.UserSession
import com.valrevo.database.AppDatabase
import com.valrevo.device.bean.DeviceConfig

/**
 * Which notifications the listener forwards: those of the packages picked on the app-notification
 * screen while its switch is on, read from the current device's stored config. It also hands the
 * same settings to SmsNotifyFilter (SMS switch, app switch as whitelist switch, packages as list).
 */
class NotificationFilter private constructor(private val context: Context) {

    private val deviceDao by lazy {
        RoomRetrofitFactory().also { it.mApplication = context as Application }
            .createDatabase(AppDatabase::class.java, null).deviceDao
    }

    /** The current device's config, or null without a stored device. Reads the database. */
    fun loadConfig(): DeviceConfig? {
        val config = deviceDao.getUserDevice(UserSession.getUserId(), UserSession.getCurrentDeviceId())?.getDeviceConfig()
        SmsNotifyFilter.getInstance(context).setConfig(
            config?.smsNotification ?: false,
            config?.appNotification ?: false,
            config?.appNotificationPackages
        )
        return config
    }

    fun isSyncEnabled(packageName: String): Boolean {
        val config = loadConfig() ?: return false
        return config.appNotification && config.appNotificationPackages?.contains(packageName) == true
    }

    /**
     * The default SMS app or a known messaging package. The listener passes whether RECEIVE_SMS
     * is missing and acts on the answer only when it is held, so the flag does not change it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun isSmsApp(packageName: String, withoutSmsPermission: Boolean): Boolean =
        SmsNotifyFilter.getInstance(context).isSmsApp(packageName)

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: NotificationFilter? = null

        fun getInstance(context: Context): NotificationFilter =
            instance ?: synchronized(this) {
                instance ?: NotificationFilter(context.applicationContext).also { instance = it }
            }
    }
}
