/*
 * Holds one in-memory UnitSettings that the two setters edit in place. Each edit is republished
 * through unitSettingLiveData for the screen to redraw. saveUnit sends both unit values to
 * UserModel, refreshes the device, and may start a weather sync. It reports the outcome with a
 * toast.
 */
package com.valrevo.appset.unitset

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart.showFailure
import app.chart.showFailureRes
import app.chart.showSuccessRes
import app.chart.PermissionUtils
import app.settings.UnitSettings
import com.skg.watchV9.R
import com.valrevo.device.weather.WeatherService
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.service.DeviceServiceHelper
import com.valrevo.user.UserModel
import javax.inject.Inject

class UnitSetViewModel @Inject constructor(val app: Application,
    val model: UserModel) : DataViewModel<UserModel>(app, model) {
    private val unitSetting = UnitSettings()
    private val mutableUnitSetting = MutableLiveData(unitSetting)
    val unitSettingLiveData: LiveData<UnitSettings> = mutableUnitSetting

    fun setDistanceUnit(unit: Int) {
        // The same object is mutated and then reassigned, so the value set here is what notifies
        // observers of the change.
        mutableUnitSetting.value = unitSetting.apply { this.unit = unit }
    }

    fun setTemperatureUnit(unit: Int) {
        mutableUnitSetting.value = unitSetting.apply { tempUnit = unit }
    }

    /**
     * The steps run in order. An exception in any of them skips the rest, including block, and
     * goes to the error handler.
     */
    fun saveUnit(block: () -> Unit) {
        launch(true, {
            model.setUnits(unitSetting.unit, unitSetting.tempUnit)
            DeviceServiceHelper.getOrCreate(app).refreshDevice()
            if (PermissionUtils.isWearModeMagic(app)) {
                WeatherService.startSyncService(app)
            }
            app.showSuccessRes(R.string.toast_set_success)
            block()
        }, error = {e ->
            if(e is ApiException){
                // Shows the server's message, or the network-error text when that message is null.
                app.showFailure(e.message?:app.getString(R.string.toast_network_error))
            }else{
                app.showFailureRes(R.string.toast_network_error)
            }
        })
    }
}
