package utils

object StringUtils {
    /** True when both texts name the same day: their "yyyy-MM-dd" parts are equal (a time after it is ignored). */
    fun isSameDate(first: String?, second: String?): Boolean {
        if (first.isNullOrEmpty() || second.isNullOrEmpty()) return false
        return first.take(10) == second.take(10)
    }
}
