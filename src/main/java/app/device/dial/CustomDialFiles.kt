/*
 * Moves downloaded custom dial assets out of two older directories into one folder per watch and
 * dial under dial/custom, and gives the cover image path inside that folder. The folder name is
 * the MD5 hex of watchId, id and customWatchId. prepareDialFiles runs moveDialFiles on each source
 * directory in turn. moveDialFiles first renames ampersand-named files so the underscore-based
 * path helpers can find them, then moves the assets. A source directory is deleted once it is left
 * empty.
 */
package app.device.dial

import android.content.Context
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.valrevo.device.dial.custom.tg.bean.GetTGDialWallpaperData
import com.valrevo.device.dial.custom.tg.bean.LocalData
import com.blankj.utilcode.util.GsonUtils
import java.io.File

object CustomDialFiles {

    /**
     * Returns null when external storage is unavailable. For watchId 7, id 3 and customWatchId 9,
     * the folder is dial/custom/ plus the MD5 hex of "7_3_9". The folder is created here, but
     * COVER.png may not exist yet.
     */
    fun dialCacheDir(app: Context, watchId: Long, data: GetTGDialWallpaperData): File? {
        val dialDir = app.getExternalFilesDir(null) ?: return null
        val fileNamePrefix = "${watchId}_${data.id}_${data.customWatchId}"
        val cacheKey = EncryptUtils.encryptMD5ToString(fileNamePrefix)
        val destRoot = File(dialDir, "dial/custom/$cacheKey")
        if (!destRoot.exists()) {
            destRoot.mkdirs()
        }
        return coverFile(destRoot)
    }

    /**
     * The key derivation must stay identical to dialCacheDir's, so that both functions resolve the
     * same folder.
     */
    fun prepareDialFiles(app: Context, watchId: Long, data: GetTGDialWallpaperData) {
        val dialDir = app.getExternalFilesDir(null) ?: return
        val fileNamePrefix = "${watchId}_${data.id}_${data.customWatchId}"
        val cacheKey = EncryptUtils.encryptMD5ToString(fileNamePrefix)
        val destRoot = File(dialDir, "dial/custom/$cacheKey")
        if (!destRoot.exists()) {
            destRoot.mkdirs()
        }

        // This is the older cache location. Its move result is ignored, so files moved from here
        // never get a data file written.
        val oldDir = File(app.externalCacheDir, "tg_custom_dial")
        moveDialFiles(data, oldDir, destRoot)
        if (FileUtils.listFilesInDir(oldDir).isEmpty()) {
            FileUtils.delete(oldDir)
        }

        val newDir = File(dialDir, "tg_custom_dial_v2")
        // hasMoved reflects only whether the cover was moved, because that is what moveDialFiles
        // returns.
        val hasMoved = moveDialFiles(data, newDir, destRoot)
        if (hasMoved) {
            val dataFile = File(destRoot, "data")
            // Falls back to white when the dial has no color.
            val backgroundColor = data.color ?: "#FFFFFF"
            val localData = LocalData(data.timePosition, backgroundColor)
            FileIOUtils.writeFileFromString(dataFile, GsonUtils.getGson().toJson(localData))
        }

        // The directory is removed only when nothing is left in it, so files belonging to other
        // dials survive.
        if (FileUtils.listFilesInDir(newDir).isEmpty()) {
            FileUtils.delete(newDir)
        }
    }

    /**
     * The return value comes from the cover move alone; the results of the other moves are
     * discarded. The function also rewrites data.backgroundImg and data.coverImg in place.
     */
    fun moveDialFiles(data: GetTGDialWallpaperData, sourceRoot: File, destRoot: File): Boolean {
        // 将文件名中的&替换为下划线
        listOf(
            "${data.id}&${data.customWatchId}_TEXT.png",
            "${data.id}&${data.customWatchId}_BG.png",
            "${data.id}&${data.customWatchId}_SOURCE.bin",
            "${data.id}&${data.customWatchId}_COVER.png"
        ).forEach {
            // The rename stays inside sourceRoot, so the helpers below find the file under its
            // underscore name.
            val oldFile = File(sourceRoot, it)
            if (oldFile.exists()) {
                oldFile.renameTo(File(sourceRoot, it.replace("&", "_")))
            }
        }
        // Only names containing BG.png or COVER.png have their ampersands replaced.
        data.backgroundImg?.let {
            val matchKey = "BG.png"
            if (it.contains(matchKey)) {
                data.backgroundImg = data.backgroundImg?.replace("&", "_")
            }
        }
        data.coverImg?.let {
            val matchKey = "COVER.png"
            if (it.contains(matchKey)) {
                data.coverImg = data.coverImg?.replace("&", "_")
            }
        }
        // 移动文件到目标目录
        FileUtils.move(data.firmwarePathFile(sourceRoot), data.watchPathFile(destRoot, false))
        // Together with the line above, this moves the .bin to the MD5 of watchPath with a .watch
        // extension and the .zip to the same MD5 with a .zip extension.
        FileUtils.move(data.firmwareZipPathFile(sourceRoot), data.watchPathFile(destRoot, true))
        FileUtils.move(data.backgroundPathFile(sourceRoot), backgroundFile(destRoot))
        // The text image is deleted rather than moved.
        FileUtils.delete(data.textPathFile(sourceRoot))
        return FileUtils.move(data.coverPathFile(sourceRoot), coverFile(destRoot))
    }

    fun GetTGDialWallpaperData.firmwarePathFile(sourceRoot: File): File {
        return File(sourceRoot, "${this.id}_${this.customWatchId}_SOURCE.bin")
    }

    fun GetTGDialWallpaperData.firmwareZipPathFile(sourceRoot: File): File {
        return File(sourceRoot, "${this.id}_${this.customWatchId}_SOURCE.zip")
    }

    fun GetTGDialWallpaperData.backgroundPathFile(sourceRoot: File): File {
        return File(sourceRoot, "${this.id}_${this.customWatchId}_BG.png")
    }

    fun GetTGDialWallpaperData.coverPathFile(sourceRoot: File): File {
        return File(sourceRoot, "${this.id}_${this.customWatchId}_COVER.png")
    }

    fun GetTGDialWallpaperData.textPathFile(sourceRoot: File): File {
        return File(sourceRoot, "${this.id}_${this.customWatchId}_TEXT.png")
    }

    /**
     * watchPath is hashed, so the stored name does not depend on watchPath's own characters.
     */
    fun GetTGDialWallpaperData.watchPathFile(destRoot: File, zip: Boolean): File {
        val md5 = EncryptUtils.encryptMD5ToString(this.watchPath)
        return File(destRoot, md5 + if (zip) ".zip" else ".watch")
    }

    /**
     * The names are fixed, so each per-dial folder holds at most one background and one cover.
     */
    fun backgroundFile(dir: File): File {
        return File(dir, "BG.png")
    }

    fun coverFile(dir: File): File {
        return File(dir, "COVER.png")
    }

}
