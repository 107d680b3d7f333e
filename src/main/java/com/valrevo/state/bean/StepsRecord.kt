package com.valrevo.state.bean

/**
 * One slot of a day's step detail (DBStepsBean.stepdetailed holds a JSON list of these): the slot
 * start as date "yyyy-MM-dd" and time "HH:mm", its length in minutes and what was counted in it.
 */
class StepsRecord {
    var date: String? = null
    var time: String? = null
    var active_time: Int = 0
    var minute_offset: Int = 0
    var step_count: Int = 0
    var calories: Int = 0
    var distance: Int = 0
    var stand_num: Int = 0

    /** Hour of the day the record covers: from time ("HH:mm"), else from minute_offset. */
    val hour: Int
        get() = time?.substringBefore(':')?.toIntOrNull() ?: (minute_offset / 60)
}
