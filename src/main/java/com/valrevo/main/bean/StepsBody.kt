package com.valrevo.main.bean

import com.valrevo.http.BaseMeta

/** Upload body of saveStep: one day's totals and its slots (StepsRecord JSON). */
class StepsBody {
    var meta: Meta? = null
    var records: MutableList<Record?>? = null

    class Meta : BaseMeta() {
        var year = 0
        var month = 0
        var day = 0
        var minute_offset = 0
        var total_step = 0
        var total_cal = 0
        var total_distance = 0
        var total_active_time = 0
        var total_stand = 0
    }

    class Record {
        var date: String? = null
        var time: String? = null
        var active_time = 0
        var minute_offset = 0
        var step_count = 0
        var calories = 0
        var distance = 0
        var stand_num = 0
    }
}
