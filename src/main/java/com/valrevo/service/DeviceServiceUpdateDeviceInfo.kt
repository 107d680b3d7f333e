/*
 * Finds the session's current device and stores the new version under its serial number; any
 * exception is logged and dropped.
 */
package com.valrevo.service

import app.log.AppLog

    suspend fun DeviceService.updateDeviceVersion(version: String) {
        try {
            val currentDevice = manageModel.getUserDevice(userSession.getUserId(), userSession.getCurrentDeviceId())
            manageModel.updateDeviceVersion(currentDevice?.sn, version)
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
    }
