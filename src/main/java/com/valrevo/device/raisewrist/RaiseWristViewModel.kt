/*
 * Holds an editable raise-wrist configuration for a screen, loads it from RaiseWristModel, and
 * saves it back after checking the time window. Each load keeps an untouched originalConfig and a
 * working copy in config, and publishes the copy through liveConfig. The setters change the copy
 * in place and re-emit it. save compares the two copies, checks the window only while the feature
 * is on, and then hands config to the model.
 */
package com.valrevo.device.raisewrist

import app.ext.showToast
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart.showFailureRes
import app.chart.showSuccessRes
import com.skg.watchV9.R
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import app.data.WatchCommandListener
import app.date.DateUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Raise wrist view model holding the config state.
 */
class RaiseWristViewModel @Inject constructor(
    val app: Application,
    val model: RaiseWristModel,
    private val userModel: UserModel
) : DataViewModel<RaiseWristModel>(app, model) {

    /**
     * Baseline from the latest load; save compares config to it to decide whether anything needs
     * sending.
     */
    private var originalConfig: RaiseWristConfig? = null

    private var config: RaiseWristConfig = RaiseWristConfig()
    private val configLiveData = MutableLiveData<RaiseWristConfig>()
    val liveConfig: LiveData<RaiseWristConfig> = configLiveData

    val startTime get() = config.startTime
    val endTime get() = config.endTime
    /**
     * Reads the published LiveData rather than config, so it stays false until a value has been
     * set or posted.
     */
    val isEnabled get() = liveConfig.value?.on == 1

    override fun onCleared() {
        WearManager.getInstance(app).removeOnDeviceEventListener(deviceEventListener)
        super.onCleared()
    }

    // Reloads the config when the device reports event 771
    private val deviceEventListener = object : WatchCommandListener {
        override fun onStepsChanged(targetSteps: Int) {
            if (771 == targetSteps) {
                loadConfig()
            }
        }
    }

    init {
        // The listener property is declared above this block, so it is already initialised here;
        // property initialisers and init blocks run in source order.
        WearManager.getInstance(app).addOnDeviceEventListener(deviceEventListener)
        loadConfig()
    }

    fun setStartTime(value: String) {
        // apply mutates the same config instance and re-posts it, so observers receive the
        // identical object each time.
        configLiveData.value = config.apply {
            this.startTime = value
        }
    }

    fun setEndTime(value: String) {
        configLiveData.value = config.apply {
            this.endTime = value
        }
    }

    fun setEnabled(enabled: Boolean) {
        configLiveData.value = config.apply { on = if (enabled) 1 else 0 }
    }

    fun loadConfig() {
        launch {
            model.loadConfig(userModel.canUploadSettingInfo())
                .flowOn(Dispatchers.IO)
                .collect {
                    originalConfig = it
                    // Edits go to a copy so that originalConfig keeps the loaded values for the
                    // change check in save.
                    config = it.copy()
                    // postValue is used because it may be called from any thread.
                    configLiveData.postValue(config)
                }
        }
    }

    /**
     * Save raise wrist config
     *
     * @param callback invoked with the save result
     */
    fun save(callback: (success: Boolean) -> Unit) {
        // Nothing changed since loading
        if (config == originalConfig) {
            callback.invoke(true)
            return
        }
        // Window checks apply only while enabled, so a disabled config saves whatever times it
        // holds.
        if (isEnabled) {
            if (DateUtils.compareTimeOfDay(startTime, endTime) == 2) {
                return
            }

            if (DateUtils.compareTimeOfDay(startTime, endTime) >= 0) {
                app.showToast(R.string.start_time_must_before_stop_time)
                return
            }
            val minutes = DateUtils.getMinutesBetween(startTime, endTime)
            // The window must be longer than an hour: 08:00 to 09:00 gives 60 minutes and is
            // rejected.
            if (minutes <= 60) {
                app.showToast(
                    String.format(
                        app.getString(R.string.effective_time_error_format),
                        60
                    )
                )
                return
            }
        }
        // The second lambda handles failures: it reports false and shows the ApiException message,
        // or the generic network error text.
        launch(true, {
            val result = model.saveConfig(config, userModel.canUploadSettingInfo())
            if (result) {
                app.showSuccessRes(R.string.toast_set_success)
            } else {
                app.showFailureRes(R.string.toast_set_error)
            }
            callback.invoke(result)
        }, {
            callback.invoke(false)
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToast(R.string.toast_network_error)
            }
        })
    }
}
