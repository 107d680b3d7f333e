/*
 * Turns stored step rows into a chart response. build first drops rows without steps. For week and
 * month it makes one empty record per date from DateUtils and fills them through statisticalData.
 * For year it makes twelve first-of-month records and fills them through statisticalYearData. For
 * day it parses the first row's detailed JSON. Both helpers fill the records that match by date,
 * then replace meta with new totals and per-active-row averages. meta is never null on return, but
 * records stays null for empty input or an unknown range.
 */
package com.valrevo.state.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.mvvm.base.bean.BaseBean
import app.date.DateUtils
import app.log.AppLog
import java.util.Date

/**
 * @Description 计步响应数据（日、周、月、年）
 */
class StepsRespData : BaseBean {
    /**
     * build sets a new MetaBean before any early return, so callers always get a meta object, even
     * one with all zeros.
     */
    var meta: MetaBean? = null
    /**
     * Holds one entry per day for week and month, one per month for year, or the parsed detail
     * list for day.
     */
    var records: List<StepsRecord>? = null
    var weekly: WeeklyBean? = null

    class MetaBean {
        /**总步数*/
        var total_step = 0
        /**平均步数*/
        var avg_step = 0
        /**运动热量*/
        var total_cal = 0
        /**平均运动热量*/
        var avg_total_cal = 0
        /**运动里程*/
        var total_distance = 0
    }

    class WeeklyBean {
        /**
         * 每日记录
         */
        var records: List<RecordsBean>? = null
        /**
         * 今天步数
         */
        var today_step = 0
        /**
         * 总步数
         */
        var total_step = 0

        class RecordsBean {
            /**
             * 日期
             */
            var date: String? = null
            /**
             * 是否达成
             */
            var isAchieved: Boolean = false
            /**
             * 计步数
             */
            var step_count = 0
        }
    }

