/*
 * Turns synced watch data into database beans and maps weather type codes to the watch's icon
 * numbers. The icon table is built lazily on first use and read by lookupTypeCode, which falls
 * back to 2. fixGpsRecord repairs an existing sport record in place. The five convert methods work
 * alike and on their own: each splits the source date into year, month and day with
 * DateUtils.getYearMonthDay and builds a bean with 0L as its first argument. Each then copies
 * summary fields and, for most types, stores the per-item list as JSON using a new Gson instance.
 */
package app.device.sync

import android.text.TextUtils

import com.google.gson.Gson
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.SpoDbItem
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StressDbItem
import com.talbeto.sdk.bean.TGHeartRateData
import com.talbeto.sdk.bean.TGSleepData
import com.talbeto.sdk.bean.TGSportRecord
import com.talbeto.sdk.bean.TGStepData
import com.talbeto.sdk.bean.TGStressData
import com.talbeto.sdk.bean.TGSyncSpo2

import java.util.Date
import java.util.Locale

import app.date.DateUtils

/**
 * 天气图标映射 + 每日健康数据转换
 */
object WeatherIconMapper {

    // ---------- 天气图标: typeCode → 手表图标代码 ----------
    val typeCodeMap by lazy {
        // The map is built only when typeCodeMap is first accessed. Its keys are strings, so a
        // lookup must pass the code as text, and any code missing from it resolves to 2 through
        // lookupTypeCode.
        hashMapOf(
            "100" to 1,
            "101" to 2,
            "102" to 43,
            "103" to 2,
            "104" to 3,

            "150" to 1,
            "151" to 2,
            "152" to 43,
            "153" to 2,

            "300" to 18,
            "301" to 18,
            "302" to 6,
            "303" to 6,
            "304" to 54,
            "305" to 48,
            "306" to 50,
            "307" to 51,
            "308" to 53,
            "309" to 48,
            "310" to 5,
            "311" to 52,
            "312" to 53,
            "313" to 49,
            "314" to 50,
            "315" to 51,
            "316" to 5,
            "317" to 52,
            "318" to 53,

            "350" to 18,
            "351" to 18,
            "399" to 48,

            "400" to 55,
            "401" to 57,
            "402" to 57,
            "403" to 74,
            "404" to 8,
            "405" to 8,
            "406" to 8,
            "407" to 56,
            "408" to 57,
            "409" to 57,
            "410" to 74,
            "456" to 8,
            "457" to 56,
            "499" to 7,

            "500" to 75,
            "501" to 75,
            "502" to 21,
            "503" to 76,
            "504" to 77,
            "507" to 10,
            "508" to 10,
            "509" to 22,
            "510" to 22,
            "511" to 21,
            "512" to 21,
            "513" to 21,
            "514" to 22,
            "515" to 22,

            "999" to 2
        )
    }

    /** 修复运动 GPS 字段 */
    fun fixGpsRecord(bean: DBSportRecordBean?) {
        // A null bean is ignored; the method returns nothing and only changes the bean it is
        // given.
        if (bean == null) return
        // The repair runs only when device_id is positive and gps is empty, null, or the literal
        // text "null".
        if (bean.device_id > 0
            && (TextUtils.isEmpty(bean.gps)
            || "null" == bean.gps)
        ) {
            // If data is null, or is empty, or lacks the substring "gps", gps keeps its old value.
            // Otherwise the whole data string is copied into gps, not just a part of it.
            bean.data?.let { data ->
                if (data.length > 0 && data.contains("gps")) {
                    bean.gps = bean.data
                }
            }
        }
    }

    /** 查表获取手表天气图标编号，未找到时返回 2 */
    fun lookupTypeCode(code: String?): Int = code?.let { typeCodeMap[it] ?: 2 } ?: 2

    // =================================================================
    // Daily 转换
    // =================================================================

