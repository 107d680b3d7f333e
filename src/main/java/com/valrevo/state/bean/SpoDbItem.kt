/*
 * Stores one SpO2 reading with its UTC seconds and a time string.
 */
package com.valrevo.state.bean

import com.google.gson.annotations.SerializedName

import app.date.DateUtils

class SpoDbItem(var utc_seconds:Long, var spo2_val:Int, measureTime:String? = null) {

    /**
     * Without a given time, formats utc_seconds through DateUtils.
     */
    var measureTime:String? = if (measureTime!= null) measureTime else
        DateUtils.formatDateTime(utc_seconds)

    @SerializedName("utc_time_stamp")
    var utcTimestamp: Long = utc_seconds

}
