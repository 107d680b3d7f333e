/*
 * Loads device details as soon as the ViewModel is created. It publishes the stored record first,
 * then asks DeviceModel for the firmware version. When the version is non-null, it writes it into
 * the same object, publishes it again and saves it to the database.
 */
package com.valrevo.device.about

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.DeviceModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class AboutViewModel @Inject constructor(
    app: Application,
    val model: AboutModel,
    val deviceModel: DeviceModel
) : DataViewModel<AboutModel>(app, model) {

    private val _deviceBean = MutableLiveData<DBDeviceBean>()
    val deviceBean: LiveData<DBDeviceBean> = _deviceBean

    init {
        queryVersion()
    }

    fun queryVersion() {
        launch {
            // With no stored record nothing is published, and the firmware query is skipped.
            val device = model.getDeviceInfo() ?: return@launch
            _deviceBean.value = device
            val version = deviceModel.getFirmwareVersion()
            version?.let {
                device.version = it
                // The same instance is set again so that observers receive the updated version.
                _deviceBean.value = device
                model.updateDeviceInfo(device)
            }
        }
    }


}
