/*
 * Mutable holder for one stress reading; text fields start null, every integer field starts at
 * zero.
 */
package com.valrevo.stress.bean

class StressRecord {
    var date: String? = null
    var time: String? = null
    var max = 0
    var min = 0
    var avg = 0
    var count = 0
    var day = 0
    var month = 0
    var year = 0
    var value = 0
    var minute_offset = 0
    var preMinuteOffset: Int = 0
}
