/*
 * Loads the app's or the device's language list through LanguageSetModel and publishes it to
 * observers through LiveData. Each loader runs inside the base class launch, which takes a success
 * block and an error block. Both blocks post to loadingLiveData. The device path first asks
 * DeviceStateModel for the OS version and sends it with the request.
 */
package com.valrevo.appset

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.skg.watchV9.R
import com.valrevo.appset.enty.LanguageEntity
import com.valrevo.device.DeviceStateModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject
import app.ext.showToast
import app.ext.showToastRes

class LanguageSetViewModel@Inject constructor(val app: Application,
                                              val model: LanguageSetModel,
                                              val deviceModel: DeviceStateModel) : DataViewModel(app, model) {

    /**
     * Both loaders write to this list, so whichever request finishes last sets the list shown.
     */
    val languageListLiveData = MutableLiveData<List<LanguageEntity>>()

    /**
     * Receives false after a successful load and true after a failed one.
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * 获取app语言列表
     */
    fun getAppLanguageList() {
        launch(true, block = {
            val serverData = model.getAppLanguageList()
            languageListLiveData.postValue(serverData.data)
            loadingLiveData.postValue(false)
        }, {
            if (it is ApiException) {
                // On an ApiException this shows the server's message, and falls back to the
                // generic network-error string when that message is null.
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastRes(R.string.toast_network_error)
            }
            loadingLiveData.postValue(true)
        })
    }

    /**
     * 获取device语言列表
     */
    fun getDeviceLanguageList() {
        launch(true, block = {
            val osVersion = deviceModel.getOsVersion()!!
            val serverData = model.getDeviceLanguageList(osVersion)
            languageListLiveData.postValue(serverData.data)
            loadingLiveData.postValue(false)
        }, {
            if (it is ApiException) {
                app.showToast(it.message ?: app.getString(R.string.toast_network_error))
            } else {
                app.showToastRes(R.string.toast_network_error)
            }
            loadingLiveData.postValue(true)
        })
    }
}
