package com.valrevo.service

import app.log.AppLog

    suspend fun DeviceService.updateDeviceVersion(version: String) {
        // Any exception is logged and swallowed, so callers never see a failure.
        try {
            val currentDevice = deviceSession.getCurrentDevice()
            manageModel.updateDeviceVersion(currentDevice.getDeviceSn(), version)
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
    }
