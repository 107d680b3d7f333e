/*
 * Sends each dial sync event (progress, installing, completed or error) to every listener in the
 * manager's syncListeners, in list order. Errors are logged once before they are forwarded. The
 * list is read again for each event.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGDialManager
import app.log.AppLog

internal class SyncDialListener(
    private val manager: TGDeviceManager
) : TGDialManager.OnSyncDialListener {

    override fun onProgress(progress: Int) {
        manager.syncListeners.forEach {
            it.onProgress(progress)
        }
    }

    override fun onInstalling() {
        manager.syncListeners.forEach {
            it.onInstalling()
        }
    }

    override fun onCompleted() {
        manager.syncListeners.forEach {
            it.onCompleted()
        }
    }

    override fun onError(throwable: Throwable) {
        AppLog.errorThrowable(throwable)
        manager.syncListeners.forEach {
            it.onError(throwable)
        }
    }
}
