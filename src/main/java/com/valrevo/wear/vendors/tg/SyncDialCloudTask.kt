/*
 * Deferred task that asks the dial manager to sync a cloud dial built from the stored id and file
 * path.
 */
package com.valrevo.wear.vendors.tg

import com.talbeto.sdk.TGCloudDial
import com.talbeto.sdk.TGDialManager

class SyncDialCloudTask(
    private val dialManager: TGDialManager, private val id: Int, private val filePath: String
) : () -> Unit {
    override fun invoke() {
        dialManager.syncDial(TGCloudDial(id, filePath))
    }
}
