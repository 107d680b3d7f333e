/*
 * Relays firmware-upload progress and outcome from the bracelet service to every listener in
 * manager.otaCallbacks. Each terminal method resets the manager's timeout and clears
 * isUploadingBigData, so a later status check in OtaStatusCallback can start a new upload.
 */
package com.valrevo.wear.vendors.zh

import app.bracelet.callback.TimeoutCallback
import app.log.AppLog

internal class OtaCallback(private val manager: ZHDeviceManager) : TimeoutCallback {

    /**
     * onStart is handled like a failure, giving each listener onError just as a timeout does.
     */
    override fun onStart() {
        AppLog.debug("OTA - onFail")
        manager.resetTimeout()
        manager.isUploadingBigData = false
        manager.otaCallbacks.forEach {
            it.onError(Exception())
        }
    }

    override fun onProgress2(success: Int, total: Int) {
        manager.otaCallbacks.forEach {
            // Multiplying before dividing keeps the integer percent from truncating to 0, so 3 of
            // 8 gives 300 / 8 = 37.
            it.onProgress(success * 100 / total)
        }
    }

    override fun onSuccess() {
        AppLog.debug("OTA - onSuccess")
        manager.resetTimeout()
        manager.isUploadingBigData = false
        manager.otaCallbacks.forEach {
            it.onCompleted()
        }
    }

    override fun onTimeout() {
        AppLog.debug("OTA - onTimeout")
        manager.resetTimeout()
        manager.isUploadingBigData = false
        manager.otaCallbacks.forEach {
            it.onError(Exception())
        }
    }

}
