/*
 * Handles the watch's reply to a status query, then sends the dial file at path. Status 0 reads
 * the file and, unless a large upload is already running, sets isUploadingBigData and sends the
 * bytes through braceletService with the manager's syncCallback. Status 1 shows a busy toast, and
 * it and every other status report an error to each sync listener.
 */
package com.valrevo.wear.vendors.zh

import app.bracelet.callback.ProgressCallback
import app.log.AppLog
import app.ext.showToast
import com.skg.watchV9.R
import java.io.File

/**
 * 查询手表状态后发送表盘文件
 */
internal class SyncDialRetryCallback(private val manager: ZHDeviceManager, private val path: String) : ProgressCallback {
    override fun onProgress(status: Int) {
        AppLog.debug("同步表盘 - 查询手表状态:$status")
        // The reply has arrived, so the pending timeout is cancelled before any branch runs.
        manager.clearTimeout()
        when (status) {
            0 -> {
                AppLog.debug("同步表盘 - 开始 isUploadingBigData = ${manager.isUploadingBigData}")
                if (manager.isUploadingBigData) {
                    // An upload already in progress wins; this reply is dropped without telling
                    // any listener.
                    return
                }
                manager.isUploadingBigData = true
                val byteArray = try {
                    File(path).readBytes()
                } catch (e: Exception) {
                    // The flag was set just above, so a failed file read must clear it, or every
                    // later dial sync would return early.
                    manager.isUploadingBigData = false
                    for (listener in manager.syncListeners) {
                        listener.onError(e)
                    }
                    return
                }
                manager.runWithService {
                    // The ?. call skips the send when braceletService is null, leaving
                    // isUploadingBigData set.
                    manager.braceletService?.sendProtoData("watch", byteArray, manager.syncCallback)
                }
            }
            1 -> {
                //手表正忙
                manager.handler.post { manager.context.showToast(R.string.device_is_busy_toast) }
                for (listener in manager.syncListeners) {
                    listener.onError(Exception())
                }
            }
            else -> {
                for (listener in manager.syncListeners) {
                    listener.onError(Exception())
                }
            }
        }
    }

    /**
     * onStart is treated as the status query timing out, so every listener gets an error.
     */
    override fun onStart() {
        AppLog.debug("同步表盘 - 查询手表状态超时")
        for (listener in manager.syncListeners) {
            listener.onError(Exception())
        }
    }
}
