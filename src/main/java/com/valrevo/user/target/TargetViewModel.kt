/*
 * Connects the goal screen to its model: it exposes the shared device settings stream from
 * DeviceStateModel and submits step, calorie, standing and activity-duration goals through
 * TargetModel inside launch, with a dialog shown.
 */
package com.valrevo.user.target

import android.app.Application
import androidx.lifecycle.LiveData
import app.device.DeviceSettings
import app.ext.showToast
import com.skg.watchV9.R
import com.valrevo.device.DeviceStateModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject

class TargetViewModel @Inject constructor(
    val app: Application,
    val model: TargetModel,
    private val stateModel: DeviceStateModel
) : DataViewModel<TargetModel>(app, model) {

    fun getDeviceState(): LiveData<DeviceSettings> {
        return stateModel.deviceInfoData
    }

    fun setTarget(step: Int, calorie: Int, standingTimes: Int, activityDuration: Int, callback: (Boolean) -> Unit) {
        launch(
            showDialog = true,
            block = {
                callback(model.setTarget(step, calorie, standingTimes, activityDuration))
            },
            error = {
                callback(false)
                if (it is ApiException) {
                    app.showToast(it.message ?: app.getString(R.string.toast_network_error))
                } else {
                    app.showToast(R.string.toast_network_error)
                }
            }
        )
    }
}
