package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCloudDial
import com.talbeto.sdk.TGDialManager

import app.data.WatchFaceInfo

/**
 * Deferred task that, each time it is invoked, syncs a cloud dial described by a WatchFaceInfo.
 */
class SyncDialConfigTask(
    private val dialManager: TGDialManager, private val config: WatchFaceInfo
) : () -> Unit {
    override fun invoke() {
        // sortIndex and name fill the constructor, type becomes the replaced dial id, and selected
        // sets the dynamic-dial flag.
        dialManager.syncDial(TGCloudDial(config.sortIndex, config.name).apply {
            setReplacedDialId(config.type)
            setDynamicDial(config.selected)
        })
    }
}
