/*
 * Holds one reminder whose date and time live in a single Date, so the two display strings are
 * always derived together from it, and setting them re-parses both at once.
 */
package com.valrevo.device.eventreminder.bean

import app.date.DateUtils
import java.util.Date

/**
 * 提醒事项信息对象
 */
data class EventReminderInfo(
    // 事件标题
    var eventTitle: String,
    var eventRepeat: Int, // 事件重复
) {

    constructor(
        eventTitle: String,
        eventDate: String,
        eventTime: String,
        eventRepeat: Int
    ) : this(eventTitle, eventRepeat) {
        setDateTime(eventDate, eventTime)
    }


    fun setDateTime(eventDate: String, eventTime: String) {
        // The two strings are joined with a space to match PATTERN_DATE_TIME; if parsing returns
        // null, the current moment is used instead.
        date = DateUtils.parseDateWithFormat(
            "${eventDate} ${eventTime}", PATTERN_DATE_TIME
        ) ?: Date()
    }

    // 序号
    var index: Int = 0

    // 事件时间
    var date: Date = Date()

    val eventDate: String
        get() = DateUtils.formatMillis(date.time, PATTERN_DATE)

    val eventTime: String
        get() = DateUtils.formatMillis(date.time, "HH:mm")

    companion object {
        const val PATTERN_DATE = "yyyy/MM/dd"
        // Built from PATTERN_DATE, so the combined parse stays consistent with the eventDate
        // getter.
        const val PATTERN_DATE_TIME = "$PATTERN_DATE HH:mm"
    }
}
