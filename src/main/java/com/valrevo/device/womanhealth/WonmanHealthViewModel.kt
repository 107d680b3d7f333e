/*
 * Holds one user's menstrual-cycle settings in memory, stores them, and pushes them to the
 * connected device. getWomenHealth loads the record from local config when logged out, or from the
 * model when logged in, then publishes it through the LiveData and syncs it. Each setter creates
 * an empty record if needed, changes one field, then calls saveWomenHealth and syncToDevice. The
 * label methods derive predicted dates from the stored start date, cycle length and reminder
 * offsets.
 */
package com.valrevo.device.womanhealth

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.skg.watchV9.R
import com.valrevo.device.LocalConfigModel
import com.valrevo.device.bean.PhysiologicalCycleConfig
import com.valrevo.device.womanhealth.bean.WomenHealData
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import date.DateUtils
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import session.LoginSession
import app.ext.PermissionHelper

class WonmanHealthViewModel @Inject constructor(
    private val app: Application,
    private val model: WonmanHealthModel,
    private val userModel: UserModel,
    private val localConfigModel: LocalConfigModel
) :  BaseViewModel<WonmanHealthModel>(app, model) {

    private val womenHealLiveData = MutableLiveData<WomenHealData?>()
    /**
     * Shared record read by every getter, save and sync; it stays null until a load returns data
     * or a setter creates it.
     */
    private var womenHealData: WomenHealData? = null

    private fun ensureWomenHealData() {
        if (womenHealData == null) {
            // The record is keyed by the logged-in user id, so a setter can run before any load
            // has finished.
            womenHealData = WomenHealData(null, LoginSession.getUserId())
        }
    }

    fun getApp(): Application {
        return app
    }

    fun getModel(): WonmanHealthModel {
        return model
    }

    fun getLocalConfigModel(): LocalConfigModel {
        return localConfigModel
    }

    fun getWomenHealLiveData(): MutableLiveData<WomenHealData?>{
        return womenHealLiveData
    }

    fun getWomenHealData(): WomenHealData? {
        return womenHealData
    }

    fun setWomenHealData(data: WomenHealData?){
        womenHealData = data
    }

    fun getUserModel(): UserModel {
        return userModel
    }

    fun saveWomenHealth(){
        request(true, {
            womenHealData?.let { data ->
                if (data.duration == null) data.duration = 5
                if (data.cycle == null) data.cycle = 28
                if (TextUtils.isEmpty(data.menstrualDate)) data.menstrualDate = DateUtils.today()
                // The local save runs after the remote one, so if the remote call throws, the
                // local copy is skipped and the error branch shows a toast.
                if (getUserModel().isLogin()) {
                    getModel().saveData(data)
                }
                getLocalConfigModel().saveWomenHealData(data)
            }
        }, { throwable->
            if (throwable is ApiException){
                // Shows the server's message, falling back to the generic connection-failure text
                // when that message is null.
                PermissionHelper.showToast(getApp(), throwable.message ?: getApp().getString(R.string.connect_failure))
            }else{
                PermissionHelper.showToast(getApp(), getApp().getString(R.string.connect_failure))
            }
        })
    }

    fun getWomenHealth(){
        request(true,{
            // A null result replaces any record already held, and syncToDevice then returns
            // without sending anything.
            val data: WomenHealData? = if (!getUserModel().isLogin()) {
                getLocalConfigModel().loadWomenHealData()
            } else {
                getModel().fetchWomenHealData().data
            }
            setWomenHealData(data)
            getWomenHealLiveData().postValue(getWomenHealData())
            syncToDevice()
        }, { throwable->
            if (throwable is ApiException){
                PermissionHelper.showToast(getApp(), throwable.message ?: getApp().getString(R.string.connect_failure))
            }else{
                PermissionHelper.showToast(getApp(), getApp().getString(R.string.connect_failure))
            }
        })

    }


    /**
     * Getters fall back to the same defaults that save uses: 28-day cycle, 5-day duration, and 0
     * for reminder offsets.
     */
    fun getMenstrualDate(): String = womenHealData?.menstrualDate ?: ""
    fun setMenstrualDate(menstrualDate: String) {
        ensureWomenHealData()
        womenHealData?.menstrualDate = menstrualDate
        saveWomenHealth()
        syncToDevice()
    }

    fun getCycleLength(): Int = womenHealData?.cycle ?: 28
    fun setCycle(i: Int) {
        ensureWomenHealData()
        womenHealData?.cycle = i
        saveWomenHealth()
        syncToDevice()
    }

    fun getMenstrualDuration(): Int = womenHealData?.duration ?: 5
    fun setDuration(i: Int) {
        ensureWomenHealData()
        womenHealData?.duration = i
        saveWomenHealth()
        syncToDevice()
    }

    fun getPeriod(): Int = womenHealData?.period ?: 0
    fun setPeriod(i: Int) {
        ensureWomenHealData()
        womenHealData?.period = i
        saveWomenHealth()
        syncToDevice()
    }

    fun getOvulation(): Int = womenHealData?.ovulation ?: 0
    fun setOvulation(i: Int) {
        ensureWomenHealData()
        womenHealData?.ovulation = i
        saveWomenHealth()
        syncToDevice()
    }

    fun getRemindTime(): String = womenHealData?.remindTime ?: ""
    fun setRemindTime(remindTime: String) {
        ensureWomenHealData()
        womenHealData?.remindTime = remindTime
        saveWomenHealth()
        syncToDevice()
    }

    /**
     * Stored as 1 or 0; syncToDevice turns 1 back into true.
     */
    fun setOn(isOn: Boolean) {
        ensureWomenHealData()
        womenHealData?.isOn = (if (isOn) 1 else 0)
        saveWomenHealth()
        syncToDevice()
    }

    // Date helpers
    private fun getPeriodStartDate(): Date? {
        // Returns the predicted next start: the last start plus the cycle length, so a 28-day
        // cycle moves the date 28 days ahead.
        if (TextUtils.isEmpty(getMenstrualDate())) return null
        val menstrualDate = DateUtils.parse(getMenstrualDate())
        val calendar = Calendar.getInstance()
        calendar.time = menstrualDate
        calendar.add(Calendar.DAY_OF_MONTH, getCycleLength())
        return calendar.time
    }

    fun getNextPeriodLabel(): String {
        val nextDate = getPeriodStartDate() ?: return "--"
        val calendar = Calendar.getInstance()
        calendar.time = nextDate
        // Moves back by the period reminder offset, so a value of 2 shows the date two days before
        // the predicted start; the label reads "MM.dd days".
        calendar.add(Calendar.DAY_OF_MONTH, -getPeriod())
        val displayDate = DateUtils.format(calendar.time, "MM.dd")
        val remain = daysUntil(calendar.time)
        // A date already passed shows 0 days instead of a negative count.
        val remainText = if (remain <= 0) 0 else remain
        return "$displayDate $remainText"
    }

    fun getOvulationLabel(): String {
        val nextDate = getPeriodStartDate() ?: return "--"
        val calendar = Calendar.getInstance()
        calendar.time = nextDate
        // Ovulation is taken as 14 days before the next start, minus the offset; with a 28-day
        // cycle and an offset of 1, it lands 13 days after the last start.
        calendar.add(Calendar.DAY_OF_MONTH, -14 - getOvulation())
        val displayDate = DateUtils.format(calendar.time, "MM.dd")
        val remain = daysUntil(calendar.time)
        val remainText = if (remain <= 0) 0 else remain
        return "$displayDate $remainText"
    }

    fun daysUntil(date: Date): Long {
        val millis = date.time - System.currentTimeMillis()
        // Integer division truncates toward zero, so 36 hours ahead gives 1, and anything under a
        // day gives 0.
        return millis / (1000L * 60 * 60 * 24)
    }

    private fun syncToDevice() {
        val data = womenHealData ?: return
        // Expects "hour:minute" text; "08:30" gives hour 8 and minute 30, while fewer than two
        // parts leaves the device's reminder time unset.
        val remind = data.remindTime?.split(":")
        val pc = PhysiologicalCycleConfig()
        pc.on = (data.isOn == 1)
        pc.cycleLength = data.cycle ?: 28
        pc.menstrualLength = data.duration ?: 5
        // These fallbacks match saveWomenHealth's defaults, so the device gets the same values
        // even if the record still has gaps.
        pc.startTime = data.menstrualDate ?: DateUtils.today()
        pc.remindMenstrual = data.period
        pc.remindOvulation = data.ovulation
        if (remind != null && remind.size >= 2) {
            pc.remindHour = remind[0].toInt()
            pc.remindMinute = remind[1].toInt()
        }
        DeviceManager.getInstance(getApp()).setCycleConfig(pc)
    }
}
