package com.valrevo.main.bean

/** Upload body of saveHeartRatesSync: one day's heart-rate zones (meta) and its samples. */
class HeartRateBody {
    var meta: Meta? = null
    var records: MutableList<Record?>? = null

    class Meta {
        var user_id: Long = 0
        var device_id: Long = 0
        var year: Int = 0
        var month: Int = 0
        var day: Int = 0
        var minute_offset: Int = 0
        var silent_heart_rate: Int = 0
        var limit_minutes: Int = 0
        var anaerobic_minutes: Int = 0
        var aerobic_minutes: Int = 0
        var burn_fat_minutes: Int = 0
        var warm_up_minutes: Int = 0
        var limit_threshold: Int = 0
        var anaerobic_threshold: Int = 0
        var aerobic_threshold: Int = 0
        var burn_fat_threshold: Int = 0
        var warm_up_threshold: Int = 0
    }

    /** One sample: minute of the day and beats per minute, as HeartRateDbItem stores it. */
    class Record {
        var offset: Int = 0
        var data: Int = 0
    }
}
