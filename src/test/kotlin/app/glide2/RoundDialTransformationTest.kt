package app.glide2

import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The dial covers' Glide transformation: equal settings share one cache entry, others do not. */
class RoundDialTransformationTest {

    private fun key(t: RoundDialTransformation): String =
        MessageDigest.getInstance("SHA-256").also { t.updateDiskCacheKey(it) }.digest().joinToString("") { "%02x".format(it) }

    @Test
    fun cacheKeyFollowsTheThreeSettings() {
        assertEquals(key(RoundDialTransformation(50, 240, 282)), key(RoundDialTransformation()))
        assertEquals(RoundDialTransformation().hashCode(), RoundDialTransformation(50, 240, 282).hashCode())
        assertNotEquals(key(RoundDialTransformation(startValue = 360, maxValue = 400)), key(RoundDialTransformation()))
        assertFalse(RoundDialTransformation(value = 20) == RoundDialTransformation())
    }
}
