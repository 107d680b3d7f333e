/*
 * HomeRespData holds a response split into six nullable per-metric maps, each wrapping a list of
 * raw records, and turns those records into database entity beans. Each build method works only
 * from its arguments, not from the maps stored in the instance. The heart-rate, sleep, oxygen,
 * stress and step builders take the bean's date from one chosen record, reduce the list to counts,
 * sums or offset deltas, and store the item list as a JSON string; the sport builder maps one
 * record field by field. Every builder sets updateTag to 1, and most throw on an empty list
 * because they call first() or last().
 */
package com.valrevo.main.bean

import android.text.TextUtils
import app.chart.PermissionUtils
import app.date.DateUtils
import com.google.gson.Gson
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.mvvm.base.bean.BaseBean
import com.valrevo.state.bean.HeartRateDbItem
import com.valrevo.state.bean.SpoDbItem
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StressDbItem

/**
 * Each map may be absent from the response, so a caller checks for null before passing its records
 * to the matching build method.
 */
data class HomeRespData(
    var bloodOxygenMap: BloodOxygenMap?,
    var heartRateMap: HeartRateMap?,
    var slumberMap: SlumberMap?,
    var sportMap: SportMap?,
    var stepMap: StepMap?,
    var stressMap: StressMap?
) : BaseBean {
    /**
     * avg is carried here but buildDbHeartRate does not read it; only the records reach the
     * database.
     */
    data class HeartRateMap(
        var avg: Int,
        var rcords: List<Rcord>?
    ) {
        /**
         * minute_offset is both the sort key and the base for the offset deltas built in
         * buildDbHeartRate.
         */
        data class Rcord(
            var datetime: String?,
            var day: Int,
            var heart_rate: Int,
            var minute_offset: Int,
            var month: Int,
            var year: Int
        )
    }

    /**
     * count is copied as-is into the sleep bean's total_minute rather than being recomputed from
     * the records.
     */
    data class SlumberMap(
        var count: Int,
        var rcords: List<Rcord>?
    ) {
        /**
         * buildDbSleepBean sums duration_minutes by sleep_status; the per-record minute totals
         * such as deep_sleep_minute reach the database only inside the JSON of the whole record
         * list.
         */
        data class Rcord(
            var sleep_status: Int,
            var duration_minutes: Int,
            var start_time: String? = null,
            var end_time: String? = null,
            var date: String? = null,
            var wake_minute: Int,
            var month: Int,
            var year: Int,
            var eye_move_sleep_minute: Int,
            var total_minute: Int,
            var day: Int,
            var deep_sleep_minute: Int,
            var light_sleep_minute: Int
        )
    }

    data class SportMap(
        var rcords: List<Rcord>?
    ) {
        /**
         * When hour, minute and second are all zero, buildDbSportRecord recovers the time of day
         * from date and time instead.
         */
        data class Rcord(
            var aerobic_exercise: Int,
            var anaerobic_exercise: Int,
            var avg_hr: Int,
            var avg_pace_secs: Int,
            var calories: Float,
            var created_at: String?,
            var date: String?,
            var day: Int,
            var device_id: Long,
            var distance: Int,
            var duration: Long,
            var extreme_exercise: Int,
            var fat_burn_minutes: Int,
            var gps: String?,
            var heart_rates: String?,
            var hour: Int,
            var id: Long,
            var max_hr: Int,
            var minute: Int,
            var month: Int,
            var second: Int,
            var state: Int,
            var step: Int,
            var time: String?,
            var type: Int,
            var updated_at: String?,
            var user_id: Long,
            var warm_up: Int,
            var year: Int,
            var paces: String?,//每公里配速
            var avgStrideFrequency: Int,//平均步频
            var avgStrideLength: Int,//平均步幅
            var sport_num: Int,
            var sport_frq: Int,
            var relax: Int,
            var min_hr: Int,
            var avg_speed: Int,
            var max_speed: Int,
            var min_speed: Int,
            var max_pace: Int,
            var min_pace: Int
        ) {
            /**
             * A Kotlin string template renders a null part as the text "null", which is why the
             * caller checks both date and time before parsing this value.
             */
            val datetime: String
                get() = "$date $time"
        }
    }

    /**
     * count and stepTotalTime default to 0 when missing, but rcords has no default and must be
     * supplied; buildDbSteps takes its duration as a separate argument.
     */
    data class StepMap(
        var count: Int = 0,
        var stepTotalTime: Int = 0,
        var rcords: List<Rcord>?
    ) {
        data class Rcord(
            var active_time: Int,
            var stand_num: Int,
            var calories: Int,
            var date: String?,
            var day: Int,
            var distance: Int,
            var minute_offset: Int,
            var month: Int,
            var step_count: Int,
            var time: String?,
            var year: Int
        )
    }

    /**
     * avg and each record's nested records list are not read by buildDbSpoBean, which uses only
     * the date fields, minute_offset and value.
     */
    data class BloodOxygenMap(
        var avg: Int,
        var rcords: List<Rcord>?
    ) {
        data class Rcord(
            var created_at: String?,
            var date: String?,
            var datetime: String?,
            var day: Int,
            var device_id: Long,
            var id: Int,
            var minute_offset: Int,
            var month: Int,
            var records: List<Any?>?,
            var state: Int,
            var time: String?,
            var updated_at: String?,
            var user_id: Long,
            var value: Int,
            var year: Int
        )
    }

    /**
     * The list here is named records, unlike the rcords of the other maps, so JSON mapping must
     * use that key.
     */
    data class StressMap(
        var records: List<Rcord>?
    ) {
        data class Rcord(
            var date: String?,
            var datetime: String?,
            var day: Int,
            var device_id: Long,
            var id: Int?,
            var minute_offset: Int,
            var month: Int,
            var time: String?,
            var user_id: Long,
            var value: Int,
            var year: Int,
        )
    }

    /**
     * 构建 心率相关数据库对象
     */
    fun buildDbHeartRate(
        records: MutableList<HeartRateMap.Rcord>,
        userId: Long, deviceId: Long
    ): DBHeartBean {
        val rcord: HeartRateMap.Rcord = records.sortedBy { it.minute_offset }.first()
        // The date and minute_offset come from the record with the lowest minute_offset. An
        // empty list makes first() throw.
        val dbHeartBean = DBHeartBean(0, userId, deviceId, 0, rcord.year, rcord.month, rcord.day)
        dbHeartBean.minute_offset = rcord.minute_offset

        val heartRates = mutableListOf<HeartRateDbItem>()
        // 根据minute_offset进行顺序排序
        val sortedRecords = records.sortedBy { it.minute_offset }
        // Each item stores the gap from the previous reading, and the first item stores 0 because
        // the bean already holds the absolute start in minute_offset. Example: offsets 30, 35, 50
        // with rates 70, 72, 80 give items (0,70), (5,72), (15,80). Equal offsets give a gap of 0,
        // and sortedBy is stable so their input order is kept.
        for (i in 0..sortedRecords.lastIndex) {
            if (i == 0) {
                val first = sortedRecords[i]
                val item = HeartRateDbItem(offset = 0, data = first.heart_rate)
                heartRates.add(item)
            } else {
                val previous = sortedRecords[i - 1]
                val index = sortedRecords[i]
                val item = HeartRateDbItem(
                    offset = index.minute_offset - previous.minute_offset,
                    data = index.heart_rate
                )
                heartRates.add(item)
            }
        }
        // The delta list is stored as a JSON array string through the shared PermissionUtils.gson
        // instance.
        dbHeartBean.records = PermissionUtils.gson.toJson(heartRates)
        dbHeartBean.updateTag = 1
        return dbHeartBean
    }

    /**
     * 构建 睡眠相关数据库对象
     */
    fun buildDbSleepBean(slumberMap: SlumberMap, userId: Long, deviceId: Long): DBSleepBean {
        // Throws if rcords is null or empty; the last record sets the bean's date and, through its
        // end_time, the wake-up time.
        val rcords = slumberMap.rcords!!
        val rcord = rcords.last()

        // These stay 0 when the last record has no end_time, so the bean then records an end time
        // of 00:00.
        var hour = 0
        var min = 0
        var second = 0

        val year = rcord.year
        val month = rcord.month
        val day = rcord.day
        // The unique id is derived from user, device and the last record's date.
        val uniqueId = DBSleepBean.genUniqueId(userId, deviceId, year, month, day)
        val dbSleepBean = DBSleepBean(
            id = 0, uniqueId = uniqueId,
            userId = userId, device_id = deviceId, year = year, month = month, day = day
        )

        rcord.end_time?.let {
            val timeTriple = DateUtils.parseTimeParts(it)
            hour = timeTriple.first
            min = timeTriple.second
            second = timeTriple.third
        }

        // 按睡眠状态统计次数与时长：1 清醒，2 浅睡，3 深睡，4 眼动
        var wakeMinute = 0
        var lightCount = 0
        var lightMinute = 0
        var deepCount = 0
        var deepMinute = 0
        var eyeCount = 0
        var eyeMinute = 0
        // Example: statuses 2, 3, 2, 1 with durations 30, 60, 20, 10 give lightCount 2 and
        // lightMinute 50, deepCount 1 and deepMinute 60, and wakeMinute 10. Wake periods add
        // minutes but no count. Any other status is skipped here yet still counts in
        // sleep_item_count and appears in the JSON.
        slumberMap.rcords!!.forEach { sleepMap ->
            when (sleepMap.sleep_status) {
                1 -> wakeMinute += sleepMap.duration_minutes
                2 -> {
                    lightCount++
                    lightMinute += sleepMap.duration_minutes
                }
                3 -> {
                    deepCount++
                    deepMinute += sleepMap.duration_minutes
                }
                4 -> {
                    eyeCount++
                    eyeMinute += sleepMap.duration_minutes
                }
            }
        }
        dbSleepBean.end_time_hour = hour
        dbSleepBean.end_time_minute = min
        // total_minute comes from the map's count field, not from the summed durations above.
        dbSleepBean.total_minute = slumberMap.count
        // slumber -> item
        dbSleepBean.sleep_item_count = if (slumberMap.rcords != null) slumberMap.rcords!!.size else 0
        dbSleepBean.light_sleep_count = lightCount
        dbSleepBean.deep_sleep_count = deepCount
        dbSleepBean.light_sleep_minute = lightMinute
        dbSleepBean.deep_sleep_minute = deepMinute
        dbSleepBean.eye_move_sleep_count = eyeCount
        dbSleepBean.eye_move_sleep_minute = eyeMinute
        dbSleepBean.wake_minute = wakeMinute

        // The full raw record list is serialised, so every per-record field is kept in the bean.
        dbSleepBean.records = PermissionUtils.gson.toJson(slumberMap.rcords)

        dbSleepBean.updateTag = 1
        return dbSleepBean
    }

    /**
     * 构建 血氧相关数据库对象
     */
    fun buildDbSpoBean(records: MutableList<BloodOxygenMap.Rcord>): DBSpoBean {
        // The first record supplies user, device and date for the bean, so records from other days
        // are still listed under that date; an empty list makes first() throw.
        val rcord = records.first()
        val dbSpoBean =
            DBSpoBean(0, rcord.user_id, rcord.device_id, rcord.year, rcord.month, rcord.day)
        val spos = mutableListOf<SpoDbItem>()
        for (rcord in records) {
            // The month is decremented before the call, so a record with month 3 is passed as 2,
            // together with day and minute_offset.
            val timeMillis = DateUtils.getTimeMillis(
                rcord.year, rcord.month - 1,
                rcord.day, rcord.minute_offset
            )
            val medate = SpoDbItem(utc_seconds = timeMillis, spo2_val = rcord.value)
            spos.add(medate)
        }
        dbSpoBean.records = Gson().toJson(spos)
        dbSpoBean.updateTag = 1
        return dbSpoBean
    }

    /**
     * 构建 压力相关数据库对象
     */
    fun buildDbStressBean(records: MutableList<StressMap.Rcord>): DBStressBean {
        // Same pattern as buildDbSpoBean: the first record fixes owner and date, and each record
        // becomes a timestamped value.
        val rcord = records.first()
        val dbSpoBean =
            DBStressBean(0, rcord.user_id, rcord.device_id, rcord.year, rcord.month, rcord.day)
        val spos = mutableListOf<StressDbItem>()
        for (rcord in records) {
            val timeMillis = DateUtils.getTimeMillis(
                rcord.year, rcord.month - 1,
                rcord.day, rcord.minute_offset
            )
            val medate = StressDbItem(utc_seconds = timeMillis, value = rcord.value)
            spos.add(medate)
        }
        dbSpoBean.records = Gson().toJson(spos)
        dbSpoBean.updateTag = 1
        return dbSpoBean
    }


    fun buildDbSportRecord(record: SportMap.Rcord): DBSportRecordBean {
        var hour = 0
        var minute = 0
        var second = 0
        // 没有时分秒时从 datetime 中解析
        if (record.hour > 0 || record.minute > 0 || record.second > 0) {
            hour = record.hour
            minute = record.minute
            second = record.second
        } else {
            // datetime is built as "$date $time", so both parts are checked before it is
            // parsed. A null parse result throws at the
            // !!.
            if (!TextUtils.isEmpty(record.date) && !TextUtils.isEmpty(record.time)) {
                val time = DateUtils.parseDateWithFormat(
                    record.datetime,
                    "yyyy-MM-dd HH:mm:ss"
                )!!
                val triple = DateUtils.getTimeOfDay(time)
                hour = triple.first
                minute = triple.second
                second = triple.third
            }
        }
        // The local id is 0 and the record's own id is kept separately in s_id.
        val dbRecord =
            DBSportRecordBean(
                0,
                record.user_id,
                record.device_id,
                year = record.year,
                month = record.month,
                day = record.day,
                hour = hour,
                minute = minute,
                second = second
            )
        dbRecord.type = record.type
        dbRecord.avg_pace_secs = record.avg_pace_secs
        dbRecord.step = record.step
        dbRecord.duration = record.duration
        dbRecord.calories = record.calories
        // distance is widened from Int to Long for the bean.
        dbRecord.distance = record.distance.toLong()
        dbRecord.avg_hr = record.avg_hr
        dbRecord.max_hr = record.max_hr
        dbRecord.warm_up = record.warm_up
        dbRecord.aerobic_exercise = record.aerobic_exercise
        dbRecord.anaerobic_exercise = record.anaerobic_exercise
        dbRecord.extreme_exercise = record.extreme_exercise
        dbRecord.fat_burn_minutes = record.fat_burn_minutes
        // heart_rates is already a String, so Gson writes it as a quoted, escaped JSON string
        // literal, and a null value becomes the text null.
        dbRecord.heartRate = PermissionUtils.gson.toJson(record.heart_rates)
        dbRecord.gps = record.gps
        dbRecord.s_id = record.id
        dbRecord.pacesPerKm = record.paces
        dbRecord.avgStrideFrequency = record.avgStrideFrequency
        dbRecord.avgStrideLength = record.avgStrideLength
        dbRecord.num = record.sport_num
        dbRecord.frq = record.sport_frq
        dbRecord.relax = record.relax
        dbRecord.minHr = record.min_hr
        dbRecord.avgSpeed = record.avg_speed
        dbRecord.maxSpeed = record.max_speed
        dbRecord.minSpeed = record.min_speed
        dbRecord.maxPace = record.max_pace
        dbRecord.minPace = record.min_pace
        dbRecord.updateTag = 1
        return dbRecord
    }

    fun buildDbSteps(
        duration: Int,
        records: List<StepMap.Rcord>, userId: Long, deviceId: Long
    ): DBStepsBean {
        // Totals are summed in the given order. Example: two records with 100 and 250 steps give
        // step 350.
        val stepsRecords = mutableListOf<StepsRecord>()
        var stepCount = 0
        var calories = 0
        var distance = 0
        var stand_num = 0
        records.forEach { record ->
            stepCount += record.step_count
            calories += record.calories
            distance += record.distance
            stand_num += record.stand_num
            val resp = StepsRecord()
            resp.date = record.date
            resp.time = record.time
            resp.minute_offset = record.minute_offset
            resp.step_count = record.step_count
            resp.calories = record.calories
            resp.distance = record.distance
            stepsRecords.add(resp)
        }

        // Date and time come from the first record in input order; the list is not sorted. With an
        // empty list the loop adds nothing and first() then throws.
        val first = records.first()
        val year = first.year
        val month = first.month
        val day = first.day
        val dbStepsBean =
            DBStepsBean(
                id = 0, userId = userId,
                device_id = deviceId, year = year, month = month, day = day
            )
        // time holds the first record's minute_offset, marking where the day's step data begins.
        dbStepsBean.time = first.minute_offset
        dbStepsBean.step = stepCount
        dbStepsBean.cal = calories
        dbStepsBean.distance = distance
        // duration comes from the caller's argument, not from the records or
        // StepMap.stepTotalTime.
        dbStepsBean.duration = duration
        // Each StepsRecord keeps the per-record date, time, offset, steps, calories and distance,
        // but not active_time or stand_num, which only reach the bean as the total in standNum.
        dbStepsBean.stepdetailed = PermissionUtils.gson.toJson(stepsRecords)
        dbStepsBean.standNum = stand_num
        dbStepsBean.updateTag = 1
        return dbStepsBean
    }

}
