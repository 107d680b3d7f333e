/*
 * Holds one month cell for the month picker: its year-month, a display state and a mutable
 * selection flag, with value equality over all three.
 */
package com.valrevo.health.womanhealth

import java.time.YearMonth

class MonthItem(val yearMonth: YearMonth, val state: State, var isSelected: Boolean) {

    enum class State {
        NONE, HISTORY, CURRENT,
    }

    /**
     * Because isSelected is mutable and part of equals and hashCode, toggling it changes both
     * results for the same object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonthItem) return false

        if (yearMonth != other.yearMonth) return false
        if (state != other.state) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = yearMonth.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "MonthItem(yearMonth=$yearMonth, state=$state, isSelected=$isSelected)"
    }


}
