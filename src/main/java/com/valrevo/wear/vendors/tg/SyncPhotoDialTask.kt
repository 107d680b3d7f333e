package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGDial
import com.talbeto.sdk.TGDialManager

/**
 * Deferred task that passes one prebuilt dial to the dial manager's sync each time it runs.
 */
class SyncPhotoDialTask(
    private val dialManager: TGDialManager, private val dial: TGDial
) : () -> Unit {
    override fun invoke() {
        dialManager.syncDial(dial)
    }
}
