/*
 * Once the earlier SDK step succeeds, starts a cloud dial sync built from the watch face info. A
 * failure goes to the manager's dial sync listener, so setup errors reach the same listeners as
 * sync errors.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.TGCloudDial
import com.talbeto.sdk.TGDialManager
import app.data.WatchFaceInfo

internal class SyncDialCallback(
    private val dialManager: TGDialManager,
    private val watchFace: WatchFaceInfo,
    private val manager: TGDeviceManager
) : TGCallback<Int> {
    /**
     * The integer result is not checked, so any success starts the sync.
     */
    override fun onSuccess(integer: Int?) {
        dialManager.syncDial(TGCloudDial(watchFace.sortIndex, watchFace.name).also {
            it.replacedDialId = watchFace.type
            it.isDynamicDial = watchFace.selected
        })
    }

    override fun onFailure(throwable: Throwable) {
        manager.syncDialListener.onError(throwable)
    }
}
