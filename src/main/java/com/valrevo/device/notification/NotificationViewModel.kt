package com.valrevo.device.notification

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/** The notification hub: the stored config of the current device, read again on each refresh. */
class NotificationViewModel @Inject constructor(
    val app: Application,
    val model: NotificationModel
) : DataViewModel<NotificationModel>(app, model) {

    private val mutableConfig = MutableLiveData<DeviceConfig>()
    val configLiveData: LiveData<DeviceConfig> = mutableConfig

    /** With no stored device nothing is posted. */
    fun refreshConfig() {
        launch {
            model.loadConfig().flowOn(Dispatchers.IO).collect { config -> config?.let { mutableConfig.value = it } }
        }
    }
}
