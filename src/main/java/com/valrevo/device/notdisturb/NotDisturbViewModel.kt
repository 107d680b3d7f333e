/*
 * Loads a do-not-disturb setting, lets the UI edit its switch and start and end times, and saves
 * it only when it differs from what was loaded. ConfigCollector stores each loaded value as the
 * saved baseline and a copy as the editable config, then publishes it through configLiveData.
 * Setters change that copy in place and republish it, and save compares it against the baseline
 * before calling the model.
 */
package com.valrevo.device.notdisturb

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.skg.watchV9.R
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import javax.inject.Inject
import app.date.DateUtils
import app.ext.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class NotDisturbViewModel @Inject constructor(
    val app: Application,
    val model: NotDisturbModel,
    val userModel: UserModel
) : DataViewModel<NotDisturbModel>(app, model) {
    /**
     * Stays null until the first load emits, so a save before then never matches and goes on to
     * the time checks.
     */
    private var savedConfig: NotDisturbConfig? = null

    private var config = NotDisturbConfig()

    private val mutableConfig = MutableLiveData<NotDisturbConfig>()

    val configLiveData: LiveData<NotDisturbConfig> = mutableConfig

    init {
        loadConfig()
    }

    fun loadConfig() {
        launch {
            model.loadConfig(userModel.canUploadSettingInfo())
                .flowOn(Dispatchers.IO)
                .collect(ConfigCollector(this@NotDisturbViewModel))
        }
    }

    fun getStartTime(): String {
        return config.startTime
    }

    fun getEndTime(): String {
        return config.endTime
    }

    fun save(callback: (success: Boolean) -> Unit) {
        if (config == savedConfig) {
            callback(true)
            return
        }
        // A result of 2 ends the save silently, with no toast and no callback; it must be tested
        // before the >= 0 check below, which would catch it.
        if (DateUtils.compareTimeOfDay(getStartTime(), getEndTime()) == 2) return
        if (DateUtils.compareTimeOfDay(getStartTime(), getEndTime()) >= 0) {
            app.showToast(R.string.start_time_must_before_stop_time)
            return
        }
        launch(true, {
            val success = model.saveConfig(config, userModel.canUploadSettingInfo())
            // Runs in the launched coroutine after the model call returns.
            callback(success)
        }, {
            callback(false)
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToast(R.string.toast_network_error)
            }
        })
    }

    fun setEnabled(enabled: Boolean) {
        // The same instance is posted again, so observers receive the object that later setters
        // keep changing.
        mutableConfig.value = config.apply { on = if (enabled) 1 else 0 }
    }

    fun setStartTime(startTime: String) {
        mutableConfig.value = config.apply { this.startTime = startTime }
    }

    fun setEndTime(endTime: String) {
        mutableConfig.value = config.apply { this.endTime = endTime }
    }

    // Keeps the loaded config as the saved state and edits a copy of it
    private class ConfigCollector(private val viewModel: NotDisturbViewModel) :
        FlowCollector<NotDisturbConfig> {
        override suspend fun emit(value: NotDisturbConfig) {
            viewModel.apply {
                savedConfig = value
                // Copying keeps the setters' edits out of savedConfig; otherwise save would always
                // find the two equal and skip saving.
                config = value.copy()
                mutableConfig.postValue(config)
            }
        }

    }

}
