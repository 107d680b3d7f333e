/*
 * Holds an editable wash reminder configuration for a settings screen, loading it from WashModel
 * when the view model is created and writing it back on request. The setters change the one shared
 * config object in place and repost it on configData. requestConfig keeps a snapshot of the loaded
 * values so save can skip unchanged settings, and save checks that start precedes end before
 * calling the model.
 */
package com.valrevo.device.wash

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.date.DateUtils
import app.ext.showToast
import app.log.AppLog
import app.chart.showFailureRes
import app.chart.showSuccessRes
import com.skg.watchV9.R
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.wear.core.WashConfig
import javax.inject.Inject

class WashViewModel @Inject constructor(
    val app: Application,
    val model: WashModel
) : DataViewModel<WashModel>(app, model) {

    /**
     * These defaults stay in place when the model returns null.
     */
    var config: WashConfig = WashConfig(1, 240, "07:00", "22:00")
    private var savedConfig: WashConfig? = null

    private val configLiveData = MutableLiveData<WashConfig>()
    val configData: LiveData<WashConfig> = configLiveData

    init {
        requestConfig()
    }

    /**
     * 获取数据
     */
    fun requestConfig() {
        launch(block = {
            config = model.getConfig() ?: config
            // Snapshot used by save() to skip unchanged settings
            savedConfig = WashConfig().apply {
                on = config.on
                interval = config.interval
                startTime = config.startTime
                endTime = config.endTime
            }
            configLiveData.postValue(config)
        }, showDialog = false, error = {
            AppLog.debugThrowable(it)
        })
    }

    /**
     * 保存配置
     */
    fun save(callback: (Boolean) -> Unit) {
        // When config still equals the snapshot, success is reported without any request.
        if (config == savedConfig) {
            callback(true)
            return
        }
        // A start time equal to or after the end time stops here with a toast, and the callback is
        // not called.
        if (DateUtils.compareTimeOfDay(config.startTime, config.endTime) >= 0) {
            showToast(app, R.string.start_time_must_before_stop_time)
            return
        }
        launch(block = {
            val isSuccess = model.setConfig(config)
            if (isSuccess) {
                app.showSuccessRes(R.string.toast_set_success)
            } else {
                app.showFailureRes(R.string.toast_set_error)
            }
            callback(isSuccess)
        }, showDialog = true, error = {
            if (it is ApiException) {
                // The server's message is preferred, and a null message falls back to the generic
                // network error text.
                showToast(app, it.message ?: app.getString(R.string.toast_network_error))
            } else {
                showToast(app, R.string.toast_network_error)
            }
            callback(false)
        })
    }

    fun setOn(isChecked: Boolean) {
        config.on = if (isChecked) 1 else 0
        configLiveData.postValue(config)
    }

    fun setInterval(interval: Int) {
        config.interval = interval
        configLiveData.postValue(config)
    }

    fun setStartTime(hour: Int, minute: Int) {
        // Two-digit hour and minute, so hour 7 and minute 5 give "07:05".
        config.startTime = String.format("%02d:%02d", hour, minute)
        configLiveData.postValue(config)
    }

    fun setEndTime(hour: Int, minute: Int) {
        config.endTime = String.format("%02d:%02d", hour, minute)
        configLiveData.postValue(config)
    }

}
