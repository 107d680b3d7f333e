/*
 * Runs the same status handling as the file-based dial sync, but the dial bytes bs are already in
 * memory. Status 0 therefore sends them directly, with no read step and no failure path before the
 * send. For status 1 and other codes, the error carries the status, so status 3 gives "status=3".
 */
package com.valrevo.wear.vendors.zh

import app.bracelet.callback.ProgressCallback
import app.ext.showToast
import app.log.AppLog
import com.skg.watchV9.R

/**
 * 查询手表状态后发送表盘数据
 */
internal class SyncDialStatusCallback(private val manager: ZHDeviceManager, private val bs: ByteArray) : ProgressCallback {
    override fun onProgress(status: Int) {
        AppLog.debug("同步表盘 - 查询手表状态:$status")
        manager.clearTimeout()
        when (status) {
            0 -> {
                AppLog.debug("同步表盘 - 开始 isUploadingBigData = ${manager.isUploadingBigData}")
                if (manager.isUploadingBigData) {
                    // Returning here leaves the listeners uninformed, because the upload already
                    // running owns the sync result.
                    return
                }
                // The flag is set before the send, so a second status 0 reply stops at the check
                // above.
                manager.isUploadingBigData = true
                manager.runWithService {
                    manager.braceletService?.sendProtoData("watch", bs, manager.syncCallback)
                }
            }
            1 -> {
                //手表正忙
                manager.handler.post { manager.context.showToast(R.string.device_is_busy_toast) }
                for (listener in manager.syncListeners) {
                    listener.onError(Exception("status=$status"))
                }
            }
            else -> {
                for (listener in manager.syncListeners) {
                    listener.onError(Exception("status=$status"))
                }
            }
        }
    }

    /**
     * A timed-out query reports a plain Exception, without any status text.
     */
    override fun onStart() {
        AppLog.debug("同步表盘 - 查询手表状态超时")
        for (listener in manager.syncListeners) {
            listener.onError(Exception())
        }
    }
}
