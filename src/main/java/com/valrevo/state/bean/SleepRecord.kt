/*
 * Holds one sleep record: a status code with its duration, then per-stage minute totals with start
 * and end times, plus a shared year, month, day and date.
 */
package com.valrevo.state.bean

data class SleepRecord(
    // 旧版中
    var sleep_status: Int = 0, // 0x01浅睡 02深睡 03清醒 04REM；
    var duration_minutes: Int = 0) {

    // 新版中
    var start_time: String?= null
    var end_time: String? = null
    var total_minute: Int = 0
    var deep_sleep_minute: Int = 0
    var light_sleep_minute: Int = 0
    var eye_move_sleep_minute: Int = 0
    var wake_minute: Int = 0

    // 公用
    var year: Int= 0
    var month: Int= 0
    var day: Int= 0
    var date: String? = null
}