    /** 转换同步心率 → Gson */
    fun convertHeart(deviceId: Long, userId: Long, day: TGHeartRateData): DBHeartBean {
        // When day.date is null the current Date is used, so the record is filed under today's
        // year, month and day.
        val syncDate = DateUtils.getYearMonthDay(day.date ?: Date())
        val bean = DBHeartBean(
            0L, deviceId, userId, 0,
            syncDate.first, syncDate.second, syncDate.third
        )
        bean.minute_offset = day.getMinuteOffset()
        bean.silent_heart_rate = day.getSilentHr()
        bean.limit_minutes = day.getLimitMinutes()
        bean.anaerobic_minutes = day.getAnaerobicMinutes()
        bean.aerobic_minutes = day.getAerobicMinutes()
        bean.burn_fat_minutes = day.getBurnFatMinutes()
        bean.warm_up_minutes = day.getWarmUpMinutes()
        bean.limit_threshold = day.getLimitThreshold()
        bean.anaerobic_threshold = day.getAnaerobicThreshold()
        bean.aerobic_threshold = day.getAerobicThreshold()
        bean.burn_fat_threshold = day.getBurnFatThreshold()
        bean.warm_up_threshold = day.getWarmUpThreshold()
        // The items are serialized as they come from the SDK, with no filtering or reshaping.
        bean.records = Gson().toJson(day.getItems())
        return bean
    }

    /** 转换同步睡眠 → Gson */
    fun convertSleep(deviceId: Long, userId: Long, day: TGSleepData): DBSleepBean {
        // Unlike convertHeart, the date is passed on directly with no fallback for a missing
        // value.
        val syncDate = DateUtils.getYearMonthDay(day.date)
        // The unique id is built from the same device, user, year, month and day values that are
        // passed to the bean constructor below.
        val uniqueId = DBSleepBean.genUniqueId(
            deviceId, userId, syncDate.first, syncDate.second, syncDate.third
        )
        val bean = DBSleepBean(
            0L, uniqueId, deviceId, userId,
            syncDate.first, syncDate.second, syncDate.third
        )
        bean.end_time_hour = day.getEndHour()
        bean.end_time_minute = day.getEndMinute()
        bean.total_minute = day.getSleepMinute()
        bean.sleep_item_count = day.getItemCount()
        bean.light_sleep_count = day.getLightCount()
        bean.deep_sleep_count = day.getDeepCount()
        bean.light_sleep_minute = day.getLightMinute()
        bean.deep_sleep_minute = day.getDeepMinute()
        bean.sleep_score = day.getSleepScore()
        bean.eye_move_sleep_count = day.getEyeMoveCount()
        bean.eye_move_sleep_minute = day.getEyeMoveMinute()
        // Wake time is whatever is left after deep, light and eye-move minutes. For example, 480 −
        // 120 − 300 − 40 = 20. The result is stored as computed and is not clamped.
        bean.wake_minute = day.totalMinute - day.deepMinute - day.lightMinute - day.eyeMoveMinute
        // Null items give an empty list, so records becomes "[]" rather than null; each item keeps
        // only its status and duration.
        val recordList = day.getItems()?.map { SleepRecord(it.status, it.duration) } ?: emptyList()
        bean.records = Gson().toJson(recordList)
        return bean
    }

    /** 转换同步血氧 → Gson */
    fun convertSpo2(deviceId: Long, userId: Long, day: TGSyncSpo2): DBSpoBean {
        val syncDate = DateUtils.getYearMonthDay(day.getDate())
        val bean = DBSpoBean(
            0L, deviceId, userId,
            syncDate.first, syncDate.second, syncDate.third
        )
        // Items with timeSeconds of zero or less are dropped before serializing; a null item list
        // serializes as "[]".
        val itemList = day.getItems()?.filter { it.timeSeconds > 0 }
            ?.map { SpoDbItem(it.timeSeconds, it.value) } ?: emptyList()
        bean.records = Gson().toJson(itemList)
        return bean
    }

