package app.glide2

import Oooo0.OooO0O0_2
import Oooo0o0.o00O0O_2
import OoooO0.OooOo00_2
import OoooO0.oo0o0Oo_2
import OooooO0.o0OOO0o_2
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
) : OooOo00_2() {


    companion object {
        /**
         * This string goes into the cache key digest, so it must stay unique to this class.
         * Changing it makes earlier cached results unreachable.
         */
        const val ID_KEY = "com.valrevo.RoundDialTransformation"
    }

    /**
     * The 12 bytes hold three 4-byte ints, the same fields equals compares. Adding a field means
     * updating the digest, equals and hashCode together.
     */
    override fun OooO00o(messageDigest: MessageDigest) {
        messageDigest.update(ID_KEY.toByteArray(OooO0O0_2.OooO00o))
        messageDigest.update(
            ByteBuffer.allocate(12).putInt(value).putInt(startValue).putInt(maxValue)
                .array()
        )
    }

    override fun OooO0OO(
        pool: o00O0O_2,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {

        // The radius uses integer division, so maxValue must be non-zero. Height 282 with defaults
        // 50/282 gives a radius of 50, and height 100 gives 17.
        return oo0o0Oo_2.OooOOO(pool, toTransform, toTransform.height * value / maxValue)
    }

    /**
     * This must agree with hashCode and the digest so that equal transformations share cache
     * entries.
     */
    override fun equals(other: Any?): Boolean {
        return other is RoundDialTransformation
                && other.value == value && other.startValue == startValue && other.maxValue == maxValue
    }

    /**
     * This combines the same three fields as equals, in a fixed order.
     */
    override fun hashCode(): Int {
        // field hashes combined onto a fixed seed
        var result = o0OOO0o_2.OooOOO(-450047648, o0OOO0o_2.OooOOO0(value))
        result = o0OOO0o_2.OooOOO(result, o0OOO0o_2.OooOOO0(startValue))
        result = o0OOO0o_2.OooOOO(result, o0OOO0o_2.OooOOO0(maxValue))
        return result
    }
}
