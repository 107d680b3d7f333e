/*
 * Exposes the shared device settings from DeviceStateModel to the daily reminder screen.
 */
package com.valrevo.device.dailyreminder

import android.app.Application
import androidx.lifecycle.LiveData
import app.device.DeviceSettings
import com.valrevo.device.DeviceStateModel
import com.valrevo.mvvm.base.BaseViewModel
import javax.inject.Inject

class DailyReminderViewModel @Inject constructor(
    app: Application,
    model: DailyReminderModel,
    private val stateModel:DeviceStateModel
) :
    BaseViewModel<DailyReminderModel>(app, model) {

    /**
     * Returns the state model's own LiveData instance, so every observer sees one stream.
     */
    fun getReminderState(): LiveData<DeviceSettings> {
        return stateModel.deviceInfoData
    }
}
