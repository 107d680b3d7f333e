/*
 * Holds an editable sedentary-reminder configuration for a settings screen, checks it and then
 * uploads it. loadConfig keeps the fetched value in savedConfig and gives an editable copy to
 * config. Each setter changes that copy in place and republishes it through liveConfig. save
 * compares the edited copy with the saved one. It checks the time ranges, then calls
 * SedentaryModel.saveConfig and reports the result through its callback.
 */
package com.valrevo.device.sedentary

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.skg.watchV9.R
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import app.ext.showToast
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.chart.showFailureRes
import app.chart.showSuccessRes
import app.date.DateUtils

class SedentaryViewModel @Inject constructor(
    val app: Application,
    val model: SedentaryModel,
    private val userModel: UserModel,
) : DataViewModel<SedentaryModel>(app, model) {

    /**
     * Stays null until the first load emits, so before that save treats any config as changed.
     */
    private var savedConfig: RemindSedentary? = null
    /**
     * Starts as a default RemindSedentary and is replaced by a copy on every load, so edits made
     * before a load emits are lost.
     */
    private var config: RemindSedentary = RemindSedentary()
    private val _config = MutableLiveData<RemindSedentary>()
    val liveConfig: LiveData<RemindSedentary> = _config

    fun setOn(value: Boolean) {
        val config = this.config
        config.on = if (value) 1 else 0
        // Reassigning the same mutated instance is what notifies liveConfig observers of the
        // change.
        _config.value = config
    }

    fun setNoonOn(value: Boolean) {
        val config = this.config
        config.noon_on = if (value) 1 else 0
        _config.value = config
    }

    var interval: Int
        get() = liveConfig.value?.interval ?: 0
        set(value) {
            val config = this.config
            config.interval = value
            _config.value = config
        }

    var noonStart: String
        get() = config.noon_start
        set(value) {
            val config = this.config
            config.noon_start = value
            _config.value = config
        }

    var noonEnd: String
        get() = config.noon_end
        set(value) {
            val config = this.config
            config.noon_end = value
            _config.value = config
        }

    var startTime: String
        get() = config.startTime
        set(value) {
            val config = this.config
            config.startTime = value
            _config.value = config
        }

    var endTime: String
        get() = config.endTime
        set(value) {
            val config = this.config
            config.endTime = value
            _config.value = config
        }

    fun loadConfig() {
        launch {
            val canUploadSettingInfo = userModel.canUploadSettingInfo()
            model.loadConfig(canUploadSettingInfo).flowOn(Dispatchers.IO).collect {
                savedConfig = it
                // Copying keeps in-place edits from also changing savedConfig, which the unchanged
                // check in save relies on.
                config = it.copy()
                _config.postValue(config)
            }
        }
    }

    fun save(callback: (Boolean) -> Unit) {
        // Relies on RemindSedentary equality; an unchanged config reports success without
        // uploading.
        if (config == savedConfig) {
            callback.invoke(true)
            return
        }

        // A result of 2 returns without a toast and without calling the callback; any other result
        // of 0 or more means start is not before end.
        if (DateUtils.compareTimeOfDay(startTime, endTime) == 2) {

            return
        } else if (DateUtils.compareTimeOfDay(startTime, endTime) >= 0) {
            app.showToast(R.string.start_time_must_before_stop_time)
            return
        }
        if (DateUtils.compareTimeOfDay(noonStart, noonEnd) >= 0) {
            app.showToast(R.string.start_time_must_before_stop_time)
            return
        }
        // The span must exceed 60 minutes, so 09:00 to 10:00 is rejected.
        if (DateUtils.getMinutesBetween(startTime, endTime) <= 60) {
            app.showToast(
                app.getString(R.string.effective_time_error_format)
                    .format(60)
            )
            return
        }
        launch(true, {
            val canUploadSettingInfo = userModel.canUploadSettingInfo()
            val uploadSuccess = model.saveConfig(config, canUploadSettingInfo)
            if (uploadSuccess) {
                app.showSuccessRes(R.string.toast_set_success)
            } else {
                app.showFailureRes(R.string.toast_set_error)
            }
            callback.invoke(uploadSuccess)
        }, error = {
            callback.invoke(false)
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else app.showToast(R.string.toast_network_error)
        })
    }

    /**
     * Fetches the config as soon as the ViewModel is constructed.
     */
    init {
        loadConfig()
    }
}
