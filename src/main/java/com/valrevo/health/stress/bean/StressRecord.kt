/*
 * Mutable stress data point; numeric fields start at zero, and date and time start at null.
 */
package com.valrevo.health.stress.bean

class StressRecord {

    var max = 0

    var minute_offset = 0

    var preMinuteOffset = 0

    var day = 0
    var min = 0
    var date: String? = null
    var avg = 0
    var year = 0
    var month = 0
    var count = 0
    var value = 0
    var time: String? = null
}
