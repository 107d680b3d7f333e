package com.valrevo.main.bean

import com.valrevo.http.BaseMeta

/** Upload body of saveHeartRatesSync: one day's zone totals and its samples (HeartRateDbItem JSON). */
class HeartRateBody {
    var meta: Meta? = null
    var records: MutableList<Record?>? = null

    class Meta : BaseMeta() {
        var year = 0
        var month = 0
        var day = 0
        var minute_offset = 0
        var silent_heart_rate = 0
        var limit_minutes = 0
        var anaerobic_minutes = 0
        var aerobic_minutes = 0
        var burn_fat_minutes = 0
        var warm_up_minutes = 0
        var limit_threshold = 0
        var anaerobic_threshold = 0
        var aerobic_threshold = 0
        var burn_fat_threshold = 0
        var warm_up_threshold = 0
    }

    /** A sample: minutes after the previous one and the rate. */
    class Record {
        var offset = 0
        var data = 0
    }
}
