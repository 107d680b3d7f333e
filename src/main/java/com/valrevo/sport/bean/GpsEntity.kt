/*
 * Groups a nullable list of GPS points with a date whose backing field is transient.
 */
package com.valrevo.sport.bean

import java.util.Date

class GpsEntity {
    var gps: ArrayList<GpsLatLng>? = null
    @Transient
    var date: Date? = null

    /**
     * Data class, so equality and hashing compare latitude, longitude and offset together.
     */
    data class GpsLatLng(
        var lat: Double,
        var lng: Double,
        var offset: Int
    )


}
