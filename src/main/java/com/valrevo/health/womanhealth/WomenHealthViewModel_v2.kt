/*
 * Holds the menstrual-cycle settings the user is editing, loads them from the user model or the
 * remote model, saves them and pushes them to the watch as a ScheduleSettings config through
 * WearManager. Every setter calls ensureData first, so currentData exists before any field is
 * written. It also builds the calendar: stored records go into actualList with year 1,
 * fillCycleList runs against this view model, and updateCalendarData merges actualList with
 * predictedList into dateTypeMap. dateTypeMap is one shared map, cleared and refilled on each
 * rebuild, and the same instance is what calendarLiveData posts.
 */
package com.valrevo.health.womanhealth

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.calendar.CycleSettings
import app.data.ScheduleSettings
import app.date.DateUtils
import app.ext.showToast
import app.user.session.UserSession
import com.skg.watchV9.R
import com.valrevo.database.entities.DBWomenHealth
import com.valrevo.device.DeviceStateModel
import com.valrevo.health.womanhealth.bean.WomenHealData
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.mvvm.base.widget.calendarview.utils.yearMonth
import com.valrevo.state.bean.WomenHealthState
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import java.time.LocalDate
import java.time.YearMonth
import java.util.SortedMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WomenHealthViewModel_v2 @Inject constructor(
    val app: Application,
    val model: WonmanHealthModel,
    val userModel: UserModel,
    private val deviceStateModel: DeviceStateModel,
) : BaseViewModel<WonmanHealthModel>(app, model) {

    /** 体征数据 */
    val womenHealDataLiveData = MutableLiveData<WomenHealData>()

    /** 日期类型，用于更新UI */
    val calendarLiveData = MutableLiveData<SortedMap<LocalDate, DateType>>()

    val stateLiveData = MutableLiveData<WomenHealthState>()

    /**
     * Written only by setOn and exposed read-only through getRemindEnabledLiveData.
     */
    private val remindEnabledLiveData = MutableLiveData<Boolean>()

    fun getRemindEnabledLiveData(): LiveData<Boolean> = remindEnabledLiveData

    /** 系统预测数据 */
    internal var predictedList: MutableList<CycleSettings> = ArrayList()

    /** 实际记录数据 */
    internal var actualList: MutableList<CycleSettings> = ArrayList()

    /** 日期对应的类型 */
    internal val dateTypeMap: SortedMap<LocalDate, DateType> = sortedMapOf()

    //当前编辑或查看的数据
    var currentData: WomenHealData? = null

    /** 手表连接信息 */
    val connectedLiveData: LiveData<Boolean> = deviceStateModel.deviceInfoData.map {
        // A null device info counts as disconnected, and distinctUntilChanged keeps observers from
        // getting the same connection state twice in a row.
        it?.isConnected ?: false
    }.distinctUntilChanged()

    init {
        userModel.loadWomenHealData()
    }

    /**
     * Returns false when there is no record, and also when the date is null or empty, or when the
     * duration or cycle is missing, zero or negative.
     */
    fun isDataValid(): Boolean {
        val data = currentData ?: return false
        return !data.menstrualDate.isNullOrEmpty() &&
                (data.duration ?: 0) > 0 &&
                (data.cycle ?: 0) > 0
    }

    /**
     * Creates the record lazily, with a null first argument and the current user id; the setters
     * below depend on this so they never write into null.
     */
    fun ensureData() {
        if (currentData == null) {
            currentData = WomenHealData(null, UserSession.getUserId())
        }
    }

    fun setMenstrualDate(menstrualDate: String) {
        ensureData()
        currentData?.menstrualDate = menstrualDate
    }

    fun setDuration(i: Int) {
        ensureData()
        currentData?.duration = i
    }

    fun setCycle(cycle: Int) {
        ensureData()
        currentData?.cycle = cycle
    }

    fun setPeriod(i: Int) {
        ensureData()
        currentData?.period = i
    }

    fun setOvulation(i: Int) {
        ensureData()
        currentData?.ovulation = i
    }

    fun setRemindTime(remindTime: String) {
        ensureData()
        currentData?.remindTime = remindTime
    }

    fun setOn(isOn: Boolean) {
        ensureData()
        // The record stores the switch as an Int, 1 for on and 0 for off, while observers get a
        // Boolean.
        currentData?.isOn = if (isOn) 1 else 0
        remindEnabledLiveData.value = isOn
    }

    fun isOn(): Boolean {
        return currentData?.isOn == 1
    }

    /**
     * The defaults of 28 cycle days and 7 duration days match the ones that saveWomenHealth and
     * updateDeviceConfig fill in.
     */
    fun getCycleDays(): Int {
        return currentData?.cycle ?: 28
    }

    fun getDurationDays(): Int {
        return currentData?.duration ?: 7
    }

    fun getPeriodLength(): Int {
        return currentData?.period ?: 0
    }

    fun getOvulationDay(): Int {
        return currentData?.ovulation ?: 0
    }

    fun getRemindTime(): String {
        return currentData?.remindTime ?: ""
    }

    fun getTodayState(context: Context, today: LocalDate) {
        // Runs loadTodayState in a coroutine; the result is not returned to the caller.
        launch(false) { loadTodayState(today, context) }
    }

    /**
     * 加载体征数据
     */
    fun loadWomenHealth() {
        launch(true, {
            // When canUploadSettingInfo is false, the copy held by the user model is used;
            // otherwise the settings are fetched remotely and replace currentData, even when the
            // result is null.
            currentData = if (!userModel.canUploadSettingInfo()) {
                userModel.getWomenHealData()
            } else {
                val result = model.getWomenHealth()
                result.data
            }
            womenHealDataLiveData.postValue(currentData)
            updateDeviceConfig()
            // statusLiveData reports 1 after a successful load and 2 after a failure.
            statusLiveData.value = 1
        }, {
            if (it is ApiException) {
                showToast(app, it.message ?: app.getString(R.string.connect_failure))
            } else {
                showToast(app, app.getString(R.string.connect_failure))
            }
            statusLiveData.value = 2
        })
    }

    /**
     * 保存体征数据并更新手表配置
     */
    fun saveAndUpdate(completed: (Boolean) -> Unit) {
        // The save runs in a coroutine while updateDeviceConfig runs at once, so the watch gets
        // currentData before the save has filled any missing fields; a null isOn is therefore sent
        // as disabled.
        saveWomenHealth(completed)
        updateDeviceConfig()
    }

    /**
     * 保存体征数据
     */
    fun saveWomenHealth(completed: (Boolean) -> Unit) {
        launch(true, {
            // completed is never called when currentData is null.
            currentData?.let {
                if (it.isOn == null) {
                    it.isOn = 1
                }
                if (it.duration == null) {
                    it.duration = 7
                }
                if (it.cycle == null) {
                    it.cycle = 28
                }
                if (TextUtils.isEmpty(it.menstrualDate)) {
                    it.menstrualDate = DateUtils.formatTodayDate()
                }
                // The remote save happens only when upload is allowed, but the user model always
                // receives the record.
                if (userModel.canUploadSettingInfo()) {
                    model.saveWomenHealth(it)
                }
                userModel.setWomenHealData(it)
                completed(true)
            }
        }, {
            if (it is ApiException) {
                showToast(app, it.message ?: app.getString(R.string.connect_failure))
            } else {
                showToast(app, app.getString(R.string.connect_failure))
            }
            completed(false)
        })
    }

    /**
     * 更新手表端的女性健康配置信息
     */
    fun updateDeviceConfig() {
        // Without data, nothing is sent to the watch.
        val womenHealData = currentData ?: return
        // A remind time such as "08:30" splits into startHour 8 and startMinute 30; a value
        // without a colon leaves both unset, and a non-numeric part makes toInt throw.
        val time = womenHealData.remindTime?.split(":")
        val cycleSettingInfo = ScheduleSettings()
        cycleSettingInfo.apply {
            // The ScheduleSettings fields carry the cycle data: progress holds the cycle length,
            // mode the duration, label the start date, and endHour and endMinute the period and
            // ovulation values.
            enabled = womenHealData.isOn == 1
            progress = womenHealData.cycle ?: 28
            mode = womenHealData.duration ?: 7
            label = womenHealData.menstrualDate ?: DateUtils.formatTodayDate()
            endHour = womenHealData.period
            endMinute = womenHealData.ovulation
            if ((time?.size ?: 0) >= 2) {
                startHour = time?.get(0)?.toInt()
                startMinute = time?.get(1)?.toInt()
            }
        }
        val wearManager = WearManager.getInstance(app)
        wearManager.setDeviceConfig(cycleSettingInfo)
    }

    /**
     * 刷新日历数据（异步计算并通知 UI）
     */
    fun refreshCalendarUI() {
        launch(false) {
            updateCalendarData()
            calendarLiveData.postValue(dateTypeMap)
        }
    }

    /**
     * 计算系统预测数据
     * @param data 用户设置的体征数据
     */
    fun calcHealthData(data: WomenHealData) {
        // Rebuilds actualList from the stored rows and then recomputes the calendar; the dates in
        // each row are parsed as ISO strings.
        launch(false) {
            val list = getDataList(data)
            actualList.clear()
            list.forEach {
                val settings = CycleSettings()
                settings.startDate = it.menstrualStartDate?.let { LocalDate.parse(it) }
                settings.endDate = it.menstrualEndDate?.let { LocalDate.parse(it) }
                settings.forecastDate = it.ovulationDay?.let { LocalDate.parse(it) }
                settings.cycleLength = it.cycle ?: 28L
                settings.periodLength = it.duration ?: 7L
                // A row without a start date gets a null month, and updateCalendarData skips it
                // because its start date is null.
                settings.month = settings.startDate?.yearMonth
                // year 1 marks a recorded cycle, and year 0 marks a predicted one in
                // updateCalendarData.
                settings.year = 1
                actualList.add(settings)
            }
            // 预测数据
            withContext(Dispatchers.IO) { fillCycleList(list, this@WomenHealthViewModel_v2) }
            updateCalendarData()
            calendarLiveData.postValue(dateTypeMap)
        }
    }

    /**
     * 获取历史数据
     * @param startMonth 最小开始月份
     * @param endMonth 最大结束月份
     * @param currentMonth 当前选中日历月份
     * @param callback 回调
     */
    fun getHistoryDataMonth(
        startMonth: YearMonth,
        endMonth: YearMonth,
        currentMonth: YearMonth,
        callback: (List<MonthItem>) -> Unit,
    ) {
        launch(false) { loadHistoryMonths(callback, startMonth, endMonth, this@WomenHealthViewModel_v2, currentMonth) }
    }

    /**
     * 获取一段范围内的实际数据
     * @param month 选定月份
     * @param callback 回调
     */
    fun getMonthActualData(month: YearMonth?, callback: (List<CycleSettings>) -> Unit) {
        launch(false) { loadMonthActual(month, callback, this@WomenHealthViewModel_v2) }
    }

    /**
     * 更新日历数据（处理冲突，填充详情）
     * 结合预测数据创建实际数据，并填充间隔期
     */
    private suspend fun updateCalendarData() {
        // The merge starts from all predictions. For each recorded cycle, a prediction is dropped
        // when its start month, its start plus getDurationDays, or its forecast plus 4 days falls
        // in the recorded month. The record then replaces the dropped predictions, and the same
        // number of new ones is chained after it.
        withContext(Dispatchers.IO) {
            val datasList = ArrayList<CycleSettings>()
            datasList.addAll(predictedList)
            actualList.forEach { actual ->
                if (actual.startDate != null) {
                    val removes = ArrayList<CycleSettings>()
                    predictedList.forEach { predicted ->
                        if (predicted.startDate?.yearMonth?.equals(actual.month) == true ||
                            predicted.startDate?.plusDays(getDurationDays().toLong())
                                ?.yearMonth?.equals(actual.month) == true
                            || predicted.forecastDate?.plusDays(4)?.yearMonth?.equals(actual.month) == true
                        ) {
                            removes.add(predicted)
                        }
                    }
                    if (removes.isNotEmpty()) {
                        datasList.removeAll(removes)
                        datasList.add(actual)
                        // Example: a record starting on day D with a 28-day cycle that replaced
                        // one prediction adds a new one starting at D+28, with its forecast at
                        // D+28+28-14 = D+42.
                        var average: LocalDate? = actual.startDate?.plusDays(actual.cycleLength)
                        for (i in 0 until removes.size) {
                            val settings = CycleSettings()
                            settings.startDate = average
                            settings.month = settings.startDate?.yearMonth
                            settings.forecastDate = settings.startDate?.plusDays(actual.cycleLength)?.minusDays(14)
                            settings.cycleLength = actual.cycleLength
                            settings.periodLength = actual.periodLength
                            datasList.add(settings)
                            average = settings.startDate?.plusDays(actual.cycleLength)
                        }
                    } else {
                        datasList.add(actual)
                    }
                }
            }
            //对数据进行排序
            if (datasList.size > 1) {
                datasList.sortWith(CalendarDateComparator())
            }
            // Each year-0 entry after a recorded or re-chained one starts at the previous start
            // plus the previous cycleLength, so predictions sorted before the first record keep
            // their dates.
            var last: CycleSettings? = null
            val listIterator = datasList.listIterator()
            while (listIterator.hasNext()) {
                val entity = listIterator.next()
                if (last != null && entity.year == 0) {
                    entity.startDate = last?.startDate?.plusDays(last?.cycleLength!!)
                    entity.cycleLength = last?.cycleLength!!
                    // The forecast uses getCycleDays, not the entry's own cycle. Example: a
                    // previous start S with a 30-day cycle gives a start of S+30, and with a
                    // 28-day setting the forecast is S+30+14 = S+44.
                    entity.forecastDate = entity.startDate?.plusDays(getCycleDays().toLong())?.minusDays(14)
                    last = entity
                }
                if (entity.year == 1) {
                    last = entity
                }
            }
            // The map entries are plain puts, so a later entry, or an entry's own fertile window
            // written after its period days, overwrites an earlier entry for the same date.
            dateTypeMap.clear()
            datasList.forEach {
                if (it.year == 0) {
                    val startDate = it.startDate
                    if (startDate != null) {
                        val duration = getDurationDays()
                        // A prediction marks getDurationDays days from its start date, numbered
                        // from 1.
                        for (i in 1L..duration) {
                            dateTypeMap[startDate.plusDays(i - 1)] = DateType(DateType.Type.PREDICT_PERIOD, i)
                        }
                    }
                } else if (it.year == 1) {
                    if (it.startDate != null && it.endDate != null) {
                        // Example: with the start on day S and the end on S+4, duration is 4, so S
                        // is START with 1, S+1 to S+3 get 2 to 4, and S+4 is END with 4. When the
                        // end equals the start, the duration is 0, the loop is empty and END
                        // overwrites START.
                        val duration = it.endDate!!.toEpochDay() - it.startDate!!.toEpochDay()
                        dateTypeMap[it.startDate!!] = DateType(DateType.Type.MENSTRUAL_PERIOD_START, 1)
                        for (i in 2L..duration) {
                            dateTypeMap[it.startDate!!.plusDays(i - 1)] = DateType(DateType.Type.MENSTRUAL_PERIOD, i)
                        }
                        dateTypeMap[it.endDate!!] = DateType(DateType.Type.MENSTRUAL_PERIOD_END, duration)
                    } else {
                        val startDate = it.startDate
                        if (startDate != null) {
                            // With no end date, getDurationDays days are marked; when the duration
                            // is 1, the when matches 1L first, so the single day is START.
                            val duration = getDurationDays().toLong()
                            for (i in 1L..duration) {
                                val type = when (i) {
                                    1L -> DateType.Type.MENSTRUAL_PERIOD_START
                                    duration -> DateType.Type.MENSTRUAL_PERIOD_END
                                    else -> DateType.Type.MENSTRUAL_PERIOD
                                }
                                dateTypeMap[startDate.plusDays(i - 1)] = DateType(type, i)
                            }
                        }
                    }
                }
                val forecastDate = it.forecastDate
                if (forecastDate != null) {
                    // The window spans ten days: forecast-5 to forecast-1 are fertile with 1 to 5,
                    // the forecast is ovulation with 6, and forecast+1 to +4 are fertile with 7 to
                    // 10.
                    dateTypeMap[forecastDate] = DateType(DateType.Type.OVULATION_DAY, 6L)
                    for (i in 5 downTo 1) {
                        dateTypeMap[forecastDate.minusDays(i.toLong())] = DateType(DateType.Type.FERTILE_PERIOD, (6 - i).toLong())
                    }
                    for (i in 1..4) {
                        dateTypeMap[forecastDate.plusDays(i.toLong())] = DateType(DateType.Type.FERTILE_PERIOD, (6 + i).toLong())
                    }
                }
            }
        }
    }

    /**
     * 获取历史数据列表
     */
    private suspend fun getDataList(data: WomenHealData): List<DBWomenHealth> {
        val databaseData = model.getDataList(UserSession.getUserId())
        val list: List<DBWomenHealth> = if (!databaseData.isNullOrEmpty()) {
            // The current cycle and duration are copied onto the last stored row in memory only;
            // nothing here writes that change back.
            databaseData.last().apply { cycle = data.cycle?.toLong() }
            databaseData.last().apply { duration = data.duration?.toLong() }
            databaseData
        } else {
            // With no stored rows, one row is built from the settings, and LocalDate.parse throws
            // when menstrualDate is null or not ISO. The forecast is the start plus the cycle
            // minus 14 days, so day D with a 28-day cycle gives D+14.
            val parseDate = LocalDate.parse(data.menstrualDate)
            val forecastDate = parseDate.plusDays((data.cycle ?: 28).toLong()).minusDays(14)
            val entity = DBWomenHealth(
                0L,
                UserSession.getUserId(),
                data.menstrualDate,
                null,
                forecastDate.toString(),
                data.cycle?.toLong(),
                data.duration?.toLong()
            )
            // The new row is inserted with id 0L and is also returned as the only list element.
            model.insert(entity)
            val insertedList = ArrayList<DBWomenHealth>()
            insertedList.add(entity)
            insertedList
        }
        return list
    }

    /**
     * 添加实际数据
     */
    fun addActualData(data: CycleSettings) {
        // contains uses equals; a new item is marked as recorded before it is added.
        if (!actualList.contains(data)) {
            data.year = 1
            actualList.add(data)
        }
        launch(false) {
            // The database row is matched by user id and the start date string, so a null start
            // date is looked up as "null"; without a match the row is inserted, and with a match
            // it is updated under the found id.
            val dataCycled = model.getData(
                UserSession.getUserId(), "${data.startDate}"
            )
            val entity = DBWomenHealth(
                0L,
                UserSession.getUserId(),
                data.startDate?.toString(),
                data.endDate?.toString(),
                data.forecastDate?.toString(),
                data.cycleLength,
                data.periodLength
            )
            if (dataCycled == null) {
                model.insert(entity)
            } else {
                entity.id = dataCycled.id
                model.update(entity)
            }
        }
    }

    /**
     * 更新实际数据
     */
    fun updateActualData(data: CycleSettings, oldStartDate: String?) {
        if (!actualList.contains(data)) {
            data.year = 1
            actualList.add(data)
        }
        launch(false) {
            // The lookup uses oldStartDate so that a changed start date still finds its row; when
            // no row matches, nothing is written.
            val dataCycled = model.getData(
                UserSession.getUserId(), oldStartDate ?: "${data.startDate}"
            )
            dataCycled?.let {
                val entity = DBWomenHealth(
                    0L,
                    UserSession.getUserId(),
                    data.startDate?.toString(),
                    data.endDate?.toString(),
                    data.forecastDate?.toString(),
                    data.cycleLength,
                    data.periodLength
                )
                entity.id = dataCycled.id
                model.update(entity)
            }
        }
    }

    /**
     * 移除实际记录
     */
    fun removeActualData(data: CycleSettings) {
        if (actualList.contains(data)) {
            actualList.remove(data)
        }
        launch(false) {
            // The row is found by start date just as in addActualData, and nothing is deleted when
            // there is no match.
            model.getData(
                UserSession.getUserId(), "${data.startDate}"
            )?.let {
                model.delete(
                    it
                )
            }
        }
    }

    /**
     * 更新最后一次经期数据
     */
    fun updateLastDate(after: () -> Unit) {
        // An empty actualList becomes null here, so the method ends with after(); when there are
        // two or more records, actualList itself is re-sorted in place.
        val list = actualList.takeIf { it.size > 0 }
        if (list != null && list.size != 1) {
            list.sortWith(DateComparator())
        }
        list?.last()?.let {
            // When the last record already matches the saved date and duration, no save happens.
            if ("${it.startDate}" == currentData?.menstrualDate && it.periodLength.toInt() == currentData?.duration) {
                after()
                return
            }
            currentData?.let { data ->
                data.menstrualDate = "${it.startDate}"
                data.cycle = it.cycleLength.toInt()
                // The duration is taken over only when it is between 2 and 8 days; the start date
                // and cycle are copied regardless.
                if (it.periodLength.toInt() in 2..8) {
                    data.duration = it.periodLength.toInt()
                }
                saveAndUpdate(updateLastDateCallback(after))
            } ?: after()
        } ?: after()
    }

    /**
     * The success flag is ignored, so after runs whether the save succeeded or failed.
     */
    private fun updateLastDateCallback(after: () -> Unit): (Boolean) -> Unit = { after() }
}
