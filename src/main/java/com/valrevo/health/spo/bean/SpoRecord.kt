/*
 * Mutable record holder whose numeric fields all start at zero and whose two text fields start at
 * null.
 */
package com.valrevo.health.spo.bean

class SpoRecord {
    var count = 0
    var day = 0
    var month = 0
    var year = 0
    var min = 0
    var max = 0
    var avg = 0
    var minute_offset = 0
    var preMinuteOffset = 0
    var date: String? = null
    var time: String? = null
    var max_value = 0
    var min_value = 0
    var value = 0
}
