/*
 * Holds one pace row: distance, pace, tag flag and bar maximum.
 */
package com.valrevo.health.workout.detail.bean

data class SportRecordPaceItem(
    var distance: Int,
    var pace: Long,
    var showTag: Boolean
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it; it defaults to 100
     * unless set after construction.
     */
    var max: Long = 100
}
