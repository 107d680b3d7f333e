package app.util

import java.time.LocalDate

/** Orders cycle records by their start dates; a missing date sorts first. */
object CompareUtil {
    fun compare(first: LocalDate?, second: LocalDate?): Int = when {
        first == null && second == null -> 0
        first == null -> -1
        second == null -> 1
        else -> first.compareTo(second)
    }
}
