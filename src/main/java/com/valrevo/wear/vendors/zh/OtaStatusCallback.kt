/*
 * Handles the watch's answer to a status query made before a firmware upload. A result of 0 sends
 * data as "ota" proto data, with manager.otaCallback reporting progress and outcome. Any other
 * result posts a busy toast through the handler and fails every OTA listener.
 */
package com.valrevo.wear.vendors.zh

import app.bracelet.callback.IntResultCallback
import app.ext.showToast
import app.log.AppLog
import com.skg.watchV9.R

internal class OtaStatusCallback(
    private val manager: ZHDeviceManager,
    private val data: ByteArray,
) : IntResultCallback {

    override fun onStart() {
        AppLog.debug("OTA - 查询手表状态超时")
        manager.resetTimeout()
        manager.otaCallbacks.forEach {
            it.onError(Exception())
        }
    }

    override fun onResult(result: Int) {
        AppLog.debug("OTA - 查询手表状态:$result")
        manager.resetTimeout()
        if (result == 0) {
            AppLog.debug("OTA - 开始 isUploadingBigData = ${manager.isUploadingBigData}")
            // The flag is set before sending, so a repeated 0 result during a running upload
            // returns without starting a second one.
            if (manager.isUploadingBigData) return
            manager.isUploadingBigData = true
            manager.runWithService {
                manager.braceletService?.sendProtoData("ota", data, manager.otaCallback)
            }
        } else {
            manager.handler.post { manager.context.showToast(R.string.device_is_busy_toast) }
            manager.otaCallbacks.forEach {
                it.onError(Exception())
            }
        }
    }

}
