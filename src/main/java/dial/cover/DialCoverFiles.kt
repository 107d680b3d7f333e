/*
 * Builds the cover image path for a custom dial under the app's external files folder, in a folder
 * named by the MD5 of mac, dial id and custom watch id, for example "12_3_7".
 */
package dial.cover

import android.content.Context
import com.blankj.utilcode.util.EncryptUtils
import com.valrevo.device.dial.custom.zh.bean.GetDialWallpaperData
import java.io.File

object DialCoverFiles {
  fun getCoverFile(app: Context, mac: Long, dial: GetDialWallpaperData): File? {
    // Returns null when external storage is unavailable; the folder is created when missing.
    val path = app.getExternalFilesDir(null) ?: return null
    val dialIdString = EncryptUtils.encryptMD5ToString("$mac${'_'}${dial.id}_${dial.customWatchId}")
    val dial = File(path, "dial/custom/$dialIdString")
    if (!dial.exists()) dial.mkdirs()
    return resolveCoverFile(dial)
  }

  fun resolveCoverFile(dial: File): File {
    return File(dial, "COVER.png")
  }
}
