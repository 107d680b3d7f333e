/*
 * Glide bitmap transformation that rounds corners with a radius proportional to the bitmap height.
 * The radius is taken as the fraction value / maxValue of that height. Cache key, equals and
 * hashCode all use the same three fields. As a result, requests with different parameters never
 * share a cached result. startValue only affects this identity, not the radius.
 */
package app.glide2

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import android.graphics.Bitmap
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Rounds the bitmap corners with a radius of [value] / [maxValue] of the bitmap height.
 */
class RoundDialTransformation(
    val value: Int = 50,

    val startValue: Int = 240,

    val maxValue: Int = 282
) : BitmapTransformation() {


    companion object {
        const val ID_KEY = "com.valrevo.RoundDialTransformation"
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_KEY.toByteArray(Key.CHARSET))
        // Twelve bytes hold three 4-byte ints in the order value, startValue, maxValue.
        messageDigest.update(
            ByteBuffer.allocate(12).putInt(value).putInt(startValue).putInt(maxValue)
                .array()
        )
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {

        // Integer math, ignoring outWidth and outHeight: with the defaults and a 564 px high
        // bitmap, 564 * 50 / 282 = 100 px. A maxValue of zero throws ArithmeticException.
        return TransformationUtils.roundedCorners(pool, toTransform, toTransform.height * value / maxValue)
    }

    /**
     * Glide compares transformations for memory-cache lookups, so this must match the fields
     * hashed into the disk cache key.
     */
    override fun equals(other: Any?): Boolean {
        return other is RoundDialTransformation
                && other.value == value && other.startValue == startValue && other.maxValue == maxValue
    }

    override fun hashCode(): Int {
        // field hashes combined onto a fixed seed
        var result = Util.hashCode(-450047648, Util.hashCode(value))
        result = Util.hashCode(result, Util.hashCode(startValue))
        result = Util.hashCode(result, Util.hashCode(maxValue))
        return result
    }
}
