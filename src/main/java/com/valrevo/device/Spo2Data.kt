/*
 * Forwards an SpO2 reading with current and next-midnight timestamps to deviceDataModel, unless
 * that model is null.
 */
package com.valrevo.device

import logging.Logger

suspend fun DeviceService.onSpo2Data(data: Int) {
    try {
        val deviceDataModel = deviceDataModel ?: return
        // A null userModel throws here, and the catch below only logs it.
        val time = userModel!!.getTime()
        val tomorrowZeroTimeStamp = userModel!!.getTomorrowZeroTimeStamp()
        deviceDataModel.handleSpo2Data(time, tomorrowZeroTimeStamp, data)
    } catch (e: Exception) {
        Logger.logException(e)
    }
}
