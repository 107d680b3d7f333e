/*
 * Resolves where the cover image of an Lct custom dial is stored, using the same dial/custom
 * layout and MD5 keying as the custom dial files.
 */
package dial.lct.files

import android.content.Context
import com.blankj.utilcode.util.EncryptUtils
import com.valrevo.device.dial.custom.my.bean.GetLctDialWallpaperData
import java.io.File

object LctDialFiles {

    /**
     * The key is built from basicWatchId instead of customWatchId. Returns null without external
     * storage. The folder is created, but the cover file is not.
     */
    fun lctDialCacheDir(app: Context, watchId: Long, data: GetLctDialWallpaperData): File? {
        val dialDir = app.getExternalFilesDir(null) ?: return null
        val fileNamePrefix = "${watchId}_${data.id}_${data.basicWatchId}"
        val cacheKey = EncryptUtils.encryptMD5ToString(fileNamePrefix)
        val destRoot = File(dialDir, "dial/custom/$cacheKey")
        if (!destRoot.exists()) {
            destRoot.mkdirs()
        }
        return coverFile(destRoot)
    }

    fun coverFile(dir: File): File {
        return File(dir, "COVER.png")
    }

}
