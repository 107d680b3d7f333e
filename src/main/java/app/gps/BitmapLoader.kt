/*
 * Decodes the image behind a URI into a Bitmap through the content resolver, returning null
 * instead of throwing when reading or decoding fails.
 */
package app.gps

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

object BitmapLoader {
    /**
     * @Description: 通过URI加载bitmap
     * @return Bitmap 返回类型，加载失败时为 null
     */
    fun loadBitmap(uri: Uri, context: Context): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
}
