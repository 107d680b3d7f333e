/*
 * An inline IData wrapper for a nullable MAC string, whose isValidMac rejects null, empty and
 * all-zero values.
 */
package app.data

import com.valrevo.wear.core.IData

@JvmInline
value class MacAddress(val mac: String?) : IData {

    fun isValidMac(): Boolean {
        return !mac.isNullOrEmpty() && mac != "00:00:00:00:00:00"
    }

    override fun toString(): String {
        return "Mac(mac=$mac)"
    }

}
