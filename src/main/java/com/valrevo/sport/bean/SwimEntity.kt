/*
 * Holds one swim session's totals and an optional list of per-segment SwimItem rows, all mutable
 * with defaults.
 */
package com.valrevo.sport.bean

import java.util.Date

class SwimEntity {
    /**
     * The JVM field is transient, so serializers that skip transient fields leave date out.
     */
    @Transient
    var date: Date? = null
    var type = 0
    var duration = 0
    var distance = 0
    var calories = 0
    var total_strokes = 0
    var swimming_posture = 1
    var average_swolf = 0
    var trips = 0
    var pool_distance = 0
    var confirm_distance = 0
    var version = 0
    var detail: List<SwimItem>? = null

    data class SwimItem(
        var swolf: Int = 0,
        var strokes_number: Int = 0,
        var swimming_posture: Int = 1,
        var duration: Int = 0,
        var distance: Int = 0
    )

}
