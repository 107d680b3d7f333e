/*
 * A data class that pairs flag and dialId, both defaulting to 0, with hand-written equality,
 * hashing and toString over those two fields only.
 */
package app.data

data class DialInfo(val flag: Int = 0, val dialId: Int = 0) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialInfo) return false

        if (flag != other.flag) return false
        if (dialId != other.dialId) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, flag 1 and dialId 2 hash to 31*1+2 = 33.
        var result = flag
        result = 31 * result + dialId
        return result
    }

    override fun toString(): String {
        return "MyDial(flag=$flag, dialId=$dialId)"
    }
}