    companion object {
        /**
         * 分析数据
         */
        private fun statisticalData(data: StepsRespData, stepData: List<DBStepsBean>?) {
            var totalStep = 0
            var calories = 0
            // avgStep counts rows with any positive value (active rows, not calendar days) and
            // divides both averages.
            var avgStep = 0
            var distance = 0
            if (!stepData.isNullOrEmpty()) {
                for (i in stepData.indices) {
                    val bean = stepData[i]
                    // Builds a zero-padded key: year 2024, month 3, day 7 gives "2024-03-07". Only
                    // a record whose date string is exactly equal is matched.
                    val date = String.format("%04d-%02d-%02d", bean.year, bean.month, bean.day)
                    var record = data.records?.find { date == it.date }
                    if (record == null) {
                        record = StepsRecord()
                        record.date = date
                    }
                    // time holds minutes of the day, so 605 gives "10:05".
                    val hour = bean.time / 60
                    val min = bean.time % 60
                    record.time = String.format("%02d:%02d", hour, min)
                    // These assign rather than add. If two rows share a date, the later row's
                    // values stay on the record, while the totals below still count both.
                    record.step_count = bean.step
                    record.calories = bean.cal
                    record.distance = bean.distance

                    totalStep += bean.step
                    calories += bean.cal
                    distance += bean.distance
                    if (bean.step > 0 || bean.cal > 0 || bean.distance > 0) {
                        avgStep++
                    }
                }
            }
            data.meta = MetaBean()
            data.meta?.total_step = totalStep
            // Uses integer division by active rows: 10000 steps over 3 rows gives 3333. The zero
            // check avoids dividing by zero when stepData is empty.
            data.meta?.avg_step = if (avgStep == 0) 0 else totalStep / avgStep
            data.meta?.total_cal = calories
            data.meta?.avg_total_cal =  if (avgStep == 0) 0 else calories / avgStep
            data.meta?.total_distance = distance
        }

        /**
         * 统计年数据，上面统计的都是按天
         */
        private fun statisticalYearData(data: StepsRespData, stepData: List<DBStepsBean>?) {
            // Groups rows by month number alone, so the same month from different years lands in
            // one group. mutableMapOf keeps groups in order of first appearance.
            var monthGroup: MutableMap<Int, MutableList<DBStepsBean>>? = null
            var totalStep = 0
            var calories = 0
            var avgStep = 0
            var distance = 0
            stepData?.let {
                monthGroup = mutableMapOf()
                for (item in it) {
                    val key = item.month
                    if (monthGroup!!.containsKey(key)) {
                        val value = monthGroup!![key]
                        value!!.add(item)
                    } else {
                        val value = mutableListOf<DBStepsBean>()
                        value.add(item)
                        monthGroup!![key] = value
                    }
                }
            }
            monthGroup?.let {
                for (map in it) {
                    // The group's first row supplies the year for the key of the whole month.
                    val item = map.value[0]
                    val date = DateUtils.formatDateDotted(item.year, item.month - 1, 1)// 月转为日的一个数据
                    var record = data.records?.find { it.date == date }
                    if (record == null) {
                        record = StepsRecord()
                        record.date = date
                    }
                    for (v in map.value) {
                        // Unlike statisticalData, these add up. A month with days of 4000 and 6000
                        // steps ends with 10000.
                        record.step_count += v.step
                        record.calories += v.cal
                        record.distance += v.distance
                        totalStep += v.step
                        calories += v.cal
                        distance += v.distance
                        // Counts active days, not months, so avg_step is a daily average: the
                        // example above gives 5000.
                        if (v.step > 0 || v.cal > 0 || v.distance > 0) {
                            avgStep++
                        }
                    }
                }
            }
            data.meta = MetaBean()
            data.meta?.total_step = totalStep
            data.meta?.avg_step = if (avgStep == 0) 0 else totalStep / avgStep
            data.meta?.total_cal = calories
            data.meta?.avg_total_cal =  if (avgStep == 0) 0 else calories / avgStep
            data.meta?.total_distance = distance
        }

        /**
         * @param stepData 计步数据
         * @param range 天、周、月、年，分解的方式
         * @param date 参考日期，用于生成周、月、年的日期列表
         */
        fun build(stepData: List<DBStepsBean>?, range: String, date: Date): StepsRespData {
            val data = StepsRespData()
            data.meta = MetaBean()
            // Both early returns give an empty meta and leave records null.
            if (stepData.isNullOrEmpty()) {
                return data
            }
            val newStepData = mutableListOf<DBStepsBean>()
            for (item in stepData) {
                // Drops rows with zero steps even if they have calories or distance, so every row
                // passed on counts as active.
                if (item.step > 0)
                    newStepData.add(item)
            }
            if (newStepData.isEmpty())
                return data

            // 天的数据解析计步详情部分，周、月、年按日期统计
            when (range) {
                "week" -> {
                    val records = mutableListOf<StepsRecord>()
                    DateUtils.getWeekDays(date).forEach { record ->
                        val item = StepsRecord()
                        item.date = record
                        records.add(item)
                    }
                    data.records = records
                    statisticalData(data, newStepData)
                }
                "month" -> {
                    val records = mutableListOf<StepsRecord>()
                    DateUtils.getDaysInMonth(date).forEach { record ->
                        val item = StepsRecord()
                        item.date = record
                        records.add(item)
                    }
                    data.records = records
                    statisticalData(data, newStepData)
                }
                "year" -> {
                    // Uses only the year of the reference date. The keys are months 1 to 12, each
                    // on day 01.
                    val year = DateUtils.getYearMonthDay(date).first
                    val records = mutableListOf<StepsRecord>()
                    for (i in 1..12) {
                        val record = StepsRecord()
                        val date = String.format("%04d-%02d-%02d", year, i, 1) // 月转为日的一个数据
                        record.date = date
                        records.add(record)
                    }
                    data.records = records
                    statisticalYearData(data, newStepData)
                }
                "day" -> {
                    // Uses only the first remaining row and ignores the rest.
                    val item = newStepData[0]
                    item.stepdetailed?.let {
                        try {
                            // stepdetailed is parsed as a JSON list of StepsRecord. If parsing
                            // fails, the error is logged, records stays null and meta is still
                            // filled.
                            data.records =
                                Gson().fromJson(it, object : TypeToken<List<StepsRecord>>() {}.type)
                        } catch (e: Exception) {
                            AppLog.errorThrowable(e)
                        }
                    }
                    // This new MetaBean sets no averages, so avg_step and avg_total_cal stay 0 for
                    // a day.
                    data.meta = MetaBean()
                    data.meta?.total_step = item.step
                    data.meta?.total_cal = item.cal
                    data.meta?.total_distance = item.distance
                }
            }
            // An unrecognised range arrives here with the empty meta and no records.
            return data
        }
    }
}
