/*
 * Turns a stored sleep row into a SleepBody by copying the row's date, end time, counts and
 * minutes into a Meta and parsing its JSON records. When there are records, it works out a start
 * time and attaches the Meta. The device's stored config decides whether sleep length is the sum
 * of the record durations or the row's total_minute.
 */
package com.valrevo.health

import app.chart.PermissionUtils
import app.date.DateUtils
import app.log.AppLog
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.main.bean.SleepBody

internal fun buildSleepBody(
    dbSleepBean: DBSleepBean,
    model: HealthModel
): SleepBody {
    //构造数据
    val body = SleepBody()
    val meta = SleepBody.Meta(
        dbSleepBean.year,
        dbSleepBean.month,
        dbSleepBean.day,
        dbSleepBean.end_time_hour,
        dbSleepBean.end_time_minute
    )
    meta.device_id = dbSleepBean.device_id
    meta.total_minute = dbSleepBean.total_minute
    meta.sleep_item_count = dbSleepBean.sleep_item_count
    meta.light_sleep_count = dbSleepBean.light_sleep_count
    meta.deep_sleep_count = dbSleepBean.deep_sleep_count
    meta.light_sleep_minute = dbSleepBean.light_sleep_minute
    meta.deep_sleep_minute = dbSleepBean.deep_sleep_minute
    meta.sleep_score = dbSleepBean.sleep_score
    meta.eye_move_sleep_count = dbSleepBean.eye_move_sleep_count
    meta.eye_move_sleep_minute = dbSleepBean.eye_move_sleep_minute
    // If the JSON is malformed, the exception is logged and records keeps whatever SleepBody set,
    // because fromJson throws before the assignment happens.
    try {
        body.records = PermissionUtils.gson.fromJson(
            dbSleepBean.records,
            SleepRecordListToken().type
        )
    } catch (e: Exception) {
        AppLog.errorThrowable(e)
    }
    val records = body.records
    // With null or empty records, the Meta built above is never attached, so the body is returned
    // without it.
    if (records != null && records.isNotEmpty()) {
        val userDevice =
            model.deviceDaoOf().getUserDevice(dbSleepBean.userId, dbSleepBean.device_id)
        val config: DeviceConfig? = PermissionUtils.gson.fromJson(
            userDevice?.config,
            DeviceConfig::class.java
        )
        // Only an explicit true flag in a parsed config counts; with no device, config or
        // capability, total_minute is used. For records of 120, 200 and 90 minutes with the flag
        // set, sleepMinutes is 410.
        val sleepTimeExcludeAwake = config != null && (config.capability?.sleepTimeExcludeAwake == true)
        //设备不统计清醒时间时，按各段记录时长求和
        var sleepMinutes: Int =
            if (sleepTimeExcludeAwake) records.sumOf { it.duration_minutes } else dbSleepBean.total_minute
        // DateUtils derives the start time from the row's end date and time together with
        // sleepMinutes.
        meta.start_time = DateUtils.formatDateTimeMinusMinutes(
            sleepMinutes,
            dbSleepBean.year,
            dbSleepBean.month,
            dbSleepBean.day,
            dbSleepBean.end_time_hour,
            dbSleepBean.end_time_minute,
            "yyyy-MM-dd HH:mm:ss"
        )
        body.meta = meta
    }
    return body
}
