/*
 * Backs a language picker for both the app and the current device. It loads candidate languages
 * into languagesData and shows failures as toasts. Device choices are stored per device id and
 * pushed by refreshing the device service. App choices are persisted and applied through
 * LanguageManager, and reach the device only when it is connected and its stored setting is auto.
 */
package com.valrevo.langset

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.date.LanguageManager
import app.ext.showToast
import app.langset.LanguageUtils2
import com.skg.watchV9.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.service.DeviceServiceHelper
import com.valrevo.user.UserModel
import javax.inject.Inject

class LanguageSetViewModel @Inject constructor(
    val app: Application,
    val model: LanguageSetModel,
    val stateModel: DeviceStateModel,
    private val userModel: UserModel,

    ) : DataViewModel<LanguageSetModel>(app, model) {
    val languagesData: MutableLiveData<List<LanguageEntity>> = MutableLiveData()
    val loading = MutableLiveData<Boolean>()

    // Device scene reads the per-user device language, otherwise the app's saved language
    fun getCurrentLanguage(scene: String?): String {
        return if (scene == "set_device") {
            LanguageUtils2.getLanguage(userModel.getCurrentDeviceId())
        } else {
            LanguageManager.savedLanguage
        }
    }

    fun loadAppLanguages() {
        launch(true, {
            val result = model.getAppLanguage()
            // A null or empty response falls back to LanguageEntity.defaults() rather than posting
            // an empty list.
            languagesData.postValue(result.data.orEmpty().ifEmpty {
                LanguageEntity.defaults()
            })
            loading.postValue(false)
        }, {
            // An ApiException's own message is shown, or the generic network error string if that
            // message is null; any other failure shows only the generic string.
            if (it is ApiException) {
                showToast(
                    app, it.message
                        ?: app.getString(R.string.toast_network_error)
                )
            } else {
                showToast(app, R.string.toast_network_error)
            }

            loading.postValue(true)
        })
    }

    fun loadDeviceLanguages() {
        launch(true, {
            val result =
                model.getDeviceLanguage(stateModel.deviceType!!)
            // A null data field leaves the previously posted list in place, unlike the app path,
            // which substitutes defaults.
            result.data?.let { languages ->
                languagesData.postValue(languages)
            }
            loading.postValue(false)
        }, {
            if (it is ApiException) {
                showToast(
                    app, it.message
                        ?: app.getString(R.string.toast_network_error)
                )
            } else {
                showToast(app, R.string.toast_network_error)
            }

            loading.postValue(true)
        })
    }

    fun saveDeviceLanguage(langCode: String, callback: () -> Unit) {
        // The setting is keyed by the current device id, then refreshDevice pushes it; callback
        // runs only after both steps.
        LanguageUtils2.setLanguage(userModel.getCurrentDeviceId(), langCode)
        DeviceServiceHelper.getOrCreate(app).refreshDevice()
        callback()

    }

    fun saveAppLanguage(langCode: String, callback: () -> Unit) {
        // The code is persisted before setLanguage applies it.
        LanguageManager.saveLanguage(langCode)
        if (stateModel.isConnected() && LanguageUtils2.isAutoLanguage(userModel.getCurrentDeviceId()))
            DeviceServiceHelper.getOrCreate(app).refreshDevice()
        LanguageManager.setLanguage(langCode)
        callback()
    }

}
