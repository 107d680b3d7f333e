package com.valrevo.main.bean

/** Upload body of saveStress: the day (meta) and its readings, as StressDbItem stores them. */
class SaveStressRequest {
    var meta: Meta? = null
    var records: MutableList<Record?>? = null

    class Meta {
        var user_id: Long = 0
        var device_id: Long = 0
        var year: Int = 0
        var month: Int = 0
        var day: Int = 0
    }

    class Record {
        var utc_seconds: Long = 0
        var value: Int = 0
        var measureTime: String? = null
    }
}
