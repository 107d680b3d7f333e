/*
 * Runs in the background to unpack a photo watch face archive and hand it to the manager for
 * syncing. The archive at info.name is unzipped into a "tmp" folder beside it. The manager's
 * findTimePositionJson then picks a config from the extracted files by width. The config's
 * WatchFile and Location entries become the image path and location text passed to syncPhotoDial.
 * Any exception deletes the archive and is reported through the dial sync listener.
 */
package com.valrevo.wear.vendors.tg

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ZipUtils
import app.data.WatchFaceInfo
import java.io.File

internal class UnzipInstallTask(
    private val info: WatchFaceInfo,
    private val manager: TGDeviceManager
) : ThreadUtils.SimpleTask<Unit>() {

    public override fun doInBackground() {
        unzipAndInstall()
    }

    /**
     * This is empty because results reach callers through syncPhotoDial or the listener, not here.
     */
    override fun onSuccess(result: Unit) {
    }

    private fun unzipAndInstall() {
        val zipFile = info.name
        // For example, "/a/b/face.zip" gives "/a/b/tmp".
        val unzipDir = File(zipFile!!).parent.orEmpty() + File.separator + "tmp"
        try {
            val files = ZipUtils.unzipFile(info.name, unzipDir)
            val config = manager.findTimePositionJson(files, info.width)
            val screenImg = config?.optString("WatchFile")
            // When no config is found, the path falls back to empty.
            val screenPath = if (screenImg != null) {
                // Type 5 keeps the watch file in a subfolder named after the preview count
                if (info.dialId == 5) {
                    File(unzipDir, "${info.previews?.size}/$screenImg").absolutePath
                } else {
                    File(unzipDir, screenImg).absolutePath
                }
            } else ""
            // The Location array is kept as JSON text, or as empty text when the config or the
            // entry is missing.
            val location = config?.optJSONArray("Location")?.toString() ?: ""
            manager.syncPhotoDial(info, screenPath, location)
        } catch (e: Exception) {
            FileUtils.delete(info.name)
            manager.syncDialListener.onError(e)
        }
    }
}
