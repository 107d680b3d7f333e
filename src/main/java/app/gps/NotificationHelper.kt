/*
 * Builds, posts and cancels status-bar notifications through the system NotificationManager.
 * buildNotification returns an unbuilt builder with the launcher icon and optional string-resource
 * texts; on API 26 and later it first registers the channel the builder is bound to. The caller
 * builds the notification and passes it to showNotification under an id, which cancelNotification
 * later takes to remove it.
 */
package app.gps

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.StringRes
import com.skg.watchV9.R

object NotificationHelper {
    /**
     * 显示notification-builder
     */
    fun buildNotification(context: Context, @StringRes strTickerID: Int, @StringRes strTitleID: Int, @StringRes strContentID: Int): Notification.Builder {
        val mNotificationManager = context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder: Notification.Builder
        // Channels exist only from API 26; creating a channel whose id is already registered does
        // not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = context.getString(R.string.channel_id)
            builder = Notification.Builder(context, channelId)
            val description = context.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(channelId, description, importance)
            mNotificationManager.createNotificationChannel(mChannel)
        } else {
            builder = Notification.Builder(context)
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)

        val largeIcon = Icon.createWithResource(
            context, R.mipmap.ic_launcher
        )
        builder.setLargeIcon(largeIcon)
        // A resource id of 0 or less means that text is skipped, though the content text is still
        // set to an empty string.
        if (strTickerID > 0) builder.setTicker(context.resources.getString(strTickerID))
        if (strTitleID > 0) builder.setContentTitle(context.resources.getString(strTitleID))
        if (strContentID > 0) builder.setContentText(context.resources.getString(strContentID)) else builder.setContentText("")
        return builder
    }

    /**
     * 取消通知栏显示
     */
    fun cancelNotification(context: Context, id: Int) {
        val manager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        manager?.cancel(id)
    }

    /**
     * 显示通知栏
     */
    fun showNotification(context: Context, id: Int, notification: Notification?) {
        val manager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notification != null && manager != null) {
            manager.notify(id, notification)
        }
    }


}
