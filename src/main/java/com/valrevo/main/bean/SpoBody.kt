package com.valrevo.main.bean

/** Upload body of saveBloodOxygen: the day (meta) and its readings, as SpoDbItem stores them. */
class SpoBody {
    var meta: Meta? = null
    var records: MutableList<Record?>? = null

    class Meta {
        var device_id: Long = 0
        var year: Int = 0
        var month: Int = 0
        var day: Int = 0
    }

    class Record {
        var utc_seconds: Long = 0
        var spo2_val: Int = 0
        var measureTime: String? = null
    }
}
