/*
 * Loads the current device once, when the view model is created, and exposes it as read-only
 * LiveData for the screen to observe.
 */
package com.valrevo.device.findwatch

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.mvvm.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FindWatchViewModel @Inject constructor(
    app: Application,
    model: FindWatchModel
) : BaseViewModel<FindWatchModel>(app, model) {
    val findWatchModel: FindWatchModel = model
    //设备信息
    private val mutableDevice = MutableLiveData<DBDeviceBean>()
    val device: LiveData<DBDeviceBean> = mutableDevice
    init {
        // The query runs at construction, so an observer that attaches later still receives the
        // latest value.
        queryVersion()
    }
    fun queryVersion() {
        launch {
            // A null result returns early and leaves device unset, so observers never fire.
            // Setting value directly requires launch to resume on the main thread.
            val deviceInfo = findWatchModel.getDeviceInfo()?:return@launch
            mutableDevice.value = deviceInfo
        }
    }

}
