/*
 * Forwards watch-face sync progress and outcome from the bracelet service to each listener in
 * manager.syncCallbacks. onStart and onTimeout report errors while onSuccess completes. All three
 * reset the timeout and clear isUploadingBigData so another upload may begin.
 */
package com.valrevo.wear.vendors.zh

import app.bracelet.callback.TimeoutCallback
import app.log.AppLog

internal class SyncCallback(private val manager: ZHDeviceManager) : TimeoutCallback {

    override fun onStart() {
        AppLog.debug("同步表盘 - onFail")
        manager.resetTimeout()
        manager.isUploadingBigData = false
        manager.syncCallbacks.forEach {
            it.onError(Exception())
        }
    }

    override fun onProgress2(success: Int, total: Int) {
        manager.syncCallbacks.forEach {
            // The percent is computed as success * 100 / total in integer math, so 50 of 200 gives
            // 25.
            it.onProgress(success * 100 / total)
        }
        AppLog.debug("同步表盘 - ${success * 100 / total}")
    }

    override fun onSuccess() {
        AppLog.debug("同步表盘 - onSuccess")
        manager.resetTimeout()
        manager.isUploadingBigData = false
        manager.syncCallbacks.forEach {
            it.onCompleted()
        }
    }

    override fun onTimeout() {
        AppLog.debug("同步表盘 - onTimeout")
        manager.resetTimeout()
        manager.isUploadingBigData = false
        manager.syncCallbacks.forEach {
            it.onError(Exception())
        }
    }

}
