/*
 * Runs a fixed series of watch requests one at a time and turns each reply (steps, sleep or heart
 * rate) into a database bean that it passes to the listener. startSync registers the callbacks,
 * fills the queue, records the total and sends the first request. Each reply handler builds its
 * record, notifies the listener and calls processNext, so the next request goes out only after a
 * reply arrives. When the queue is empty, the callbacks are cleared, syncing is reset and
 * onCompleted fires. The build methods convert device info into beans and serialize their detail
 * lists to JSON with Gson.
 */
package app.mapping

import app.data.HealthDataListener
import app.date.DateUtils
import app.device.connection.WatchSession
import com.blankj.utilcode.util.GsonUtils
import app.log.AppLog
import callback.SleepCallback
import callback.StepsCategoryCallback
import com.crrepa.ble.conn.bean.CRPHeartRateInfo
import com.crrepa.ble.conn.bean.CRPSleepInfo
import com.crrepa.ble.conn.bean.CRPStepInfo
import com.crrepa.ble.conn.bean.CRPStepsCategoryInfo
import com.google.gson.Gson
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.state.bean.HeartRateDbItem
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.StepsRecord
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import kotlin.math.max

class HealthDataSync(
    private val bleConnection: WatchSession,
    private val stepInfo: CRPStepInfo?,
    val listener: HealthDataListener
) {

    /**
     * FIFO queue: offer appends and poll takes the head, so requests are sent in the order
     * enqueueRequests adds them.
     */
    private val taskQueue = LinkedList<SyncTask>()
    /**
     * Set by startSync before the first task runs, and used as the divisor for the progress
     * percentage.
     */
    private var totalCount = 0
    private var completedCount = 0
    var syncing = false

    private val stepsCallback = StepsCategoryCallback { info ->
        AppLog.debug(GsonUtils.getGson().toJson(info))
        // A dateType of 0 means today, and any other value is treated as yesterday. The same flag
        // becomes stopStepSection, so yesterday's totals come from the detail list alone.
        val isYesterday = info.dateType != 0
        val stepRecord = buildStepsRecord(info, isYesterday)
        listener.onSteps(stepRecord, isYesterday)
        processNext()
    }

    private val sleepCallback = object : SleepCallback {
        override fun onInfo(info: CRPSleepInfo) {
            AppLog.debug(GsonUtils.getGson().toJson(info))
            // Current sleep has no day index, so it is dated with the current date.
            val sleepRecord = buildSleepRecord(Date(), info)
            listener.onSleep(sleepRecord, false)
            processNext()
        }

        override fun onIndexedInfo(index: Int, info: CRPSleepInfo) {
            AppLog.debug("onPastSleepChange, p0=$index")
            AppLog.debug(GsonUtils.getGson().toJson(info))
            val today = Date()
            val hour = DateUtils.getTimeOfDay(today).first
            // From 20:00 on, the dates are counted from the next day
            var offset = if (hour >= 20) 1 else 0
            // Index 3 is one day before the base day and index 4 is two days before. At 21:00 the
            // offset starts at 1, so index 3 gives today and index 4 gives yesterday; at 10:00,
            // index 3 gives yesterday. Any other index is logged and dated today.
            val date = when (index.toByte()) {
                3.toByte() -> {
                    offset -= 1
                    DateUtils.addDays(today, offset)
                }
                4.toByte() -> {
                    offset -= 2
                    DateUtils.addDays(today, offset)
                }
                else -> {
                    AppLog.warn("不应该走到这里")
                    DateUtils.addDays(today, 0)
                }
            }
            val sleepRecord = buildSleepRecord(date, info)
            listener.onSleep(sleepRecord, true)
            processNext()
        }
    }

    fun registerCallbacks() {
        bleConnection.setStepListener(stepsCallback)
        bleConnection.setHandlerListener(sleepCallback)
    }

    fun clearCallbacks() {
        bleConnection.setStepListener(null)
        bleConnection.setHandlerListener(null)
    }

    /**
     * Offers eight requests in a fixed order. Each runs only when processNext polls it.
     */
    fun enqueueRequests() {
        taskQueue.offer(SyncTask { bleConnection.setDelay(0) })
        taskQueue.offer(SyncTask { bleConnection.setDelay(2) })
        taskQueue.offer(SyncTask { bleConnection.stopSync() })
        taskQueue.offer(SyncTask { bleConnection.setSwitch(3) })
        taskQueue.offer(SyncTask { bleConnection.setSwitch(4) })
        taskQueue.offer(SyncTask { bleConnection.setIntervalMinutes(1) })
        taskQueue.offer(SyncTask { bleConnection.stopAll() })
        taskQueue.offer(SyncTask { bleConnection.startTest() })
    }

    /**
     * Runs the head task, then counts it and reports integer progress. With 8 tasks the first call
     * reports 1*100/8 = 12 and the last reports 100. Progress counts a request as sent, not as
     * answered. An empty queue ends the sync.
     */
    fun processNext() {
        val task = taskQueue.poll()
        if (task != null) {
            task.execute()
            completedCount++
            listener.onProgress(completedCount * 100 / totalCount)
        } else {
            clearCallbacks()
            syncing = false
            listener.onCompleted()
        }
    }

    /**
     * The order matters: callbacks are registered before the first request, and totalCount is read
     * only after the queue is filled.
     */
    fun startSync() {
        syncing = true
        registerCallbacks()
        enqueueRequests()
        completedCount = 0
        totalCount = taskQueue.size
        listener.onStart()
        processNext()
    }

    /**
     * Only the today and yesterday types produce a record. Other types log a warning and return
     * without calling processNext, so this call does not advance the queue.
     */
    fun handleHeartRate(info: CRPHeartRateInfo) {
        var targetDate: Date? = null
        var isYesterday = false

        when (info.heartRateType) {
            CRPHeartRateInfo.HeartRateType.TODAY_HEART_RATE -> {
                targetDate = DateUtils.addDays(Date(), 0)
            }
            CRPHeartRateInfo.HeartRateType.YESTERDAY_HEART_RATE -> {
                targetDate = DateUtils.addDays(Date(), -1)
                isYesterday = true
            }
            else -> {}
        }

        if (targetDate == null) {
            AppLog.warn("不处理此日期的数据！！！")
            return
        }

        val heartBean = buildHeartRateRecord(targetDate, info)
        listener.onHeartRate(heartBean, isYesterday)
        processNext()
    }

    /**
     * Wraps a Runnable; execute runs it synchronously on the caller's thread.
     */
    class SyncTask(private val runnable: Runnable) {
        fun execute() = runnable.run()
    }

    /**
     * minute_offset starts as the minutes since midnight of startTime, and each leading zero
     * reading adds timeInterval. Example: start 08:00, interval 5, list [0,0,70,0,72,0] gives
     * first 2, last 4, offset 480+10 = 490 and sublist [70,0,72].
     */
    fun buildHeartRateRecord(date: Date, info: CRPHeartRateInfo): DBHeartBean {
        val (year, month, day) = DateUtils.getYearMonthDay(date)
        val (hour, minute) = DateUtils.getTimeOfDay(Date(info.startTime))
        val minuteOffset = hour * 60 + minute

        val heartBean = DBHeartBean(0L, 0L, 0L, 0, year, month, day)
        heartBean.minute_offset = minuteOffset

        heartBean.silent_heart_rate = 0

        val items = mutableListOf<HeartRateDbItem>()
        var list: List<Int>? = info.heartRateList
        // Trim leading and trailing zero readings
        val firstNonZeroIndex = info.heartRateList.indexOfFirst { it > 0 }
        var lastNonZeroIndex = info.heartRateList.indexOfLast { it > 0 }
        if (firstNonZeroIndex > -1) {
            heartBean.minute_offset += info.timeInterval * firstNonZeroIndex
            // With a single non-zero reading, the slice runs to the end of the list. For
            // [0,60,0,0] the sublist is [60,0,0], and the filter below then drops the trailing
            // zeros.
            if (lastNonZeroIndex == firstNonZeroIndex || lastNonZeroIndex < 0) {
                lastNonZeroIndex = info.heartRateList.lastIndex
            }
            list = info.heartRateList.subList(firstNonZeroIndex, lastNonZeroIndex + 1)
        }
        // If every reading is zero, firstNonZeroIndex is -1 and the whole list is kept. The filter
        // then drops every item, so records becomes an empty JSON array.
        if (list != null) {
            for (value in list) {
                // The first item has offset 0 and each later item has offset timeInterval, so each
                // offset is the gap from the previous reading.
                items.add(
                    HeartRateDbItem(
                        if (items.isEmpty()) 0 else info.timeInterval,
                        value
                    )
                )
            }
        }

        // Drop zero readings and add their time to the next non-zero reading's offset
        var elapsedTime = 0
        // Continuing the example, items (0,70),(5,0),(5,72) become segments (0,70),(10,72).
        val segments = items
            .filter { item ->
                if (item.data == 0) {
                    elapsedTime += item.offset
                    false
                } else {
                    item.offset += elapsedTime
                    elapsedTime = 0
                    true
                }
            }
            .toMutableList()
        heartBean.records = Gson().toJson(segments)

        return heartBean
    }

    /**
     * Maps detail type 2 to record kind 3 and counts it as deep sleep, type 1 to kind 2 as light
     * sleep, and type 0 to kind 1; other types are skipped. The counts are segment counts, while
     * the minute fields come straight from the info totals.
     */
    fun buildSleepRecord(date: Date, data: CRPSleepInfo): DBSleepBean {
        val (year, month, day) = DateUtils.getYearMonthDay(date)

        val item = DBSleepBean(0L, "", 0L, 0L, year, month, day)

        var deepCount = 0
        var lightCount = 0

        val records = mutableListOf<SleepRecord>()
        data.details?.forEach {
            when (it.type) {
                2 -> {
                    ++deepCount
                    records += SleepRecord(3, it.totalTime)
                }
                1 -> {
                    ++lightCount
                    records += SleepRecord(2, it.totalTime)
                }
                0 -> {
                    records += SleepRecord(1, it.totalTime)
                }
                else -> {}
            }
        }

        var endMinute = 0
        // The end time is the endTime of the last detail, in minutes: 430 gives 7:10. With no
        // details it stays 0:00.
        data.details?.lastOrNull()?.let {
            endMinute = it.endTime
        }
        item.end_time_hour = endMinute / 60
        item.end_time_minute = endMinute % 60

        item.sleep_item_count = records.size
        item.light_sleep_count = lightCount
        item.light_sleep_minute = data.lightTime
        item.deep_sleep_count = deepCount
        item.deep_sleep_minute = data.restfulTime
        item.total_minute = data.totalTime
        item.wake_minute = data.soberTime

        item.records = Gson().toJson(records)

        return item
    }

    fun buildStepsRecord(info: CRPStepsCategoryInfo, stopStepSection: Boolean): DBStepsBean {
        // dateType 2 is yesterday and 0 is today. A value of 1 or any other value is logged and
        // dated today.
        val (year, month, day) = when (info.dateType) {
            0 -> DateUtils.getYearMonthDay(Date())
            1 -> { AppLog.warn("不应该走到这里"); DateUtils.getYearMonthDay(Date()) }
            2 -> DateUtils.getYearMonthDay(DateUtils.addDays(Date(), -1))
            else -> { AppLog.warn("不应该走到这里"); DateUtils.getYearMonthDay(Date()) }
        }
        val dateStr = String.format(Locale.US, "%04d-%02d-%02d", year, month, day)

        var totalSteps = 0
        var totalCal = 0
        var totalDistance = 0
        val list = mutableListOf<StepsRecord>()
        info.stepsList?.indices?.forEach { i ->
            val record = StepsRecord()
            record.date = dateStr
            // Slot i starts at i*timeInterval minutes; with an interval of 30, slot 3 is "01:30".
            record.time = String.format(
                Locale.US,
                "%02d:%02d",
                i * info.timeInterval / 60,
                i * info.timeInterval % 60
            )
            record.active_time = info.timeInterval
            record.minute_offset = 0
            record.step_count = info.stepsList[i]
            totalSteps += record.step_count
            record.calories = DeviceTypeMapper.calculateCalories(record.step_count)
            totalCal += record.calories
            // Integer distance from steps: 1000 steps gives 820.
            record.distance = record.step_count * 82 / 100
            totalDistance += record.distance

            list += record
        }

        val stepBean = DBStepsBean(0L, 0L, 0L, year, month, day)
        stepBean.time = 0
        // For yesterday the totals are just the slot sums. For today the step total is the larger
        // of the watch's current count and the slot sum.
        if (stopStepSection) {
            stepBean.step = totalSteps
            stepBean.cal = totalCal
            stepBean.distance = totalDistance
        } else {
            stepBean.step = max(stepInfo?.steps ?: 0, totalSteps)

            // Put what the detail list does not cover yet into the current interval
            val (hour, minute) = DateUtils.getTimeOfDay(Date())
            val minuteOffset = hour * 60 + minute
            // Selects the slot for the current time: at 14:10 with an interval of 30, 850/30 gives
            // slot 28. If that index is outside the list, the sums are used unchanged.
            val offset = minuteOffset / info.timeInterval
            if (offset in list.indices) {
                // The slot's step count is replaced by the gap between the total and the slot sum,
                // clamped at 0.
                list[offset].step_count = (stepBean.step - totalSteps).let {
                    if (it < 0) 0 else it
                }
                list[offset].calories = DeviceTypeMapper.calculateCalories(list[offset].step_count)
                stepBean.cal = totalCal + list[offset].calories

                // Without stepInfo the distance gap is 0, so the distance total stays the slot
                // sum.
                list[offset].distance = ((stepInfo?.distance ?: totalDistance) - totalDistance).let {
                    if (it < 0) 0 else it
                }
                stepBean.distance = totalDistance + list[offset].distance
            } else {
                stepBean.cal = totalCal
                stepBean.distance = totalDistance
            }
        }
        // The detail list is serialized after any change to the current slot, so the JSON includes
        // it.
        stepBean.stepdetailed = Gson().toJson(list)
        return stepBean
    }
}
