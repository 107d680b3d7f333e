/*
 * Saves one SpO2 reading for the current user and device, uploads SpO2 data, then posts a message
 * with what = 42 on the default event bus.
 */
package com.valrevo.service

import android.os.Message
import org.greenrobot.eventbus.EventBus as MessageBus
import app.log.AppLog

internal suspend fun DeviceService.onSpo2Data(data: Int) {
    try {
        healthModel().saveSpo2Value(userInfo().userId, userInfo().deviceId, data)
        healthModel().uploadSpoData(userInfo().userId, userInfo().deviceId)
        val message = Message.obtain().apply { what = 42 }
        MessageBus.getDefault().post(message)
    } catch (e: Exception) {
        AppLog.errorThrowable(e)
    }
}
