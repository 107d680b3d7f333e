/*
 * Holds the heart-rate monitor settings a screen edits and persists them. On construction
 * loadConfig collects the stored config, keeping it as savedConfig and a separate copy as
 * currentConfig, which is published through configLiveData. Each setter changes a field of
 * currentConfig in place and republishes the same object. save skips the network call when
 * currentConfig equals savedConfig; otherwise it saves through the model, shows a toast and
 * reports the outcome to the callback.
 */
package com.valrevo.device.heartrate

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

class HeartRateViewModel @Inject constructor(
    val app: Application,
    model: HeartRateModel,
    val userModel: UserModel
) : DataViewModel<HeartRateModel>(app, model) {

    val heartRateModel: HeartRateModel = model

    private var currentConfig: HeartRateMonitorConfig = HeartRateMonitorConfig()
    private var savedConfig: HeartRateMonitorConfig? = null

    private val mutableConfig = MutableLiveData<HeartRateMonitorConfig>()
    val configLiveData: LiveData<HeartRateMonitorConfig> = mutableConfig

    /**
     * Both read currentConfig, so they reflect unsaved edits rather than the stored settings.
     */
    val isAlertOn
        get() = currentConfig.alert == 1
    val interval
        get() = currentConfig.interval

    init {
        loadConfig()
    }

    fun loadConfig() {
        launch {
            heartRateModel.loadConfig(userModel.canUploadSettingInfo())
                .flowOn(Dispatchers.IO)
                .collect {
                    // Keep the loaded config untouched so save() can tell whether anything changed
                    savedConfig = it
                    // Setters mutate currentConfig in place, so it must be a distinct object from
                    // savedConfig for the comparison in save to detect edits.
                    currentConfig = it.copy()
                    mutableConfig.postValue(currentConfig)
                }
        }
    }

    /**
     * The callback gets true when nothing changed or the save succeeded, and false on a reported
     * failure or an exception.
     */
    fun save(callback: (Boolean) -> Unit) {
        // Until loadConfig has emitted, savedConfig is null, so this check fails and the default
        // currentConfig is sent.
        if (currentConfig == savedConfig) {
            callback(true)
            return
        }

        launch(true, {
            val success = heartRateModel.saveConfig(currentConfig, userModel.canUploadSettingInfo())
            if (success) {
                app.showSuccessRes(R.string.toast_set_success)
            } else {
                app.showFailureRes(R.string.toast_set_error)
            }
            callback(success)
        }) { e ->
            callback(false)
            // An ApiException shows its own message, falling back to the generic network-error
            // text when that message is null.
            if (e is ApiException) {
                app.showToast(e.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToast(R.string.toast_network_error)
            }
        }
    }

    fun setHeartOn(heartOn: Boolean) {
        // Assigning value rather than posting needs a main-thread caller; observers are notified
        // again even though the object is the same instance.
        mutableConfig.value = currentConfig.apply {
            // Boolean flags are stored as 1 or 0 to match the config's integer fields.
            this.heart_on = if (heartOn) 1 else 0
        }
    }

    fun setAlert(alertOn: Boolean) {
        mutableConfig.value = currentConfig.apply {
            this.alert = if (alertOn) 1 else 0
        }
    }

    fun setAlertMax(max: Int) {
        mutableConfig.value = currentConfig.apply {
            this.alert_max = max
        }
    }

    fun setAlertMin(min: Int) {
        mutableConfig.value = currentConfig.apply {
            this.alert_min = min
        }
    }

    fun setInterval(interval: Int) {
        mutableConfig.value = currentConfig.apply {
            this.interval = interval
        }
    }

    fun setSportHr(hr: Int) {
        mutableConfig.value = currentConfig.apply {
            this.sportHr = hr
        }
    }

    fun setSportHrAlert(sportHrAlert: Boolean) {
        mutableConfig.value = currentConfig.apply {
            this.sportHrAlert = if (sportHrAlert) 1 else 0
        }
    }
}
