/*
 * Keeps a connection check repeating through one-shot alarms: schedule arms an exact wake-up
 * alarm, and onReceive runs checkConnected on the device service and then arms the next one, so
 * the chain continues only while each arming succeeds.
 */
package com.valrevo.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import app.log.AppLog

class KeepConnectionAlarm : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        AppLog.debug("检查连接-Alarm方式")
        DeviceServiceHelper.getOrCreate(context).checkConnected()
        scheduleAlarm(context)
    }

    companion object {

        fun schedule(context: Context) {
            scheduleAlarm(context)
        }

        private fun scheduleAlarm(context: Context) {
            // 启用KeepAliveReceiver
            val receiver = ComponentName(context, KeepAliveReceiver::class.java)
            val packageManager = context.packageManager
            packageManager.setComponentEnabledSetting(
                receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            // Request code 0 and the same explicit intent match any earlier PendingIntent, so the
            // cancel below leaves at most one alarm pending.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, KeepConnectionAlarm::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            alarmManager.cancel(pendingIntent)

            // Fires 780000 ms (13 minutes) after now on the boot-relative clock, even in idle
            // mode.
            try {
                // 设置精确唤醒，收到广播后再重新设置
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + 780000, pendingIntent
                );

            } catch (e: Exception) {
                // The failure is only logged and no alarm is set, so the chain stops until
                // schedule is called again.
                AppLog.errorThrowable(e)
            }
        }
    }

}
