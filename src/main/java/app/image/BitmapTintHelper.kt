package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect

/**
 * Bitmap helpers of the watch-face editors: recolour a glyph image, lay a style image over a
 * background, scale to the watch's size.
 */
object BitmapTintHelper {

    /** A copy of [src] whose visible pixels take [color]; transparency is kept. */
    @JvmStatic
    fun tint(src: Bitmap, color: Int): Bitmap {
        val out = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        Canvas(out).drawBitmap(src, 0f, 0f, paint)
        return out
    }

    /** [background] with [overlay] (when there is one) drawn over it, stretched to its size. */
    @JvmStatic
    fun composite(background: Bitmap, overlay: Bitmap?): Bitmap {
        val out = background.copy(Bitmap.Config.ARGB_8888, true)
        if (overlay != null) Canvas(out).drawBitmap(
            overlay, null, Rect(0, 0, out.width, out.height), Paint(Paint.FILTER_BITMAP_FLAG)
        )
        return out
    }

    @JvmStatic
    fun scale(src: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(src, width, height, true)
}
