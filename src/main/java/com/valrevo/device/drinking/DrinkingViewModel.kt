/*
 * Holds an editable copy of the drinking-reminder settings for a screen. loadConfig runs from
 * init, fetches the settings through the model, keeps one instance as an unchanged baseline and
 * uses a copy as the working object. Each setter changes the working object in place and
 * republishes it through the LiveData. save checks the times and interval, then sends the working
 * object through the model and reports the outcome through its callback and toasts.
 */
package com.valrevo.device.drinking

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart.showFailureRes
import app.chart.showSuccessRes
import com.skg.watchV9.R
import app.date.DateUtils
import app.ext.showToast
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class DrinkingViewModel @Inject constructor(
    val app: Application,
    val model: DrinkingModel,
    private val userModel: UserModel,
) : DataViewModel<DrinkingModel>(
    app,
    model
) {
    /**
     * Baseline from the last load; it stays null until the first load finishes, so a save before
     * then never takes the unchanged shortcut.
     */
    private var originalDrinking: RemindDrinking? = null
    /**
     * Working object edited by the setters; it holds the class defaults until a load replaces it.
     */
    private var drinking: RemindDrinking = RemindDrinking()

    private val mutableDrinkingLiveData = MutableLiveData<RemindDrinking>()

    fun getDrinkingLiveData(): LiveData<RemindDrinking> {
        return mutableDrinkingLiveData
    }

    /**
     * Reads the interval from the published LiveData, not from the working object, so it returns 0
     * until something is published; "60" yields 60.
     */
    fun getIntervalMinutes(): Int {
        return getDrinkingLiveData().value?.interval?.toInt() ?: 0
    }

    fun getNoonStart(): String {
        return drinking.noon_start
    }

    fun getNoonEnd(): String {
        return drinking.noon_end
    }

    /**
     * 开始时间
     */
    fun getStartTime(): String {
        return drinking.startTime
    }

    /**
     * 结束时间
     */
    fun getEndTime(): String {
        return drinking.endTime
    }

    init {
        loadConfig()
    }

    /**
     * Like every setter here, it mutates the working object and reassigns the same instance
     * through value, which LiveData requires on the main thread.
     */
    fun setOn(on: Boolean) {
        mutableDrinkingLiveData.value = drinking.apply {
            this.on = if (on) 1 else 0
        }
    }

    fun loadConfig() {
        launch {
            // flowOn moves only the upstream loading to IO; postValue may be called from any
            // thread.
            model.loadConfig(userModel.canUploadSettingInfo()).flowOn(Dispatchers.IO).collect {
                originalDrinking = it
                // The copy keeps the baseline untouched by in-place edits, so data-class equality
                // in save can detect changes.
                drinking = it.copy()
                mutableDrinkingLiveData.postValue(drinking)
            }
        }
    }

    fun save(callback: (Boolean) -> Unit) {
        // Unchanged settings report success without checking or sending anything.
        if (drinking == originalDrinking) {
            callback.invoke(true)
            return
        }
        // A comparison result of 2 returns with no toast and no callback.
        if (DateUtils.compareTimeOfDay(getStartTime(), getEndTime()) == 2) {
            return
        }
        // Checks stop at the first failure. The day start must come before its end, then the noon
        // start before the noon end, and both failures show the same toast.
        if (DateUtils.compareTimeOfDay(getStartTime(), getEndTime()) >= 0) {
            app.showToast(R.string.start_time_must_before_stop_time)
            return
        }
        if (DateUtils.compareTimeOfDay(getNoonStart(), getNoonEnd()) >= 0) {
            app.showToast(R.string.start_time_must_before_stop_time)
            return
        }

        // The day span must exceed the interval: with an interval of 60, a span of 60 minutes or
        // less is rejected, and the interval is formatted into the message.
        if (DateUtils.getMinutesBetween(getStartTime(), getEndTime()) <= getIntervalMinutes()) {
            val strings =
                app.getString(R.string.effective_time_error_format).format(getIntervalMinutes())
            app.showToast(
                strings
            )
            return
        }
        // The first lambda saves and reports the model's boolean. The second receives a thrown
        // error, reports false and prefers an ApiException's message over the generic network
        // text.
        launch(true, {
            val result = model.saveConfig(drinking, userModel.canUploadSettingInfo())
            if (result) {
                app.showSuccessRes(R.string.toast_set_success)
            } else {
                app.showFailureRes(R.string.toast_set_error)
            }
            callback.invoke(result)
        }, { e ->
            callback.invoke(false)
            if (e is ApiException) {
                app.showToast(e.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToast(R.string.toast_network_error)
            }
        })
    }

    fun setNoonOn(on: Boolean) {
        mutableDrinkingLiveData.value = drinking.apply {
            this.noon_on = if (on) 1 else 0
        }
    }

    /**
     * Stored as a string to match the serialized interval_time field, so 45 becomes "45".
     */
    fun setInterval(interval: Int) {
        mutableDrinkingLiveData.value = drinking.apply {
            this.interval = interval.toString()
        }
    }

    fun setNoonEnd(value: String) {
        mutableDrinkingLiveData.value = drinking.apply {
            this.noon_end = value
        }
    }

    fun setNoonStart(value: String) {
        mutableDrinkingLiveData.value = drinking.apply {
            this.noon_start = value
        }
    }

    fun setStartTime(value: String) {
        mutableDrinkingLiveData.value = drinking.apply {
            this.startTime = value
        }
    }

    fun setEndTime(value: String) {
        mutableDrinkingLiveData.value = drinking.apply {
            this.endTime = value
        }
    }
}
