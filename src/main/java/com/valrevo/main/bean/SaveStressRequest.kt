package com.valrevo.main.bean

import com.google.gson.annotations.SerializedName
import com.valrevo.http.BaseMeta

/** Upload body of saveStress: one day's readings (StressDbItem JSON). */
class SaveStressRequest {
    var meta: Meta? = null
    var records: MutableList<Record?>? = null

    class Meta : BaseMeta() {
        var year = 0
        var month = 0
        var day = 0
    }

    class Record {
        var utc_seconds = 0L
        var value = 0
        var measureTime: String? = null
        @SerializedName("utc_time_stamp")
        var utcTimestamp = 0L
    }
}
