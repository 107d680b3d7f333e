/*
 * Holds the SOS config being edited and keeps it in step with the watch. Loading starts on
 * creation: the device reply, or the current config if the reply is missing, becomes both config
 * and the saved snapshot, and is posted to configLiveData. Edits change config in place and repost
 * it. save compares it with the snapshot and sends it only when they differ.
 */
package com.valrevo.device.sos

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.skg.watchV9.R
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.wear.core.SosConfig
import app.ext.showToast
import javax.inject.Inject
import app.log.AppLog
import app.chart.showFailureRes
import app.chart.showSuccessRes

class SosViewModel @Inject constructor(
    val app: Application,
    val model: SosModel
) :
    DataViewModel<SosModel>(app, model) {
    var config: SosConfig = SosConfig("", "")
    /**
     * Null until the first load finishes, so before then config never equals it and save always
     * sends.
     */
    private var saved: SosConfig? = null
    private val mutableConfig = MutableLiveData<SosConfig>()
    val configLiveData: LiveData<SosConfig> = mutableConfig


    init {
        requestConfig()
    }

    fun requestConfig() {
        launch(false, {
            config = model.getConfig() ?: config
            // A separate copy is kept because setName and setNumber mutate config in place;
            // sharing one object would make every edit look already saved.
            saved = config.copy()
            mutableConfig.postValue(config)
        }, {
            AppLog.debugThrowable(it)
        })
    }

    fun save(callback: (Boolean) -> Unit) {
        if (config == saved) {
            // An unchanged config reports success at once, without a device call.
            callback.invoke(true)
            return
        }
        launch(true, {
            val resp = model.setConfig(config)
            if (resp) {
                app.showSuccessRes(R.string.toast_set_success)
            } else {
                app.showFailureRes(R.string.toast_set_error)
            }
            callback.invoke(resp)
        }, {
            if (it is ApiException) {
                //异常Toast提示
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToast(R.string.toast_network_error)
            }
            // Exceptions also report false, after a toast with the ApiException message or the
            // generic network error.
            callback.invoke(false)
        })
    }

    fun setName(name: String) {
        config.name = name
        mutableConfig.postValue(config)
    }

    fun setNumber(number: String) {
        config.number = number
        mutableConfig.postValue(config)
    }

    fun updateField(inputType: Int, content: String) {
        // The codes match those SosActivity passes to the dialog; any other value changes nothing.
        when (inputType) {
            0 -> setName(content)
            1 -> setNumber(content)
        }
    }
}
