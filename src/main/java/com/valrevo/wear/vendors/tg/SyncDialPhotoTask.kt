package com.valrevo.wear.vendors.tg

import android.graphics.Bitmap

import com.talbeto.sdk.TGDialManager
import com.talbeto.sdk.TGPhotoDialBuilder

/**
 * Deferred task that builds a photo dial from the file path and background bitmap, then syncs it.
 */
class SyncDialPhotoTask(
    private val dialManager: TGDialManager, private val filePath: String, private val bgBitmap: Bitmap
) : () -> Unit {
    override fun invoke() {
        // The dial is built inside invoke, so each call builds a new one and syncs it separately.
        dialManager.syncDial(
            TGPhotoDialBuilder().setFilePath(filePath).setBackground(bgBitmap).build()
        )
    }
}
