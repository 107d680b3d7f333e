/*
 * For any received intent, logs its action and has the shared DeviceServiceHelper bind
 * DeviceService or check its existing connection.
 */
package com.valrevo.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log.AppLog

class KeepAliveReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        AppLog.debug("检查连接-" + intent?.action)
        val serviceHelper = DeviceServiceHelper.getOrCreate(context)
        serviceHelper.checkConnected()
    }
}