    /** 转换同步步数 → Gson */
    fun convertSteps(deviceId: Long, userId: Long, day: TGStepData): DBStepsBean {
        val syncDate = DateUtils.getYearMonthDay(day.date)
        // Formats the date zero-padded with ASCII digits, for example month 3 as "03"; every
        // detail record below shares this one string.
        val dateStr = String.format(Locale.US, "%04d-%02d-%02d", syncDate.first, syncDate.second, syncDate.third)
        val bean = DBStepsBean(
            0L, deviceId, userId,
            syncDate.first, syncDate.second, syncDate.third
        )
        // 时间与汇总数据
        bean.time = day.getMinuteOffset()
        bean.step = day.getTotalSteps()
        bean.cal = day.getTotalCal()
        bean.distance = day.getTotalDistance()
        bean.duration = day.getTotalActiveTime()
        bean.standNum = day.getStandCount()
        // 记录详情
        val indices = day.items?.indices?.toList() ?: emptyList()
        // Each record's start minute is offset + index × perMinute. For example, offset 480,
        // perMinute 30 and index 3 give 570, shown as "09:30". The `!!` below cannot fail, because
        // a null items list yields no indices.
        val recordList = indices.map { idx ->
            val item = day.items!![idx]
            val minuteOfDay = day.getMinuteOffset() + idx * day.getPerMinute()
            StepsRecord().apply {
                date = dateStr
                // Hours come from integer division and minutes from the remainder. A minuteOfDay
                // at or beyond 1440 would print an hour of 24 or more.
                time = String.format(Locale.US, "%02d:%02d", minuteOfDay / 60, minuteOfDay % 60)
                active_time = day.getPerMinute()
                minute_offset = day.getMinuteOffset()
                step_count = item.stepCount
                calories = item.calories
                distance = item.distance
                // The boolean stand-up flag is stored as 1 or 0.
                stand_num = if (item.isStandUp) 1 else 0
            }
        }
        bean.stepdetailed = Gson().toJson(recordList)
        return bean
    }

    /** 转换同步运动记录 → DBSportRecordBean */
    fun convertSportRecord(deviceId: Long, userId: Long, record: TGSportRecord): DBSportRecordBean {
        val syncDate = DateUtils.getYearMonthDay(record.date)
        // Provides hour, minute and second as first, second and third, read from the same
        // record.date used for the day above.
        val syncTime = DateUtils.getTimeOfDay(record.date)
        val dbBean = DBSportRecordBean(
            0L, deviceId, userId,
            syncDate.first, syncDate.second, syncDate.third
        )
        dbBean.hour = syncTime.first
        dbBean.minute = syncTime.second
        dbBean.second = syncTime.third
        dbBean.type = record.getType()
        dbBean.avg_pace_secs = record.getAvgPaceSecs()
        dbBean.step = record.getStep()
        dbBean.duration = record.getDuration()
        dbBean.distance = record.getDistance()
        dbBean.calories = record.getCalories()
        dbBean.avg_hr = record.getAvgHr()
        dbBean.max_hr = record.getMaxHr()
        dbBean.minHr = record.getMinHr()
        dbBean.relax = record.getRelax()
        dbBean.warm_up = record.getWarmUp()
        dbBean.aerobic_exercise = record.getAerobicExercise()
        dbBean.anaerobic_exercise = record.getAnaerobicExercise()
        dbBean.extreme_exercise = record.getExtremeExercise()
        dbBean.fat_burn_minutes = record.getFatBurning()
        dbBean.avgSpeed = record.getAvgSpeed()
        dbBean.maxSpeed = record.getMaxSpeed()
        dbBean.minSpeed = record.getMinSpeed()
        dbBean.maxPace = record.getMaxPace()
        dbBean.minPace = record.getMinPace()
        // Boxing, dumbbell, paddle and skip counts are added into one num field, whatever the
        // sport type.
        dbBean.num = record.getBoxingNum() + record.getDumbbellNum() + record.getPaddleNum() + record.getSkipNum()
        // Likewise, skip frequency and paddle frequency are added into a single frq value.
        dbBean.frq = record.getAvgSkipFrq() + record.getPaddleFrq()
        dbBean.avgStrideFrequency = record.getAvgStrideFrequency()
        dbBean.avgStrideLength = record.getAvgStrideLength()
        return dbBean
    }

    /** 转换同步压力 → Gson */
    fun convertStress(deviceId: Long, userId: Long, day: TGStressData): DBStressBean {
        val syncDate = DateUtils.getYearMonthDay(day.date)
        val bean = DBStressBean(
            0L, deviceId, userId,
            syncDate.first, syncDate.second, syncDate.third
        )
        // Unlike convertSpo2, no items are filtered out here; every item's timeSeconds and value
        // are kept, and a null list gives "[]".
        val itemList = day.getItems()?.map { StressDbItem(it.timeSeconds, it.value) } ?: emptyList()
        bean.records = Gson().toJson(itemList)
        return bean
    }
}
