package com.valrevo.main.bean

/** Upload body of saveStep: one day's totals (meta) and its step records as the watch sync stored them. */
class StepsBody {
    var meta: Meta? = null
    var records: MutableList<Record?>? = null

    class Meta {
        var user_id: Long = 0
        var device_id: Long = 0
        var year: Int = 0
        var month: Int = 0
        var day: Int = 0
        var minute_offset: Int = 0
        var total_step: Int = 0
        var total_cal: Int = 0
        var total_distance: Int = 0
        var total_active_time: Int = 0
        var total_stand: Int = 0
    }

    class Record {
        var date: String? = null
        var time: String? = null
        var active_time: Int = 0
        var minute_offset: Int = 0
        var step_count: Int = 0
        var calories: Int = 0
        var distance: Int = 0
        var stand_num: Int = 0
    }
}
