package com.valrevo.device.womanhealth.v2

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.skg.watchV9.R
import com.valrevo.database.entities.DBWomenHealth
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.PhysiologicalCycleConfig
import com.valrevo.device.womanhealth.WonmanHealthModel
import com.valrevo.device.womanhealth.bean.WomenHealData
import com.valrevo.device.womanhealth.v2.DateType.Type
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.mvvm.base.widget.calendarview.utils.getYearMonth
import com.valrevo.state.bean.WomenHealthState
import com.valrevo.user.UserModel
import date.DateUtils
import health.SyncDeviceSettingsHelper
import `j$`.time.LocalDate
import `j$`.time.YearMonth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import session.LoginSession
import app.ext.showToast
import java.util.SortedMap
import javax.inject.Inject

class WomenHealthViewModel_v2 @Inject constructor(
    private val app: Application,
    private val healthModel: WonmanHealthModel,
    private val userModel: UserModel,
    private val localConfigModel: LocalConfigModel
) : BaseViewModel<WonmanHealthModel>(app, healthModel) {
    private val womenHealDataLiveData = MutableLiveData<WomenHealData>()
    private val calendarLiveData = MutableLiveData<SortedMap<LocalDate, DateType>>()
    private val stateLiveData = MutableLiveData<WomenHealthState>()

    var womenHealData: WomenHealData? = null

    private val calendarDataList = mutableListOf<SyncDeviceSettingsHelper>()
    private val actualList = mutableListOf<SyncDeviceSettingsHelper>()
    private val dateTypeMap = sortedMapOf<LocalDate, DateType>()
    private val calendarMutex = Mutex()

    private suspend fun getDataList(data: WomenHealData): List<DBWomenHealth> {
        val list = healthModel.queryWomenHealthList(LoginSession.getUserId())
        return if (list.isNullOrEmpty()) {
            val local = DBWomenHealth(
                0,
                LoginSession.getUserId(),
                data.menstrualDate,
                null,
                LocalDate.parse(data.menstrualDate).plusDays((data.cycle ?: 28).toLong())
                    .minusDays(14).toString(),
                data.cycle?.toLong(),
                data.duration?.toLong()
            )
            healthModel.insertWomenHealth(local)
            listOf(local)
        } else {
            list.first().apply { cycle = data.cycle?.toLong() }
            list.first().apply { duration = data.duration?.toLong() }
            list
        }
    }

    fun getCycle() = womenHealData?.cycle ?: 28

    fun getDuration() = womenHealData?.duration ?: 7

    fun getRemindTime() = womenHealData?.remindTime ?: ""

    fun getCalendarLiveData() = calendarLiveData

    fun getWomenHealthState() = stateLiveData

    fun isDataComplete(): Boolean {
        return !womenHealData?.menstrualDate.isNullOrEmpty()
                && (womenHealData?.duration ?: 0) > 0
                && (womenHealData?.cycle ?: 0) > 0
    }

    fun refreshCalendarUI() {
        launch(false) {
            updateCalendarData()
            calendarLiveData.postValue(dateTypeMap)
        }
    }

    fun calcHealthData(data: WomenHealData) {
        launch(false) {
            val list = getDataList(data)
            actualList.clear()
            list.forEach {
                actualList.add(SyncDeviceSettingsHelper().apply {
                    startDate = if (it.menstrualStartDate == null)
                        null else LocalDate.parse(it.menstrualStartDate)
                    endDate = if (it.menstrualEndDate == null)
                        null else LocalDate.parse(it.menstrualEndDate)
                    ovulationDate = if (it.ovulationDay == null)
                        null else LocalDate.parse(it.ovulationDay)
                    cycle = it.cycle ?: 28

                    duration = it.duration ?: 7

                    date = startDate?.let { date ->
                        getYearMonth(date)
                    }
                    status = 1
                })
            }
            withContext(Dispatchers.IO) {
                calendarMutex.withLock { list.calcHealthDataBlock(this@WomenHealthViewModel_v2) }
            }
            updateCalendarData()
            calendarLiveData.postValue(dateTypeMap)
        }
    }

    fun addActualList(data: SyncDeviceSettingsHelper) {
        if (!actualList.contains(data)) {
            data.status = 1
            actualList.add(data)
        }
        launch(false) {
            val currentData = healthModel.queryWomenHealth(
                LoginSession.getUserId(),
                data.startDate.toString()
            )
            val local = DBWomenHealth(
                0,
                LoginSession.getUserId(),
                data.startDate?.toString(),
                data.endDate?.toString(),
                data.ovulationDate?.toString(),
                data.cycle,
                data.duration
            )
            if (currentData == null) {
                healthModel.insertWomenHealth(local)
            } else {
                local.id = currentData.id
                healthModel.updateWomenHealth(local)
            }
        }
    }

    fun removeActualList(data: SyncDeviceSettingsHelper) {
        if (actualList.contains(data))
            actualList.remove(data)
        launch(false) {
            val currentData = healthModel.queryWomenHealth(
                LoginSession.getUserId(),
                data.startDate.toString()
            )
            if (currentData != null) {
                healthModel.deleteWomenHealth(currentData)
            }
        }
    }

    fun updateActualData(data: SyncDeviceSettingsHelper, startDate: String?) {
        if (!actualList.contains(data)) {
            data.status = 1
            actualList.add(data)
        }
        launch(false) {
            val currentData = healthModel.queryWomenHealth(
                LoginSession.getUserId(),
                startDate ?: data.startDate.toString()
            )
            if (currentData != null) {
                val local = DBWomenHealth(
                    0,
                    LoginSession.getUserId(),
                    data.startDate?.toString(),
                    data.endDate?.toString(),
                    data.ovulationDate?.toString(),
                    data.cycle,
                    data.duration
                )
                local.id = currentData.id
                healthModel.updateWomenHealth(local)
            }
        }
    }

    fun getTodayState(context: Context, today: LocalDate) {
        launch(false) {
            val currentData = withContext(Dispatchers.IO) {
                calendarMutex.withLock { todayStateCurrent(today) }
            }
            if (currentData != null) {
                val title: String
                val content: String
                if (currentData.key == today) {
                    val value = currentData.value
                    when (value.type) {
                        Type.MENSTRUAL_PERIOD -> {
                            title = context.getString(R.string.menstrual_period)
                            content =
                                String.format(
                                    context.getString(R.string.day_of_the_menstrual_period),
                                    value.day
                                )
                        }

                        Type.MENSTRUAL_PERIOD_START -> {
                            title = context.getString(R.string.menstrual_period)
                            content =
                                String.format(
                                    context.getString(R.string.day_of_the_menstrual_period),
                                    value.day
                                )
                        }

                        Type.MENSTRUAL_PERIOD_END -> {
                            title = context.getString(R.string.menstrual_period)
                            content =
                                context.getString(R.string.menstrual_period_ends_today)
                        }

                        Type.PREDICT_PERIOD -> {
                            title = context.getString(R.string.predict_period)
                            content =
                                if (value.day == getDuration().toLong()) {
                                    context.getString(R.string.menstrual_period_ends_today)
                                } else {
                                    String.format(
                                        context.getString(R.string.day_of_the_menstrual_period),
                                        value.day
                                    )
                                }
                        }

                        Type.OVULATION_DAY -> {
                            title = context.getString(R.string.ovulation_day)
                            content = context.getString(R.string.today_is_ovulation_day)
                        }

                        Type.FERTILE_PERIOD -> {
                            title = context.getString(R.string.fertile_period)
                            content =
                                if (value.day == 10L) {
                                    context.getString(R.string.fertility_period_ends_today)
                                } else {
                                    String.format(
                                        context.getString(R.string.day_of_the_fertile_period),
                                        value.day
                                    )
                                }
                        }

                        else -> {
                            title = ""
                            content = ""
                        }
                    }
                } else {
                    val countDay = currentData.key.toEpochDay() - today.toEpochDay()
                    when (currentData.value.type) {
                        Type.MENSTRUAL_PERIOD, Type.MENSTRUAL_PERIOD_START,
                        Type.MENSTRUAL_PERIOD_END, Type.PREDICT_PERIOD -> {
                            title = context.getString(R.string.predict_period)
                            content = String.format(
                                context.getString(R.string.days_until_period), countDay
                            )
                        }

                        Type.FERTILE_PERIOD, Type.OVULATION_DAY -> {
                            title = context.getString(R.string.fertile_period)
                            content = String.format(
                                context.getString(R.string.days_until_the_fertile_period),
                                countDay
                            )
                        }

                        else -> {
                            title = ""
                            content = ""
                        }
                    }
                }
                stateLiveData.value = WomenHealthState(title, content)
            }
        }
    }

    private suspend fun updateCalendarData() = withContext(Dispatchers.Main) { calendarMutex.withLock {
            //合并实际数据到日历一致的数据中
            val preList = mutableListOf<SyncDeviceSettingsHelper>()
            preList.addAll(calendarDataList)
            actualList.forEach { actual ->
                if (actual.startDate != null) {
                    val sameList = mutableListOf<SyncDeviceSettingsHelper>()
                    for (predict in calendarDataList) {
                        if ((predict.startDate != null && getYearMonth(predict.startDate!!) == actual.date) ||
                            (predict.startDate != null && getYearMonth(predict.startDate!!.plusDays(getDuration().toLong())) == actual.date) ||
                            (predict.ovulationDate != null && getYearMonth(predict.ovulationDate!!.plusDays(4)) == actual.date)
                        ) {
                            sameList.add(predict)
                        }
                    }
                    if (sameList.isNotEmpty()) {
                        preList.removeAll(sameList)
                        preList.add(actual)
                        var nextStart = actual.startDate!!.plusDays(actual.cycle)
                        for (index in 0..sameList.lastIndex) {
                            preList.add(SyncDeviceSettingsHelper().apply {
                                startDate = nextStart
                                date = getYearMonth(this.startDate!!)
                                ovulationDate = this.startDate!!.plusDays(actual.cycle)
                                    .minusDays(14)
                                cycle = actual.cycle
                                duration = actual.duration
                                nextStart = this.startDate!!.plusDays(actual.cycle)
                            })
                        }
                    } else {
                        preList.add(actual)
                    }
                }
            }
            if (preList.size > 1) preList.sortWith(calendarDateComparator())
            val preIterator: ListIterator<SyncDeviceSettingsHelper> = preList.listIterator()
            var pre: SyncDeviceSettingsHelper? = null
            while (preIterator.hasNext()) {
                val next = preIterator.next()
                if (pre != null) {
                    if (next.status == 0) {
                        if (pre.status == 1) {//上一次和下一次没有隔开
                            next.startDate = pre.startDate?.plusDays(pre.cycle)
                            next.cycle = pre.cycle
                        } else if (pre.status == 0) {//上一次和下一次都没有经期数据，需计算
                            next.startDate = pre.startDate?.plusDays(pre.cycle)
                            next.cycle = pre.cycle
                        }
                        next.ovulationDate = next.startDate?.plusDays(getCycle().toLong())
                            ?.minusDays(14)
                        pre = next
                    }
                }
                if (next.status == 1) {
                    pre = next
                }
            }
            dateTypeMap.clear()
            preList.forEach { health ->
                val status = health.status
                val start = health.startDate
                val end = health.endDate
                val ovir = health.ovulationDate
                if (status == 0) {
                    if (start != null) {
                        for (i in 0 until getDuration()) {
                            dateTypeMap[start.plusDays(i.toLong())] =
                                DateType(Type.PREDICT_PERIOD, i + 1L)
                        }
                    }
                } else if (health.status == 1) {
                    if (start != null && end != null) {
                        val total = end.toEpochDay() - start.toEpochDay()
                        dateTypeMap[start] = DateType(Type.MENSTRUAL_PERIOD_START, 1)
                        for (i in 1 until total) {
                            dateTypeMap[start.plusDays(i)] =
                                DateType(Type.MENSTRUAL_PERIOD, i + 1L)
                        }
                        dateTypeMap[end] = DateType(Type.MENSTRUAL_PERIOD_END, total)
                    } else if (start != null) {
                        for (i in 0 until getDuration()) {
                            if (i == 0) {
                                dateTypeMap[start.plusDays(i.toLong())] =
                                    DateType(Type.MENSTRUAL_PERIOD_START, i + 1L)
                            } else if (i == getDuration() - 1) {
                                dateTypeMap[start.plusDays(i.toLong())] =
                                    DateType(Type.MENSTRUAL_PERIOD_END, i + 1L)
                            } else {
                                dateTypeMap[start.plusDays(i.toLong())] =
                                    DateType(Type.MENSTRUAL_PERIOD, i + 1L)
                            }
                        }
                    }
                }
                if (ovir != null) {
                    //排卵日
                    dateTypeMap[ovir] = DateType(Type.OVULATION_DAY, 6)
                    //排卵日前五天
                    for (i in 5 downTo 1) {
                        dateTypeMap[ovir.minusDays(i.toLong())] =
                            DateType(Type.FERTILE_PERIOD, 6 - i.toLong())
                    }
                    //排卵日后四天
                    for (j in 1..4) {
                        dateTypeMap[ovir.plusDays(j.toLong())] =
                            DateType(Type.FERTILE_PERIOD, 6 + j.toLong())
                    }
                }
            }
        }
        }

    fun updateLastDate(callback: () -> Unit) {
        if (actualList.isNotEmpty()) {
            if (actualList.size > 1) actualList.sortWith(dateOrderComparator())
            val actual = actualList.first()
            if (actual.startDate.toString() != womenHealData?.menstrualDate || (womenHealData != null && actual.duration
                    .toInt() != womenHealData!!.duration)
            ) {
                womenHealData?.apply {
                    this.menstrualDate = actual.startDate.toString()
                    this.cycle = actual.cycle.toInt()
                    if (actual.duration.toInt() in 2..8) {
                        this.duration = actual.duration.toInt()
                    }
                    saveAndSyncDevice(updateLastDateCompleted(callback))
                } ?: callback.invoke()
            } else {
                callback.invoke()
            }
            return
        }
        callback.invoke()
    }

    fun getWomenHealth() {
        launchWithError(showLoading = true, block = {
            val wd = if (userModel.isLogin()) {
                healthModel.fetchWomenHealth().data
            } else {
                localConfigModel.getWomenHealData()
            }
            womenHealData = wd
            womenHealDataLiveData.postValue(womenHealData)
            syncDeviceConfig()
            getLoadState().value = 1
        }, error = {
            if (it is ApiException) {
                app.showToast(
                    it.message ?: app.getString(R.string.connect_failure)
                )
            } else {
                app.showToast(
                    app.getString(R.string.connect_failure)
                )
            }
            getLoadState().value = 2
        })
    }

    fun saveAndSyncDevice(completed: (Boolean) -> Unit) {
        saveWomenHealth(completed)
        syncDeviceConfig()
    }

    fun saveWomenHealth(completed: (Boolean) -> Unit) {
        launchWithError(showLoading = true, block = {
            womenHealData?.apply {
                if (this.isOn == null) {
                    this.isOn = 1
                }
                if (this.duration == null) {
                    this.duration = 7
                }
                if (this.cycle == null) {
                    this.cycle = 28
                }
                if (this.menstrualDate.isNullOrEmpty()) {
                    this.menstrualDate = DateUtils.getTodayDate()
                }
                if (userModel.isLogin()) {
                    healthModel.uploadWomenHealth(this)
                }
                localConfigModel.saveWomenHealData(this)
                completed.invoke(true)
            }
        }, error = {
            if (it is ApiException) {
                app.showToast(
                    it.message ?: app.getString(R.string.connect_failure)
                )
            } else {
                app.showToast(
                    app.getString(R.string.connect_failure)
                )
            }
            completed.invoke(false)
        })
    }

    fun ensureData() {
        if (womenHealData == null) {
            womenHealData = WomenHealData(null, LoginSession.getUserId())
        }
    }

    fun getOvulation() = womenHealData?.ovulation ?: 0

    fun getPeriod() = womenHealData?.period ?: 0

    fun getWomenHealDataLiveData(): MutableLiveData<WomenHealData> = womenHealDataLiveData

    fun setMenstrualDate(menstrualDate: String) {
        ensureData()
        womenHealData?.menstrualDate = menstrualDate
    }

    fun setRemindTime(remindTime: String) {
        ensureData()
        womenHealData?.remindTime = remindTime
    }

    fun setOn(data: Boolean) {
        ensureData()
        womenHealData?.isOn = if (data) 1 else 0
    }

    fun setCycle(data: Int) {
        ensureData()
        womenHealData?.cycle = data
    }

    fun setDuration(data: Int) {
        ensureData()
        womenHealData?.duration = data
    }

    fun setPeriod(data: Int) {
        ensureData()
        womenHealData?.period = data
    }

    fun setOvulation(data: Int) {
        ensureData()
        womenHealData?.ovulation = data
    }

    fun isOn() = womenHealData?.isOn == 1

    fun getHistoryDataMonth(startMonth: YearMonth, endMonth: YearMonth, currentMonth: YearMonth, callback: (List<MonthItem>) -> Unit) {
        launch(false, block = (getHistoryDataMonthBlock(callback, startMonth, endMonth, this@WomenHealthViewModel_v2, currentMonth)))
    }

    fun getMonthActualData(startDate: YearMonth?, callback: (List<SyncDeviceSettingsHelper>) -> Unit) {
        launch(false, block = (getMonthActualDataBlock(startDate, callback, this@WomenHealthViewModel_v2)))
    }

    fun getApp(): Application = app
    fun getHealthModel(): WonmanHealthModel = healthModel
    fun getUserModel(): UserModel = userModel
    fun getLocalConfigModel(): LocalConfigModel = localConfigModel

    fun syncDeviceConfig() {
        womenHealData?.let { data ->
            val remindTimeList = data.remindTime?.split(":")
            DeviceManager.Companion.getInstance(getApp()).setCycleConfig(
                PhysiologicalCycleConfig().apply {
                    this.setOn(data.isOn == 1)
                    cycleLength = data.cycle ?: 28
                    menstrualLength = data.duration ?: 7
                    startTime = data.menstrualDate ?: DateUtils.getTodayDate()
                    setRemindMenstrual(data.period)
                    setRemindOvulation(data.ovulation)
                    if (!remindTimeList.isNullOrEmpty() && remindTimeList.size >= 2) {
                        remindHour = remindTimeList[0].toInt()
                        remindMinute = remindTimeList[1].toInt()
                    }
                }
            )
        }
    }
}
