/*
 * Carries the result of an AGPS update from the bracelet service back to ZHDeviceManager. onStart,
 * onSuccess and onTimeout all run the same steps in order: cancel the manager's pending timeout,
 * clear isUploadingBigData, then call finishAgpsUpdate.
 */
package com.valrevo.wear.vendors.zh

import app.bracelet.callback.TimeoutCallback
import app.log.AppLog

internal class AgpsUpdateCallback(
    private val manager: ZHDeviceManager
) : TimeoutCallback {

    override fun onProgress2(progress: Int, totalSize: Int) {
        // Multiplying before dividing keeps the percentage from truncating to 0; progress 50 of
        // totalSize 200 logs 5000 / 200 = 25.
        AppLog.debug("progress=%s", progress * 100 / totalSize)
    }

    override fun onStart() {
        AppLog.debug("更新AGPS - onFail")
        manager.clearTimeout()
        manager.isUploadingBigData = false
        manager.finishAgpsUpdate()
    }

    override fun onSuccess() {
        AppLog.debug("更新AGPS - onSuccess")
        manager.clearTimeout()
        // Clearing this flag lets the next large transfer through, since the dial sync callbacks
        // return early while it is true.
        manager.isUploadingBigData = false
        manager.finishAgpsUpdate()
    }

    /**
     * Clears the timer, resets the upload flag and finishes the AGPS update.
     */
    override fun onTimeout() {
        AppLog.debug("更新AGPS - onTimeout")
        manager.clearTimeout()
        manager.isUploadingBigData = false
        manager.finishAgpsUpdate()
    }
}
