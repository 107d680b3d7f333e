/*
 * Wraps a single year; toString prints it as GroupItem(year=...).
 */
package app.calendar

//年份集合
data class YearGroup(
    val year: Int
) {
    override fun toString(): String = "GroupItem(year=$year)"
}
