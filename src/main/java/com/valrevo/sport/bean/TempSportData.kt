/*
 * Carries a sport session's type, elapsed seconds, distance and mutable GPS point list.
 */
package com.valrevo.sport.bean

import com.valrevo.bean.LatLngPoint

data class TempSportData(var sportType: Int, var seconds: Long, var distance: Long, var gps: MutableList<LatLngPoint>)
